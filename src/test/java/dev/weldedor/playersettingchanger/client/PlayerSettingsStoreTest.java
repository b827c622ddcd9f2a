/*
 * Tests the settings store directly: update cleans values and writes them so the next client start
 * reads them back, a broken or missing file loads as no overrides, a failed write leaves the last
 * saved file, a blank nickname counts as none, and reset removes the entry.
 */
package dev.weldedor.playersettingchanger.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlayerSettingsStoreTest {
	private final GameProfile alice = TestGame.profile("Alice");

	@BeforeEach
	void start() throws Exception {
		TestGame.restart();
	}

	@Test
	void updateStoresCleanedValuesThatTheNextStartReads() throws Exception {
		String longUrl = "https://skins.test/" + "a".repeat(300);
		// The newline becomes a space, the outer spaces go and the name ends as 31 characters,
		// Queen of Hearts, the very first; the 319-character URL, 19 of prefix plus 300, keeps its
		// first 300.
		PlayerSettingChangerClient.SETTINGS.update(alice, "  Queen\nof Hearts, the very first one  ", longUrl, true);
		assertTrue(Files.readString(TestGame.PLAYERS_JSON).contains("Queen of Hearts, the very first"));

		new PlayerSettingChangerClient().onInitializeClient();
		PlayerOverride loaded = PlayerSettingChangerClient.SETTINGS.get(alice.id()).orElseThrow();
		assertEquals("Queen of Hearts, the very first", loaded.customName);
		assertEquals(longUrl.substring(0, 300), loaded.skinUrl);
		assertTrue(loaded.muted);
		// The store also records the profile's name at update time.
		assertEquals("Alice", loaded.lastKnownName);
	}

	@Test
	void missingOrMalformedFileLoadsAsNoOverrides() throws Exception {
		PlayerSettingChangerClient.SETTINGS.update(alice, "Ally", "", true);
		// A truncated JSON object; load must drop the entry held in memory rather than keep it.
		Files.writeString(TestGame.PLAYERS_JSON, "{\"" + alice.id() + "\": {\"customName\": ");
		PlayerSettingChangerClient.SETTINGS.load();
		assertTrue(PlayerSettingChangerClient.SETTINGS.get(alice.id()).isEmpty());

		Files.delete(TestGame.PLAYERS_JSON);
		PlayerSettingChangerClient.SETTINGS.load();
		assertFalse(PlayerSettingChangerClient.SETTINGS.isMuted(alice.id()));
	}

	@Test
	void aFailedWriteKeepsTheLastSavedFile() throws Exception {
		PlayerSettingChangerClient.SETTINGS.update(alice, "Ally", "", false);
		// A directory named players.json.tmp makes the next update's save fail, and the file must
		// still hold Ally afterwards.
		Path temp = Files.createDirectory(TestGame.PLAYERS_JSON.resolveSibling("players.json.tmp"));
		PlayerSettingChangerClient.SETTINGS.update(alice, "Queen", "", false);
		Files.deleteIfExists(temp);

		// load reads the file back, so the check sees disk, not memory.
		PlayerSettingChangerClient.SETTINGS.load();
		assertEquals(Optional.of("Ally"), PlayerSettingChangerClient.SETTINGS.customName(alice.id()));
	}

	@Test
	void blankNicknameKeepsTheRealName() {
		// Whitespace only, newline included, counts as no nickname.
		PlayerSettingChangerClient.SETTINGS.update(alice, " \n ", "", false);
		assertTrue(PlayerSettingChangerClient.SETTINGS.customName(alice.id()).isEmpty());
	}

	@Test
	void resetRemovesTheEntryFromTheFile() throws Exception {
		PlayerSettingChangerClient.SETTINGS.update(alice, "Ally", "", false);
		PlayerSettingChangerClient.SETTINGS.reset(alice);
		assertFalse(Files.readString(TestGame.PLAYERS_JSON).contains(alice.id().toString()));
		assertTrue(PlayerSettingChangerClient.SETTINGS.get(alice.id()).isEmpty());
	}
}

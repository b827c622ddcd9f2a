/*
 * Drives the settings screen by clicking where text is drawn and typing into its boxes. The tests
 * cover opening over a parent and returning to it, listing, filtering, scrolling and selecting
 * tab-list players, Save, mute and Reset reaching the store and its file, and the theme button.
 * Each test starts from a restarted client with no settings file.
 */
package dev.weldedor.playersettingchanger.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.terraformersmc.modmenu.gui.ModsScreen;

import dev.weldedor.playersettingchanger.client.gui.PlayerSettingsScreen;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_11909;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlayerSettingsScreenTest {
	@BeforeEach
	void start() throws Exception {
		TestGame.restart();
	}

	@Test
	void modMenuOpensTheScreenOverTheModList() {
		ModsScreen mods = new ModsScreen();
		TestGame.CLIENT.method_1507(mods);
		TestGame.click("Configure");
		// Configure comes from the mod's modmenu factory, which is given the mod list as its
		// parent.
		assertTrue(TestGame.CLIENT.field_1755 instanceof PlayerSettingsScreen);
		assertTrue(TestGame.texts().contains("Search players"));

		TestGame.CLIENT.field_1755.method_25419();
		assertSame(mods, TestGame.CLIENT.field_1755);
	}

	@Test
	void openConfigScreenShowsTheScreenOverTheCurrentOne() {
		class_437 current = new ModsScreen();
		TestGame.CLIENT.method_1507(current);
		PlayerSettingChangerClient.openConfigScreen();
		assertTrue(TestGame.CLIENT.field_1755 instanceof PlayerSettingsScreen);

		TestGame.CLIENT.field_1755.method_25419();
		assertSame(current, TestGame.CLIENT.field_1755);
	}

	@Test
	void listsTheTabListSortedAndFiltered() {
		TestGame.join("charlie", "Alice", "bob");
		PlayerSettingChangerClient.openConfigScreen();
		List<String> texts = TestGame.texts();
		// The names join out of order and in mixed case, so Alice, bob, charlie shows a sort that
		// ignores case.
		assertTrue(texts.indexOf("Alice") < texts.indexOf("bob") && texts.indexOf("bob") < texts.indexOf("charlie"), texts::toString);

		TestGame.textBox(0).method_1852("LI");
		// LI matches Alice and charlie but not bob, so the filter also ignores case; distinct
		// drops any name drawn twice.
		assertEquals(List.of("Alice", "charlie"), TestGame.texts().stream().filter(List.of("Alice", "bob", "charlie")::contains).distinct().toList());

		TestGame.textBox(0).method_1852("zed");
		assertTrue(TestGame.texts().contains("No online players found"));
	}

	@Test
	void clickingARowSelectsThatPlayer() {
		GameProfile bob = TestGame.profile("bob");
		PlayerSettingChangerClient.SETTINGS.update(bob, "Bobby", "", false);
		TestGame.join("Alice", "bob");
		PlayerSettingChangerClient.openConfigScreen();
		// Before the click the box does not show Bobby, so bob is not yet selected.
		assertEquals("", TestGame.textBox(1).method_1882());

		TestGame.click("bob");
		assertEquals("Bobby", TestGame.textBox(1).method_1882());
	}

	@Test
	void clicksAboveOrBelowTheListSelectNoHiddenRow() {
		// p0 and p7 get nicknames, so selecting either would fill box 1; p1, clicked next, has
		// none.
		PlayerSettingChangerClient.SETTINGS.update(TestGame.profile("p0"), "Zero", "", false);
		PlayerSettingChangerClient.SETTINGS.update(TestGame.profile("p7"), "Seven", "", false);
		TestGame.join("p0", "p1", "p2", "p3", "p4", "p5", "p6", "p7");
		PlayerSettingChangerClient.openConfigScreen();
		TestGame.click("p1");

		// p7's row lies below the list, under the editor's empty space.
		TestGame.CLIENT.field_1755.method_25402(new class_11909(220, 412), false);
		// p0's row, scrolled up by one notch, lies partly above the list.
		TestGame.CLIENT.field_1755.method_25401(0, 0, 0, -1);
		TestGame.CLIENT.field_1755.method_25402(new class_11909(220, 86), false);
		// Box 1 still empty means neither click selected p0 or p7.
		assertEquals("", TestGame.textBox(1).method_1882());
	}

	@Test
	void theWheelScrollsWithinTheList() {
		TestGame.join("p0", "p1", "p2", "p3", "p4", "p5", "p6", "p7", "p8", "p9");
		PlayerSettingChangerClient.openConfigScreen();
		// Ten rows do not all fit, so p9 starts out of view.
		assertFalse(TestGame.texts().contains("p9"));

		// -100 scrolls far past the end and the list stops at its last position, so one more notch
		// down leaves p9 where it was.
		TestGame.CLIENT.field_1755.method_25401(0, 0, 0, -100);
		int lastRowY = y("p9");
		assertFalse(TestGame.texts().contains("p0"));
		TestGame.CLIENT.field_1755.method_25401(0, 0, 0, -1);
		assertEquals(lastRowY, y("p9"));

		TestGame.CLIENT.field_1755.method_25401(0, 0, 0, 100);
		// Scrolling back by 100 stops at the top, where the first row is drawn at y 100.
		assertEquals(100, y("p0"));
	}

	@Test
	void saveStoresTheEditorAndMuteFlipsAtOnce() throws Exception {
		GameProfile alice = TestGame.join("Alice").get(0).method_2966();
		PlayerSettingChangerClient.openConfigScreen();
		TestGame.textBox(1).method_1852(" Ally ");
		TestGame.textBox(2).method_1852("https://skins.test/ally.png");
		TestGame.click("Voice live");
		assertTrue(TestGame.texts().contains("Voice muted"));
		// Mute takes effect in the store before Save is clicked.
		assertTrue(PlayerSettingChangerClient.SETTINGS.isMuted(alice.id()));

		TestGame.click("Save");
		// Starting the client again reloads the file, so these values come from disk.
		new PlayerSettingChangerClient().onInitializeClient();
		PlayerOverride saved = PlayerSettingChangerClient.SETTINGS.get(alice.id()).orElseThrow();
		assertEquals("Ally", saved.customName);
		assertEquals("https://skins.test/ally.png", saved.skinUrl);
		assertTrue(saved.muted);
	}

	@Test
	void resetRemovesThePlayerAndClearsTheEditor() throws Exception {
		GameProfile alice = TestGame.join("Alice").get(0).method_2966();
		PlayerSettingChangerClient.openConfigScreen();
		TestGame.textBox(1).method_1852("Ally");
		TestGame.click("Save");

		TestGame.click("Reset");
		assertEquals("", TestGame.textBox(1).method_1882());
		assertTrue(PlayerSettingChangerClient.SETTINGS.customName(alice.id()).isEmpty());
		// The player's UUID is gone from players.json, not just from memory.
		assertFalse(Files.readString(TestGame.PLAYERS_JSON).contains(alice.id().toString()));
	}

	@Test
	void theThemeButtonCyclesAndWraps() {
		PlayerSettingChangerClient.openConfigScreen();
		TestGame.click("Theme: Sakura Cat");
		// One click moves from Sakura Cat to Lava Core, and the name is also drawn as its own
		// text.
		assertTrue(TestGame.texts().containsAll(List.of("Theme: Lava Core", "Lava Core")));

		// Forty-nine more clicks make fifty in all; returning to Sakura Cat holds when the theme
		// count divides fifty, such as 2, 5, 10, 25 or 50.
		for (int i = 1; i < 50; i++) {
			TestGame.click(TestGame.texts().stream().filter(text -> text.startsWith("Theme: ")).findFirst().orElseThrow());
		}
		assertTrue(TestGame.texts().contains("Theme: Sakura Cat"));
	}

	/**
	 * The y of the first drawn text equal to text in a fresh frame, used to compare row positions
	 * across scrolls.
	 */
	private static int y(String text) {
		return TestGame.frame().texts.stream().filter(drawn -> drawn.text().equals(text)).findFirst().orElseThrow().y();
	}
}

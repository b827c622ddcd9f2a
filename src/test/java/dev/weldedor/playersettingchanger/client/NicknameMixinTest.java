/*
 * Saves a nickname for Alice through the settings screen, then checks the names of class_1657
 * objects built from Alice's and Bob's tab-list profiles, and the text each tab-list entry gives.
 */
package dev.weldedor.playersettingchanger.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_640;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NicknameMixinTest {
	@BeforeEach
	void start() throws Exception {
		TestGame.restart();
	}

	@Test
	void aSavedNicknameNamesThePlayerInTheWorldAndTheTabList() {
		List<class_640> tabList = TestGame.join("Alice", "Bob");
		PlayerSettingChangerClient.openConfigScreen();
		// Box 1 is the nickname box; no row is clicked, yet the save lands on Alice, so the screen
		// opens with its first row selected.
		TestGame.textBox(1).method_1852("Ally");
		TestGame.click("Save");

		class_640 alice = tabList.get(0);
		class_640 bob = tabList.get(1);
		assertEquals("Ally", new class_1657(TestGame.CLIENT.field_1687, alice.method_2966()).method_5477().getString());
		assertEquals("Ally", alice.method_2971().getString());
		assertEquals("Bob", new class_1657(TestGame.CLIENT.field_1687, bob.method_2966()).method_5477().getString());
		// A player with no override gets null here, not the real name.
		assertNull(bob.method_2971());
		// A player in a server-side world keeps the real name.
		assertEquals("Alice", new class_1657(new class_1937(false), alice.method_2966()).method_5477().getString());
	}
}

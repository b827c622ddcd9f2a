// Stand-in for the game's main class, for the README's start command: creates the client (which
// runs the mods' client entrypoints), joins a client world whose tab list holds the players named
// on the command line, opens the mod's settings from Mod Menu, draws one frame and prints its
// texts, then each player's name as the world and the tab list show it.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import com.terraformersmc.modmenu.gui.ModsScreen;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.class_11909;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_640;

public final class Main {
	/**
	 * Unlike the game's Main, the arguments are player names, not launch options.
	 */
	public static void main(String[] args) {
		class_310 client = new class_310();
		class_638 world = new class_638();
		class_634 handler = new class_634();
		for (String name : args) {
			UUID offlineId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
			handler.method_2880().add(new class_640(new GameProfile(offlineId, name)));
		}
		client.joinWorld(world, handler);

		client.method_1507(new ModsScreen());
		class_332 modList = new class_332();
		client.field_1755.method_25394(modList, 0, 0, 0);
		class_332.DrawnText configure = modList.texts.get(0);
		client.field_1755.method_25402(new class_11909(configure.x(), configure.y()), false);

		class_332 frame = new class_332();
		client.field_1755.method_25394(frame, 0, 0, 0);
		System.out.println("Screen " + client.field_1755.getClass().getSimpleName() + " shows:");
		frame.texts.forEach(text -> System.out.println("  " + text.text()));
		for (class_640 entry : handler.method_2880()) {
			String name = entry.method_2966().name();
			class_2561 tabName = entry.method_2971();
			System.out.println(name + " (" + entry.method_2966().id() + "): in the world " + new class_1657(world, entry.method_2966()).method_5477().getString()
					+ ", in the tab list " + (tabName == null ? name : tabName.getString()));
		}
	}
}

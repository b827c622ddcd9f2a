package dev.weldedor.playersettingchanger.client;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11909;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_640;

/** The game's part in the tests: one client for the run, a world to join and a mouse. */
final class TestGame {
	/**
	 * One client for the whole run; restart() resets its state but never replaces it.
	 */
	static final class_310 CLIENT = new class_310();
	static final Path PLAYERS_JSON = FabricLoader.getInstance().getConfigDir().resolve("playersettingchanger/players.json");

	/** The next start of the client, with no settings file. */
	static void restart() throws IOException {
		// Deleted before the new start so that it loads no settings.
		Files.deleteIfExists(PLAYERS_JSON);
		new PlayerSettingChangerClient().onInitializeClient();
		// Null closes any screen left by the previous test.
		CLIENT.method_1507(null);
	}

	/** Joins a client world whose tab list holds these players, in this order. */
	static List<class_640> join(String... names) {
		class_634 handler = new class_634();
		for (String name : names) {
			handler.method_2880().add(new class_640(profile(name)));
		}
		CLIENT.joinWorld(new class_638(), handler);
		// A copy, so later changes to the handler's list do not alter what the caller got.
		return List.copyOf(handler.method_2880());
	}

	static GameProfile profile(String name) {
		// Name-based UUID: the same name always gives the same id, so profiles made apart still
		// match.
		return new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name);
	}

	/** One frame of the current screen. */
	static class_332 frame() {
		class_332 frame = new class_332();
		CLIENT.field_1755.method_25394(frame, 0, 0, 0);
		return frame;
	}

	static List<String> texts() {
		return frame().texts.stream().map(class_332.DrawnText::text).toList();
	}

	/** Clicks where the current screen drew this text. */
	static void click(String text) {
		class_332.DrawnText drawn = frame().texts.stream().filter(t -> t.text().equals(text)).findFirst()
				.orElseThrow(() -> new AssertionError(text + " is not drawn"));
		// Only the first matching text is clicked.
		CLIENT.field_1755.method_25402(new class_11909(drawn.x(), drawn.y()), false);
	}

	/** The settings screen's text boxes: 0 search, 1 nickname, 2 skin URL. */
	static class_342 textBox(int index) {
		// The index counts only text boxes, in the screen's child order.
		return (class_342) CLIENT.field_1755.method_25396().stream().filter(class_342.class::isInstance).toList().get(index);
	}
}

/*
 * Creates the static settings store and loads it from disk before building the skin manager on top
 * of it, because the manager reads overrides through that store. It also opens the settings
 * screen.
 */
package dev.weldedor.playersettingchanger.client;

import dev.weldedor.playersettingchanger.client.gui.PlayerSettingsScreen;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_310;

public final class PlayerSettingChangerClient implements ClientModInitializer {
	public static final String MOD_ID = "playersettingchanger";

	/**
	 * Null until onInitializeClient has run.
	 */
	public static PlayerSettingsStore SETTINGS;
	public static SkinOverrideManager SKINS;

	@Override
	public void onInitializeClient() {
		SETTINGS = new PlayerSettingsStore();
		SETTINGS.load();

		SKINS = new SkinOverrideManager(SETTINGS);
	}

	public static void openConfigScreen() {
		class_310 client = class_310.method_1551();
		client.method_1507(new PlayerSettingsScreen(client.field_1755));
	}
}

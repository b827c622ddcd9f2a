package dev.weldedor.playersettingchanger.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.weldedor.playersettingchanger.client.gui.PlayerSettingsScreen;

/**
 * Connects the feature screen to Mod Menu's settings button.
 */
public final class PlayerSettingChangerModMenu implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		// The constructor reference receives the parent screen that Mod Menu passes in.
		return PlayerSettingsScreen::new;
	}
}

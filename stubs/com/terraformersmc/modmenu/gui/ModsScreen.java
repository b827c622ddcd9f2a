// Stand-in for Mod Menu's mod list: a Configure button for each mod that gives a settings screen
// through its `modmenu` entrypoint; the button opens that screen over the list.
package com.terraformersmc.modmenu.gui;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ModsScreen extends class_437 {
	public ModsScreen() {
		super(class_2561.method_43470("Mods"));
	}

	@Override
	protected void method_25426() {
		int y = 40;
		for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
			ConfigScreenFactory<?> factory = api.getModConfigScreenFactory();
			this.method_37063(class_4185.method_46430(class_2561.method_43470("Configure"), button -> this.field_22787.method_1507(factory.create(this)))
				.method_46434(20, y, 100, 20).method_46431());
			y += 24;
		}
	}
}

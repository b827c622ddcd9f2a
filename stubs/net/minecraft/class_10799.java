// Stand-in for Minecraft 1.21.11's RenderPipelines (intermediary class_10799): only the name of
// the textured GUI pipeline, as nothing is rendered.
package net.minecraft;

public final class class_10799 {
	public static final Object field_56883 = "minecraft:pipeline/gui_textured";
}

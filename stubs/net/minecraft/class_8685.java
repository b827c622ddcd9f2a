// Stand-in for Minecraft 1.21.11's SkinTextures (intermediary class_8685): the body, cape and
// elytra textures, the model and whether the skin is signed.
package net.minecraft;

public record class_8685(class_12079.class_12081 comp_1626, class_12079.class_12081 comp_1627, class_12079.class_12081 comp_1628, class_7920 comp_1629, boolean comp_1630) {
	public enum class_7920 { WIDE, SLIM }
}

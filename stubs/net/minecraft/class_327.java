// Stand-in for Minecraft 1.21.11's TextRenderer (intermediary class_327): six pixels a character.
package net.minecraft;

public class class_327 {
	public int method_1727(String text) {
		return text.length() * 6;
	}
}

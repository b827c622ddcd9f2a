// Stand-in for Minecraft 1.21.11's DrawContext (intermediary class_332): draws nothing, and keeps
// the texts and texture ids that a frame asked for, so a caller can read what it showed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
	public record DrawnText(String text, int x, int y) {}

	public final List<DrawnText> texts = new ArrayList<>();
	public final List<class_2960> textures = new ArrayList<>();

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
	}

	public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
	}

	public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
		texts.add(new DrawnText(text.getString(), x, y));
	}

	public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
		texts.add(new DrawnText(text.getString(), x, y));
	}

	public void method_25302(Object pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
		textures.add(texture);
	}

	/**
	 * Nothing is clipped, so texts drawn outside the box are still recorded.
	 */
	public void method_44379(int x1, int y1, int x2, int y2) {
	}

	public void method_44380() {
	}
}

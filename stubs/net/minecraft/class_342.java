// Stand-in for Minecraft 1.21.11's TextFieldWidget (intermediary class_342): text cut at its
// maximum length, a change listener and a placeholder shown while empty.
package net.minecraft;

import java.util.function.Consumer;

/**
 * Keeps text with no cursor, selection or keyboard input, unlike the game's TextFieldWidget;
 * drawing shows only the text or placeholder.
 */
public class class_342 extends class_339 {
	private String text = "";
	private int maxLength = 32;
	private Consumer<String> changedListener;
	private class_2561 placeholder;

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
	}

	public void method_1880(int maxLength) {
		this.maxLength = maxLength;
		method_1852(text);
	}

	public void method_1852(String text) {
		String cut = text.length() > maxLength ? text.substring(0, maxLength) : text;
		if (!cut.equals(this.text)) {
			this.text = cut;
			if (changedListener != null) {
				changedListener.accept(cut);
			}
		}
	}

	public String method_1882() {
		return text;
	}

	public void method_1863(Consumer<String> changedListener) {
		this.changedListener = changedListener;
	}

	public void method_47404(class_2561 placeholder) {
		this.placeholder = placeholder;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		class_2561 shown = text.isEmpty() ? placeholder : class_2561.method_43470(text);
		if (shown != null) {
			context.method_27535(null, shown, x + 4, y + (height - 8) / 2, 0xFFE0E0E0);
		}
	}
}

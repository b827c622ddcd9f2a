// Stand-in for Minecraft 1.21.11's ClickableWidget (intermediary class_339): a box with a message
// that an active widget's click reaches.
package net.minecraft;

/**
 * Unlike the game's ClickableWidget, a click ignores visibility and which button was pressed, and
 * drawing shows only the message.
 */
public abstract class class_339 {
	protected final int x, y, width, height;
	public boolean field_22763 = true;
	private class_2561 message;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_27535(null, message, x + 4, y + (height - 8) / 2, 0xFFFFFFFF);
	}

	public boolean method_25402(class_11909 click, boolean doubled) {
		if (!field_22763 || click.comp_4798() < x || click.comp_4798() >= x + width || click.comp_4799() < y || click.comp_4799() >= y + height) {
			return false;
		}
		onClick();
		return true;
	}

	protected void onClick() {
	}
}

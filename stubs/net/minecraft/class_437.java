// Stand-in for Minecraft 1.21.11's Screen (intermediary class_437): widgets, drawing into a
// DrawContext and mouse input handed to the widgets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the game's Screen, scrolling always returns false instead of reaching the hovered child,
 * and a click sets no focus or dragging.
 */
public abstract class class_437 {
	protected final class_2561 field_22785;
	protected class_310 field_22787;
	protected class_327 field_22793;
	public int field_22789;
	public int field_22790;
	private final List<class_339> children = new ArrayList<>();

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public final void method_25423(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22793 = client.field_1772;
		this.field_22789 = width;
		this.field_22790 = height;
		this.children.clear();
		this.method_25426();
	}

	protected void method_25426() {
	}

	protected <T extends class_339> T method_37063(T widget) {
		children.add(widget);
		return widget;
	}

	public List<class_339> method_25396() {
		return children;
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_339 child : children) {
			child.method_25394(context, mouseX, mouseY, delta);
		}
	}

	public boolean method_25402(class_11909 click, boolean doubled) {
		for (class_339 child : children) {
			if (child.method_25402(click, doubled)) {
				return true;
			}
		}
		return false;
	}

	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		return false;
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}
}

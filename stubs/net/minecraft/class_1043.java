// Stand-in for Minecraft 1.21.11's NativeImageBackedTexture (intermediary class_1043): a texture
// that holds its image; nothing is uploaded.
package net.minecraft;

import java.util.function.Supplier;

public class class_1043 {
	private final Supplier<String> nameSupplier;
	private final class_1011 image;

	public class_1043(Supplier<String> nameSupplier, class_1011 image) {
		this.nameSupplier = nameSupplier;
		this.image = image;
	}
}

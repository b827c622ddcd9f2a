// Stand-in for Minecraft 1.21.11's NativeImage (intermediary class_1011): an ARGB image in memory,
// decoded from PNG with javax.imageio.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Holds decoded pixels in a Java int array; unlike the game's NativeImage, which frees native
 * memory on close, close here frees nothing.
 */
public class class_1011 implements AutoCloseable {
	public enum class_1012 { RGBA }

	private final class_1012 format;
	private final int width;
	private final int height;
	private final int[] pixels;

	public class_1011(class_1012 format, int width, int height, boolean useStb) {
		this.format = format;
		this.width = width;
		this.height = height;
		this.pixels = new int[width * height];
	}

	public static class_1011 method_4309(InputStream stream) throws IOException {
		BufferedImage decoded = ImageIO.read(stream);
		if (decoded == null) {
			throw new IOException("Not an image");
		}
		class_1011 image = new class_1011(class_1012.RGBA, decoded.getWidth(), decoded.getHeight(), true);
		decoded.getRGB(0, 0, image.width, image.height, image.pixels, 0, image.width);
		return image;
	}

	public int method_4307() {
		return width;
	}

	public int method_4323() {
		return height;
	}

	public class_1012 method_4318() {
		return format;
	}

	public void method_4317(class_1011 other) {
		System.arraycopy(other.pixels, 0, pixels, 0, pixels.length);
	}

	@Override
	public void close() {
	}
}

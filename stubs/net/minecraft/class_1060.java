// Stand-in for Minecraft 1.21.11's TextureManager (intermediary class_1060): the textures
// registered under their ids.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {
	private final Map<class_2960, class_1043> textures = new HashMap<>();

	public void method_4616(class_2960 id, class_1043 texture) {
		textures.put(id, texture);
	}

	public class_1043 method_4619(class_2960 id) {
		return textures.get(id);
	}
}

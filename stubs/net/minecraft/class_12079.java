// Stand-in for Minecraft 1.21.11's AssetInfo (intermediary class_12079) and its texture asset.
package net.minecraft;

public interface class_12079 {
	interface class_12081 {
		class_2960 comp_3627();
	}
}

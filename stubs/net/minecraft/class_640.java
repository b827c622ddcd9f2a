// Stand-in for Minecraft 1.21.11's PlayerListEntry (intermediary class_640): a tab list entry
// with a profile, no display name from the server and the default skin.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_640 {
	private static final class_2960 DEFAULT_SKIN = class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png");

	private final GameProfile profile;

	public class_640(GameProfile profile) {
		this.profile = profile;
	}

	public GameProfile method_2966() {
		return profile;
	}

	public class_2561 method_2971() {
		return null;
	}

	public class_8685 method_52810() {
		return new class_8685(() -> DEFAULT_SKIN, null, null, class_8685.class_7920.WIDE, true);
	}
}

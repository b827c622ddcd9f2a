// Stand-in for Minecraft 1.21.11's PlayerEntity (intermediary class_1657): a player in a world,
// named by its profile.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class class_1657 {
	private final class_1937 world;
	private final GameProfile profile;

	public class_1657(class_1937 world, GameProfile profile) {
		this.world = world;
		this.profile = profile;
	}

	public class_2561 method_5477() {
		return class_2561.method_43470(profile.name());
	}

	public UUID method_5667() {
		return profile.id();
	}

	public class_1937 method_73183() {
		return world;
	}
}

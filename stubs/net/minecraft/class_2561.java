// Stand-in for Minecraft 1.21.11's Text (intermediary class_2561): a literal or a translation key,
// resolved from the translations that the loader reads from the mods' lang files.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
	public static final Map<String, String> TRANSLATIONS = new HashMap<>();

	private final String literal;
	private final String key;

	private class_2561(String literal, String key) {
		this.literal = literal;
		this.key = key;
	}

	public static class_2561 method_43470(String literal) {
		return new class_2561(literal, null);
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(null, key);
	}

	public String getString() {
		return key == null ? literal : TRANSLATIONS.getOrDefault(key, key);
	}
}

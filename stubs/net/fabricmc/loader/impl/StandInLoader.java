// Stand-in for Fabric Loader itself: reads each fabric.mod.json on the class path, applies the
// mods' mixins with the real Mixin library while it loads the game's and the mods' classes, reads
// the mods' translations, runs their client entrypoints when the client starts, and starts the
// game's main class.
package net.fabricmc.loader.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class StandInLoader {
	private static final String GAME_MAIN = "net.minecraft.client.main.Main";
	/** Classes that come from the platform, as they do in the game, and are never transformed. */
	private static final List<String> PLATFORM = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.",
			"org.spongepowered.", "org.objectweb.asm.", "com.google.", "org.junit.", "org.opentest4j.",
			"org.apiguardian.", "net.fabricmc.");
	private static final ClassLoader PARENT = StandInLoader.class.getClassLoader();
	private static final Gson GSON = new Gson();

	/**
	 * Only these fields are read; an entrypoint or mixin given as a JSON object fails to parse
	 * here, though Fabric Loader accepts it.
	 */
	private record ModJson(String id, Map<String, List<String>> entrypoints, List<String> mixins) {}

	private static List<ModJson> mods;
	private static ClassLoader classLoader;

	public static void main(String[] args) throws Exception {
		Thread.currentThread().setContextClassLoader(boot());
		Class.forName(GAME_MAIN, true, classLoader).getMethod("main", String[].class).invoke(null, (Object) args);
	}

	/** Finds the mods, starts Mixin and returns the class loader of the game and the mods. */
	public static synchronized ClassLoader boot() throws IOException, ReflectiveOperationException {
		if (classLoader != null) {
			return classLoader;
		}
		mods = new ArrayList<>();
		for (URL url : Collections.list(PARENT.getResources("fabric.mod.json"))) {
			try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				mods.add(GSON.fromJson(reader, ModJson.class));
			}
		}

		MixinBootstrap.init();
		for (ModJson mod : mods) {
			if (mod.mixins() != null) {
				mod.mixins().forEach(Mixins::addConfiguration);
			}
		}
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

		classLoader = new GameClassLoader();
		@SuppressWarnings("unchecked")
		Map<String, String> translations = (Map<String, String>) classLoader.loadClass("net.minecraft.class_2561").getField("TRANSLATIONS").get(null);
		for (ModJson mod : mods) {
			InputStream lang = PARENT.getResourceAsStream("assets/" + mod.id() + "/lang/en_us.json");
			if (lang != null) {
				try (Reader reader = new InputStreamReader(lang, StandardCharsets.UTF_8)) {
					translations.putAll(GSON.fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
				}
			}
		}
		return classLoader;
	}

	/** Called by the client once it is created, as Fabric's hook in the game does. */
	public static void startClient() {
		// Only client entrypoints run; Fabric Loader runs the main ones first.
		entrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
	}

	public static <T> List<T> entrypoints(String key, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (ModJson mod : mods) {
			for (String name : mod.entrypoints() == null ? List.<String>of() : mod.entrypoints().getOrDefault(key, List.of())) {
				try {
					// Every call builds new instances; Fabric Loader creates each entrypoint once
					// and also accepts Class::member names.
					found.add(type.cast(Class.forName(name, true, classLoader).getConstructor().newInstance()));
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("Cannot create entrypoint " + name + " of " + mod.id(), e);
				}
			}
		}
		return found;
	}

	/** A class's bytes as the class path holds them, or null. */
	static byte[] classBytes(String name) throws IOException {
		try (InputStream stream = PARENT.getResourceAsStream(name.replace('.', '/') + ".class")) {
			return stream == null ? null : stream.readAllBytes();
		}
	}

	static ClassLoader classLoader() {
		return classLoader;
	}

	/** Child first: a game or mod class is defined here, after Mixin has transformed its bytes. */
	private static final class GameClassLoader extends ClassLoader {
		GameClassLoader() {
			super(PARENT);
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null) {
					return loaded;
				}
				byte[] bytes = null;
				if (PLATFORM.stream().noneMatch(name::startsWith)) {
					try {
						bytes = classBytes(name);
					} catch (IOException e) {
						throw new ClassNotFoundException(name, e);
					}
				}
				if (bytes == null) {
					return getParent().loadClass(name);
				}
				bytes = StandInMixinService.transformer.transformClassBytes(name, name, bytes);
				return defineClass(name, bytes, 0, bytes.length);
			}
		}
	}
}

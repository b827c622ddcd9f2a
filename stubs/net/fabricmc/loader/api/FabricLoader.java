// Stand-in for Fabric Loader's FabricLoader: the config folder and the mods' entrypoints, as the
// stand-in loader found them.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.impl.StandInLoader;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	/** The game directory is the working directory. */
	public Path getConfigDir() {
		return Path.of("config").toAbsolutePath();
	}

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		return StandInLoader.entrypoints(key, type);
	}
}

/*
 * Keeps one PlayerOverride per player UUID in memory and saves the map as pretty-printed JSON in
 * players.json under the mod's config directory. load replaces the map with the file's contents,
 * while update and reset each change one entry and then save at once. Stored strings get newlines
 * turned into spaces and their ends trimmed. Names are cut to 32 characters and skin URLs to 300.
 * All public methods synchronize on the store instance.
 */
package dev.weldedor.playersettingchanger.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;

public final class PlayerSettingsStore {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Type MAP_TYPE = new TypeToken<Map<UUID, PlayerOverride>>() {}.getType();

	private final Path configPath = FabricLoader.getInstance()
			.getConfigDir()
			.resolve(PlayerSettingChangerClient.MOD_ID)
			.resolve("players.json");
	private final Map<UUID, PlayerOverride> players = new HashMap<>();

	public synchronized void load() {
		players.clear();
		// A missing file leaves the map empty, and nothing is written until the first save.
		if (!Files.exists(configPath)) {
			return;
		}

		try (Reader reader = Files.newBufferedReader(configPath)) {
			// Gson returns null for an empty file, which here counts as having no entries.
			Map<UUID, PlayerOverride> loaded = GSON.fromJson(reader, MAP_TYPE);
			if (loaded != null) {
				loaded.forEach((uuid, override) -> players.put(uuid, sanitize(override)));
			}
		} catch (Exception ignored) {
			// Drops any entries added before the failure, so a bad file loads as empty rather than
			// half-filled.
			players.clear();
		}
	}

	public synchronized void save() {
		try {
			Files.createDirectories(configPath.getParent());
			// Writing to a sibling .tmp file first means a failed write never truncates the
			// existing players.json.
			Path temp = configPath.resolveSibling(configPath.getFileName() + ".tmp");
			try (Writer writer = Files.newBufferedWriter(temp)) {
				GSON.toJson(players, MAP_TYPE, writer);
			}
			Files.move(temp, configPath, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
		} catch (AtomicMoveNotSupportedException ignored) {
			// If the filesystem does not support atomic move, fall back to a normal replace.
			try {
				// The temp file is already fully written at this point; only the atomic form of
				// the move was refused.
				Path temp = configPath.resolveSibling(configPath.getFileName() + ".tmp");
				Files.move(temp, configPath, StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException ignoredAgain) {
				// Never crash gameplay because of config IO.
			}
		} catch (IOException | JsonIOException ignored) {
			// A failed write leaves the real file as it was.
		}
	}

	public synchronized PlayerOverride getOrCreate(GameProfile profile) {
		// Creates the entry on first lookup without saving, so it reaches disk with the next save.
		// lastKnownName is refreshed on every call.
		PlayerOverride override = players.computeIfAbsent(profile.id(), ignored -> new PlayerOverride());
		override.lastKnownName = nullToEmpty(profile.name());
		return sanitize(override);
	}

	public synchronized Optional<PlayerOverride> get(UUID uuid) {
		// sanitize edits the stored object in place and returns that same object, not a copy.
		return Optional.ofNullable(players.get(uuid)).map(this::sanitize);
	}

	public synchronized Optional<String> customName(UUID uuid) {
		PlayerOverride override = players.get(uuid);
		if (override == null || override.customName == null || override.customName.isBlank()) {
			return Optional.empty();
		}

		return Optional.of(override.customName.trim());
	}

	public synchronized boolean isMuted(UUID uuid) {
		PlayerOverride override = players.get(uuid);
		return override != null && override.muted;
	}

	public synchronized void update(GameProfile profile, String customName, String skinUrl, boolean muted) {
		PlayerOverride override = getOrCreate(profile);
		// For example, "  Bob\nSmith " is stored as "Bob Smith", and longer input keeps only its
		// first 32 characters.
		override.customName = limit(cleanSingleLine(customName), 32);
		override.skinUrl = limit(cleanSingleLine(skinUrl), 300);
		override.muted = muted;
		save();
	}

	public synchronized void reset(GameProfile profile) {
		players.remove(profile.id());
		save();
	}

	private PlayerOverride sanitize(PlayerOverride override) {
		if (override == null) {
			return new PlayerOverride();
		}

		override.lastKnownName = limit(cleanSingleLine(override.lastKnownName), 32);
		override.customName = limit(cleanSingleLine(override.customName), 32);
		override.skinUrl = limit(cleanSingleLine(override.skinUrl), 300);
		return override;
	}

	private static String cleanSingleLine(String value) {
		return nullToEmpty(value).replace('\n', ' ').replace('\r', ' ').trim();
	}

	private static String nullToEmpty(String value) {
		return value == null ? "" : value;
	}

	private static String limit(String value, int length) {
		return value.length() <= length ? value : value.substring(0, length);
	}
}

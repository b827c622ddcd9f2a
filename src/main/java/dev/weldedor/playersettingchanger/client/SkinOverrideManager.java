package dev.weldedor.playersettingchanger.client;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_12079;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8685;

/**
 * Replaces the rendered skin asset of a player with a manually configured URL.
 *
 * Downloading and image decoding run on a separate daemon thread. The texture registration
 * happens on Minecraft's client thread. Looking up an override never reads the network and only
 * returns an already loaded texture.
 */
public final class SkinOverrideManager {
	private final PlayerSettingsStore settings;
	/**
	 * Keyed by UUID. Each value keeps the URL it was loaded from, so a changed URL is not served
	 * stale.
	 */
	private final Map<UUID, LoadedSkin> loadedSkins = new ConcurrentHashMap<>();
	/**
	 * Marks a URL in flight for a UUID, so repeated lookups don't start duplicate downloads.
	 */
	private final Map<UUID, String> loadingUrls = new ConcurrentHashMap<>();

	public SkinOverrideManager(PlayerSettingsStore settings) {
		this.settings = settings;
	}

	/**
	 * Returns the custom skin if it is already loaded; otherwise schedules loading and returns the original.
	 */
	public class_8685 getOverride(UUID uuid, class_8685 original) {
		String url = settings.get(uuid).map(override -> override.skinUrl).orElse("");
		if (url.isBlank()) {
			return original;
		}

		LoadedSkin loaded = loadedSkins.get(uuid);
		// A texture loaded for an older URL is ignored, and the new URL is scheduled instead.
		if (loaded != null && loaded.url.equals(url)) {
			return new class_8685(
					new TextureAsset(loaded.texture),
					original.comp_1627(),
					original.comp_1628(),
					original.comp_1629(),
					false
			);
		}

		scheduleLoad(uuid, url);
		return original;
	}

	public void refresh(UUID uuid, String url) {
		if (url == null || url.isBlank()) {
			loadedSkins.remove(uuid);
			loadingUrls.remove(uuid);
			return;
		}

		// Only schedules when this URL is not already loading.
		if (!url.equals(loadingUrls.get(uuid))) {
			scheduleLoad(uuid, url);
		}
	}

	private void scheduleLoad(UUID uuid, String url) {
		// If a different URL is already loading, a second thread starts and this URL replaces the
		// mapping, so later lookups of it start none.
		String existing = loadingUrls.put(uuid, url);
		if (url.equals(existing)) {
			return;
		}

		Thread thread = new Thread(() -> loadSkin(uuid, url), "PlayerSettingChanger Skin Loader");
		thread.setDaemon(true);
		thread.start();
	}

	private void loadSkin(UUID uuid, String url) {
		try {
			URI uri = URI.create(url);
			String scheme = uri.getScheme();
			// Only http and https URLs are fetched. Other schemes end silently and keep the
			// original skin.
			if (!"https".equalsIgnoreCase(scheme) && !"http".equalsIgnoreCase(scheme)) {
				return;
			}

			HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection();
			connection.setConnectTimeout(5_000);
			connection.setReadTimeout(8_000);
			connection.setRequestProperty("User-Agent", "PlayerSettingChanger/1.0");

			try (InputStream stream = connection.getInputStream();
					class_1011 image = class_1011.method_4309(stream)) {

				// Current Minecraft player skins are 64x64; legacy skins are 64x32.
				if (image.method_4307() != 64 || (image.method_4323() != 64 && image.method_4323() != 32)) {
					// Anything other than 64x64 or 64x32 is rejected. For example, a 128x128 image
					// is never registered.
					return;
				}

				// The copy outlives the try block, which closes the decoded image before the
				// client thread uses it.
				class_1011 copy = new class_1011(
						image.method_4318(),
						image.method_4307(),
						image.method_4323(),
						true
				);
				copy.method_4317(image);

				// Registration is handed to the client thread because the texture manager is
				// touched there.
				class_310.method_1551().execute(() -> registerSkin(uuid, url, copy));
			}
		} catch (Exception ignored) {
			// A failed download leaves the original skin in place.
		} finally {
			// Removes the entry only if it still maps to this URL, so a newer pending load is not
			// cleared.
			loadingUrls.remove(uuid, url);
		}
	}

	private void registerSkin(UUID uuid, String url, class_1011 image) {
		// Minecraft identifiers permit only lowercase letters, numbers, dots, underscores, dashes and slashes.
		class_2960 texture = class_2960.method_60655(
				PlayerSettingChangerClient.MOD_ID,
				"custom_skin/" + uuid.toString().replace("-", "")
		);

		class_1043 backedTexture = new class_1043(() -> "PlayerSettingChanger skin " + uuid, image);
		class_310.method_1551().method_1531().method_4616(texture, backedTexture);
		loadedSkins.put(uuid, new LoadedSkin(url, texture));
	}

	private record LoadedSkin(String url, class_2960 texture) {}

	private record TextureAsset(class_2960 id) implements class_12079.class_12081 {
		@Override
		public class_2960 comp_3627() {
			return id;
		}

		public class_2960 comp_3626() {
			return id;
		}
	}
}

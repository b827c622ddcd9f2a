/*
 * Runs a local HTTP server that serves blank 64-pixel-wide PNGs and counts requests per path, then
 * sets skin URLs and reads a tab-list entry's skin id to see when a download replaces the vanilla
 * skin. A finished download shows up only after the client's tasks are run, and paths starting
 * with /held block until the latch is released.
 */
package dev.weldedor.playersettingchanger.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import net.minecraft.class_2960;
import net.minecraft.class_640;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SkinOverrideManagerTest {
	/**
	 * The skin a player with no override gets, read from a plain entry for Steve.
	 */
	private static final class_2960 VANILLA = skin(new class_640(TestGame.profile("Steve")));

	/**
	 * Request counts per path, written from handler threads.
	 */
	private final Map<String, AtomicInteger> requests = new ConcurrentHashMap<>();
	/**
	 * Holds /held requests open; stop releases it so no handler stays blocked.
	 */
	private final CountDownLatch release = new CountDownLatch(1);
	private final ExecutorService handlers = Executors.newCachedThreadPool();
	private HttpServer server;

	@BeforeEach
	void start() throws Exception {
		TestGame.restart();
		// Port 0 lets the system pick a free port, which url reads back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			requests.computeIfAbsent(path, ignored -> new AtomicInteger()).incrementAndGet();
			try {
				if (path.startsWith("/held")) {
					release.await();
				}
			} catch (InterruptedException ignored) {
				Thread.currentThread().interrupt();
			}
			// A path holding 128 gets a 64x128 image, any other a 64x64 one.
			int size = path.contains("128") ? 128 : 64;
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(new BufferedImage(64, size, BufferedImage.TYPE_INT_ARGB), "png", png);
			exchange.sendResponseHeaders(200, png.size());
			exchange.getResponseBody().write(png.toByteArray());
			exchange.close();
		});
		server.setExecutor(handlers);
		server.start();
	}

	@AfterEach
	void stop() {
		release.countDown();
		server.stop(0);
		handlers.shutdownNow();
	}

	@Test
	void aDownloadedSkinReplacesTheVanillaOneUntilReset() throws Exception {
		class_640 alice = TestGame.join("Alice").get(0);
		PlayerSettingChangerClient.openConfigScreen();
		TestGame.textBox(2).method_1852(url("/alice64.png"));
		TestGame.click("Save");
		assertEquals(VANILLA, skin(alice));

		class_2960 custom = awaitCustomSkin(alice);
		// The custom id is in the mod's own namespace and is then drawn in a frame of the screen.
		assertEquals("playersettingchanger", custom.namespace());
		assertNotNull(TestGame.CLIENT.method_1531().method_4619(custom));
		assertTrue(TestGame.frame().textures.contains(custom));

		TestGame.click("Reset");
		assertEquals(VANILLA, skin(alice));
	}

	@Test
	void otherSizesAndSchemesKeepTheVanillaSkin() throws Exception {
		class_640 alice = TestGame.join("Alice").get(0);
		// The 64x128 image is fetched but not used; the ftp URL is never fetched, so only
		// /alice128.png appears in requests.
		for (String url : List.of(url("/alice128.png"), url("/alice64.png").replace("http:", "ftp:"))) {
			PlayerSettingChangerClient.SETTINGS.update(alice.method_2966(), "", url, false);
			skin(alice);
			// The read, the 300 ms sleep and runTasks give any download time to finish and apply
			// before the check.
			Thread.sleep(300);
			TestGame.CLIENT.runTasks();
			assertEquals(VANILLA, skin(alice), url);
		}
		assertEquals(Set.of("/alice128.png"), requests.keySet());
	}

	@Test
	void aNewUrlIsDownloadedOnceWhileAnOlderOneIsInFlight() throws Exception {
		class_640 alice = TestGame.join("Alice").get(0);
		PlayerSettingChangerClient.SETTINGS.update(alice.method_2966(), "", url("/held.png"), false);
		skin(alice);
		// /held blocks until stop, so this download stays in flight.
		awaitRequest("/held.png");

		PlayerSettingChangerClient.SETTINGS.update(alice.method_2966(), "", url("/new.png"), false);
		// Five reads while /held is pending must still make one request for /new.png.
		for (int i = 0; i < 5; i++) {
			skin(alice);
		}
		awaitRequest("/new.png");
		// The extra 200 ms gives any duplicate request time to arrive.
		Thread.sleep(200);
		assertEquals(1, requests.get("/new.png").get());
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	private static class_2960 skin(class_640 entry) {
		return entry.method_52810().comp_1626().comp_3627();
	}

	private void awaitRequest(String path) throws InterruptedException {
		// Polls up to 500 times at 10 ms, about five seconds.
		for (int i = 0; i < 500 && !requests.containsKey(path); i++) {
			Thread.sleep(10);
		}
		assertTrue(requests.containsKey(path), path + " was never requested");
	}

	/** Runs the client's loop until the skin differs from the vanilla one. */
	private static class_2960 awaitCustomSkin(class_640 entry) throws InterruptedException {
		// Gives up after 500 rounds of 10 ms, about five seconds.
		for (int i = 0; i < 500; i++) {
			TestGame.CLIENT.runTasks();
			if (!skin(entry).equals(VANILLA)) {
				return skin(entry);
			}
			Thread.sleep(10);
		}
		throw new AssertionError("The custom skin never loaded");
	}
}

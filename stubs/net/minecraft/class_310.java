// Stand-in for Minecraft 1.21.11's MinecraftClient (intermediary class_310): one client with a
// screen, a world, a tab list, a texture manager and a task queue run by its loop. No window.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.fabricmc.loader.impl.StandInLoader;

public class class_310 implements Executor {
	private static class_310 instance;

	public final int windowWidth = 854;
	public final int windowHeight = 480;
	public final class_327 field_1772 = new class_327();
	public class_437 field_1755;
	public class_638 field_1687;
	private class_634 networkHandler;
	private final class_1060 textureManager = new class_1060();
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

	public class_310() {
		instance = this;
		// Fabric hooks the client's start here to run the mods' client entrypoints.
		StandInLoader.startClient();
	}

	public static class_310 method_1551() {
		return instance;
	}

	public void method_1507(class_437 screen) {
		this.field_1755 = screen;
		// Null only clears the screen here; the real client opens the title screen when no world
		// is joined.
		if (screen != null) {
			screen.method_25423(this, windowWidth, windowHeight);
		}
	}

	public class_634 method_1562() {
		return networkHandler;
	}

	public class_1060 method_1531() {
		return textureManager;
	}

	/** Joins a world as a connection to a server would; null for both leaves it. */
	public void joinWorld(class_638 world, class_634 handler) {
		this.field_1687 = world;
		this.networkHandler = handler;
	}

	@Override
	public void execute(Runnable task) {
		tasks.add(task);
	}

	/** One turn of the client thread's loop: runs the queued tasks. */
	public void runTasks() {
		for (Runnable task; (task = tasks.poll()) != null; ) {
			task.run();
		}
	}
}

package dev.weldedor.playersettingchanger.client;

import net.fabricmc.loader.impl.StandInLoader;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Boots the stand-in loader before any test, and has JUnit load the tests through its class
 * loader, so they see the game's and the mod's classes as the game joins them.
 */
public class StandInLoaderSession implements LauncherSessionListener {
	@Override
	public void launcherSessionOpened(LauncherSession session) {
		try {
			// boot() builds its loader once and returns it on later calls, so all tests share one
			// set of game classes.
			Thread.currentThread().setContextClassLoader(StandInLoader.boot());
		} catch (Exception e) {
			throw new IllegalStateException("The stand-in loader did not boot", e);
		}
	}
}

package dev.weldedor.playersettingchanger.client;

/**
 * One entry per player UUID. Every field defaults to empty or false, so a fresh entry changes
 * nothing.
 */
public final class PlayerOverride {
	/**
	 * The last Minecraft name known for this UUID.
	 */
	public String lastKnownName = "";

	/** Empty means "no custom name". */
	public String customName = "";

	/** Empty means "no custom skin". */
	public String skinUrl = "";

	/** True when this player is muted. */
	public boolean muted = false;
}

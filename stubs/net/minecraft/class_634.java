// Stand-in for Minecraft 1.21.11's ClientPlayNetworkHandler (intermediary class_634): the tab
// list that the server sends.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_634 {
	private final List<class_640> playerList = new ArrayList<>();

	public Collection<class_640> method_2880() {
		return playerList;
	}
}

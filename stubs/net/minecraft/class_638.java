// Stand-in for Minecraft 1.21.11's ClientWorld (intermediary class_638): a client world and its
// time in ticks.
package net.minecraft;

public class class_638 extends class_1937 {
	public long ticks;

	public class_638() {
		super(true);
	}

	public long method_75260() {
		return ticks;
	}
}

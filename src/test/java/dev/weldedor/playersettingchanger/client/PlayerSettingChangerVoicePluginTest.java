/*
 * Mutes Alice through the screen's Voice live toggle, then feeds frames through the voice client's
 * entity-sound path to check that her audio is zeroed and Bob's passes unchanged.
 */
package dev.weldedor.playersettingchanger.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import de.maxhenkel.voicechat.VoicechatClient;

import java.util.List;

import net.minecraft.class_640;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlayerSettingChangerVoicePluginTest {
	@BeforeEach
	void start() throws Exception {
		TestGame.restart();
	}

	@Test
	void aMutedPlayersFramesBecomeSilenceOfTheSameLength() {
		List<class_640> tabList = TestGame.join("Alice", "Bob");
		PlayerSettingChangerClient.openConfigScreen();
		TestGame.click("Voice live");
		TestGame.click("Save");

		short[] frame = {120, -340, 5};
		// Each call gets a clone, so if a listener zeroes the given array in place, frame still
		// holds the original samples for Bob's check; an empty frame stays empty.
		assertArrayEquals(new short[3], VoicechatClient.receiveEntitySound(tabList.get(0).method_2966().id(), frame.clone()));
		assertArrayEquals(new short[0], VoicechatClient.receiveEntitySound(tabList.get(0).method_2966().id(), new short[0]));
		assertArrayEquals(frame, VoicechatClient.receiveEntitySound(tabList.get(1).method_2966().id(), frame.clone()));
	}
}

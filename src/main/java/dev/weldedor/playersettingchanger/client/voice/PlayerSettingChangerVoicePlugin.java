/*
 * Registers a listener with the voice chat API for entity sound events received on the client.
 * When SETTINGS marks the sending entity as muted, the listener swaps the event's raw audio for an
 * all-zero buffer of the same length. getPluginId gives the identifier the plugin registers under,
 * and registerEvents subscribes onEntitySound with priority 1000.
 */
package dev.weldedor.playersettingchanger.client.voice;

import de.maxhenkel.voicechat.api.VoicechatPlugin;
import de.maxhenkel.voicechat.api.events.ClientReceiveSoundEvent;
import de.maxhenkel.voicechat.api.events.EventRegistration;

import dev.weldedor.playersettingchanger.client.PlayerSettingChangerClient;

import java.util.Arrays;
import java.util.UUID;

public final class PlayerSettingChangerVoicePlugin implements VoicechatPlugin {
    @Override
    public String getPluginId() {
        return "playersettingchanger";
    }

    @Override
    public void registerEvents(EventRegistration registration) {
        registration.registerEvent(ClientReceiveSoundEvent.EntitySound.class, this::onEntitySound, 1000);
    }

    private void onEntitySound(ClientReceiveSoundEvent.EntitySound event) {
        UUID entityId = event.getEntityId();
        // Entities that are not muted, or a null SETTINGS store, leave the audio untouched.
        if (PlayerSettingChangerClient.SETTINGS == null || !PlayerSettingChangerClient.SETTINGS.isMuted(entityId)) return;
        short[] audio = event.getRawAudio();
        // Null or empty audio is left as it is, because there are no samples to blank.
        if (audio == null || audio.length == 0) return;

        // Replace the audio of muted players with silence of the same length
        short[] muted = Arrays.copyOf(audio, audio.length);
        Arrays.fill(muted, (short) 0);
        // Replacing the buffer, rather than cancelling the event, keeps the stream's timing: 960
        // samples in still means 960 samples out, all zero.
        event.setRawAudio(muted);
    }
}

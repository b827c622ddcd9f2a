// Stand-in for the voice chat API's VoicechatPlugin: the `voicechat` entrypoint's type.
package de.maxhenkel.voicechat.api;

import de.maxhenkel.voicechat.api.events.EventRegistration;

public interface VoicechatPlugin {
	String getPluginId();

	default void registerEvents(EventRegistration registration) {
	}
}

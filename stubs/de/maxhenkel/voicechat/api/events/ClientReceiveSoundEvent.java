// Stand-in for the voice chat API's ClientReceiveSoundEvent: a received audio frame, before it is
// played; EntitySound is one sent by an entity.
package de.maxhenkel.voicechat.api.events;

import java.util.UUID;

public interface ClientReceiveSoundEvent {
	short[] getRawAudio();

	void setRawAudio(short[] rawAudio);

	interface EntitySound extends ClientReceiveSoundEvent {
		UUID getEntityId();
	}
}

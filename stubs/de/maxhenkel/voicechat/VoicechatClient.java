// Stand-in for the voice chat mod's client: when the client starts, it registers the listeners of
// each `voicechat` entrypoint, and it passes every audio frame received from an entity through
// them before the frame would be played. No network, codec or sound device.
package de.maxhenkel.voicechat;

import de.maxhenkel.voicechat.api.VoicechatPlugin;
import de.maxhenkel.voicechat.api.events.ClientReceiveSoundEvent;
import de.maxhenkel.voicechat.api.events.EventRegistration;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public final class VoicechatClient implements ClientModInitializer, EventRegistration {
	private record Listener(Class<?> eventClass, Consumer<Object> onEvent, int priority) {}

	private static final List<Listener> LISTENERS = new ArrayList<>();

	@Override
	public void onInitializeClient() {
		for (VoicechatPlugin plugin : FabricLoader.getInstance().getEntrypoints("voicechat", VoicechatPlugin.class)) {
			plugin.registerEvents(this);
		}
		// The higher priority hears an event first.
		LISTENERS.sort((a, b) -> Integer.compare(b.priority(), a.priority()));
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> void registerEvent(Class<T> eventClass, Consumer<T> onEvent, int priority) {
		LISTENERS.add(new Listener(eventClass, (Consumer<Object>) onEvent, priority));
	}

	/** A frame received from an entity; returns the samples that would be played. */
	public static short[] receiveEntitySound(UUID entityId, short[] rawAudio) {
		EntitySound event = new EntitySound(entityId, rawAudio);
		for (Listener listener : LISTENERS) {
			if (listener.eventClass().isInstance(event)) {
				listener.onEvent().accept(event);
			}
		}
		return event.rawAudio;
	}

	private static final class EntitySound implements ClientReceiveSoundEvent.EntitySound {
		private final UUID entityId;
		private short[] rawAudio;

		EntitySound(UUID entityId, short[] rawAudio) {
			this.entityId = entityId;
			this.rawAudio = rawAudio;
		}

		@Override
		public UUID getEntityId() {
			return entityId;
		}

		@Override
		public short[] getRawAudio() {
			return rawAudio;
		}

		@Override
		public void setRawAudio(short[] rawAudio) {
			this.rawAudio = rawAudio;
		}
	}
}

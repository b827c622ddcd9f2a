// Stand-in for the voice chat API's EventRegistration: a plugin's listeners, each with a priority.
package de.maxhenkel.voicechat.api.events;

import java.util.function.Consumer;

public interface EventRegistration {
	<T> void registerEvent(Class<T> eventClass, Consumer<T> onEvent, int priority);
}

package com.eldatec.libs.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide event bus: each posted event is handed to every registered listener.
 */
public class EventManager {

    private static final EventManager instance = new EventManager();

    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public static EventManager get() {
        return instance;
    }

    public void register(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes every listener of the given class.
     */
    public void unregister(Class<?> listenerClass) {
        for (EventListener listener : listeners) {
            if (listener.getClass() == listenerClass)
                listeners.remove(listener);
        }
    }

    /**
     * True when a listener handled the event.
     */
    public boolean post(Object event) {
        boolean handled = false;
        for (EventListener listener : listeners) {
            handled |= listener.onEventReceived(event);
        }
        return handled;
    }
}

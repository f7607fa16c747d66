package com.eldatec.libs.core;

/**
 * Receives the events posted to the EventManager.
 */
public interface EventListener {
    boolean onEventReceived(Object event);
}

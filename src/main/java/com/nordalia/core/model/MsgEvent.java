/*
 * Immutable wrapper around one EventType fixed at construction; receivers branch on getEventType
 * to react.
 */
package com.nordalia.core.model;

/**
 * An EventBus message telling screens what changed.
 */
public class MsgEvent {
    private final EventType eventType;

    public MsgEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public EventType getEventType() {
        return eventType;
    }
}

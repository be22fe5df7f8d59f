package com.bralatix.event.main;

/**
 * Posted on the event bus when the main screen has started.
 */
public final class MainStartedEvent {
}

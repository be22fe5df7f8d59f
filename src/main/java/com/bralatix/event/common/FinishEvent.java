package com.bralatix.event.common;

/**
 * Posted on EventBus to close the screens that wait for it.
 */
public final class FinishEvent {
}

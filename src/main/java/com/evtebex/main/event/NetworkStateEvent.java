/*
 * Immutable event wrapping one boolean availability flag fixed at construction; receivers read it
 * with isAvailable, and toString prints it for logging.
 */
package com.evtebex.main.event;

/**
 * 网络状态事件: posted by NetworkMonitor on every connectivity change.
 */

public class NetworkStateEvent {

    private final boolean available;

    public NetworkStateEvent(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }

    @Override
    public String toString() {
        return "NetworkStateEvent{" +
            "available=" + available +
            '}';
    }
}

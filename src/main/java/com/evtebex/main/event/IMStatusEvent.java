/*
 * Immutable event wrapping one boolean online flag set at construction, readable through isOnline
 * and printed by toString for logs.
 */
package com.evtebex.main.event;

/**
 * IM 连接状态事件: true when the IM connection has logged in, false when it is lost.
 */

public class IMStatusEvent {

    private final boolean online;

    public IMStatusEvent(boolean online) {
        this.online = online;
    }

    public boolean isOnline() {
        return online;
    }

    @Override
    public String toString() {
        return "IMStatusEvent{" +
            "online=" + online +
            '}';
    }
}

/*
 * Immutable event carrying one summed unread count, fixed in the constructor; the value is passed
 * through as given, with no check that it is non-negative.
 */
package com.evtebex.main.event;

/**
 * 未读消息总数事件: unread messages of every conversation type plus pending friend requests.
 */

public class TotalUnreadNumberEvent {

    private final int unreadNumber;

    public TotalUnreadNumberEvent(int unreadNumber) {
        this.unreadNumber = unreadNumber;
    }

    public int getUnreadNumber() {
        return unreadNumber;
    }

    @Override
    public String toString() {
        return "TotalUnreadNumberEvent{" +
            "unreadNumber=" + unreadNumber +
            '}';
    }
}

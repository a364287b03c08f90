/*
 * Reply holding a single unread counter, read-only after parsing.
 */
package com.evtebex.main.bean.message.text;

/**
 * Number of unread messages the server holds for the signed-in user.
 */
public class UnreadNumber {

    /**
     * Defaults to 0 if the reply omits the field.
     */
    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public String toString() {
        return "UnreadNumber{" +
                "unreadCount=" + unreadCount +
                '}';
    }
}

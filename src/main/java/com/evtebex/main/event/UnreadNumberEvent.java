/*
 * Reports the unread conversation count for one chat user type as two ints. Both are set in the
 * constructor and can be changed later through the setters.
 */
package com.evtebex.main.event;

/**
 * 未读会话数量
 */

public class UnreadNumberEvent {

    private int chatUserType;
    private int unreadNumber;

    public UnreadNumberEvent(int chatUserType, int unreadNumber) {
        this.chatUserType = chatUserType;
        this.unreadNumber = unreadNumber;
    }

    public int getChatUserType() {
        return chatUserType;
    }

    public int getUnreadNumber() {
        return unreadNumber;
    }

    public void setChatUserType(int chatUserType) {
        this.chatUserType = chatUserType;
    }

    public void setUnreadNumber(int unreadNumber) {
        this.unreadNumber = unreadNumber;
    }

    /**
     * Prints both values for logging.
     */
    @Override
    public String toString() {
        return "UnreadNumberEvent{" +
            "chatUserType=" + chatUserType +
            ", unreadNumber=" + unreadNumber +
            '}';
    }
}

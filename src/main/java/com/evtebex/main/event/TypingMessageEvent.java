/*
 * Immutable event carrying a single uid string set at construction, with a getter and a toString
 * for logs.
 */
package com.evtebex.main.event;

/**
 * 对方正在输入事件: the user with this uid is typing to us.
 */

public class TypingMessageEvent {

    private final String uid;

    public TypingMessageEvent(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return "TypingMessageEvent{" +
            "uid=" + uid +
            '}';
    }
}

/*
 * Read receipt for one sent message, parsed from the server; messageId ties it to the message it
 * marks.
 */
package com.evtebex.main.bean.message;

/**
 * Whether the receiver has read one of my messages.
 */
public class MessageReadStatus {

    private String messageId;

    /**
     * Defaults to false when the field is absent.
     */
    private boolean read;

    public String getMessageId() {
        return messageId;
    }

    public boolean isRead() {
        return read;
    }

    @Override
    public String toString() {
        return "MessageReadStatus{" +
                "messageId='" + messageId + '\'' +
                ", read=" + read +
                '}';
    }
}

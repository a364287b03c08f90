/*
 * Carries the server-side id of one message. The constructor sets it and a setter can replace it,
 * with no check for null or empty values.
 */
package com.evtebex.main.bean.message.text;

public class ResponseInputMessage {
    private String messageServerId;

    public ResponseInputMessage(String messageServerId) {
        this.messageServerId = messageServerId;
    }

    public String getMessageServerId() {
        return messageServerId;
    }

    public void setMessageServerId(String messageServerId) {
        this.messageServerId = messageServerId;
    }

    @Override
    public String toString() {
        return "ResponseInputMessage{" +
                "messageServerId='" + messageServerId + '\'' +
                '}';
    }
}

/*
 * Carries a notice that a gift message was received, naming the gift message id and the sending
 * user's id; both strings are null until their setters run, and toString renders them for logging.
 */
package com.evtebex.main.bean.message.transmission;

/**
 * 通知礼物已接收消息
 */
public class NotifyGiftReceivedMessage {

    private String messageId;
    private String sendUserId;

    public String getMessageId() {
        return messageId;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    @Override
    public String toString() {
        return "NotifyGiftReceivedMessage{" +
                "messageId='" + messageId + '\'' +
                ", sendUserId='" + sendUserId + '\'' +
                '}';
    }
}

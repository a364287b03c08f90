/*
 * Describes a receipt about chat messages. It is built with a type alone, a type and user id, or
 * all three values including the server message id, and any field the chosen constructor leaves
 * out stays null until its setter runs.
 */
package com.evtebex.main.bean.message.transmission;

/**
 * 回执消息
 */
public class ReceiptMessage {

    /**
     * Fixed at construction; with no getter or setter, it is visible outside the class only
     * through toString.
     */
    private int type;
    private String uid;
    private String serverMessageId;

    public ReceiptMessage(int type) {
        this.type = type;
    }

    public ReceiptMessage(int type, String uid) {
        this.type = type;
        this.uid = uid;
    }

    public ReceiptMessage(int type, String uid, String serverMessageId) {
        this.type = type;
        this.uid = uid;
        this.serverMessageId = serverMessageId;
    }

    public String getServerMessageId() {
        return serverMessageId;
    }

    public String getUid() {
        return uid;
    }

    public void setServerMessageId(String serverMessageId) {
        this.serverMessageId = serverMessageId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "ReceiptMessage{" +
                "type=" + type +
                ", uid='" + uid + '\'' +
                ", serverMessageId='" + serverMessageId + '\'' +
                '}';
    }
}

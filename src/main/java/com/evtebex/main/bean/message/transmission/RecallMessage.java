/*
 * Describes a recalled chat message: an int type, a user id and the server-side message id, all
 * supplied through the single constructor and changeable later through setters.
 */
package com.evtebex.main.bean.message.transmission;

/**
 * 消息撤销消息
 */
public class RecallMessage {

    private int type;
    private String serverMessageId;

    private String uid;

    /**
     * Argument order is type, uid, then serverMessageId, which differs from the field order;
     * swapping the two strings still compiles but mixes up the ids.
     */
    public RecallMessage(int type, String uid, String serverMessageId) {
        this.type = type;
        this.uid = uid;
        this.serverMessageId = serverMessageId;
    }

    public String getServerMessageId() {
        return serverMessageId;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setServerMessageId(String serverMessageId) {
        this.serverMessageId = serverMessageId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "RecallMessage{" +
                "type=" + type +
                ", uid='" + uid + '\'' +
                ", serverMessageId='" + serverMessageId + '\'' +
                '}';
    }
}

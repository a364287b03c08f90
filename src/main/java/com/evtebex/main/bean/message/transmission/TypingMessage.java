/*
 * Signals a typing state in chat with an int type and a user id, both given to the only
 * constructor and changeable through setters; toString prints them for logs.
 */
package com.evtebex.main.bean.message.transmission;

/**
 * 正在输入状态消息
 */
public class TypingMessage {

    private int type;
    private String uid;

    public TypingMessage(int type, String uid) {
        this.type = type;
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "TypingMessage{" +
                "type=" + type +
                ", uid='" + uid + '\'' +
                '}';
    }
}

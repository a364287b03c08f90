/*
 * Immutable pair of a username and an action, set by the constructor; only the action has a
 * getter.
 */
package com.evtebex.main.bean.call;

/**
 * In-call notice shown in the chat text list, e.g. "<username> turned off the microphone"; it
 * travels as the JSON content of a ChatText.
 */
public class ChatNotification {

    /**
     * Has no getter, so it is carried only in the serialized form and in toString.
     */
    private String username;

    private String action;

    public ChatNotification(String username, String action) {
        this.username = username;
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    @Override
    public String toString() {
        return "ChatNotification{" +
                "username='" + username + '\'' +
                ", action='" + action + '\'' +
                '}';
    }
}

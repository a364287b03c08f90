/*
 * Identifies a recalled message by the uid of the user it belongs to and its server-side message
 * id. Both are set in the constructor and can be changed through setters.
 */
package com.evtebex.main.event;

/**
 * Message recall event
 */

public class RecallMessageEvent {

    private String uid;                    // User of the recalled message
    private String serverMessageId;        // Message id

    public RecallMessageEvent(String uid, String serverMessageId) {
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

    /**
     * Wraps both values in quotes, so a null id prints as 'null'.
     */
    @Override
    public String toString() {
        return "RecallMessageEvent{" +
            "uid='" + uid + '\'' +
            ", serverMessageId='" + serverMessageId + '\'' +
            '}';
    }
}

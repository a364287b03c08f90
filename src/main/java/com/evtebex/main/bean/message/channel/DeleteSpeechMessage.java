/*
 * Channel event carrying a BasicUser and an id, with the constructor fixing type to
 * "deleteSpeech". The type string is the literal that sets this class apart from the sibling
 * channel message classes, and setType can still overwrite it.
 */
package com.evtebex.main.bean.message.channel;

import com.evtebex.main.bean.user.BasicUser;

public class DeleteSpeechMessage {
    private BasicUser user;
    private String id;
    private String type;

    /**
     * Type is assigned here rather than passed in, so every new instance starts as deleteSpeech
     * whatever the arguments are.
     */
    public DeleteSpeechMessage(BasicUser user, String id) {
        this.user = user;
        this.id = id;
        type = "deleteSpeech";
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public BasicUser getUser() {
        return user;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(BasicUser user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "DeleteSpeechMessage{" +
                "user=" + user +
                ", id='" + id + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}

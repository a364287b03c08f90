/*
 * Channel event carrying only a BasicUser, with the constructor setting type to "removeBlur". Both
 * fields stay mutable through setters, and toString prints them.
 */
package com.evtebex.main.bean.message.channel;

import com.evtebex.main.bean.user.BasicUser;

public class RemoveBlurMessage {
    private BasicUser user;
    private String type;

    public RemoveBlurMessage(BasicUser user) {
        this.user = user;
        type = "removeBlur";
    }

    public String getType() {
        return type;
    }

    public BasicUser getUser() {
        return user;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(BasicUser user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "RemoveBlurMessage{" +
                "user=" + user +
                ", type='" + type + '\'' +
                '}';
    }
}

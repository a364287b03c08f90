/*
 * Channel event pairing an IMBasicUser with content under the fixed type "text". SpeechMessage has
 * the same fields, so only this type value separates a text payload from a speech one.
 */
package com.evtebex.main.bean.message.channel;

import com.evtebex.main.bean.user.IMBasicUser;

public class TextMessage {
    private IMBasicUser user;
    private String content;
    private String type;

    /**
     * Every instance gets type text here, and only setType can change it afterwards.
     */
    public TextMessage(IMBasicUser user, String content) {
        this.user = user;
        this.content = content;
        type = "text";
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public IMBasicUser getUser() {
        return user;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(IMBasicUser user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "TextMessage{" +
                "user=" + user +
                ", content='" + content + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}

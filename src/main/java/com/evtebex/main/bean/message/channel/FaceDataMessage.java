/*
 * Channel event that reports whether a user had face data. The boolean is encoded in the type
 * string as hasFaceData or noFaceData, and an extra pornography flag rides along. No field holds
 * the boolean itself, so readers must compare the type string to recover it.
 */
package com.evtebex.main.bean.message.channel;

import com.evtebex.main.bean.user.BasicUser;

public class FaceDataMessage {
    private BasicUser user;
    private String type;
    /** 是否包含色情内容 */
    private boolean pornography;

    /**
     * The two-argument form leaves pornography at its default false.
     */
    public FaceDataMessage(BasicUser user, boolean hasFaceData) {
        this.user = user;
        this.type = hasFaceData ? "hasFaceData" : "noFaceData";
    }

    /**
     * Uses the same type mapping as the shorter constructor, for example hasFaceData false gives
     * type noFaceData, and sets the flag explicitly.
     */
    public FaceDataMessage(BasicUser user, boolean hasFaceData, boolean pornography) {
        this.user = user;
        this.type = hasFaceData ? "hasFaceData" : "noFaceData";
        this.pornography = pornography;
    }


    public String getType() {
        return type;
    }

    public BasicUser getUser() {
        return user;
    }

    public boolean isPornography() {
        return pornography;
    }

    public void setPornography(boolean pornography) {
        this.pornography = pornography;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(BasicUser user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "FaceDataMessage{" +
                "user=" + user +
                ", type='" + type + '\'' +
                ", pornography=" + pornography +
                '}';
    }
}

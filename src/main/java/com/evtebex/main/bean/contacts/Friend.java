/*
 * Extends Anchor with mute and two free-chat flags plus a pinyin string, and implements
 * IndexableEntity by mapping the index field onto the username and the pinyin index onto the
 * pinyin field. The Room @Entity annotation marks it for table storage, and createTextChatUser
 * copies identity fields into a new TextChatUser.
 */
package com.evtebex.main.bean.contacts;

import androidx.room.Entity;

import com.evtebex.base.ui.indexable.IndexableEntity;
import com.evtebex.main.bean.user.Anchor;
import com.evtebex.main.bean.user.TextChatUser;

/**
 * bean for friend owner of anchor.
 */
@Entity
public class Friend extends Anchor implements IndexableEntity {

    /**
     * status of mute
     */
    private boolean muted;

    private boolean isFreeToMe;
    private boolean isFreeToTarget;

    /**
     * simple pinyin of anchor
     */
    private String pinyin;

    /**
     * Builds a fresh TextChatUser on each call from the inherited id, username and avatar; both
     * username and alias receive getUsername(), and the chat user type is fixed at 3.
     */
    public TextChatUser createTextChatUser() {
        TextChatUser user = new TextChatUser();
        user.setUserId(getUserId());
        //update showName to textChatUser=> username && alias
        user.setUsername(getUsername());
        user.setAlias(getUsername());
        user.setAvatar(getAvatar());
        user.setChatUserType(3);
        return user;
    }

    @Override
    public String getFieldIndexBy() {
        return getUsername();
    }

    public String getPinyin() {
        return pinyin;
    }

    public boolean isFreeToMe() {
        return isFreeToMe;
    }

    public boolean isFreeToTarget() {
        return isFreeToTarget;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * Writes straight into the inherited username, so getFieldIndexBy returns whatever was set
     * here.
     */
    @Override
    public void setFieldIndexBy(String fieldIndexBy) {
        setUsername(fieldIndexBy);
    }

    /**
     * Assigns the same field as setPinyin.
     */
    @Override
    public void setFieldPinyinIndexBy(String fieldPinyinIndexBy) {
        pinyin = fieldPinyinIndexBy;
    }

    public void setFreeToMe(boolean freeToMe) {
        isFreeToMe = freeToMe;
    }

    public void setFreeToTarget(boolean freeToTarget) {
        isFreeToTarget = freeToTarget;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public String toString() {
        return "Friend{" +
                "pinyin='" + pinyin + '\'' +
                ", muted=" + muted +
                ", isFreeToMe=" + isFreeToMe +
                ", isFreeToTarget=" + isFreeToTarget +
                '}';
    }
}

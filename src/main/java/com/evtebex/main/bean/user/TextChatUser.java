/*
 * A BasicUser plus an int chat user type and an alias; UserDetail.createTextChatUser sets the type
 * to 2 or 3.
 */
package com.evtebex.main.bean.user;

import android.text.TextUtils;

public class TextChatUser extends BasicUser {
    private int chatUserType;
    private String alias; // 用户别名（备注）

    public String getAlias() {
        // As with BasicUser.getUsername, a null or empty alias gives "" and any other value is
        // trimmed.
        if (TextUtils.isEmpty(alias)) {
            return "";
        }

        return alias.trim();
    }

    public int getChatUserType() {
        return chatUserType;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setChatUserType(int chatUserType) {
        this.chatUserType = chatUserType;
    }

    @Override
    public String toString() {
        return "TextChatUser{" +
                "chatUserType=" + chatUserType +
                ", alias='" + alias + '\'' +
                '}';
    }
}

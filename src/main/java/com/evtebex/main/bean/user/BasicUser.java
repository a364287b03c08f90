/*
 * Base user record with an id, an avatar and a name. It extends BaseObservable so that subclasses
 * such as UserDetail can notify data-binding views, and it is Serializable.
 */
package com.evtebex.main.bean.user;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

public class BasicUser extends BaseObservable implements Serializable {

    private String userId;
    private String avatar;

    private String username;

    public String getAvatar() {
        return avatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        // A null or empty name becomes "" and any other name is trimmed, so "  Ann " gives "Ann"
        // and "   " gives ""; the stored field keeps the raw value.
        if (TextUtils.isEmpty(username)) {
            return "";
        }
        return username.trim();
    }

    public boolean isCustomerService() {
        // The literal is compared first, so a null userId returns false instead of throwing.
        return "5086".equals(userId);
    }

    // 系统通知消息的用户ID为0
    public boolean isNotification() {
        return "0".equals(userId);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "BasicUser{" +
                "userId='" + userId + '\'' +
                ", avatar='" + avatar + '\'' +
                ", username='" + username + '\'' +
                '}';
    }
}

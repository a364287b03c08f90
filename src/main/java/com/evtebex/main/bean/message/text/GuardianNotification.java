/*
 * Holds the notice texts shown to the sending and receiving users about guardian status, plus the
 * isGuardian flag. Both text getters return the stored text with a period added when it lacks one.
 */
package com.evtebex.main.bean.message.text;

import android.text.TextUtils;

public class GuardianNotification {
    private String notificationTextForSendUser;
    private String notificationTextForReceiveUser;
    private boolean isGuardian;

    /**
     * Adds a trailing period only to non-empty text that lacks one: "Hi" becomes "Hi.", "Hi."
     * stays the same, and null or "" are returned as they are. The field itself is never changed,
     * so toString shows the raw text. The receiver getter follows the same rule.
     */
    public String getNotificationTextForSendUser() {
        if (!TextUtils.isEmpty(notificationTextForSendUser) && !notificationTextForSendUser.endsWith(".")) {
            return notificationTextForSendUser + ".";
        }
        return notificationTextForSendUser;
    }

    public void setNotificationTextForSendUser(String notificationTextForSendUser) {
        this.notificationTextForSendUser = notificationTextForSendUser;
    }

    public String getNotificationTextForReceiveUser() {
        if (!TextUtils.isEmpty(notificationTextForReceiveUser) && !notificationTextForReceiveUser.endsWith(".")) {
            return notificationTextForReceiveUser + ".";
        }
        return notificationTextForReceiveUser;
    }

    public void setNotificationTextForReceiveUser(String notificationTextForReceiveUser) {
        this.notificationTextForReceiveUser = notificationTextForReceiveUser;
    }

    public boolean isGuardian() {
        return isGuardian;
    }

    public void setGuardian(boolean guardian) {
        isGuardian = guardian;
    }

    @Override
    public String toString() {
        return "GuardianNotification{" +
                "notificationTextForSendUser='" + notificationTextForSendUser + '\'' +
                ", notificationTextForReceiveUser='" + notificationTextForReceiveUser + '\'' +
                ", isGuardian=" + isGuardian +
                '}';
    }
}

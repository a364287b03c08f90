/*
 * Holds two notice texts, one for the sender and one for the receiver, and returns each one ending
 * in a period.
 */
package com.evtebex.main.bean.message.text;

import android.text.TextUtils;

public class NotificationText {
    private String notificationTextForSendUser;
    private String notificationTextForReceiveUser;

    /**
     * A period is added only when the text is non-empty and lacks one, so "Done" gives "Done." and
     * "Done." is unchanged. Null or "" pass through as they are, and the field keeps the raw text.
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

    /**
     * Same rule as the sender getter, applied to the receiver's text.
     */
    public String getNotificationTextForReceiveUser() {
        if (!TextUtils.isEmpty(notificationTextForReceiveUser) && !notificationTextForReceiveUser.endsWith(".")) {
            return notificationTextForReceiveUser + ".";
        }
        return notificationTextForReceiveUser;
    }

    public void setNotificationTextForReceiveUser(String notificationTextForReceiveUser) {
        this.notificationTextForReceiveUser = notificationTextForReceiveUser;
    }

    @Override
    public String toString() {
        return "NotificationText{" +
                "notificationTextForSendUser='" + notificationTextForSendUser + '\'' +
                ", notificationTextForReceiveUser='" + notificationTextForReceiveUser + '\'' +
                '}';
    }
}

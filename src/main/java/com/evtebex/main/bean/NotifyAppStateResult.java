/*
 * Holds the one flag returned after the app reports its foreground or background state: whether
 * the user should be reminded to bind a phone number.
 */
package com.evtebex.main.bean;

/**
 * 通知 app 后台/前台状态的返回
 */
public class NotifyAppStateResult {
    private boolean isReminderBindPhoneNumber;

    public boolean isReminderBindPhoneNumber() {
        return isReminderBindPhoneNumber;
    }

    public void setReminderBindPhoneNumber(boolean reminderBindPhoneNumber) {
        isReminderBindPhoneNumber = reminderBindPhoneNumber;
    }

    @Override
    public String toString() {
        return "NotifyFrontResult{" +
                "isReminderBindPhoneNumber=" + isReminderBindPhoneNumber +
                '}';
    }
}

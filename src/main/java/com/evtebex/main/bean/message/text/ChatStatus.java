/*
 * Describes how a voice or video call between two users ended, and turns that into the text shown
 * in a chat. The getters and setters only carry the user ids, duration, room number and status
 * code. getContent compares the user who ended the call with the dialing and called users, then
 * picks a string resource. It uses isVoiceChat to choose voice or video wording and the isShort
 * flag to choose a brief form. Strings are resolved through the context held by ContextToast.
 */
package com.evtebex.main.bean.message.text;

import android.text.TextUtils;

import com.evtebex.base.util.ContextToast;
import com.evtebex.main.image.TimeFormat;
import com.evtebex.main.session.AccountManager;

import tv.hinow.mobile.lite.R;

public class ChatStatus {
    /**
     * Kept as text because getContent passes it to TimeFormat.parseAndFormatClock for both the
     * short and the long duration form.
     */
    private String duration;
    private String finishCallUserId;
    private String finishChatUserId;
    private String calledUserId;
    private String dialingUserId;
    private String status;
    private String roomNumber;  // voice 开头代表是语音聊天
    private String statusCode;

    public String getCalledUserId() {
        return calledUserId;
    }

    public void setCalledUserId(String calledUserId) {
        this.calledUserId = calledUserId;
    }

    public String getDialingUserId() {
        return dialingUserId;
    }

    public void setDialingUserId(String dialingUserId) {
        this.dialingUserId = dialingUserId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFinishCallUserId() {
        return finishCallUserId;
    }

    public void setFinishCallUserId(String finishCallUserId) {
        this.finishCallUserId = finishCallUserId;
    }

    public String getFinishChatUserId() {
        return finishChatUserId;
    }

    public void setFinishChatUserId(String finishChatUserId) {
        this.finishChatUserId = finishChatUserId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * True only for a non-empty room number that starts with "voice". A null or empty room number
     * gives false, so getContent picks the video wording.
     */
    public boolean isVoiceChat() {
        return !TextUtils.isEmpty(roomNumber) && roomNumber.startsWith("voice");
    }

    /**
     * dialingUserId and calledUserId must be non-null, because each branch calls equals on them. A
     * null finishCallUserId makes both comparisons false, so control reaches the duration branch.
     */
    public String getContent(boolean isShort) {
        // The dialing user ended the call, so the text reads as canceled.
        if (dialingUserId.equals(finishCallUserId)) {
            return ContextToast.getInstance().getContext().getString(isShort ? R.string.text_chat_call_canceled :
                    (isVoiceChat() ? R.string.text_chat_voice_call_canceled : R.string.text_chat_video_call_canceled));
        } else if (calledUserId.equals(finishCallUserId)) {
            // 130: the call timed out without a response
            if (!TextUtils.isEmpty(statusCode) && statusCode.equals(String.valueOf(130))) {
                // For code "130", the dialer's own view says not answered. Any other viewer, such
                // as the called user, sees missed.
                if (dialingUserId.equals(AccountManager.getInstance().getUserId())) {
                    return ContextToast.getInstance().getContext().getString(isShort ? R.string.text_chat_call_not_answer :
                            (isVoiceChat() ? R.string.text_chat_voice_call_not_answer : R.string.text_chat_video_call_not_answer));
                }

                return ContextToast.getInstance().getContext().getString(isShort ? R.string.text_chat_call_missed : (isVoiceChat()
                        ? R.string.text_chat_voice_call_missed : R.string.text_chat_video_call_missed));
            }

            // The called user ended the call with any other status code, or none, so the text
            // reads as declined.
            return ContextToast.getInstance().getContext().getString(isShort ? R.string.text_chat_call_declined :
                    (isVoiceChat() ? R.string.text_chat_voice_call_declined : R.string.text_chat_video_call_declined));
        } else {
            // Neither party matched the user who ended the call, so the call's duration is shown
            // instead of an outcome.
            if (isShort) {
                // The short form is only the formatted clock. The long form puts that same clock
                // into the voice or video duration string.
                return TimeFormat.parseAndFormatClock(duration);
            }

            return ContextToast.getInstance().getContext().getString(isVoiceChat() ? R.string.text_chat_voice_call_duration :
                    R.string.text_chat_video_call_duration, TimeFormat.parseAndFormatClock(duration));
        }
    }

    @Override
    public String toString() {
        return "ChatStatus{" +
                "duration='" + duration + '\'' +
                ", finishCallUserId='" + finishCallUserId + '\'' +
                ", finishChatUserId='" + finishChatUserId + '\'' +
                ", calledUserId='" + calledUserId + '\'' +
                ", dialingUserId='" + dialingUserId + '\'' +
                ", status='" + status + '\'' +
                ", roomNumber='" + roomNumber + '\'' +
                ", statusCode='" + statusCode + '\'' +
                '}';
    }
}

/*
 * Holds one call-history record and turns it into a display line. getCallState reads string
 * resources through the Context kept by ContextToast. It combines chatRoomType, status, chatType,
 * the dialog flag and statusCode in a fixed order: an optional voice prefix first, then one of
 * several messages. Those are a connected message with the formatted duration, a cancel, reject,
 * no-answer or error-code message when the dialog opened, or a not-connected message otherwise.
 */
package com.evtebex.main.bean.record;

import android.content.Context;

import com.evtebex.base.util.ContextToast;
import com.evtebex.main.bean.user.BasicUser;
import com.evtebex.main.image.TimeFormat;

import tv.hinow.mobile.lite.R;

public class CallHistory {

    /**
     * 呼叫时长
     */
    private String durationSeconds;
    /**
     * 创建时间
     */
    private long createdTime;
    /**
     * 目标用户id
     */
    private String targetUserId;
    /**
     * 呼叫类型 "outgoing":呼出
     */
    private String chatType;
    /**
     * 呼叫状态  "connected"、"cancelled"、"rejected"
     */
    private String status;
    private BasicUser targetUser;
    /**
     * 聊天类型，20 为语音聊天
     */
    private int chatRoomType;
    /**
     * 呼叫对话框是否打开
     */
    private boolean isDialogOpened;
    /**
     * 状态详情代码
     */
    private int statusCode;

    public String getDurationSeconds() {
        return durationSeconds;
    }

    public void setDurationSeconds(String durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }



    public BasicUser getTargetUser() {
        return targetUser;
    }

    public void setTargetUser(BasicUser targetUser) {
        this.targetUser = targetUser;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getChatRoomType() {
        return chatRoomType;
    }

    public void setChatRoomType(int chatRoomType) {
        this.chatRoomType = chatRoomType;
    }

    /**
     * Only chatRoomType 20 counts as voice; any other value, including the default 0, adds no
     * prefix in getCallState.
     */
    public boolean isVoiceChat() {
        return chatRoomType == 20;
    }

    /**
     * equals is called on the literal, so a null chatType gives false and the call is treated as
     * incoming.
     */
    public boolean isOutgoing() {
        return "outgoing".equals(chatType);
    }

    public boolean isDialogOpened() {
        return isDialogOpened;
    }

    public void setDialogOpened(boolean dialogOpened) {
        isDialogOpened = dialogOpened;
    }

    /**
     * The three status checks compare against literals, so a null or unknown status makes all of
     * them false.
     */
    public boolean isSuccess() {
        return "connected".equals(status);
    }

    public boolean isCanceled() {
        return "cancelled".equals(status);
    }

    public boolean isRejected() {
        return "rejected".equals(status);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Example: chatRoomType 20, status "connected", chatType "outgoing" gives the voice text, a
     * space, then call_history_outgoing filled with formatDurationText(durationSeconds). Because
     * "connected" is tested first, the dialog flag and statusCode are ignored for connected calls.
     */
    public String getCallState() {
        // Depends on ContextToast already holding a Context when this runs.
        Context context = ContextToast.getInstance().getContext();
        String text = "";
        if (isVoiceChat()) {
            text += context.getString(R.string.call_history_voice) + " ";
        }

        if (isSuccess()) {
            if (isOutgoing()) {
                text += context.getString(R.string.call_history_outgoing,
                        TimeFormat.formatDurationText(getDurationSeconds()));
            } else {
                text += context.getString(R.string.call_history_incoming,
                        TimeFormat.formatDurationText(getDurationSeconds()));
            }
        } else if (isDialogOpened()) {
            // With code 0, any status other than "cancelled", null included, picks the reject
            // text.
            if (getStatusCode() == 0) {
                if (isOutgoing()) {
                    text += context.getString(isCanceled() ?
                            R.string.call_history_outgoing_cancel :
                            R.string.call_history_outgoing_reject);
                } else {
                    text += context.getString(isCanceled() ?
                            R.string.call_history_incoming_cancel :
                            R.string.call_history_incoming_reject);
                }
            } else if (getStatusCode() == 130) {
                // Code 130 means the other side never answered: outgoing calls show not-answer,
                // incoming calls show missed-call.
                text += context.getString(isOutgoing() ?
                        R.string.call_history_not_answer :
                        R.string.call_history_missed_call);
            } else {
                // Any other code is passed as the format argument, so the number itself appears in
                // the text.
                text += context.getString(R.string.call_history_error_code, getStatusCode());
            }
        } else {
            // Reached when the call was not connected and the dialog never opened, whatever status
            // and statusCode hold.
            text += context.getString(R.string.call_history_not_connect);
        }

        return text;
    }

    @Override
    public String toString() {
        return "CallHistory{" +
                "durationSeconds='" + durationSeconds + '\'' +
                ", createdTime=" + createdTime +
                ", targetUserId='" + targetUserId + '\'' +
                ", chatType='" + chatType + '\'' +
                ", status='" + status + '\'' +
                ", targetUser=" + targetUser +
                ", chatRoomType=" + chatRoomType +
                ", isDialogOpened=" + isDialogOpened +
                ", statusCode='" + statusCode + '\'' +
                '}';
    }
}

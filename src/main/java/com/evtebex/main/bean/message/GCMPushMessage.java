/*
 * Models one push notification with a numeric type, display text, target user, mute flag, icon,
 * message id and a raw message string. Two getters parse JSON through the shared Gson on each
 * call: message into a HiNowDbMessage and body into a RecallMessage. Each logs and returns null if
 * parsing fails. Type predicates map codes 10, 20, 30, 40 and 304 to text, new friend,
 * subscribed-user online, invite online and recall. isChatWithTheUser compares targetId with the
 * user id cached in memory.
 */
package com.evtebex.main.bean.message;

import com.evtebex.base.n.cache.MemoryDataCache;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.GsonUtil;
import com.evtebex.main.bean.message.transmission.RecallMessage;
import com.evtebex.main.db.model.HiNowDbMessage;

import java.io.Serializable;

public class GCMPushMessage implements Serializable {

    private static final String TAG = "GCMPushMessage";

    private int type;
    private String title;
    private String body;
    private String targetId;
    private boolean muted;
    private String icon;
    private long messageId;
    private String message;

    public String getBody() {
        return body;
    }

    /**
     * Parses afresh on every call, so repeated calls build new objects; a parse exception is
     * logged under the class tag and turned into a null return.
     */
    public HiNowDbMessage getHiNowDbMessage() {
        try {
            return GsonUtil.getInstance().getGson().fromJson(this.message, HiNowDbMessage.class);
        } catch (Exception e) {
            LogFacade.error(TAG, "getHiNowDbMessage failed -> " + e.getMessage());
            return null;
        }
    }

    public String getIcon() {
        return icon;
    }

    public String getMessage() {
        return message;
    }

    public long getMessageId() {
        return messageId;
    }

    /**
     * Reads body, not message, as the recall payload; a parse failure is logged and returns null
     * rather than throwing.
     */
    public RecallMessage getRecallMessage() {
        try {
            return GsonUtil.getInstance().getGson().fromJson(this.body, RecallMessage.class);
        } catch (Exception e) {
            LogFacade.error(TAG, "getRecallMessage failed -> " + e.getMessage());
            return null;
        }

    }

    public String getTargetId() {
        return targetId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Compares against the uid cached under in_text_chat_activity_uid, using "-1" when none is
     * stored; targetId must be non-null or the equals call throws NullPointerException.
     */
    public boolean isChatWithTheUser() {
        return targetId.equals(MemoryDataCache.getInstance().getString("in_text_chat_activity_uid", "-1"));
    }

    public boolean isInviteOnlineMessage() {
        return type == 40;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isNewFriendMessage() {
        return type == 20;
    }

    public boolean isRecallMessage() {
        return type == 304;
    }

    public boolean isSubscribedUserOnlineMessage() {
        return type == 30;
    }

    public boolean isTextMessage() {
        return type == 10;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "GCMPushMessage{" +
                "type=" + type +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", targetId='" + targetId + '\'' +
                ", muted=" + muted +
                ", icon='" + icon + '\'' +
                ", messageId=" + messageId +
                ", message='" + message + '\'' +
                '}';
    }
}

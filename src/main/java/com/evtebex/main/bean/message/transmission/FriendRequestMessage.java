/*
 * Carries a friend request notification: the application id plus the requesting user's id and
 * name, all set through setters after default construction, with toString printing them for logs.
 */
package com.evtebex.main.bean.message.transmission;

/**
 * 好友邀请消息
 */
public class FriendRequestMessage {

    /**
     * Identifies the application itself and is separate from requestUserId; toString prints it
     * last even though it is declared first.
     */
    private String applyId;
    private String requestUserId;
    private String requestUsername;

    public String getApplyId() {
        return applyId;
    }

    public String getRequestUserId() {
        return requestUserId;
    }

    public String getRequestUsername() {
        return requestUsername;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setRequestUserId(String requestUserId) {
        this.requestUserId = requestUserId;
    }

    public void setRequestUsername(String requestUsername) {
        this.requestUsername = requestUsername;
    }

    @Override
    public String toString() {
        return "FriendRequestMessage{" +
                "requestUserId='" + requestUserId + '\'' +
                ", requestUsername='" + requestUsername + '\'' +
                ", applyId='" + applyId + '\'' +
                '}';
    }
}

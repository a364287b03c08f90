/*
 * Transmission message telling the client that it and another user are now friends; it carries
 * only the other user's id.
 */
package com.evtebex.main.bean.message.transmission;

/**
 * 成为好友消息
 */
public class BecomeFriendMessage {

    /**
     * The user who became a friend.
     */
    private String targetUserId;

    public String getTargetUserId() {
        return targetUserId;
    }

    @Override
    public String toString() {
        return "BecomeFriendMessage{" +
                "targetUserId='" + targetUserId + '\'' +
                '}';
    }
}

package com.evtebex.main.bean.message.transmission;

/**
 * 成为好友消息: the user with targetUserId is now a friend.
 */
public class BecomeFriendMessage {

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

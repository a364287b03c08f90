/*
 * Holds one call-invitation message: a channel name plus a Content body that carries the status
 * code, sender and receiver ids, room number, call type and optional user info. Both constructors
 * set the outer channel name and the content's channel name to the same room number and fix the
 * type to "call". InvitationManager routes some statuses by the outer name and builds incoming
 * invitations from the content fields.
 */
package com.evtebex.main.chat.invitation;

import com.evtebex.main.bean.user.UserInfo;

public class InvitationMessage {

    public static final String CALL = "call";

    private String channelName;
    private Content content;

    /**
     * userId1 becomes the sender and userId2 the receiver. extra carries the call type, such as
     * the voice or default value that LocalInvitation sends.
     */
    public InvitationMessage(int invitationState, String userId1, String userId2,
                             String roomNumber, String extra, UserInfo user) {
        this.channelName = roomNumber;
        this.content = new Content(CALL, invitationState, userId1, userId2, roomNumber, extra, user);
    }

    /**
     * Builds a message with no call details, as for a cancel: extra is empty and user is null.
     */
    public InvitationMessage(int invitationState, String userId1, String userId2, String roomNumber) {
        this.channelName = roomNumber;
        this.content = new Content(CALL, invitationState, userId1, userId2, roomNumber, "", null);
    }

    public String getChannelName() {
        return channelName;
    }

    public Content getContent() {
        return content;
    }

    /**
     * Changes only the outer name. Content keeps its own copy, so after either setter the two
     * names can differ.
     */
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "InvitationMessage{" +
                "channelName='" + channelName + '\'' +
                ", content=" + content +
                '}';
    }

    /**
     * Content is an inner (non-static) class, so each instance is tied to an enclosing
     * InvitationMessage and needs one to be constructed.
     */
    public class Content {

        private String type;
        // 当前状态
        private int status;
        // 发送用户id
        private String sendUserId;
        // 接收用户id
        private String receiveUserId;
        // 房间号
        private String channelName;
        // 邀请类型
        private String extra;
        // 用户信息
        private UserInfo user;

        /**
         * The ids are stored positionally: the first id is the sender and the second is the
         * receiver.
         */
        public Content(String type, int status, String userId1, String userId2, String channelName, String extra, UserInfo user) {
            this.type = type;
            this.status = status;
            this.sendUserId = userId1;
            this.receiveUserId = userId2;
            this.channelName = channelName;
            this.extra = extra;
            this.user = user;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getExtra() {
            return extra;
        }

        public String getReceiveUserId() {
            return receiveUserId;
        }

        public String getSendUserId() {
            return sendUserId;
        }

        public int getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public UserInfo getUser() {
            return user;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setReceiveUserId(String receiveUserId) {
            this.receiveUserId = receiveUserId;
        }

        public void setSendUserId(String sendUserId) {
            this.sendUserId = sendUserId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUser(UserInfo user) {
            this.user = user;
        }

        @Override
        public String toString() {
            return "Content{" +
                    "type='" + type + '\'' +
                    ", status=" + status +
                    ", sendUserId='" + sendUserId + '\'' +
                    ", receiveUserId='" + receiveUserId + '\'' +
                    ", channelName='" + channelName + '\'' +
                    ", extra='" + extra + '\'' +
                    ", user=" + user +
                    '}';
        }
    }
}

/*
 * Describes a request to join or leave a named channel, with the user id and a join flag.
 */
package com.evtebex.main.bean.im;

/**
 * Channel join or leave request.
 */
public class ChannelJoinOrLeave {

    private String channelName;
    private String userId;
    /**
     * Marked transient, unlike the matching field in ChannelJoinOrLeaveResult. Serializers that
     * honour the modifier leave it out, so a copy read back by them has join false.
     */
    private transient boolean join;

    /**
     * Sets only the channel. userId stays null and join stays false until their setters are
     * called.
     */
    public ChannelJoinOrLeave(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isJoin() {
        return join;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "ChannelJoinOrLeave{" +
                "channelName='" + channelName + '\'' +
                ", userId='" + userId + '\'' +
                ", join=" + join +
                '}';
    }
}

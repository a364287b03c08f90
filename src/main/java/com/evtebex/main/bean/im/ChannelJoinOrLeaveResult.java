/*
 * Reports the outcome of a join or leave on a channel. It echoes the channel and user and adds a
 * success flag, so a caller can match the reply to its request.
 */
package com.evtebex.main.bean.im;

/**
 * Result of a user joining or leaving a channel.
 */
public class ChannelJoinOrLeaveResult {

    private String channelName;
    private String userId;
    /**
     * Kept apart from join. join says which operation was attempted, and result says whether it
     * succeeded.
     */
    private boolean result;
    /**
     * Not transient here, so this flag is kept by any serializer that copies the result.
     */
    private boolean join;

    public String getChannelName() {
        return channelName;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isJoin() {
        return join;
    }

    public boolean isResult() {
        return result;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "ChannelJoinOrLeaveResult{" +
                "channelName='" + channelName + '\'' +
                ", userId='" + userId + '\'' +
                ", result=" + result +
                ", join=" + join +
                '}';
    }
}

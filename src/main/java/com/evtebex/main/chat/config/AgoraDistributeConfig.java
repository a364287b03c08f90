/*
 * Holds seven boolean switches, each named after an engine callback: local channel join, remote
 * join, remote offline, volume indication, call statistics, error and remote audio mute. All start
 * false, so a new instance has every switch off until its setter is called. AgoraConfig holds an
 * instance of this class through setDistributeConfig. Every setter returns this for chaining
 * except setDistributeOnRtcStatus, which returns void.
 */
package com.evtebex.main.chat.config;

/**
 * 通知分发设置
 */
public class AgoraDistributeConfig {
    /**
     * 用户加入频道回调
     */
    private boolean distributeOnJoinChannelSuccess;
    /**
     * 远端用户加入回调
     */
    private boolean distributeOnUserJoined;
    /**
     * 远端用户离开回调
     */
    private boolean distributeOnUserOffline;
    /**
     * 用户音量变化的回调
     */
    private boolean distributeOnAudioVolumeIndication;
    /**
     * 通话统计回调
     */
    private boolean distributeOnRtcStatus;
    /**
     * 通话错误回调
     */
    private boolean distributeOnError;
    /**
     * 用户禁用语音的回调
     */
    private boolean distributeOnUserMuteAudio;


    public boolean isDistributeOnAudioVolumeIndication() {
        return distributeOnAudioVolumeIndication;
    }

    public boolean isDistributeOnError() {
        return distributeOnError;
    }

    public boolean isDistributeOnJoinChannelSuccess() {
        return distributeOnJoinChannelSuccess;
    }

    public boolean isDistributeOnRtcStatus() {
        return distributeOnRtcStatus;
    }

    public boolean isDistributeOnUserJoined() {
        return distributeOnUserJoined;
    }

    public boolean isDistributeOnUserMuteAudio() {
        return distributeOnUserMuteAudio;
    }

    public boolean isDistributeOnUserOffline() {
        return distributeOnUserOffline;
    }

    /**
     * For example, new
     * AgoraDistributeConfig().setDistributeOnError(true).setDistributeOnUserJoined(true) turns on
     * two switches and leaves the other five false.
     */
    public AgoraDistributeConfig setDistributeOnAudioVolumeIndication(boolean distributeOnAudioVolumeIndication) {
        this.distributeOnAudioVolumeIndication = distributeOnAudioVolumeIndication;
        return this;
    }

    public AgoraDistributeConfig setDistributeOnError(boolean distributeOnError) {
        this.distributeOnError = distributeOnError;
        return this;
    }

    public AgoraDistributeConfig setDistributeOnJoinChannelSuccess(boolean distributeOnJoinChannelSuccess) {
        this.distributeOnJoinChannelSuccess = distributeOnJoinChannelSuccess;
        return this;
    }

    /**
     * Returns void, so this call cannot sit in the middle of a chain. Make it a separate
     * statement, or place it as the last call of a chain.
     */
    public void setDistributeOnRtcStatus(boolean distributeOnRtcStatus) {
        this.distributeOnRtcStatus = distributeOnRtcStatus;
    }

    public AgoraDistributeConfig setDistributeOnUserJoined(boolean distributeOnUserJoined) {
        this.distributeOnUserJoined = distributeOnUserJoined;
        return this;
    }

    public AgoraDistributeConfig setDistributeOnUserMuteAudio(boolean distributeOnUserMuteAudio) {
        this.distributeOnUserMuteAudio = distributeOnUserMuteAudio;
        return this;
    }

    public AgoraDistributeConfig setDistributeOnUserOffline(boolean distributeOnUserOffline) {
        this.distributeOnUserOffline = distributeOnUserOffline;
        return this;
    }

    /**
     * Fields print in declaration order, which differs from the alphabetical order of the getters
     * above.
     */
    @Override
    public String toString() {
        return "AgoraDistributeConfig{" +
                "distributeOnJoinChannelSuccess=" + distributeOnJoinChannelSuccess +
                ", distributeOnUserJoined=" + distributeOnUserJoined +
                ", distributeOnUserOffline=" + distributeOnUserOffline +
                ", distributeOnAudioVolumeIndication=" + distributeOnAudioVolumeIndication +
                ", distributeOnRtcStatus=" + distributeOnRtcStatus +
                ", distributeOnError=" + distributeOnError +
                ", distributeOnUserMuteAudio=" + distributeOnUserMuteAudio +
                '}';
    }
}

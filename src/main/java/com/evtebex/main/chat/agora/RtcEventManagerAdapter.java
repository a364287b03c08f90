/*
 * Empty implementation of every IRtcEventManager method. Callers subclass it and override only the
 * events they care about, and each event they leave alone is received and ignored.
 */
package com.evtebex.main.chat.agora;

import io.agora.rtc.IRtcEngineEventHandler;

public class RtcEventManagerAdapter implements IRtcEventManager {

    /**
     * Each body is deliberately empty, so an event a subclass does not override has no effect.
     */
    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] infos, int totalVolume) {
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
    }

    @Override
    public void onError(int errCode) {
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
    }

    @Override
    public void onUserOffline(int uid, int reason) {
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
    }
}

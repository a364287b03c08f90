/*
 * Callback contract with one method per RTC engine event that RtcEventManager forwards;
 * RtcEventManagerAdapter gives empty bodies so implementers override only the events they need.
 */
package com.evtebex.main.chat.agora;

import io.agora.rtc.IRtcEngineEventHandler;

public interface IRtcEventManager {
    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] infos, int totalVolume);

    void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed);

    void onError(int errCode);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

    void onRtcStats(IRtcEngineEventHandler.RtcStats stats);

    void onUserJoined(int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    void onUserMuteAudio(int uid, boolean muted);
}

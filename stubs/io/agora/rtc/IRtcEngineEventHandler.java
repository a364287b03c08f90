/* Stand-in for Agora RTC's IRtcEngineEventHandler (the real SDK needs its native engine and
 * Agora's servers): the callbacks the app overrides, with empty bodies. RtcEngine of this
 * stand-in calls them from its own event thread. */
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /**
     * Volume of one speaker in an onAudioVolumeIndication report; uid 0 is the local user.
     */
    public static class AudioVolumeInfo {
        /**
         * Only uid is kept here, whereas Agora's class also carries the speaker's volume and voice
         * activity.
         */
        public int uid;
    }

    /**
     * Statistics of the channel session, reported when leaving it.
     */
    public static class RtcStats {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    /**
     * @param reason 0 = the user left (quit), 1 = the user dropped offline
     */
    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onError(int err) {
    }
}

/*
 * Wraps one engine event handler that logs each RTC event under a tag and forwards it to an
 * IRtcEventManager. Forwarding happens only while a room number is set, so the room number acts as
 * an on/off switch for delivery. release clears the room number and the listener, after which
 * events are dropped. updateRoomNumber can change or clear the room without replacing the handler.
 */
package com.evtebex.main.chat.agora;

import android.text.TextUtils;

import com.evtebex.base.log.LogFacade;

import io.agora.rtc.IRtcEngineEventHandler;

public class RtcEventManager {

    private IRtcEventManager mManager;
    private String mTag;
    private String mRoomNumber;
    /**
     * Created once per instance, and getEventHandler returns this same object. Every callback
     * first checks mRoomNumber; a null or empty room means the event is neither logged nor
     * forwarded, with onError the only one that still logs.
     */
    private IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onFirstRemoteVideoFrame(final int uid, final int width, final int height, final int elapsed) {
            if (!TextUtils.isEmpty(mRoomNumber)) {
                LogFacade.info(mTag, "onFirstRemoteVideoFrame roomNumber(" + mRoomNumber + ") uid(" + uid + ") elapsed(" + elapsed + "ms)");
                if (mManager != null) {
                    mManager.onFirstRemoteVideoFrame(uid, width, height, elapsed);
                }
            }
        }

        @Override
        public void onJoinChannelSuccess(final String channel, final int uid, final int elapsed) {
            if (!TextUtils.isEmpty(mRoomNumber)) {
                LogFacade.info(mTag, "onJoinChannelSuccess roomNumber(" + mRoomNumber + ") uid(" + uid + ") elapsed(" + elapsed + "ms)");
                if (mManager != null) {
                    mManager.onJoinChannelSuccess(channel, uid, elapsed);
                }
            }
        }

        @Override
        public void onUserOffline(final int uid, final int reason) {
            if (!TextUtils.isEmpty(mRoomNumber)) {
                String leaveReason = "UNKNOWN";
                // The code maps reason 0 to USER_OFFLINE_QUIT and 1 to USER_OFFLINE_DROPPED, and
                // any other value stays UNKNOWN. The label is used only in the log line; the
                // listener receives the raw code, so reason 1 logs USER_OFFLINE_DROPPED but
                // forwards 1.
                if (reason == 0) {
                    leaveReason = "USER_OFFLINE_QUIT";
                } else if (reason == 1) {
                    leaveReason = "USER_OFFLINE_DROPPED";
                }
                LogFacade.info(mTag, "onUserOffline roomNumber(" + mRoomNumber + ") uid(" + uid + ") reasonCode(" + reason + ") leaveReason(" + leaveReason + ")");
                if (mManager != null) {
                    mManager.onUserOffline(uid, reason);
                }
            }
        }

        @Override
        public void onUserJoined(final int uid, final int elapsed) {
            if (!TextUtils.isEmpty(mRoomNumber)) {
                LogFacade.info(mTag, "onUserJoined roomNumber(" + mRoomNumber + ") uid(" + uid + ") elapsed(" + elapsed + "ms)");
                if (mManager != null) {
                    mManager.onUserJoined(uid, elapsed);
                }
            }
        }

        @Override
        public void onError(int errCode) {
            if (!TextUtils.isEmpty(mRoomNumber)) {
                LogFacade.error(mTag, "onError roomNumber(" + mRoomNumber + ") errCode(" + errCode + ")");
                if (mManager != null) {
                    mManager.onError(errCode);
                }
            }else {
                LogFacade.error(mTag, "onError errCode(" + errCode + ")");
            }
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            if (!TextUtils.isEmpty(mRoomNumber)) {
                LogFacade.info(mTag, "onLeaveChannel roomNumber(" + mRoomNumber + ")");
                if (mManager != null) {
                    mManager.onLeaveChannel(stats);
                }
            }
        }

        // Volume and stats events are forwarded without any log line, unlike the other gated
        // callbacks.
        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] infos, int totalVolume) {
            if (!TextUtils.isEmpty(mRoomNumber)) {
                if (mManager != null) {
                    mManager.onAudioVolumeIndication(infos, totalVolume);
                }
            }
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            if (!TextUtils.isEmpty(mRoomNumber)) {
                LogFacade.info(mTag, "onUserMuteAudio roomNumber(" + mRoomNumber + ") uid(" + uid + ") muted(" + muted + ")");
                if (mManager != null) {
                    mManager.onUserMuteAudio(uid, muted);
                }
            }
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            if (!TextUtils.isEmpty(mRoomNumber)) {
                if (mManager != null) {
                    mManager.onRtcStats(stats);
                }
            }
        }
    };

    /**
     * Package-private, so instances are made only from within this package; the room number given
     * here decides whether events flow from the start.
     */
    RtcEventManager(String tag, String roomNumber, IRtcEventManager manager) {
        mTag = tag;
        mRoomNumber = roomNumber;
        mManager = manager;
    }

    public IRtcEngineEventHandler getEventHandler() {
        return mRtcEventHandler;
    }

    /**
     * Resets the tag to a fixed name so that onError, which still logs without a room, keeps a
     * usable tag after release. Because the listener is now null, a later updateRoomNumber brings
     * back logging but not forwarding.
     */
    public void release() {
        mRoomNumber = null;
        mManager = null;
        mTag = "RtcEventManager";
    }

    /**
     * Passing null or an empty string stops delivery until a non-empty room is set; the listener
     * reference is left unchanged.
     */
    public void updateRoomNumber(String roomNumber) {
        mRoomNumber = roomNumber;
        LogFacade.info(mTag, "updateRoomNumber(" + roomNumber + ")");
    }
}

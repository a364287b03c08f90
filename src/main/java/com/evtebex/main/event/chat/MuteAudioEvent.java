/*
 * Reports a microphone mute change during a call: the room, the user it applies to, and whether
 * that user is now muted (true) or unmuted (false).
 */
package com.evtebex.main.event.chat;

/**
 * 通话中静音麦克风
 */

public class MuteAudioEvent {

    private String roomNumber;   // 房间号
    private String uid;          // 设定静音的uid
    /**
     * Set to true to mute the given uid, or false to restore audio.
     */
    private boolean muted;              // 是否静音

    public MuteAudioEvent(String roomNumber, String uid, boolean muted) {
        this.roomNumber = roomNumber;
        this.uid = uid;
        this.muted = muted;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public String getUid() {
        return uid;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "MuteAudioEvent{" +
            "roomNumber='" + roomNumber + '\'' +
            ", uid='" + uid + '\'' +
            ", muted=" + muted +
            '}';
    }
}

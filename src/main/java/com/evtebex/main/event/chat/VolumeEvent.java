/*
 * Carries a volume reading for one call room as a room number and an int level. Both are set in
 * the constructor and can be replaced through setters.
 */
package com.evtebex.main.event.chat;

/**
 * 语音大小事件
 */

public class VolumeEvent {

    private String roomNumber;

    /**
     * Stored exactly as passed, with no range check in this class.
     */
    private int volume;

    public VolumeEvent(String roomNumber, int volume) {
        this.roomNumber = roomNumber;
        this.volume = volume;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public int getVolume() {
        return volume;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        return "VolumeEvent{" +
            "roomNumber='" + roomNumber + '\'' +
            ", volume=" + volume +
            '}';
    }
}

/*
 * Tells receivers that the call in the given room has ended. The action is a free-form string
 * rather than an int code, and both values are set in the constructor.
 */
package com.evtebex.main.event.chat;

/**
 * 结束通话事件
 */

public class FinishChatEvent {

    private String roomNumber;   // 房间号
    /**
     * Because this is a String, unlike the int action codes of the list events, receivers must
     * compare it with equals and not with ==.
     */
    private String action;       // 事件类型

    public FinishChatEvent(String roomNumber, String action) {
        this.roomNumber = roomNumber;
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    @Override
    public String toString() {
        return "FinishChatEvent{" +
            "roomNumber='" + roomNumber + '\'' +
            ", action='" + action + '\'' +
            '}';
    }
}

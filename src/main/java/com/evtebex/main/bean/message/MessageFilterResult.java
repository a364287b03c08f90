/*
 * Pairs a room number with a content string, both plain text with get/set accessors; toString
 * quotes both values and prints null for unset ones.
 */
package com.evtebex.main.bean.message;

public class MessageFilterResult {

    private String roomNumber;

    private String content;

    public String getContent() {
        return content;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    @Override
    public String toString() {
        return "MessageFilterResult{" +
                "roomNumber='" + roomNumber + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}

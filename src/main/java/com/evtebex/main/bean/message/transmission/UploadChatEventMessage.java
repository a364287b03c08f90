/*
 * Parsed transmission message naming one room number, with a getter only.
 */
package com.evtebex.main.bean.message.transmission;

/**
 * 上传聊天事件消息: asks for the stored call events of one room.
 */
public class UploadChatEventMessage {

    /**
     * Null if the message has no roomNumber field.
     */
    private String roomNumber;

    public String getRoomNumber() {
        return roomNumber;
    }

    @Override
    public String toString() {
        return "UploadChatEventMessage{" +
                "roomNumber='" + roomNumber + '\'' +
                '}';
    }
}

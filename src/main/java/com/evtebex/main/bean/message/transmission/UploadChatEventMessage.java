package com.evtebex.main.bean.message.transmission;

/**
 * 上传聊天事件消息: the call events stored for this room are to be reported.
 */
public class UploadChatEventMessage {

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

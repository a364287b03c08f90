/*
 * Holds the list of chat users who sent unread messages, as HiNowDbChatUser rows. The list is kept
 * by reference, not copied, and stays null until it is set.
 */
package com.evtebex.main.bean.message.text;

import com.evtebex.main.db.model.HiNowDbChatUser;

import java.util.List;

public class UnreadMessageList {
    private List<HiNowDbChatUser> sendUserList;

    public List<HiNowDbChatUser> getSendUserList() {
        return sendUserList;
    }

    public void setSendUserList(List<HiNowDbChatUser> sendUserList) {
        this.sendUserList = sendUserList;
    }

    @Override
    public String toString() {
        return "UnreadMessageList{" +
                "sendUserList=" + sendUserList +
                '}';
    }
}

/*
 * Wraps a page of recent messages. The outer object holds a MessagePage, which holds a list of
 * HiNowDbMessage rows. Either level stays null until it is set, so a reader must check both before
 * using the list.
 */
package com.evtebex.main.bean.message.text;

import com.evtebex.main.db.model.HiNowDbMessage;

import java.util.List;

public class RecentMessageList {
    private MessagePage messagePage;

    public MessagePage getMessagePage() {
        return messagePage;
    }

    public void setMessagePage(MessagePage messagePage) {
        this.messagePage = messagePage;
    }

    @Override
    public String toString() {
        return "RecentMessageList{" +
                "messagePage=" + messagePage +
                '}';
    }

    /**
     * Static nested class, so it can be created without an outer RecentMessageList instance.
     */
    public static class MessagePage {
        private List<HiNowDbMessage> list;

        public List<HiNowDbMessage> getList() {
            return list;
        }

        public void setList(List<HiNowDbMessage> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            return "MessagePage{" +
                    "list=" + list +
                    '}';
        }
    }
}

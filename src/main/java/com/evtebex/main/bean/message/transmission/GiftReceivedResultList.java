/*
 * Wraps a list of per-message gift receipt results, each pairing a message id with whether the
 * gift was accepted. The outer object holds exactly the list reference passed to setList, which is
 * null until then, and its toString relies on the list's formatting to call each nested result's
 * toString.
 */
package com.evtebex.main.bean.message.transmission;

import java.util.List;

/**
 * 礼物消息接收结果
 */
public class GiftReceivedResultList {

    private List<GiftReceivedResult> list;

    public List<GiftReceivedResult> getList() {
        return list;
    }

    public void setList(List<GiftReceivedResult> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "GiftReceivedResultList{" +
                "list=" + list +
                '}';
    }

    /**
     * 接收结果
     */
    public static class GiftReceivedResult {

        /**
         * Primitive, so it reads false until setAccepted is called.
         */
        private boolean accepted;
        private String messageId;

        public String getMessageId() {
            return messageId;
        }

        public boolean isAccepted() {
            return accepted;
        }

        public void setAccepted(boolean accepted) {
            this.accepted = accepted;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        @Override
        public String toString() {
            return "GiftReceived{" +
                    "messageId='" + messageId + '\'' +
                    ", accepted=" + accepted +
                    '}';
        }
    }
}

/*
 * Pairs one HiNowDbMessage with an int count of bonus free sends, both behind plain accessors, and
 * prints both in toString.
 */
package com.evtebex.main.bean.message;

import com.evtebex.main.db.model.HiNowDbMessage;

public class SendMessageResult {
    private HiNowDbMessage message;
    /** 免费发送消息的奖励次数 */
    private int freeSendMessageBonusCount;

    /**
     * An unset count reads as the int default 0, so zero alone cannot tell "no bonus" from "field
     * absent".
     */
    public int getFreeSendMessageBonusCount() {
        return freeSendMessageBonusCount;
    }

    public HiNowDbMessage getMessage() {
        return message;
    }

    public void setFreeSendMessageBonusCount(int freeSendMessageBonusCount) {
        this.freeSendMessageBonusCount = freeSendMessageBonusCount;
    }

    public void setMessage(HiNowDbMessage message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "SendMessageResult{" +
                "message=" + message +
                ", freeSendMessageBonusCount=" + freeSendMessageBonusCount +
                '}';
    }
}

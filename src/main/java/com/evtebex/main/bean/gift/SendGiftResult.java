/*
 * Carries the result of sending a gift: the chat message produced for the gift and the sender's
 * diamond balance afterwards. Both values arrive through setters and are returned unchanged.
 */
package com.evtebex.main.bean.gift;

import com.evtebex.main.db.model.HiNowDbMessage;

/**
 * Send gift to other user response bean.
 */
public class SendGiftResult {

    private HiNowDbMessage message; // gift chat message
    /**
     * Kept as a String rather than a number, so callers must parse it before doing arithmetic.
     */
    private String currentDiamond; // latest diamond amount

    public String getCurrentDiamond() {
        return currentDiamond;
    }

    public HiNowDbMessage getMessage() {
        return message;
    }

    public void setCurrentDiamond(String currentDiamond) {
        this.currentDiamond = currentDiamond;
    }

    public void setMessage(HiNowDbMessage message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "SendGiftResult{" +
                "message=" + message +
                ", currentDiamond='" + currentDiamond + '\'' +
                '}';
    }
}

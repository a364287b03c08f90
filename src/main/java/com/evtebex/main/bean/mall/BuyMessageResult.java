/*
 * Returns the state after buying messages: remaining free messages, the free-message total and the
 * new diamond balance.
 */
package com.evtebex.main.bean.mall;

/**
 * Message response bean.
 */
public class BuyMessageResult {

    /**
     * A String, while the total beside it is an int. Comparing the two needs a parse first, for
     * example "3" to 3 against a total of 10.
     */
    private String currentFreeMessageCount; // current free message amount
    private int totalFreeMessageCount; // total free message amount
    /**
     * Never checked or parsed, so it holds whatever String was set, including null.
     */
    private String currentDiamond; // latest diamond amount

    public String getCurrentDiamond() {
        return currentDiamond;
    }

    public String getCurrentFreeMessageCount() {
        return currentFreeMessageCount;
    }

    public int getTotalFreeMessageCount() {
        return totalFreeMessageCount;
    }

    public void setCurrentDiamond(String currentDiamond) {
        this.currentDiamond = currentDiamond;
    }

    public void setCurrentFreeMessageCount(String currentFreeMessageCount) {
        this.currentFreeMessageCount = currentFreeMessageCount;
    }

    public void setTotalFreeMessageCount(int totalFreeMessageCount) {
        this.totalFreeMessageCount = totalFreeMessageCount;
    }

    @Override
    public String toString() {
        return "BuyMessageResult{" +
                "currentFreeMessageCount='" + currentFreeMessageCount + '\'' +
                ", totalFreeMessageCount=" + totalFreeMessageCount +
                ", currentDiamond='" + currentDiamond + '\'' +
                '}';
    }
}

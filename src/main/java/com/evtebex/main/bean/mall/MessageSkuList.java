/*
 * Holds the message shop listing: the remaining free messages, the free-message total, and the
 * MessageSku offers. The list is stored and returned by reference.
 */
package com.evtebex.main.bean.mall;

import java.util.List;

/**
 * Buy message list.
 */
public class MessageSkuList {
    private String currentFreeMessageCount;  // current free message amount
    /**
     * An int, while the current count beside it is a String. It defaults to 0 when never set.
     */
    private int totalFreeMessageCount;  // total free message amount
    private List<MessageSku> skuList; // message item list

    public String getCurrentFreeMessageCount() {
        return currentFreeMessageCount;
    }

    public List<MessageSku> getSkuList() {
        return skuList;
    }

    public int getTotalFreeMessageCount() {
        return totalFreeMessageCount;
    }

    public void setCurrentFreeMessageCount(String currentFreeMessageCount) {
        this.currentFreeMessageCount = currentFreeMessageCount;
    }

    public void setSkuList(List<MessageSku> skuList) {
        this.skuList = skuList;
    }

    public void setTotalFreeMessageCount(int totalFreeMessageCount) {
        this.totalFreeMessageCount = totalFreeMessageCount;
    }

    @Override
    public String toString() {
        // totalFreeMessageCount is not printed, so a logged value does not show it.
        return "MessageSkuList{" +
                "currentFreeMessageCount='" + currentFreeMessageCount + '\'' +
                ", skuList=" + skuList +
                '}';
    }
}

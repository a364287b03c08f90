/*
 * Wraps the list of payment channels returned together, exposing the same list reference through
 * getChannelSkuList; the list is null until set.
 */
package com.evtebex.main.bean.money;

import java.util.List;

public class PaymentChannelList {
    private List<PaymentChannel> channelSkuList;

    public List<PaymentChannel> getChannelSkuList() {
        return channelSkuList;
    }

    public void setChannelSkuList(List<PaymentChannel> channelSkuList) {
        this.channelSkuList = channelSkuList;
    }

    @Override
    public String toString() {
        return "PaymentChannelList{" +
                "channelSkuList=" + channelSkuList +
                '}';
    }
}

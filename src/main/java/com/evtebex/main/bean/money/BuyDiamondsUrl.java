/*
 * Holds what a diamond purchase needs to continue: a URL, an order number and a flag telling
 * whether the URL is an external link, all filled in through setters.
 */
package com.evtebex.main.bean.money;

public class BuyDiamondsUrl {
    private String url;
    private String orderNo;
    /**
     * Because the field name starts with "is", its accessors drop that prefix and become
     * isExternalLink and setExternalLink.
     */
    private boolean isExternalLink;

    public String getOrderNo() {
        return orderNo;
    }

    public String getUrl() {
        return url;
    }

    public boolean isExternalLink() {
        return isExternalLink;
    }

    public void setExternalLink(boolean externalLink) {
        isExternalLink = externalLink;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "BuyDiamondsUrl{" +
                "url='" + url + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", isExternalLink=" + isExternalLink +
                '}';
    }
}

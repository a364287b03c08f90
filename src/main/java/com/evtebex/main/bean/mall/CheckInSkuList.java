/*
 * Describes the check-in card page: the current ratio and its display text, how many days the
 * ratio remains in effect, the total number of check-in days, and the list of CheckInSku offers.
 */
package com.evtebex.main.bean.mall;

import java.util.List;

/**
 * Check in card list.
 */
public class CheckInSkuList {

    /**
     * An int, while each CheckInSku keeps its checkinRatio as a String. Comparing the current
     * ratio with an offer needs a conversion.
     */
    private int currentCheckInRatio; // current checkin ratio
    private int checkinRatioDayCount;  // checkinRatio effect days
    private int checkinDayCount;  // checkin total days
    private String currentCheckinRatioText; // checkin effect text
    /**
     * Returned by getSkuList as the same reference that was set, so changes made by a caller show
     * up here. It is null until set.
     */
    private List<CheckInSku> skuList; // checkin item list

    public int getCheckinDayCount() {
        return checkinDayCount;
    }

    public int getCheckinRatioDayCount() {
        return checkinRatioDayCount;
    }

    public int getCurrentCheckInRatio() {
        return currentCheckInRatio;
    }

    public String getCurrentCheckinRatioText() {
        return currentCheckinRatioText;
    }

    public List<CheckInSku> getSkuList() {
        return skuList;
    }

    public void setCheckinDayCount(int checkinDayCount) {
        this.checkinDayCount = checkinDayCount;
    }

    public void setCheckinRatioDayCount(int checkinRatioDayCount) {
        this.checkinRatioDayCount = checkinRatioDayCount;
    }

    public void setCurrentCheckInRatio(int currentCheckInRatio) {
        this.currentCheckInRatio = currentCheckInRatio;
    }

    public void setCurrentCheckinRatioText(String currentCheckinRatioText) {
        this.currentCheckinRatioText = currentCheckinRatioText;
    }

    public void setSkuList(List<CheckInSku> skuList) {
        this.skuList = skuList;
    }

    @Override
    public String toString() {
        // All five fields are printed. skuList expands through each CheckInSku.toString, which
        // leaves out that item's ratio text.
        return "CheckInSkuList{" +
                "currentCheckInRatio=" + currentCheckInRatio +
                ", checkinRatioDayCount=" + checkinRatioDayCount +
                ", checkinDayCount=" + checkinDayCount +
                ", currentCheckinRatioText='" + currentCheckinRatioText + '\'' +
                ", skuList=" + skuList +
                '}';
    }
}

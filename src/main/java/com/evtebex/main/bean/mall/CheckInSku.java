/*
 * Models one check-in card offer: id, open state, upgrade flag, ratio, discount, diamond price,
 * points, duration in days and a display text. Apart from plain accessors, it derives a button
 * background from the open flag. Values are stored as given, with no range checks.
 */
package com.evtebex.main.bean.mall;

import android.graphics.drawable.Drawable;

import com.evtebex.base.util.ContextToast;

import tv.hinow.mobile.lite.R;

/**
 * Check in item model.
 */
public class CheckInSku {

    private String id;
    private boolean opened;
    /**
     * Exposed as isUpgrade() and setUpgrade(), the bean naming for a boolean property called
     * upgrade.
     */
    private boolean isUpgrade;  // check in rank upgrade
    private String checkinRatio;  // check in ratio
    /**
     * Stored as a double with no range check.
     */
    private double offRatio; // price off ratio
    private String diamond;  // price to buy
    private String totalPoint;
    private int durationDay; // check in item duration
    private String checkinRatioText; // check in effect text

    /**
     * Chooses the drawable from opened alone. True gives R.drawable.selector_button and false
     * gives R.drawable.shape_button_disable. The drawable is looked up again through
     * ContextToast.getInstance() on every call, not cached.
     */
    public Drawable getBackground() {
        return ContextToast.getInstance().getDrawable2(opened ? R.drawable.selector_button : R.drawable.shape_button_disable);
    }

    public String getCheckinRatio() {
        return checkinRatio;
    }

    public String getCheckinRatioText() {
        return checkinRatioText;
    }

    public String getDiamond() {
        return diamond;
    }

    public int getDurationDay() {
        return durationDay;
    }

    public String getId() {
        return id;
    }

    public double getOffRatio() {
        return offRatio;
    }

    public String getTotalPoint() {
        return totalPoint;
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isUpgrade() {
        return isUpgrade;
    }

    public void setCheckinRatio(String checkinRatio) {
        this.checkinRatio = checkinRatio;
    }

    public void setCheckinRatioText(String checkinRatioText) {
        this.checkinRatioText = checkinRatioText;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public void setDurationDay(int durationDay) {
        this.durationDay = durationDay;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOffRatio(double offRatio) {
        this.offRatio = offRatio;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }

    public void setUpgrade(boolean upgrade) {
        isUpgrade = upgrade;
    }

    @Override
    public String toString() {
        // checkinRatioText is not printed. checkinRatio is not wrapped in quotes, unlike the other
        // String fields.
        return "CheckInSku{" +
                "id='" + id + '\'' +
                ", opened=" + opened +
                ", isUpgrade=" + isUpgrade +
                ", checkinRatio=" + checkinRatio +
                ", offRatio=" + offRatio +
                ", diamond='" + diamond + '\'' +
                ", totalPoint='" + totalPoint + '\'' +
                ", durationDay=" + durationDay +
                '}';
    }
}

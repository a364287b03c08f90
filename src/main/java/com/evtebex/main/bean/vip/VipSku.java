/*
 * One VIP option, extending SelectableItem, with an id, an offRatio, a diamond amount kept as
 * text, a lifetime flag, a duration in months and a text color int. All fields are plain stored
 * values with no checks.
 */
package com.evtebex.main.bean.vip;

import com.evtebex.main.bean.base.SelectableItem;

public class VipSku extends SelectableItem {

    private String id;

    private int offRatio;

    private String diamond;

    /**
     * The field is named isLifetime while its accessors are isLifetime() and setLifetime(),
     * following the usual bean pattern for booleans.
     */
    private boolean isLifetime;

    /**
     * Nothing ties this to isLifetime, so a lifetime option may still carry any month count,
     * including the default 0.
     */
    private int durationMonth;

    private int textColor;

    public String getDiamond() {
        return diamond;
    }

    public int getDurationMonth() {
        return durationMonth;
    }

    public String getId() {
        return id;
    }

    public int getOffRatio() {
        return offRatio;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isLifetime() {
        return isLifetime;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public void setDurationMonth(int durationMonth) {
        this.durationMonth = durationMonth;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLifetime(boolean lifetime) {
        isLifetime = lifetime;
    }

    public void setOffRatio(int offRatio) {
        this.offRatio = offRatio;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public String toString() {
        return "VipSku{" +
                "id='" + id + '\'' +
                ", offRatio=" + offRatio +
                ", diamond='" + diamond + '\'' +
                ", isLifetime=" + isLifetime +
                ", durationMonth=" + durationMonth +
                ", textColor=" + textColor +
                '}';
    }
}

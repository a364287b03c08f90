/*
 * Holds an account's two balance figures, diamond and unconvertiblePoint, as plain strings with
 * getters and setters and no parsing or checks.
 */
package com.evtebex.main.bean.user;

public class AccountBalance {

    /**
     * Kept as a String, so any arithmetic or comparison needs the caller to parse it first; it is
     * null until set.
     */
    private String diamond;
    private String unconvertiblePoint;

    public String getDiamond() {
        return diamond;
    }

    public String getUnconvertiblePoint() {
        return unconvertiblePoint;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public void setUnconvertiblePoint(String unconvertiblePoint) {
        this.unconvertiblePoint = unconvertiblePoint;
    }

    @Override
    public String toString() {
        return "AccountBalance{" +
                "diamond='" + diamond + '\'' +
                ", unconvertiblePoint='" + unconvertiblePoint + '\'' +
                '}';
    }
}

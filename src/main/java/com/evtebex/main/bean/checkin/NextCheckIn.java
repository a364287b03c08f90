/*
 * Holds figures for upcoming check-ins: a day count, a total point string, a point string and a
 * reminder day count, all stored without validation.
 */
package com.evtebex.main.bean.checkin;

public class NextCheckIn {

    /**
     * The day counts are ints and the point values are strings, so callers needing arithmetic on
     * points must parse them themselves.
     */
    private int nextDays;
    private String nextTotalPoint;
    private String point;
    /**
     * Defaults to 0 when never set, as nextDays does.
     */
    private int remindSignDay;

    public int getNextDays() {
        return nextDays;
    }

    public String getNextTotalPoint() {
        return nextTotalPoint;
    }

    public String getPoint() {
        return point;
    }

    public int getRemindSignDay() {
        return remindSignDay;
    }

    public void setNextDays(int nextDays) {
        this.nextDays = nextDays;
    }

    public void setNextTotalPoint(String nextTotalPoint) {
        this.nextTotalPoint = nextTotalPoint;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setRemindSignDay(int remindSignDay) {
        this.remindSignDay = remindSignDay;
    }

    @Override
    public String toString() {
        return "NextCheckIn{" +
                "nextDays='" + nextDays + '\'' +
                ", nextTotalPoint='" + nextTotalPoint + '\'' +
                ", point='" + point + '\'' +
                ", remindSignDay='" + remindSignDay + '\'' +
                '}';
    }
}

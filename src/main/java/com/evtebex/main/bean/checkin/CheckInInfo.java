/*
 * Carries the check-in state: the sign day and point as strings, the list of CheckIn entries,
 * whether checking in is allowed, a daily bonus ratio and an expiry day. Each field is a plain
 * value with a getter and a setter and no checks.
 */
package com.evtebex.main.bean.checkin;

import java.util.List;

public class CheckInInfo {

    private String signDay;
    private String signPoint;
    /**
     * Null if never set; the list object is stored and returned as is, so changes made through
     * getSignList affect this instance.
     */
    private List<CheckIn> signList;

    private boolean isCheckinAllowed;
    private int signinPointBonusRatioDaily; //每日签到奖励点数比例
    private String expiryDay;//过期时间

    /**
     * Returns the same field as isCheckinAllowed(), so both readers always agree;
     * setCheckinAllowed is the single writer.
     */
    public boolean allowCheckIn() {
        return isCheckinAllowed;
    }

    public String getExpiryDay() {
        return expiryDay;
    }

    public String getSignDay() {
        return signDay;
    }

    public List<CheckIn> getSignList() {
        return signList;
    }

    public String getSignPoint() {
        return signPoint;
    }

    public int getSigninPointBonusRatioDaily() {
        return signinPointBonusRatioDaily;
    }

    public boolean isCheckinAllowed() {
        return isCheckinAllowed;
    }

    public void setCheckinAllowed(boolean checkinAllowed) {
        isCheckinAllowed = checkinAllowed;
    }

    public void setExpiryDay(String expiryDay) {
        this.expiryDay = expiryDay;
    }

    public void setSignDay(String signDay) {
        this.signDay = signDay;
    }

    public void setSignList(List<CheckIn> signList) {
        this.signList = signList;
    }

    public void setSignPoint(String signPoint) {
        this.signPoint = signPoint;
    }

    public void setSigninPointBonusRatioDaily(int signinPointBonusRatioDaily) {
        this.signinPointBonusRatioDaily = signinPointBonusRatioDaily;
    }

    @Override
    public String toString() {
        return "CheckInInfo{" +
                "signDay='" + signDay + '\'' +
                ", signPoint='" + signPoint + '\'' +
                ", signList=" + signList +
                ", isCheckinAllowed=" + isCheckinAllowed +
                ", signinPointBonusRatioDaily=" + signinPointBonusRatioDaily +
                ", expiryDay='" + expiryDay + '\'' +
                '}';
    }
}

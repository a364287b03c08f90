/*
 * Holds balances after a points exchange: the remaining unconvertible point count and the current
 * diamond count, both ints that read 0 until set. Unlike BuyDiamondsResult and
 * UpdateNicknameResult, the diamond balance here is numeric rather than a string.
 */
package com.evtebex.main.bean.money;

public class ExchangePointsResult {
    private int currentUnconvertiblePoint;
    private int currentDiamond;

    public int getCurrentDiamond() {
        return currentDiamond;
    }

    public int getCurrentUnconvertiblePoint() {
        return currentUnconvertiblePoint;
    }

    public void setCurrentDiamond(int currentDiamond) {
        this.currentDiamond = currentDiamond;
    }

    public void setCurrentUnconvertiblePoint(int currentUnconvertiblePoint) {
        this.currentUnconvertiblePoint = currentUnconvertiblePoint;
    }

    @Override
    public String toString() {
        return "ExchangePointsResult{" +
                "currentUnconvertiblePoint='" + currentUnconvertiblePoint + '\'' +
                ", currentDiamond='" + currentDiamond + '\'' +
                '}';
    }
}

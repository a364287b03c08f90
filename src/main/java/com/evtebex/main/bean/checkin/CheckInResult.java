/*
 * Pairs a NextCheckIn record with the current unconvertible point amount, held as a string.
 */
package com.evtebex.main.bean.checkin;

public class CheckInResult {

    /**
     * Null until setRecord is called; toString prints it through NextCheckIn's own toString.
     */
    private NextCheckIn record;
    private String currentUnconvertiblePoint;

    public String getCurrentUnconvertiblePoint() {
        return currentUnconvertiblePoint;
    }

    public NextCheckIn getRecord() {
        return record;
    }

    public void setCurrentUnconvertiblePoint(String currentUnconvertiblePoint) {
        this.currentUnconvertiblePoint = currentUnconvertiblePoint;
    }

    public void setRecord(NextCheckIn record) {
        this.record = record;
    }

    @Override
    public String toString() {
        return "CheckInResult{" +
                "record=" + record +
                ", currentUnconvertiblePoint='" + currentUnconvertiblePoint + '\'' +
                '}';
    }
}

/*
 * Represents one check-in entry whose point value and ran flag notify data-binding observers when
 * set, plus a current-entry flag that does not.
 */
package com.evtebex.main.bean.checkin;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.library.baseAdapters.BR;

public class CheckIn extends BaseObservable {

    private String point;
    private boolean ran;

    private boolean currentCheckIn;

    @Bindable
    public String getPoint() {
        return point;
    }

    public boolean isCurrentCheckIn() {
        return currentCheckIn;
    }

    @Bindable
    public boolean isRan() {
        return ran;
    }

    public void setCurrentCheckIn(boolean currentCheckIn) {
        this.currentCheckIn = currentCheckIn;
    }

    /**
     * Firing BR.point after the assignment lets any layout bound to getPoint re-read the new
     * value.
     */
    public void setPoint(String point) {
        this.point = point;
        notifyPropertyChanged(BR.point);
    }

    /**
     * Returns this so calls can be chained, for example new CheckIn().setRan(true).
     */
    public CheckIn setRan(boolean ran) {
        this.ran = ran;
        notifyPropertyChanged(BR.ran);
        return this;
    }

    @Override
    public String toString() {
        return "CheckIn{" +
                "point='" + point + '\'' +
                ", ran=" + ran +
                ", currentCheckIn=" + currentCheckIn +
                '}';
    }
}

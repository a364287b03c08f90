package com.evtebex.main.bean.checkin;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * Each day's entry in a check-in list, observable so bound views refresh when point or ran change.
 */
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

    /**
     * Sends no change notice, so a view bound to currentCheckIn will not refresh on its own.
     */
    public void setCurrentCheckIn(boolean currentCheckIn) {
        this.currentCheckIn = currentCheckIn;
    }

    public void setPoint(String point) {
        this.point = point;
        // 44 is the generated binding id this class sends for point; it must stay in step with the
        // generated id or the bound view will not refresh.
        notifyPropertyChanged(44);
    }

    /**
     * Returns this so a caller can chain calls after marking the entry.
     */
    public CheckIn setRan(boolean ran) {
        this.ran = ran;
        // Sends binding id 20 for ran.
        notifyPropertyChanged(20);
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

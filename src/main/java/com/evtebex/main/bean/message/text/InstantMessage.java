/*
 * Holds the read flags for both sides of a message as bindable properties, so data-binding views
 * refresh when a flag changes. The picture and video message classes extend it.
 */
package com.evtebex.main.bean.message.text;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.library.baseAdapters.BR;

public class InstantMessage extends BaseObservable {

    private boolean sendUserRead;
    private boolean receiveUserRead;

    @Bindable
    public boolean isSendUserRead() {
        return sendUserRead;
    }

    @Bindable
    public boolean isReceiveUserRead() {
        return receiveUserRead;
    }

    /**
     * The field is written before notifyPropertyChanged, so a bound view that re-reads the getter
     * sees the new value. Both setters keep this order.
     */
    public void setReceiveUserRead(boolean receiveUserRead) {
        this.receiveUserRead = receiveUserRead;
        notifyPropertyChanged(BR.receiveUserRead);
    }

    public void setSendUserRead(boolean sendUserRead) {
        this.sendUserRead = sendUserRead;
        notifyPropertyChanged(BR.sendUserRead);
    }

    @Override
    public String toString() {
        return "InstantMessage{" +
                "sendUserRead=" + sendUserRead +
                ", receiveUserRead=" + receiveUserRead +
                '}';
    }
}

package com.evtebex.main.bean.message.text;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * Base for instant media with read flags for each side, bindable so views refresh as soon as a
 * flag changes.
 */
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
     * The number must equal the generated binding id for this property, or views will not refresh.
     */
    public void setReceiveUserRead(boolean receiveUserRead) {
        this.receiveUserRead = receiveUserRead;
        // data binding id of receiveUserRead
        notifyPropertyChanged(14);
    }

    /**
     * Same rule: the id must match the generated one.
     */
    public void setSendUserRead(boolean sendUserRead) {
        this.sendUserRead = sendUserRead;
        // data binding id of sendUserRead
        notifyPropertyChanged(51);
    }

    @Override
    public String toString() {
        return "InstantMessage{" +
                "sendUserRead=" + sendUserRead +
                ", receiveUserRead=" + receiveUserRead +
                '}';
    }
}

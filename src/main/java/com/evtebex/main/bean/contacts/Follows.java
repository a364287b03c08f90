/*
 * Entry of the following list: an Anchor with a follow status that data binding observes.
 */
package com.evtebex.main.bean.contacts;

import androidx.databinding.Bindable;
import androidx.databinding.library.baseAdapters.BR;

import com.evtebex.main.bean.user.Anchor;

/**
 * A user the signed-in user follows; status 20 means the user follows back.
 */
public class Follows extends Anchor {

    /**
     * Follow relation: 20 follow each other, 30 not followed back.
     */
    private int status;

    /**
     * Marks the getter for data binding, which gives BR a status id.
     */
    @Bindable
    public int getStatus() {
        return status;
    }

    /**
     * Observers of status are notified.
     */
    public void setStatus(int status) {
        this.status = status;
        // Bound rows redraw on this call; setting the field directly would leave them stale.
        notifyPropertyChanged(BR.status);
    }

    @Override
    public String toString() {
        return "Follows{" +
                "userId='" + getUserId() + '\'' +
                ", status=" + status +
                '}';
    }
}

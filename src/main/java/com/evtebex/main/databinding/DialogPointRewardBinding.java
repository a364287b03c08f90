/*
 * Holds the check-in reward dialog's close icon, title, points and description views as typed
 * fields, set once by the subclass. No data is bound here, so any text is written through these
 * fields.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the reward dialog shown after a check-in: title, points and description.
 */
public abstract class DialogPointRewardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final TextView descTv;

    @NonNull
    public final TextView pointNumTv;

    @NonNull
    public final TextView titleTv;

    /**
     * Parameters follow field names alphabetically, so descTv comes before titleTv even though the
     * layout places it last.
     */
    protected DialogPointRewardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView closeIv
            , TextView descTv
            , TextView pointNumTv
            , TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.descTv = descTv;
        this.pointNumTv = pointNumTv;
        this.titleTv = titleTv;
    }
}

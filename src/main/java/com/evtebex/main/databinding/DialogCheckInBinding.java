/*
 * Declares the check-in dialog's views and one bindable CheckInInfo. getCheckInInfo reads the
 * protected field, and the abstract setter leaves storing and redrawing to the concrete subclass.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.main.bean.checkin.CheckInInfo;

/**
 * Binding for the daily check-in dialog: the seven-day grid, the check-in button and the links
 * to the mall and the FAQ; the check-in info fills the button, the bonus ratio and the expiry line.
 */
public abstract class DialogCheckInBinding extends ViewDataBinding {

    @NonNull
    public final TextView checkInBtn;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final TextView faqTv;

    @NonNull
    public final TextView mallTv;

    @NonNull
    public final RecyclerView signRecyclerView;

    @Bindable
    protected CheckInInfo mCheckInInfo;

    /**
     * checkInBtn, faqTv and mallTv are all TextView, so their order here must match the caller's
     * or they bind to the wrong views.
     */
    protected DialogCheckInBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView checkInBtn
            , ImageView closeIv
            , TextView faqTv
            , TextView mallTv
            , RecyclerView signRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkInBtn = checkInBtn;
        this.closeIv = closeIv;
        this.faqTv = faqTv;
        this.mallTv = mallTv;
        this.signRecyclerView = signRecyclerView;
    }

    @Nullable
    public CheckInInfo getCheckInInfo() {
        return mCheckInInfo;
    }

    public abstract void setCheckInInfo(@Nullable CheckInInfo checkInInfo);
}

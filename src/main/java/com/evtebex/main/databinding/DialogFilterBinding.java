/*
 * Exposes the filter sheet's title, filter list and confirm button as typed fields, each set once
 * by a subclass; no bindable variables are declared.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the random-match filter sheet: a list of filters (rows of item_filter) and a
 * confirm button.
 */
public abstract class DialogFilterBinding extends ViewDataBinding {

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final RecyclerView filterRv;

    @NonNull
    public final TextView titleTv;

    /**
     * confirmTv and titleTv are both TextView, so a swapped order compiles but labels the wrong
     * view.
     */
    protected DialogFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView confirmTv
            , RecyclerView filterRv
            , TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmTv = confirmTv;
        this.filterRv = filterRv;
        this.titleTv = titleTv;
    }
}

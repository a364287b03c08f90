/*
 * Holds the more sheet's one RecyclerView as a typed field, so the sheet code can reach it without
 * a lookup. The subclass passes it in once, and no data is bound to it here.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the "more" sheet of a call: one grid of bottom-menu items.
 */
public abstract class DialogMoreBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView moreRecyclerView;

    protected DialogMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView moreRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreRecyclerView = moreRecyclerView;
    }
}

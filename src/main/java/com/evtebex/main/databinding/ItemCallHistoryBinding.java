/*
 * Declares the CallHistory variable a call-history row binds to; getItem reads it back and setItem
 * is left to the concrete binding.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.record.CallHistory;

/**
 * Binding for a call-history row.
 */
public abstract class ItemCallHistoryBinding extends ViewDataBinding {

    @Bindable
    protected CallHistory mItem;

    /**
     * No views are exposed; the row's views stay private to the concrete binding.
     */
    protected ItemCallHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public CallHistory getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable CallHistory item);
}

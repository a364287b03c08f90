/*
 * Declares the bindable Record item of a point record row; the Impl subclass implements setItem
 * and turns the record into the remark, time and amount texts.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.record.Record;

/**
 * Binding for a row of the point records.
 */
public abstract class ItemPointRecordBinding extends ViewDataBinding {

    @Bindable
    protected Record mItem;

    protected ItemPointRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public Record getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable Record item);
}

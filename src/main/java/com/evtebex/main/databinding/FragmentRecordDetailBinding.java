/*
 * Declares the one bindable record the detail layout reads. getRecord returns the last value given
 * to setRecord, which the subclass implements to store the record and schedule a rebind.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.record.Record;

/**
 * Binding for the detail page of a diamond or point record.
 */
public abstract class FragmentRecordDetailBinding extends ViewDataBinding {

    /**
     * Null until setRecord is first called.
     */
    @Bindable
    protected Record mRecord;

    protected FragmentRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public Record getRecord() {
        return mRecord;
    }

    public abstract void setRecord(@Nullable Record record);
}

/*
 * Declares the two bound values of a check-in day: the day data and its zero-based grid position.
 * Getters are here and setters are left to the concrete binding, which turns the values into the
 * day label, points, tick and selection.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.checkin.CheckIn;

/**
 * Binding for one day of the check-in grid.
 */
public abstract class ItemCheckInBinding extends ViewDataBinding {

    @Bindable
    protected CheckIn mItem;

    @Bindable
    protected Integer mIndex;

    protected ItemCheckInBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public CheckIn getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable CheckIn item);

    @Nullable
    public Integer getIndex() {
        return mIndex;
    }

    public abstract void setIndex(@Nullable Integer index);
}

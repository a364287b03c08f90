/*
 * Declares the bindable PointSku item of a point offer row; the Impl subclass implements setItem
 * and writes the offer's point and diamond strings, each with a unit suffix, to two text views.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.money.PointSku;

/**
 * Binding for a point offer: the points it costs and the diamonds it gives.
 */
public abstract class ItemPointSkuBinding extends ViewDataBinding {

    @Bindable
    protected PointSku mItem;

    protected ItemPointSkuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public PointSku getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable PointSku item);
}

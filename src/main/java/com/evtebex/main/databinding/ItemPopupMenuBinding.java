/*
 * Declares the bindable MenuPopup item of one popup menu entry; the Impl subclass implements
 * setItem and shows the entry's name in the root view, which is the only bound view.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.popup.MenuPopup;

/**
 * Binding for an entry of a popup menu (e.g. the ranking period picker).
 */
public abstract class ItemPopupMenuBinding extends ViewDataBinding {

    @Bindable
    protected MenuPopup mItem;

    protected ItemPopupMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public MenuPopup getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable MenuPopup item);
}

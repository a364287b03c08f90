/*
 * Abstract row binding that exposes the layout's single ItemView, which the subclass constructor
 * supplies after finding it in the view tree.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.ui.view.ItemView;

public abstract class ItemConnectAccountBinding extends ViewDataBinding {

    @NonNull
    public final ItemView itemView;

    protected ItemConnectAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemView itemView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemView = itemView;
    }
}

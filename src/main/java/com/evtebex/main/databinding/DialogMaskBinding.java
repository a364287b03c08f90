/*
 * Gives typed access to the face-mask sheet's RecyclerView and PageStateView, which sit inside one
 * FrameLayout, and the subclass passes both in once. Nothing in the binding fills the grid or sets
 * a page state, so that is left to the code that holds it.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.ui.pagestate.PageStateView;

/**
 * Binding for the face-mask sheet: the mask grid and the page state shown while it loads.
 */
public abstract class DialogMaskBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView maskRecyclerView;

    @NonNull
    public final PageStateView pageStateView;

    protected DialogMaskBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView maskRecyclerView
            , PageStateView pageStateView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.maskRecyclerView = maskRecyclerView;
        this.pageStateView = pageStateView;
    }
}

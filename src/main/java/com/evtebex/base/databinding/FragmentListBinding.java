/*
 * Abstract binding for the list layout that exposes its RecyclerView as a non-null field, set once
 * by the subclass constructor.
 */
package com.evtebex.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * localFieldCount is the number of observable fields the base class tracks for this binding.
     */
    protected FragmentListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}

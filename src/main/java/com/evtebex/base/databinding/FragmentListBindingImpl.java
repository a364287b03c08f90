/*
 * Binding for the list layout, which has no variables: it only finds the RecyclerView and clears
 * its dirty flag whenever bindings run.
 */
package com.evtebex.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentListBindingImpl extends FragmentListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray  sViewsWithIds;

    static {
        sIncludes    = null;
        sViewsWithIds = null;
    }

    /**
     * Starts as -1 so the binding counts as pending until the constructor's invalidateAll sets it
     * to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentListBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the view tree into a one-slot array; with no includes and no id table,
        // slot 0 holds the tagged RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    private FragmentListBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[0]);
        // Clears the layout tag that mapBindings used to find this view.
        recyclerView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Stores nothing and returns true for any id, so every setVariable call on this binding
        // reports success.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, Object object, final int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}

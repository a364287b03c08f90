/*
 * Binds a connect-account row whose only view is the root ItemView, which has no expressions. The
 * constructor finds it in a one-slot array, clears its tag, registers the root and schedules a
 * bind. executeBindings draws nothing and only clears the pending bits, and since no variable
 * exists, only invalidateAll sets them again.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemConnectAccountBindingImpl extends ItemConnectAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = null;

    private long pendingFlags = -1L;

    public ItemConnectAccountBindingImpl(@Nullable DataBindingComponent context, @NonNull View root) {
        // One slot is enough, and viewIdMap is null because the only view is the root at slot 0.
        this(context, root, mapBindings(context, root, 1, includes, viewIdMap));
    }

    private ItemConnectAccountBindingImpl(DataBindingComponent context, View root, Object[] bindings) {
        super(context, root, 0
                , (com.evtebex.main.ui.view.ItemView) bindings[0]
        );
        this.itemView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable ID, although none of them is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is drawn; clearing the bits makes hasPendingBindings return false until the
            // next invalidateAll.
            pendingFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

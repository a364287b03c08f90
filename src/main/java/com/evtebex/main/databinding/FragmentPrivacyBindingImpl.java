/*
 * Concrete binding for the privacy settings layout. It maps five ItemView rows by id into slots 1
 * to 5 of a 6-slot array, with the NestedScrollView root at slot 0, and passes them to
 * FragmentPrivacyBinding. With no variables or expressions, invalidation only sets bit 0x1 and
 * executeBindings only clears it.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.hinow.mobile.lite.R;

public class FragmentPrivacyBindingImpl extends FragmentPrivacyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hidden_mode_layout, 1);
        sViewsWithIds.put(R.id.block_list_layout, 2);
        sViewsWithIds.put(R.id.auto_backup_data_layout, 3);
        sViewsWithIds.put(R.id.backup_data_layout, 4);
        sViewsWithIds.put(R.id.restore_data_layout, 5);
    }
    /**
     * Starts at -1 (every bit set) until invalidateAll in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;

    public FragmentPrivacyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPrivacyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evtebex.main.ui.view.ItemView) bindings[3]
            , (com.evtebex.main.ui.view.ItemView) bindings[4]
            , (com.evtebex.main.ui.view.ItemView) bindings[2]
            , (com.evtebex.main.ui.view.ItemView) bindings[1]
            , (com.evtebex.main.ui.view.ItemView) bindings[5]
            );
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's mapping tag, leaving its tag free.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Reports every variable id as set while storing nothing, since this layout declares no
        // variables.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bits is the whole binding pass; hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

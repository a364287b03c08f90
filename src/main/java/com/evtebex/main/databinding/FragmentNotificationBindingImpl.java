/*
 * Concrete binding for the notification settings layout. It maps eight ItemView rows by id into
 * slots 1 to 8 of a 9-slot array, with the NestedScrollView root at slot 0, and hands the rows to
 * FragmentNotificationBinding. It has no variables and no expressions. Its dirty-flag cycle only
 * sets bit 0x1 on invalidation and clears it when executeBindings runs, and no view is ever
 * updated.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.hinow.mobile.lite.R;

public class FragmentNotificationBindingImpl extends FragmentNotificationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.incoming_ringtone_layout, 1);
        sViewsWithIds.put(R.id.incoming_vibration_layout, 2);
        sViewsWithIds.put(R.id.outgoing_ringtone_layout, 3);
        sViewsWithIds.put(R.id.background_mode_layout, 4);
        sViewsWithIds.put(R.id.background_mode_start_time_layout, 5);
        sViewsWithIds.put(R.id.background_mode_end_time_layout, 6);
        sViewsWithIds.put(R.id.online_notification_layout, 7);
        sViewsWithIds.put(R.id.online_notification_frequency_layout, 8);
    }
    /**
     * Starts at -1 (every bit set) until invalidateAll in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;

    public FragmentNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing is observed.
        super(bindingComponent, root, 0
            , (com.evtebex.main.ui.view.ItemView) bindings[6]
            , (com.evtebex.main.ui.view.ItemView) bindings[4]
            , (com.evtebex.main.ui.view.ItemView) bindings[5]
            , (com.evtebex.main.ui.view.ItemView) bindings[1]
            , (com.evtebex.main.ui.view.ItemView) bindings[2]
            , (com.evtebex.main.ui.view.ItemView) bindings[8]
            , (com.evtebex.main.ui.view.ItemView) bindings[7]
            , (com.evtebex.main.ui.view.ItemView) bindings[3]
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
        // Clearing the bits is the whole binding pass; afterwards hasPendingBindings returns false
        // until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

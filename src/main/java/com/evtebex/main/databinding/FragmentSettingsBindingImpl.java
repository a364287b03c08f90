/*
 * Locates the ScrollView root and nine id-tagged views in an inflated settings layout and hands
 * them to FragmentSettingsBinding. The layout binds no variables, so the rebind cycle only sets,
 * reports and clears one dirty flag.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.hinow.mobile.lite.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Rows take slots 1 to 8 in layout order and the log-out text takes slot 9. With the root
        // at slot 0, mapBindings is told to fill 10 entries.
        sViewsWithIds.put(R.id.account_layout, 1);
        sViewsWithIds.put(R.id.general_layout, 2);
        sViewsWithIds.put(R.id.privacy_layout, 3);
        sViewsWithIds.put(R.id.notification_layout, 4);
        sViewsWithIds.put(R.id.feedback_layout, 5);
        sViewsWithIds.put(R.id.about_layout, 6);
        sViewsWithIds.put(R.id.check_update_layout, 7);
        sViewsWithIds.put(R.id.upload_log_layout, 8);
        sViewsWithIds.put(R.id.logout_tv, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, accountLayout, the second parameter, reads slot 1, while aboutLayout, the
        // first, reads slot 6. This order must match the superclass constructor.
        super(bindingComponent, root, 0
            , (com.evtebex.main.ui.view.ItemView) bindings[6]
            , (com.evtebex.main.ui.view.ItemView) bindings[1]
            , (com.evtebex.main.ui.view.ItemView) bindings[7]
            , (com.evtebex.main.ui.view.ItemView) bindings[5]
            , (com.evtebex.main.ui.view.ItemView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (com.evtebex.main.ui.view.ItemView) bindings[4]
            , (com.evtebex.main.ui.view.ItemView) bindings[3]
            , (com.evtebex.main.ui.view.ItemView) bindings[8]
            );
        // The root must be a ScrollView or this cast throws.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the all-ones start value with the single flag this layout uses before asking
        // for a rebind.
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

    /**
     * Returns true whatever the id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock and stops there. No view is written, so a rebind only ends
     * the pending state that hasPendingBindings reports.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Finds the details tab's six views under a NestedScrollView root and passes them to the base
 * class without binding data. ViewDataBinding.mapBindings fills seven slots from the static id
 * table, and the private constructor casts each slot to its view type. The binding keeps one dirty
 * bit, which invalidateAll sets and executeBindings clears.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.hinow.mobile.lite.R;

public class FragmentProfileDetailBindingImpl extends FragmentProfileDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids listed here take slots 1 to 6, with the root in slot 0; that is why mapBindings
        // gets 7.
        sViewsWithIds.put(R.id.profile_layout, 1);
        sViewsWithIds.put(R.id.impression_tv, 2);
        sViewsWithIds.put(R.id.impression_arrow_iv, 3);
        sViewsWithIds.put(R.id.tags_layout, 4);
        sViewsWithIds.put(R.id.evaluation_tv, 5);
        sViewsWithIds.put(R.id.user_evaluation_rv, 6);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentProfileDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentProfileDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go in as 5, 3, 2, 1, 4, 6 because the base takes its views sorted by id. A
        // wrong view type at any of these ids throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's plain tag; setRootTag then stores this binding on the root view, where
        // DataBindingUtil.getBinding(root) finds it.
        this.mboundView0.setTag(null);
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
        // No variable exists to set; the id and value are ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing under the lock is the whole rebind here. A concurrent invalidateAll either lands
        // before this and is cleared, or lands after and stays pending.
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

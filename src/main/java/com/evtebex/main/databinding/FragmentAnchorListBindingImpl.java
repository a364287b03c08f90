/*
 * Creates the anchor-list binding, whose root is the TwinklingRefreshLayout. mapBindings fills
 * three slots: the root at 0, and the list and page-state view by id at 1 and 2. Nothing is
 * data-bound, so each pass through executeBindings only clears the dirty flag that invalidateAll
 * set.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.ui.pagestate.PageStateView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import tv.hinow.mobile.lite.R;

public class FragmentAnchorListBindingImpl extends FragmentAnchorListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_rv, 1);
        sViewsWithIds.put(R.id.page_state_view, 2);
    }

    private long mDirtyFlags = -1L;

    public FragmentAnchorListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover the root plus the two ids in sViewsWithIds; a higher slot number there
        // would need a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAnchorListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (PageStateView) bindings[2]
            , (TwinklingRefreshLayout) bindings[0]
            );
        // The root is the refresh layout itself, so clearing its tag covers the root view.
        this.refreshLayout.setTag(null);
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
            // Returns true for any id; nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on data, so only the pending flag is reset.
            mDirtyFlags = 0;
        }
    }
}

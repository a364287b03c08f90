/*
 * Creates the album screen binding, whose root view is itself the TwinklingRefreshLayout, so there
 * is no separate root field. mapBindings fills four slots: the root at 0, and the list, page-state
 * view and upload button by id at 1 to 3. There are no variables, so a rebind only clears the
 * dirty flag.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evtebex.base.ui.pagestate.PageStateView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import tv.hinow.mobile.lite.R;

public class FragmentAlbumBindingImpl extends FragmentAlbumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_rv, 1);
        sViewsWithIds.put(R.id.page_state_view, 2);
        sViewsWithIds.put(R.id.upload_button, 3);
    }

    private long mDirtyFlags = -1L;

    public FragmentAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, passed on as refreshLayout.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (PageStateView) bindings[2]
            , (TwinklingRefreshLayout) bindings[0]
            , (FloatingActionButton) bindings[3]
            );
        // Clears the root's layout tag through refreshLayout, since both are the same view.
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
            // Nothing is bound from data, so only the flag set by invalidateAll is cleared.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Builds the tab screen binding from an inflated view tree and keeps its rebinding state. The
 * public constructor lets ViewDataBinding.mapBindings fill a nine-slot array, with slot 0 for the
 * root and slots 1 to 8 for the views whose ids are listed in the static table. The private
 * constructor then casts each slot to its field type. Construction ends with invalidateAll, which
 * schedules a pass; executeBindings then clears the dirty flag and forwards the pass to the stub's
 * binding once that binding exists.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tv.hinow.mobile.lite.R;

public class FragmentAnchorPrimaryTabBindingImpl extends FragmentAnchorPrimaryTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; for example the tab
        // layout id maps to 2, so bindings[2] becomes tabLayout. Every slot number must stay below
        // the count of 9 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.menu_layout, 3);
        sViewsWithIds.put(R.id.search_iv, 4);
        sViewsWithIds.put(R.id.network_error_tip_view, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.page_state_view, 7);
        sViewsWithIds.put(R.id.treasure_box_viewstub, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAnchorPrimaryTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAnchorPrimaryTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.evtebex.main.ui.view.NetworkErrorTipView) bindings[5]
            , (com.evtebex.base.ui.pagestate.PageStateView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (com.evtebex.base.ui.tablayout.CustomTabLayout) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            , (com.evtebex.main.ui.view.DisableScrollViewPager) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the layout tag from the root; setRootTag below then stores this binding on the
        // root view so it can be found from that view.
        this.mboundView0.setTag(null);
        // Links the stub proxy to this binding so that the layout the stub inflates later is bound
        // as part of this binding.
        this.treasureBoxViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated, so the nested pass runs only after
        // inflation.
        if (treasureBoxViewStub.getBinding() != null) {
            executeBindingsOn(treasureBoxViewStub.getBinding());
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}

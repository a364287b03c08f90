/*
 * Binds a message screen layout to a fragment variable and gives its customer service button a
 * click handler. The handler opens customer service with that fragment's context. In mDirtyFlags,
 * bit 0x1 marks a new fragment and bit 0x2 a full invalidation. executeBindings clears both but
 * acts only on 0x2, attaching the listener. The fragment is read at click time in onItemClick, and
 * no model is observed, so onFieldChange returns false.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtebex.main.click.ItemClickListener;

import tv.hinow.mobile.lite.R;

public class FragmentMessageBindingImpl extends FragmentMessageBinding implements ItemClickListener.OnItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.clear_iv, 4);
        sViewsWithIds.put(R.id.friend_iv, 5);
        sViewsWithIds.put(R.id.network_error_tip_view, 6);
        sViewsWithIds.put(R.id.refresh_layout, 7);
        sViewsWithIds.put(R.id.common_rv, 8);
        sViewsWithIds.put(R.id.page_state_view, 9);
        sViewsWithIds.put(R.id.customer_service_button, 10);
        sViewsWithIds.put(R.id.online_view, 11);
        sViewsWithIds.put(R.id.customer_service_unread_tv, 12);
    }
    /**
     * Starts at -1 (every bit set) until invalidateAll in the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 13 slots; the ids table places id-only views at 2 to 12, and the root
        // is read from slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.evtebex.main.ui.view.NetworkErrorTipView) bindings[6]
            , (android.view.View) bindings[11]
            , (com.evtebex.base.ui.pagestate.PageStateView) bindings[9]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the button's mapping tag, leaving its tag free.
        this.customerServiceButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.evtebex.main.click.ItemClickListener(this, 1);
        // Sets bit 0x2 so the first binding pass attaches mCallback1 to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only id 1 is accepted; any other id returns false without storing anything.
        if (1 == variableId) {
            setFragment((androidx.fragment.app.Fragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable androidx.fragment.app.Fragment Fragment) {
        // Stored for onItemClick only; bit 0x1 gates no view update, so the requested rebind
        // changes nothing visible.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is final, so it is attached on full invalidation only; a new fragment needs
        // no reattachment.
        if ((dirtyFlags & 0x2L) != 0) {
            this.customerServiceButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // fragment
        androidx.fragment.app.Fragment fragment = mFragment;
        // fragment.getContext()
        android.content.Context fragmentGetContext = null;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        // sourceId is not checked, since this binding creates only listener id 1. Customer service
        // opens only while a fragment is set.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            // fragment.getContext()
            fragmentGetContext = fragment.getContext();

            com.evtebex.main.image.Navigator.openCustomerService(fragmentGetContext);
        }
    }
}

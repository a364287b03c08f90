/*
 * Binds an inflated incoming-call layout to ActivityIncomingCallBinding. mapBindings fills a
 * seven-slot array from the root, using the id-to-slot table for the six named views and slot 0
 * for the root. The private constructor casts the slots into the fields, tags the root and
 * schedules a rebind. The layout has no variables or observed fields, so the dirty-flag methods
 * only track whether a scheduled pass has run yet.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.hinow.mobile.lite.R;

public class ActivityIncomingCallBindingImpl extends ActivityIncomingCallBinding {

    /**
     * Null, so there are no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a slot in the mapBindings array. For example, R.id.accept_button maps to 6,
        // and bindings[6] becomes acceptButton.
        sViewsWithIds.put(R.id.avatar_iv, 1);
        sViewsWithIds.put(R.id.vip_ring_iv, 2);
        sViewsWithIds.put(R.id.username_tv, 3);
        sViewsWithIds.put(R.id.call_status_tv, 4);
        sViewsWithIds.put(R.id.reject_button, 5);
        sViewsWithIds.put(R.id.accept_button, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityIncomingCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus six mapped ids at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityIncomingCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, so acceptButton is the first argument even
        // though it sits in slot 6. A slot holding a different view type throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // Unlike several other screens, this root must be a ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's inflation tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 0x1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Deferred: executeBindings runs later, so pending state stays visible until then.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a rebind has been requested but has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids exist for this layout, so the call always reports success and stores
        // nothing.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags as one step under the lock, so a concurrent invalidateAll
        // cannot slip between the read and the reset.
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

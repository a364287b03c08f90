/*
 * Fills one call-history row from a CallHistory. setItem stores the item and marks it dirty, then
 * executeBindings reads the target user's avatar and name, the call state and the creation time
 * into four views. The item is not observed, so changes inside a CallHistory only show after
 * another setItem or invalidateAll.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

/**
 * Shows one call: the other user's avatar and name, what happened to the call, and when.
 */
public class ItemCallHistoryBindingImpl extends ItemCallHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are used; all five views, root included, come from mapBindings by position.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemCallHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCallHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Count 0 means nothing is observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Bit 0x2 is the invalidate bit; with it set the first pass binds every view.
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
        // Only BR.item is handled; other ids return false.
        if (BR.item == variableId) {
            setItem((com.evtebex.main.bean.record.CallHistory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.evtebex.main.bean.record.CallHistory Item) {
        // There is no updateRegistration call, so the item is stored as a plain reference.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
            // Flags are read and zeroed atomically, so a setItem arriving during the pass marks a
            // fresh rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtebex.main.bean.record.CallHistory item = mItem;
        // 0x3 covers a new item (0x1) and invalidateAll (0x2); either refreshes all four views
        // together.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each value falls back on null or 0 when item or its target user is null, so no
            // getter is called on a null reference.
            com.evtebex.main.bean.user.BasicUser targetUser = item != null ? item.getTargetUser() : null;
            String avatar = targetUser != null ? targetUser.getAvatar() : null;
            String username = targetUser != null ? targetUser.getUsername() : null;
            String callState = item != null ? item.getCallState() : null;
            long createdTime = item != null ? item.getCreatedTime() : 0L;
            com.evtebex.main.bean.user.Anchor.loadAvatar(this.mboundView1, avatar, 48, 48, 48, 48);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, username);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, callState);
            // Only a positive createdTime is formatted; for example 0, the value used when item is
            // null, gives null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, createdTime > 0 ? com.evtebex.base.util.DateFormatter.formatRelative(createdTime) : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

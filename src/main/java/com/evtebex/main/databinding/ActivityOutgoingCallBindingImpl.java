/*
 * Binds an outgoing call screen by locating its views by id: an avatar, a ring image, username,
 * status and tip texts, and a cancel button inside a button area. There are no variables and no
 * observed fields, so the binding only holds view references and its one dirty bit tracks whether
 * the first pass has run.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.hinow.mobile.lite.R;

public class ActivityOutgoingCallBindingImpl extends ActivityOutgoingCallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 through 8; the root takes slot 0, giving the array size of 9 used
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_iv, 1);
        sViewsWithIds.put(R.id.vip_ring_iv, 2);
        sViewsWithIds.put(R.id.username_tv, 3);
        sViewsWithIds.put(R.id.call_status_tv, 4);
        sViewsWithIds.put(R.id.cancel_call_tip_tv, 5);
        sViewsWithIds.put(R.id.button_layout, 6);
        sViewsWithIds.put(R.id.cancel_button, 7);
        sViewsWithIds.put(R.id.cancel_tv, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityOutgoingCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityOutgoingCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields. Casts follow the superclass parameter order, e.g. bindings[1]
        // (avatar_iv) becomes the first view argument.
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[1]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[4]
            , (ImageView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single bit so hasPendingBindings stays true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so nothing external ever marks this binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        // Nothing is written to views; clearing the bit is what makes hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Turns a Record into the three texts of a point record row and colours the amount. setItem stores
 * the record, sets bit 0x1 and requests a rebind; invalidateAll sets 0x2. executeBindings swaps
 * the bits out under the lock, reads the four record values once with null-safe defaults, and
 * writes them to the views in one pass. The record is not observed, so edits to it show only after
 * setItem is called again.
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
 * Shows one point record: remark and time, and the signed amount, black for a decrease and red
 * for an increase like the diamond records.
 */
public class ItemPointRecordBindingImpl extends ItemPointRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemPointRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPointRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks the row dirty, so the first pass runs even before an item is set and leaves the
        // texts empty.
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
        if (BR.item == variableId) {
            setItem((com.evtebex.main.bean.record.Record) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.evtebex.main.bean.record.Record Item) {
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
            dirtyFlags = mDirtyFlags;
            // Because the flags are cleared inside the lock, a setItem that arrives during binding
            // sets a fresh bit and gets its own pass.
            mDirtyFlags = 0;
        }
        com.evtebex.main.bean.record.Record item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {
            String remark = item != null ? item.getRemark() : null;
            // 0 stands for "no record" and is never passed to the formatter.
            long createdTime = item != null ? item.getCreatedTime() : 0L;
            String amount = item != null ? item.formatAmount() : null;
            boolean decrease = item != null && item.isDecrease();
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, remark);
            // Only a positive time goes to DateFormatter.formatRelative; 0 or a negative value
            // leaves the time text empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, createdTime > 0 ? com.evtebex.base.util.DateFormatter.formatRelative(createdTime) : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, amount);
            // The colour is set on every pass, so a recycled row never keeps the previous record's
            // colour; a null item counts as not decreasing and shows red.
            this.mboundView3.setTextColor(decrease ? android.graphics.Color.BLACK : android.graphics.Color.RED);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

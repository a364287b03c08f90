/*
 * Turns a check-in day and its position into the cell's views. The item is registered as an
 * observable in slot 0, so its own change events reach onFieldChange and set per-field bits for
 * point, ran or all. The index is a plain value that changes only through setIndex.
 * executeBindings takes the pending bits under the lock and refreshes each view only when one of
 * the bits it depends on is set.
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
 * Shows one check-in day: "Day n" from the position, the points of that day, and a tick once the
 * day is checked in; today's cell is selected.
 */
public class ItemCheckInBindingImpl extends ItemCheckInBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view carries an id, so all four are found by their binding tags in slots 0 to 3.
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
    private final android.widget.ImageView mboundView3;

    public ItemCheckInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCheckInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field slot, the one setItem fills with updateRegistration.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask in executeBindings, so a full invalidate
                // refreshes all four views.
                mDirtyFlags = 0x10L;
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
            setItem((com.evtebex.main.bean.checkin.CheckIn) variable);
        }
        else if (BR.index == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.evtebex.main.bean.checkin.CheckIn Item) {
        // Registering before storing moves the change listener off any previous item and onto this
        // one, so a reused cell stops reacting to the day it showed before.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * The index is not registered for changes, so the label refreshes only when setIndex is called
     * again.
     */
    public void setIndex(@Nullable java.lang.Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.evtebex.main.bean.checkin.CheckIn) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.evtebex.main.bean.checkin.CheckIn Item, int fieldId) {
        // BR._all means the item reported that everything changed, so it is treated like a new
        // item with bit 0x1. A field id that is not listed returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.point) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.ran) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtebex.main.bean.checkin.CheckIn item = mItem;
        java.lang.Integer index = mIndex;
        // Mask 0x12 is the index bit (0x2) or a full invalidate (0x10); the item plays no part.
        // safeUnbox turns a null index into 0, so index 0 and no index both show "Day 1".
        if ((dirtyFlags & 0x12L) != 0) {
            int day = safeUnbox(index) + 1;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, "Day " + day);
        }
        // Mask 0x15 covers a new item, a point change or an invalidate. A point of "10" shows
        // "+10", and a null point clears the text rather than showing "+null".
        if ((dirtyFlags & 0x15L) != 0) {
            String point = item != null ? item.getPoint() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, point != null ? "+" + point : null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            boolean ran = item != null && item.isRan();
            // INVISIBLE rather than GONE keeps the tick's space, so the row keeps its layout
            // whether or not the day is checked in.
            this.mboundView3.setVisibility(ran ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
        // Mask 0x1d covers item, point, ran and invalidate, so the selection is re-read whenever
        // any tracked part of the item changes. A null item deselects the cell.
        if ((dirtyFlags & 0x1dL) != 0) {
            this.mboundView0.setSelected(item != null && item.isCurrentCheckIn());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): index
        flag 2 (0x4L): item.point
        flag 3 (0x8L): item.ran
        flag 4 (0x10L): null
    flag mapping end*/
}

/*
 * Binds one digit cell of the code input to an InputNumber value. setInputNumber, also reached
 * through setVariable with the item id, stores the value, marks bit 0x1 and requests a rebind.
 * executeBindings then writes the digit and the selected state together. The value is not
 * registered as an observable, so changes inside it show only after it is set again.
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
 * One cell of the code input: shows its digit, and is selected while it is the cell being typed
 * into.
 */
public class ItemInputNumberBindingImpl extends ItemInputNumberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root TextView is the only view, found by its binding tag in slot 0.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    public ItemInputNumberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemInputNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // The layout's variable is named item, so BR.item is the id that routes here to
        // setInputNumber.
        if (BR.item == variableId) {
            setInputNumber((com.evtebex.main.bean.phone.InputNumber) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInputNumber(@Nullable com.evtebex.main.bean.phone.InputNumber InputNumber) {
        this.inputNumber = InputNumber;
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
            mDirtyFlags = 0;
        }
        com.evtebex.main.bean.phone.InputNumber inputNumber = this.inputNumber;
        // Mask 0x3 is a new value (0x1) or a full invalidate (0x2). The digit and the selected
        // state are always written together.
        if ((dirtyFlags & 0x3L) != 0) {
            String number = inputNumber != null ? inputNumber.getInputNumber() : null;
            // Only a cell whose state equals STATE_INPUT_NOW is active. A null value gives no
            // digit and an inactive cell.
            boolean active = inputNumber != null && inputNumber.getState() == com.evtebex.main.bean.phone.InputNumber.STATE_INPUT_NOW;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, number);
            // The computed flag is passed to ViewUtil.setSelectedState on every rebind, not only
            // when it changes.
            com.evtebex.main.image.ViewUtil.setSelectedState(this.mboundView0, active);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inputNumber
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Shows one Record in a diamond record row. The constructor maps a four-slot bindings array, keeps
 * the root layout, clears the view tags and schedules a full bind. setRecord, or setVariable with
 * ID 2, stores the record and sets bit 0x1. executeBindings then reads the amount, remark,
 * creation time and decrease flag, formats the time relative to now, and colors the amount by
 * direction.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.hinow.mobile.lite.R;

public class ItemDiamondRecordBindingImpl extends ItemDiamondRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = null;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long pendingFlags = -1L;

    public ItemDiamondRecordBindingImpl(@Nullable DataBindingComponent context, @NonNull View root) {
        // Slot 0 is the root, 1 the remark, 2 the time and 3 the amount, as the casts below pass
        // them in the parent's order.
        this(context, root, mapBindings(context, root, 4, includes, viewIdMap));
    }

    private ItemDiamondRecordBindingImpl(DataBindingComponent context, View root, Object[] bindings) {
        super(context, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.amountText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.remarkText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-invalidation bit; executeBindings reacts to it or to the record
            // bit through mask 0x3.
            pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setRecord((com.evtebex.main.bean.record.Record) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRecord(@Nullable com.evtebex.main.bean.record.Record record) {
        this.record = record;
        synchronized (this) {
            // OR keeps any full invalidation that is already pending.
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock lets changes made during the bind schedule a new
            // pass.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        com.evtebex.main.bean.record.Record record = this.record;

        boolean decrease = false;
        java.lang.String remark = null;
        // Stays 0 with a null record, and 0 is still passed to formatRelative below.
        long createdTime = 0;
        java.lang.String formattedAmount = null;
        java.lang.String formattedTime = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null record leaves remark and amount null and decrease false, so the views show
            // empty text and the red color.
            if (record != null) {
                // read record.decrease
                decrease = record.isDecrease();
                // read record.formatAmount
                formattedAmount = record.formatAmount();
                // read record.remark
                remark = record.getRemark();
                // read record.createdTime
                createdTime = record.getCreatedTime();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (decrease) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // Runs on every dirty pass, even when record is null.
            formattedTime = com.evtebex.base.util.DateFormatter.formatRelative(createdTime);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, formattedAmount);
            // A decreasing record shows black and any other record shows red; for example,
            // isDecrease() true picks color_black.
            this.amountText.setTextColor(decrease ? androidx.databinding.ViewDataBinding.getColorFromResource(amountText, R.color.color_black) : androidx.databinding.ViewDataBinding.getColorFromResource(amountText, R.color.color_red));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, remark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, formattedTime);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

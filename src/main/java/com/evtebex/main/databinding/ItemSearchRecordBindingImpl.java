/*
 * Shows one HiNowDbSearch in a row: the keyword text, a relative time built from its createTime,
 * and a second text view that is visible only for tag records. setRecord and invalidateAll set
 * dirty bits and request a rebind, and executeBindings reads the record once and writes all three
 * views. The record is not observed, so later changes inside it appear only after setRecord or
 * invalidateAll is called again.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSearchRecordBindingImpl extends ItemSearchRecordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemSearchRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: 0 is the root, 1 is keyword, 2 is the unnamed text view kept as
        // mboundView2, and 3 is time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSearchRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed local fields, which is why onFieldChange handles no case.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find each view, then stores the binding on the
        // root and schedules the first pass.
        this.keyword.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough, because both blocks in executeBindings test the mask 0x3,
                // which also covers the record bit 0x1.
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
        // 2: binding variable id of the search record
        if (2 == variableId) {
            setRecord((com.evtebex.main.db.model.HiNowDbSearch) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Unlike the anchor bindings, this registers no listener. Only the reference and the dirty bit
     * change before observers hear of property 2 and a rebind is scheduled.
     */
    public void setRecord(@Nullable com.evtebex.main.db.model.HiNowDbSearch Record) {
        this.record = Record;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means a change made during binding is not lost;
        // it sets new bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtebex.main.db.model.HiNowDbSearch record = this.record;
        boolean recordIsTag = false;
        java.lang.String recordKeyword = null;
        java.lang.String dateFormatterFormatRelativeRecordCreateTime = null;
        int recordIsTagViewGONEViewVISIBLE = 0;
        long recordCreateTime = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null record the defaults stand: no keyword, the tag view hidden, and
                // formatRelative called with 0.
                if (record != null) {
                    // read record.keyword
                    recordKeyword = record.getKeyword();
                    // read record.isTag
                    recordIsTag = record.isTag();
                    // read record.createTime
                    recordCreateTime = record.getCreateTime();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(recordIsTag) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {

                    // read com.evtebex.base.util.DateFormatter.formatRelative(record.createTime)
                    dateFormatterFormatRelativeRecordCreateTime = com.evtebex.base.util.DateFormatter.formatRelative(recordCreateTime);
            }


                // read record.isTag ? View.VISIBLE : View.GONE
                recordIsTagViewGONEViewVISIBLE = ((recordIsTag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keyword, recordKeyword);
            // GONE takes the tag view out of the layout rather than leaving a blank space; isTag
            // true makes it VISIBLE.
            this.mboundView2.setVisibility(recordIsTagViewGONEViewVISIBLE);
            // The time string is recomputed from createTime through DateFormatter.formatRelative
            // on every pass, not stored in the record.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, dateFormatterFormatRelativeRecordCreateTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds one Record to ten views located without ids. setRecord stores the record and raises flag
 * 0x1, and invalidateAll raises 0x2. Either bit makes executeBindings rewrite every view from the
 * record at once, with no per-field update. A null record is allowed: it blanks the texts and
 * hides the refund row.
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
 * Shows one record: its kind, signed amount, time, balance after it, remark and id, and the
 * other user for a refund, hidden when the record has none.
 */
public class FragmentRecordDetailBindingImpl extends FragmentRecordDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is used. mapBindings fills slots 0 to 9 from the layout itself, so the count
        // passed below is 10.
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
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public FragmentRecordDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRecordDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view is held in a field. setRootTag then stores this
        // binding on the root, and invalidateAll queues the first bind while the record is still
        // null.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.facebook.drawee.view.SimpleDraweeView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh and is kept apart from the record bit 0x1;
                // executeBindings tests both with mask 0x3.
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
        // Only BR.record is recognised; any other id returns false and leaves the record
        // untouched. The cast throws ClassCastException if the value is not a Record.
        if (BR.record == variableId) {
            setRecord((com.evtebex.main.bean.record.Record) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the record even when it equals the old one. It ORs in flag 0x1 so a pending full
     * refresh is kept, notifies observers of BR.record, then requests a rebind.
     */
    public void setRecord(@Nullable com.evtebex.main.bean.record.Record Record) {
        this.mRecord = Record;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.record);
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
        // mRecord is read after the flags are taken. A record set between the two reads is bound
        // now, and its freshly raised flag causes one more pass.
        com.evtebex.main.bean.record.Record record = mRecord;
        // Any dirty bit rebinds every view. For example, after setRecord the flags are 0x1, and
        // 0x1 & 0x3 = 0x1, so all fields are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            String type = record != null ? record.getType() : null;
            String amount = record != null ? record.formatAmount() : null;
            // A null record gives 0, which the time text below treats as no time.
            long createdTime = record != null ? record.getCreatedTime() : 0L;
            String currentAmount = record != null ? record.getCurrentAmount() : null;
            String remark = record != null ? record.getRemark() : null;
            String id = record != null ? record.getId() : null;
            String refundUserId = record != null ? record.getRefundUserId() : null;
            // Refund mode needs a non-empty refund user id, so it can only be true when record is
            // non-null. The avatar and name reads below rely on that to avoid dereferencing null.
            boolean refund = !android.text.TextUtils.isEmpty(refundUserId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, type);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, amount);
            // Only a positive timestamp is formatted; 0 or a negative value sets the time text to
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, createdTime > 0
                    ? com.evtebex.base.util.DateFormatter.format2(createdTime, com.evtebex.base.util.DateFormatter.Template.STRING_DAY_MONTH_YEAR_TIME) : null);
            // A balance of "12" shows as "Balance: 12", while a null balance sets null rather than
            // the label alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, currentAmount != null ? "Balance: " + currentAmount : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, remark);
            // The remark view is set to GONE when the remark is null or empty, so it takes no
            // space.
            this.mboundView5.setVisibility(android.text.TextUtils.isEmpty(remark) ? android.view.View.GONE : android.view.View.VISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, id != null ? "ID: " + id : null);
            // The refund row is visible only in refund mode. Otherwise the avatar is given a null
            // source and the name text is set to null, replacing values from an earlier refund
            // record.
            this.mboundView7.setVisibility(refund ? android.view.View.VISIBLE : android.view.View.GONE);
            com.evtebex.main.bean.user.Anchor.loadAvatar(this.mboundView8, refund ? record.getRefundUserAvatar() : null, 40, 40, 40, 40);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, refund ? record.getRefundUsername() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): record
        flag 1 (0x2L): null
    flag mapping end*/
}

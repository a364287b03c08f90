/*
 * Each setter stores its value, sets its own bit in mDirtyFlags and schedules a rebind.
 * executeBindings later copies and clears the bits and redraws only the TextViews whose inputs
 * changed. Bit 0x1 is the sku, 0x2 the channel and 0x4 a full invalidate.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import tv.hinow.mobile.lite.R;

/**
 * Binds the sku and the chosen channel: the title shows the diamond count of the sku and the
 * reward line the extra diamonds the chosen channel gives, hidden when it gives none.
 */
public class DialogPaymentChannelBindingImpl extends DialogPaymentChannelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id views start at slot 3 because slots 1 and 2 hold the two TextViews bound by
        // expression, which mapBindings finds by tag rather than by id.
        sViewsWithIds.put(R.id.channel_recycler_view, 3);
        sViewsWithIds.put(R.id.confirm_btn, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public DialogPaymentChannelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogPaymentChannelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // The bound TextViews get their lookup tags cleared like the root, once mapBindings has
        // used them.
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate bit is set. Both masks in executeBindings include 0x4, so
                // the title and the bonus line are both redrawn.
                mDirtyFlags = 0x4L;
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
        if (BR.sku == variableId) {
            setSku((com.evtebex.main.bean.money.DiamondSku) variable);
        }
        else if (BR.channel == variableId) {
            setChannel((com.evtebex.main.bean.money.PaymentChannel) variable);
        }
        else {
            // An unknown id leaves the value unused and returns false, telling the caller this
            // binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setSku(@Nullable com.evtebex.main.bean.money.DiamondSku Sku) {
        this.mSku = Sku;
        synchronized(this) {
            // The OR keeps a pending channel or invalidate bit, and the lock pairs with the
            // read-and-reset in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sku);
        // requestRebind schedules the pass instead of running it. Setting sku and channel back to
        // back therefore leads to one executeBindings with flags 0x3.
        super.requestRebind();
    }
    public void setChannel(@Nullable com.evtebex.main.bean.money.PaymentChannel Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.channel);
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
            // The flags are reset before the fields are read, so a setter that runs during this
            // pass leaves its bit set for the next one.
            mDirtyFlags = 0;
        }
        com.evtebex.main.bean.money.DiamondSku sku = mSku;
        com.evtebex.main.bean.money.PaymentChannel channel = mChannel;
        // 0x5 is the sku bit or the invalidate bit. After setChannel alone the flags are 0x2, 0x2
        // & 0x5 is 0, and the title keeps its old text.
        if ((dirtyFlags & 0x5L) != 0) {
            String diamond = sku != null ? sku.getDiamond() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, diamond + " diamonds");
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null channel counts as a reward of 0. With a reward of 50 the line reads +50 bonus
            // diamonds and is VISIBLE; at 0 or below the text is cleared and the view is GONE,
            // taking no space.
            long reward = channel != null ? channel.getRewardDiamond() : 0L;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, reward > 0 ? "+" + reward + " bonus diamonds" : null);
            this.mboundView2.setVisibility(reward > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sku
        flag 1 (0x2L): channel
        flag 2 (0x4L): null
    flag mapping end*/
}

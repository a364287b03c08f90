/*
 * Binds one payment channel row to its views and keeps the radio button in step with the channel
 * object. The constructor finds seven views, then calls invalidateAll so that the first
 * executeBindings pass fills them all. setPaymentChannel registers the channel as observed field
 * 0, so the channel's later property notifications come back through onFieldChange and set dirty
 * bits. executeBindings takes and clears those bits under the lock, then writes the name, icon,
 * reward text and checked state from one read of mPaymentChannel.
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
 * Shows a payment channel: icon, name, the bonus diamonds it gives (hidden when none), and the
 * radio button that follows the channel's selected flag.
 */
public class ItemPaymentChannelBindingImpl extends ItemPaymentChannelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices 4 and 5 have ids but no expressions; listing them lets mapBindings find them, so
        // the constructor can pass them to the base class even though nothing is bound to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.promo_amount_tv, 4);
        sViewsWithIds.put(R.id.corner_iv, 5);
    }

    public ItemPaymentChannelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPaymentChannelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the PaymentChannel, which
        // setPaymentChannel registers in slot 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RadioButton) bindings[6]
            );
        // Only the views that receive values have their mapping tags cleared here; the two views
        // listed only by id are left as they are.
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.labelView.setTag(null);
        this.descriptionView.setTag(null);
        this.selectionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone stands for a full rebind and replaces the
                // all-ones start value of the field.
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
        if (BR.item == variableId) {
            setPaymentChannel((com.evtebex.main.bean.money.PaymentChannel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPaymentChannel(@Nullable com.evtebex.main.bean.money.PaymentChannel PaymentChannel) {
        // Registering before storing moves the listener from the old channel to the new one, so
        // the new channel's observable changes reach onFieldChange slot 0; a null channel leaves
        // nothing registered.
        updateRegistration(0, PaymentChannel);
        this.mPaymentChannel = PaymentChannel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePaymentChannel((com.evtebex.main.bean.money.PaymentChannel) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for a whole-object change (bit 0x1) or a change to selected (bit 0x2); any
     * other property change is ignored and schedules no rebind.
     */
    private boolean onChangePaymentChannel(com.evtebex.main.bean.money.PaymentChannel PaymentChannel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        com.evtebex.main.bean.money.PaymentChannel paymentChannel = mPaymentChannel;
        // Any of the three bits rebinds every view, so a change to selected alone also reloads the
        // icon and rewrites the texts.
        if ((dirtyFlags & 0x7L) != 0) {
            String name = paymentChannel != null ? paymentChannel.getName() : null;
            String img = paymentChannel != null ? paymentChannel.getImg() : null;
            long reward = paymentChannel != null ? paymentChannel.getRewardDiamond() : 0L;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, name);
            com.evtebex.main.bean.money.PaymentChannel.loadChannelImg(this.iconView, img, 40, 40, 40, 40);
            // Trace: reward 50 gives "+50 diamonds" and VISIBLE; reward 0, a negative reward or a
            // null channel gives null text and GONE, so the line takes no space.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, reward > 0 ? "+" + reward + " diamonds" : null);
            this.descriptionView.setVisibility(reward > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null channel leaves the button unchecked, so a recycled row does not keep the
            // previous channel's selection.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectionButton, paymentChannel != null && paymentChannel.isSelected());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paymentChannel
        flag 1 (0x2L): paymentChannel.selected
        flag 2 (0x4L): null
    flag mapping end*/
}

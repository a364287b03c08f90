/*
 * Binds one list row to a MessageSku: title, amount, diamond and price texts plus a hot badge.
 * Setting the message marks bit 0x1 and requests a rebind. executeBindings snapshots and clears
 * the flags, reads all five values from the message once, and writes every view together. No model
 * is observed (local field count 0), so edits inside the same MessageSku appear only after
 * setMessage is called again.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.hinow.mobile.lite.R;

public class ItemMessageSkuBindingImpl extends ItemMessageSkuBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // message_iv and diamond_iv are found by id at slots 6 and 7 of the 8-slot array;
        // mapBindings fills the other slots.
        sViewsWithIds.put(R.id.message_iv, 6);
        sViewsWithIds.put(R.id.diamond_iv, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView hotBadgeView;
    /**
     * Holds all ones until the constructor's invalidateAll sets 0x4. Bit 0x1 is the message, 0x4
     * is a full rebind, and 0x8 and 0x10 record the hot branch.
     */
    private long mDirtyFlags = -1L;

    public ItemMessageSkuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMessageSkuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.diamondView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hotBadgeView = (android.widget.ImageView) bindings[5];
        this.hotBadgeView.setTag(null);
        this.amountView.setTag(null);
        this.priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of the only view mask, 0x5, so a full rebind rewrites every view.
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
        // Id 2 goes to setMessage and id 5 to setCount; any other id returns false.
        if (2 == variableId) {
            setMessage((com.evtebex.main.bean.mall.MessageSku) variable);
        }
        else if (5 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable com.evtebex.main.bean.mall.MessageSku Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setCount(@Nullable java.lang.Integer Count) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to route, so this never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setMessage call that races this
            // pass leaves its bit for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults cover a null message: all texts become null and the badge is GONE.
        boolean messageIsHot = false;
        int hotVisibility = 0;
        java.lang.String messageDiamond = null;
        com.evtebex.main.bean.mall.MessageSku message = mMessage;
        java.lang.String messageTitle = null;
        java.lang.String messagePriceText = null;
        java.lang.String messageMessageAmount = null;

        if ((dirtyFlags & 0x5L) != 0) {



                if (message != null) {
                    // read message.messageAmount
                    messageMessageAmount = message.getMessageAmount();
                    // read message.title
                    messageTitle = message.getTitle();
                    // read message.diamond
                    messageDiamond = message.getDiamond();
                    // read message.isHot
                    messageIsHot = message.isHot();
                    // read message.priceText
                    messagePriceText = message.getPriceText();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    // Example: isHot true sets branch bit 0x10 and shows the badge; false sets 0x8
                    // and hides it.
                    if(messageIsHot) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                    // read message.isHot ? View.VISIBLE : View.GONE
                    hotVisibility = ((messageIsHot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All five views share mask 0x5, so any message change rewrites them together.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.diamondView, messageDiamond);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, messageTitle);
            this.hotBadgeView.setVisibility(hotVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, messageMessageAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, messagePriceText);
        }
    }
}

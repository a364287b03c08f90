/*
 * Holds a typed reference to the gift sheet's one GiftView, so code holding the binding reaches it
 * without a lookup. The subclass finds the view in the inflated tree and passes it in once.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.ui.view.GiftView;

/**
 * Binding for the gift sheet, which hosts one GiftView.
 */
public abstract class DialogGiftBinding extends ViewDataBinding {

    @NonNull
    public final GiftView giftView;

    protected DialogGiftBinding(Object _bindingComponent, View _root, int _localFieldCount
            , GiftView giftView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.giftView = giftView;
    }
}

/*
 * Declares the views and the bindable Gift for a gift-grid cell. It keeps the diamond-count text
 * and gift image as public fields and leaves the gift field for the subclass setter to write and
 * for binding to read.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.Gift;

public abstract class ItemGiftBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView diamondView;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView giftImage;
    // variables
    @Bindable
    protected Gift gift;

    protected ItemGiftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView diamondIc
        , TextView diamondView
        , com.facebook.drawee.view.SimpleDraweeView giftImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.diamondView = diamondView;
        this.giftImage = giftImage;
    }

}

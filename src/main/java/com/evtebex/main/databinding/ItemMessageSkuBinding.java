/*
 * Holds typed references to an item layout's text views and the MessageSku shown in them; a
 * concrete subclass sets mMessage and writes its values into these views.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.mall.MessageSku;

public abstract class ItemMessageSkuBinding extends ViewDataBinding {
    @NonNull
    public final TextView diamondView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView amountView;
    @NonNull
    public final TextView priceView;

    @Bindable
    protected MessageSku mMessage;

    /**
     * The two ImageViews are accepted in layout order but not kept as fields.
     */
    protected ItemMessageSkuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView diamondIv
        , TextView diamondView
        , TextView titleView
        , ImageView messageIv
        , TextView amountView
        , TextView priceView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.diamondView = diamondView;
        this.titleView = titleView;
        this.amountView = amountView;
        this.priceView = priceView;
    }
}

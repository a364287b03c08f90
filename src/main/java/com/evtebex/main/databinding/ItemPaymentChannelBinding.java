/*
 * Holds typed references to a payment channel row's views and the PaymentChannel it shows, so a
 * subclass can write the channel's data into them.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.main.bean.money.PaymentChannel;

public abstract class ItemPaymentChannelBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final SimpleDraweeView iconView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final RadioButton selectionButton;

    /**
     * Bindable field, null until set, that the subclass reads when binding.
     */
    @Bindable
    protected PaymentChannel mPaymentChannel;

    /**
     * Views arrive in layout order; cornerIv and promoAmountTv are accepted but not stored, so
     * callers can reach only the root, label, icon, description and radio button.
     */
    protected ItemPaymentChannelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , ImageView cornerIv
        , TextView labelView
        , TextView promoAmountTv
        , SimpleDraweeView iconView
        , TextView descriptionView
        , RadioButton selectionButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.labelView = labelView;
        this.iconView = iconView;
        this.descriptionView = descriptionView;
        this.selectionButton = selectionButton;
    }
}

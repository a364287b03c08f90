/*
 * Holds the six bound views of a purchase option row, a lifetime icon, duration, discount and
 * payment texts, a selection radio button and a badge, together with the VipSku and its list index
 * that the concrete binding turns into their contents.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.vip.VipSku;

public abstract class ItemVipSkuBinding extends ViewDataBinding {
    @NonNull
    public final ImageView lifetimeIcon;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final TextView paymentText;
    @NonNull
    public final AppCompatRadioButton selectButton;
    @NonNull
    public final TextView badgeText;
    // variables
    @Bindable 
    protected VipSku sku;
    /**
     * A nullable Integer; the concrete binding unboxes null as 0, which it treats as the first
     * row.
     */
    @Bindable 
    protected Integer index;

    /**
     * The views come in already found and cast by the subclass; _localFieldCount is the number of
     * observable slots, which the concrete binding sets to 1 for the sku.
     */
    protected ItemVipSkuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView lifetimeIcon
        , TextView durationText
        , TextView discountText
        , TextView paymentText
        , AppCompatRadioButton selectButton
        , TextView badgeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lifetimeIcon = lifetimeIcon;
        this.durationText = durationText;
        this.discountText = discountText;
        this.paymentText = paymentText;
        this.selectButton = selectButton;
        this.badgeText = badgeText;
    }
}

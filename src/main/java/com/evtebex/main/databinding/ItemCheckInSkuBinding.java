/*
 * Declares the views of a check-in card offer row and its one bindable value, the offer. The
 * concrete binding passes every view in through the constructor and supplies setSku.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.mall.CheckInSku;

/**
 * Binding for a check-in card offer: title, description (folded to one line until the row is
 * tapped), arrow, ratio and diamond price.
 */
public abstract class ItemCheckInSkuBinding extends ViewDataBinding {

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final TextView diamondText;

    @NonNull
    public final ImageView diamondIv;

    @NonNull
    public final TextView ratioText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView xTv;

    /**
     * getSku reads this back unchanged, and it stays null until the concrete binding's setSku
     * stores a value.
     */
    @Bindable
    protected CheckInSku sku;

    /**
     * Each view argument is assigned to the final field of the same name. The caller must keep
     * this exact order, because several arguments share a type. A binding never swaps a view after
     * construction.
     */
    protected ItemCheckInSkuBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView arrowIcon
            , TextView descriptionText
            , ConstraintLayout itemLayout
            , TextView diamondText
            , ImageView diamondIv
            , TextView ratioText
            , TextView titleText
            , TextView xTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIcon = arrowIcon;
        this.descriptionText = descriptionText;
        this.itemLayout = itemLayout;
        this.diamondText = diamondText;
        this.diamondIv = diamondIv;
        this.ratioText = ratioText;
        this.titleText = titleText;
        this.xTv = xTv;
    }

    @Nullable
    public CheckInSku getSku() {
        return sku;
    }

    public abstract void setSku(@Nullable CheckInSku sku);
}

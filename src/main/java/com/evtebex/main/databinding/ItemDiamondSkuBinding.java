/*
 * Abstract binding for a diamond purchase option row. It keeps the diamond, price and reward text
 * views and the DiamondSku to bind. The constructor also takes an ImageView but does not keep it.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.money.DiamondSku;

public abstract class ItemDiamondSkuBinding extends ViewDataBinding {

    @NonNull
    public final TextView diamondText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView rewardText;
    @Bindable
    protected DiamondSku diamondSku;

    protected ItemDiamondSkuBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView diamondIv, TextView diamondText, TextView priceText, TextView rewardText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.diamondText = diamondText;
        this.priceText = priceText;
        this.rewardText = rewardText;
    }
}

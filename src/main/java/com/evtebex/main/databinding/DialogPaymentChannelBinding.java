/*
 * Holds the payment sheet's channel list and confirm button, plus two bindable values: the sku and
 * the chosen channel. The subclass turns changes to these values into text on the sheet.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.main.bean.money.DiamondSku;
import com.evtebex.main.bean.money.PaymentChannel;

/**
 * Binding for the payment-channel sheet: the channel list, the diamonds being bought and the
 * confirm button.
 */
public abstract class DialogPaymentChannelBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView channelRecyclerView;

    @NonNull
    public final TextView confirmBtn;

    @Bindable
    protected DiamondSku mSku;

    @Bindable
    protected PaymentChannel mChannel;

    protected DialogPaymentChannelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView channelRecyclerView
            , TextView confirmBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.channelRecyclerView = channelRecyclerView;
        this.confirmBtn = confirmBtn;
    }

    @Nullable
    public DiamondSku getSku() {
        return mSku;
    }

    /**
     * The setters live in the subclass so they can set their dirty bit and schedule a rebind;
     * writing mSku or mChannel directly skips both.
     */
    public abstract void setSku(@Nullable DiamondSku sku);

    @Nullable
    public PaymentChannel getChannel() {
        return mChannel;
    }

    public abstract void setChannel(@Nullable PaymentChannel channel);
}

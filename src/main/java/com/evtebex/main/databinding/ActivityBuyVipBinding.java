/*
 * Abstract binding holding the VIP screen's views as final fields: toolbar with back icon and
 * title, two lists, the buy text and the page-state view. ActivityBuyVipBindingImpl looks them up
 * and passes them to the constructor.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.ui.pagestate.PageStateView;

/**
 * Binding for the VIP purchase screen: the privilege list, the VIP packages and the buy button.
 */
public abstract class ActivityBuyVipBinding extends ViewDataBinding {

    @NonNull
    public final TextView buyTv;

    @NonNull
    public final ImageView navigationIv;

    /**
     * The binding only holds this view; no bound expression touches it.
     */
    @NonNull
    public final PageStateView pageStateView;

    @NonNull
    public final RecyclerView privilegeRv;

    /**
     * Holds the purchasable packages, while privilegeRv holds the privilege list.
     */
    @NonNull
    public final RecyclerView skuRv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final ConstraintLayout toolbar;

    /**
     * Parameters follow the alphabetical order of the field names, not layout order, so the
     * subclass must pass views in this same order.
     */
    protected ActivityBuyVipBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView buyTv
            , ImageView navigationIv
            , PageStateView pageStateView
            , RecyclerView privilegeRv
            , RecyclerView skuRv
            , TextView titleTv
            , ConstraintLayout toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buyTv = buyTv;
        this.navigationIv = navigationIv;
        this.pageStateView = pageStateView;
        this.privilegeRv = privilegeRv;
        this.skuRv = skuRv;
        this.titleTv = titleTv;
        this.toolbar = toolbar;
    }
}

/*
 * Holds the twelve views of the message tab that code reaches by field, and one bound value, the
 * fragment its layout expressions read. The constructor stores each view once in a final field.
 * mFragment starts null and changes only through the abstract setFragment, which the concrete
 * binding implements, while getFragment returns it as stored.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.ui.pagestate.PageStateView;
import com.evtebex.main.ui.view.NetworkErrorTipView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binding for the message tab: the header with the clear-unread and friends icons, the
 * conversation list in its refresh layout, the page state and the customer-service button.
 */
public abstract class FragmentMessageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView clearIv;

    @NonNull
    public final RecyclerView commonRv;

    /**
     * The customer-service entry spans three fields: the button, its ConstraintLayout container
     * and the unread TextView, so each can be changed on its own.
     */
    @NonNull
    public final FloatingActionButton customerServiceButton;

    @NonNull
    public final ConstraintLayout customerServiceLayout;

    @NonNull
    public final TextView customerServiceUnreadTv;

    @NonNull
    public final ImageView friendIv;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final NetworkErrorTipView networkErrorTipView;

    /**
     * A plain View, so only View methods such as setVisibility or setBackground reach it through
     * this field.
     */
    @NonNull
    public final View onlineView;

    @NonNull
    public final PageStateView pageStateView;

    @NonNull
    public final TwinklingRefreshLayout refreshLayout;

    @NonNull
    public final TextView titleTv;

    /**
     * Typed as androidx Fragment, so any fragment can be set, and layout expressions can call only
     * Fragment methods on it without a cast.
     */
    @Bindable
    protected Fragment mFragment;

    /**
     * The twelve views arrive in alphabetical order of the field names, clearIv first and titleTv
     * last. Several share a type, so a swapped pair compiles but binds each field to the other
     * view.
     */
    protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView clearIv
            , RecyclerView commonRv
            , FloatingActionButton customerServiceButton
            , ConstraintLayout customerServiceLayout
            , TextView customerServiceUnreadTv
            , ImageView friendIv
            , ConstraintLayout headerLayout
            , NetworkErrorTipView networkErrorTipView
            , View onlineView
            , PageStateView pageStateView
            , TwinklingRefreshLayout refreshLayout
            , TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearIv = clearIv;
        this.commonRv = commonRv;
        this.customerServiceButton = customerServiceButton;
        this.customerServiceLayout = customerServiceLayout;
        this.customerServiceUnreadTv = customerServiceUnreadTv;
        this.friendIv = friendIv;
        this.headerLayout = headerLayout;
        this.networkErrorTipView = networkErrorTipView;
        this.onlineView = onlineView;
        this.pageStateView = pageStateView;
        this.refreshLayout = refreshLayout;
        this.titleTv = titleTv;
    }

    @Nullable
    public Fragment getFragment() {
        return mFragment;
    }

    public abstract void setFragment(@Nullable Fragment fragment);
}

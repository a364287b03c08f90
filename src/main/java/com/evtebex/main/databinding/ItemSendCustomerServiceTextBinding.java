/*
 * Declares the bindable variables and view references for a sent customer-service text row, with
 * avatar, title, content, time and icon views; a concrete subclass supplies the views and fills
 * the variables.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSendCustomerServiceTextBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected Integer mBadgeCount;
    @Bindable
    protected android.app.Activity mActivity;
    @Bindable
    protected com.evtebex.main.ui.adapter.TextMessageAdapter mAdapter;
    @Bindable
    protected com.evtebex.main.db.model.HiNowDbMessage mMessage;

    /**
     * titleView, contentView and timeView share one type, so passing them in the wrong order still
     * compiles but binds the wrong views.
     */
    protected ItemSendCustomerServiceTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.facebook.drawee.view.SimpleDraweeView avatarView
        , android.widget.TextView titleView
        , android.widget.TextView contentView
        , android.widget.TextView timeView
        , android.widget.ImageView iconView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.contentView = contentView;
        this.timeView = timeView;
        this.iconView = iconView;
    }

    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView avatarView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView contentView;
    @NonNull
    public final android.widget.TextView timeView;
    @NonNull
    public final android.widget.ImageView iconView;

}

/*
 * Declares the views of a conversation row and two bindable values, the chat user and a Fragment.
 * Every view is final and is passed in by the concrete binding's constructor. getUser and
 * getFragment return whatever the abstract setters last stored, or null before the first call.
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

import com.evtebex.main.db.model.HiNowDbChatUser;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for a conversation row: avatar, name, time, receipt and send state of the last message.
 */
public abstract class ItemMessageBinding extends ViewDataBinding {

    @NonNull
    public final SimpleDraweeView avatarView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView receiptView;

    @NonNull
    public final ImageView sendStatusView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final TextView usernameView;

    @Bindable
    protected HiNowDbChatUser mUser;

    /**
     * A second bound value held alongside the user; this class only stores and returns it.
     */
    @Bindable
    protected Fragment mFragment;

    /**
     * Each view argument is assigned to its same-named field in the listed order. The caller must
     * pass them in exactly this order, because several arguments share a type.
     */
    protected ItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SimpleDraweeView avatarView
            , ConstraintLayout contentLayout
            , ImageView receiptView
            , ImageView sendStatusView
            , TextView timeView
            , TextView usernameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.contentLayout = contentLayout;
        this.receiptView = receiptView;
        this.sendStatusView = sendStatusView;
        this.timeView = timeView;
        this.usernameView = usernameView;
    }

    @Nullable
    public HiNowDbChatUser getUser() {
        return mUser;
    }

    public abstract void setUser(@Nullable HiNowDbChatUser user);

    @Nullable
    public Fragment getFragment() {
        return mFragment;
    }

    public abstract void setFragment(@Nullable Fragment fragment);
}

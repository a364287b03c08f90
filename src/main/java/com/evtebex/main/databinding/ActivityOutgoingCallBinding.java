/*
 * Keeps typed references to the outgoing-call screen's eight views, filled once by a subclass
 * through the constructor. It declares no bindable variables, so nothing here updates these views;
 * they are only exposed.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for the outgoing-call screen: the callee's avatar, VIP ring and name, the call state,
 * and the cancel button with its tip.
 */
public abstract class ActivityOutgoingCallBinding extends ViewDataBinding {

    @NonNull
    public final SimpleDraweeView avatarIv;

    @NonNull
    public final ConstraintLayout buttonLayout;

    @NonNull
    public final TextView callStatusTv;

    @NonNull
    public final ImageView cancelButton;

    @NonNull
    public final TextView cancelCallTipTv;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView usernameTv;

    @NonNull
    public final ImageView vipRingIv;

    /**
     * The arguments must follow this order. callStatusTv, cancelCallTipTv, cancelTv and usernameTv
     * are all TextView, and cancelButton and vipRingIv are both ImageView, so a swapped pair
     * compiles yet binds the wrong view.
     */
    protected ActivityOutgoingCallBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SimpleDraweeView avatarIv
            , ConstraintLayout buttonLayout
            , TextView callStatusTv
            , ImageView cancelButton
            , TextView cancelCallTipTv
            , TextView cancelTv
            , TextView usernameTv
            , ImageView vipRingIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarIv = avatarIv;
        this.buttonLayout = buttonLayout;
        this.callStatusTv = callStatusTv;
        this.cancelButton = cancelButton;
        this.cancelCallTipTv = cancelCallTipTv;
        this.cancelTv = cancelTv;
        this.usernameTv = usernameTv;
        this.vipRingIv = vipRingIv;
    }
}

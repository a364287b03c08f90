/*
 * Holds typed references to the views of the incoming-call layout: caller image, ring, name,
 * call-state text and two action images. All fields are final and set once by the protected
 * constructor, which a concrete subclass calls after finding the views. avatarIv is a
 * SimpleDraweeView from the Fresco library rather than a plain ImageView.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for the incoming-call screen: the caller's avatar, VIP ring and name, the call state
 * line, and the accept and reject buttons.
 */
public abstract class ActivityIncomingCallBinding extends ViewDataBinding {

    @NonNull
    public final ImageView acceptButton;

    @NonNull
    public final SimpleDraweeView avatarIv;

    @NonNull
    public final TextView callStatusTv;

    @NonNull
    public final ImageView rejectButton;

    @NonNull
    public final TextView usernameTv;

    @NonNull
    public final ImageView vipRingIv;

    /**
     * Parameters are in alphabetical field order. acceptButton, rejectButton and vipRingIv share
     * the ImageView type, so mixing them up at the call compiles but swaps the views.
     */
    protected ActivityIncomingCallBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView acceptButton
            , SimpleDraweeView avatarIv
            , TextView callStatusTv
            , ImageView rejectButton
            , TextView usernameTv
            , ImageView vipRingIv) {
        // Gives ViewDataBinding the root and the observed-field count before the fields are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptButton = acceptButton;
        this.avatarIv = avatarIv;
        this.callStatusTv = callStatusTv;
        this.rejectButton = rejectButton;
        this.usernameTv = usernameTv;
        this.vipRingIv = vipRingIv;
    }
}

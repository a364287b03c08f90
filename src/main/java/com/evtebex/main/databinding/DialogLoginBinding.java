/*
 * Exposes the sign-in dialog's seven views as final typed fields, set once by the subclass at
 * construction, so the dialog code reaches each view without a lookup. Nothing here binds data to
 * them.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the sign-in dialog: phone (the content area), Facebook, Twitter and Google
 * buttons, the close icon and the terms line.
 */
public abstract class DialogLoginBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView facebookIv;

    @NonNull
    public final TextView googleButton;

    @NonNull
    public final TextView phoneTv;

    @NonNull
    public final TextView protocolTv;

    @NonNull
    public final TextView twitterButton;

    /**
     * Parameters run in alphabetical order of field name rather than layout order. The subclass
     * must therefore cast each array slot into the matching position, or a TextView could land in
     * the wrong field.
     */
    protected DialogLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView closeIv
            , LinearLayout contentLayout
            , ImageView facebookIv
            , TextView googleButton
            , TextView phoneTv
            , TextView protocolTv
            , TextView twitterButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.contentLayout = contentLayout;
        this.facebookIv = facebookIv;
        this.googleButton = googleButton;
        this.phoneTv = phoneTv;
        this.protocolTv = protocolTv;
        this.twitterButton = twitterButton;
    }
}

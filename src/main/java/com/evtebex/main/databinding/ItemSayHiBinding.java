/*
 * Base for a say-hi card with the same five views and bindable anchor as the recommended-anchor
 * card: avatar and country-flag image views, the status background and label, and the username
 * text, all filled in by its Impl subclass.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.main.bean.user.Anchor;

public abstract class ItemSayHiBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView avatarView;
    @NonNull
    public final SimpleDraweeView countryFlagView;
    @NonNull
    public final View statusBackground;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView usernameText;

    @Bindable
    protected Anchor anchor;

    /**
     * The views arrive in fixed parameter order for the subclass to supply, and _localFieldCount
     * sets how many observable slots the base tracks.
     */
    protected ItemSayHiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView avatarView
        , SimpleDraweeView countryFlagView
        , View statusBackground
        , TextView statusText
        , TextView usernameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.countryFlagView = countryFlagView;
        this.statusBackground = statusBackground;
        this.statusText = statusText;
        this.usernameText = usernameText;
    }
}

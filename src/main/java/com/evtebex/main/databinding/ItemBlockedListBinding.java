/*
 * Abstract base for a blocked-user row binding: it keeps the row's avatar, block time, gender
 * icon, online indicator and username views as public fields for direct access and holds the
 * bindable BlockedUser its implementation reads.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.main.bean.settings.BlockedUser;

public abstract class ItemBlockedListBinding extends ViewDataBinding {

    @NonNull
    public final SimpleDraweeView avatarImage;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ImageView genderIcon;
    @NonNull
    public final View onlineStatusView;
    @NonNull
    public final TextView usernameText;

    /**
     * Set and observed by the implementation's setBlockedUser; each rebind reads it afresh, and
     * null leaves name and avatar unset and hides the online indicator.
     */
    @Bindable
    protected BlockedUser blockedUser;

    protected ItemBlockedListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SimpleDraweeView avatarImage, TextView timeText, ImageView genderIcon
            , View onlineStatusView, ConstraintLayout usernameLayout, TextView usernameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.timeText = timeText;
        this.genderIcon = genderIcon;
        this.onlineStatusView = onlineStatusView;
        this.usernameText = usernameText;
    }

}

/*
 * Declares the stranger-message row binding. It holds public references to the avatar, a status
 * icon, and name and time text views, set once by the constructor. It also holds bindable slots
 * for a fragment and a chat user, which a subclass fills.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.main.db.model.HiNowDbChatUser;

public abstract class ItemStrangerMessageBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView avatarView;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView timeView;
    protected ItemStrangerMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView avatarView
        , ConstraintLayout constraintLayout
        , ImageView statusIcon
        , TextView nameView
        , TextView timeView
    ) {
        // The local field count passes straight to ViewDataBinding, which sizes its observable
        // slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.statusIcon = statusIcon;
        this.nameView = nameView;
        this.timeView = timeView;
    }

    /**
     * Both slots are null until assigned, since Java object fields default to null.
     */
    @Bindable
    protected Fragment mFragment;
    @Bindable
    protected HiNowDbChatUser mChatUser;

}

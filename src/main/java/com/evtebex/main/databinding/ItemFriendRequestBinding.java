/*
 * Declares the view and variable fields of a friend-request row. Subclasses fill them from an
 * inflated layout, write fragment and friendRequest through their setters, and read both when
 * binding and on a button tap. The constructor only stores the views it is given and passes the
 * observer slot count to ViewDataBinding.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.contacts.FriendRequest;
import com.evtebex.main.ui.fragment.message.FriendRequestFragment;

public abstract class ItemFriendRequestBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView agreeButton;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView avatarView;
    @NonNull
    public final TextView biographyView;
    @NonNull
    public final ImageView genderIcon;
    @NonNull
    public final TextView usernameView;
    // variables
    @Bindable
    protected FriendRequestFragment fragment;
    @Bindable
    protected FriendRequest friendRequest;

    protected ItemFriendRequestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView agreeButton
        , com.facebook.drawee.view.SimpleDraweeView avatarView
        , TextView biographyView
        , ImageView genderIcon
        , androidx.constraintlayout.widget.ConstraintLayout usernameLayout
        , TextView usernameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeButton = agreeButton;
        this.avatarView = avatarView;
        this.biographyView = biographyView;
        this.genderIcon = genderIcon;
        this.usernameView = usernameView;
    }

}

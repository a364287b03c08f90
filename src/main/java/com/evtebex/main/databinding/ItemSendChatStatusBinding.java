/*
 * Declares the bindable variables and the four view references for a sent chat-status row;
 * ItemSendChatStatusBindingImpl passes in the mapped views and fills the variables through its
 * setters.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSendChatStatusBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected Integer mBadgeCount;
    @Bindable
    protected com.evtebex.main.ui.adapter.TextMessageAdapter mAdapter;
    @Bindable
    protected android.app.Activity mActivity;
    @Bindable
    protected com.evtebex.main.db.model.HiNowDbMessage mMessage;

    /**
     * _localFieldCount is how many observable objects the subclass watches;
     * ItemSendChatStatusBindingImpl passes 2, for the message and the current account.
     */
    protected ItemSendChatStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.facebook.drawee.view.SimpleDraweeView avatarView
        , android.widget.ImageView iconView
        , android.widget.TextView contentView
        , android.widget.TextView timeView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.contentView = contentView;
        this.timeView = timeView;
    }

    /**
     * Assigned once in the constructor, so subclasses can read these views but not replace them.
     */
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView avatarView;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView contentView;
    @NonNull
    public final android.widget.TextView timeView;

}

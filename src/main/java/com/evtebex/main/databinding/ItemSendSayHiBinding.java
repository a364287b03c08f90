/*
 * Declares the sent say-hi row binding. It holds public references to an avatar image view and two
 * text views, assigned once in the constructor. It also holds four bindable slots, for position,
 * activity, adapter and message, that a subclass fills.
 */
package com.evtebex.main.databinding;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.ui.adapter.TextMessageAdapter;

public abstract class ItemSendSayHiBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView avatarView;
    @NonNull
    public final TextView messageTextView;
    @NonNull
    public final TextView statusTextView;
    protected ItemSendSayHiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView avatarView
        , TextView messageTextView
        , TextView statusTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.messageTextView = messageTextView;
        this.statusTextView = statusTextView;
    }

    @Bindable
    protected Integer mPosition;
    /**
     * In the shown implementation, the activity is read only when the avatar is clicked, never
     * while rebinding.
     */
    @Bindable
    protected Activity mActivity;
    @Bindable
    protected TextMessageAdapter mAdapter;
    @Bindable
    protected HiNowDbMessage mMessage;

}

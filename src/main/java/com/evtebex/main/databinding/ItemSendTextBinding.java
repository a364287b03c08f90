/*
 * Holds the six views of one sent-text row and four bindable variables: message, position, adapter
 * and activity. A concrete subclass supplies the abstract setters, and the getters return the
 * protected fields as they stand. This class never assigns those fields itself, so each getter
 * returns null until subclass code stores a value.
 */
package com.evtebex.main.databinding;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.ui.adapter.TextMessageAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for a sent text message: avatar, text, time, receipt, send state and remark.
 */
public abstract class ItemSendTextBinding extends ViewDataBinding {

    @NonNull
    public final SimpleDraweeView avatarView;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView remarkView;

    @NonNull
    public final ImageView receiptView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final ImageView sendStatusView;

    @Bindable
    protected HiNowDbMessage mMessage;

    /**
     * The position is a boxed Integer rather than an int, so it can be null before a value is set.
     */
    @Bindable
    protected Integer mPosition;

    @Bindable
    protected TextMessageAdapter mAdapter;

    @Bindable
    protected Activity mActivity;

    /**
     * The subclass passes in the views and they are stored as final fields, so they stay the same
     * for the binding's lifetime. The first three arguments go unchanged to ViewDataBinding.
     */
    protected ItemSendTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SimpleDraweeView avatarView
            , TextView contentText
            , TextView remarkView
            , ImageView receiptView
            , TextView timeView
            , ImageView sendStatusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.contentText = contentText;
        this.remarkView = remarkView;
        this.receiptView = receiptView;
        this.timeView = timeView;
        this.sendStatusView = sendStatusView;
    }

    @Nullable
    public HiNowDbMessage getMessage() {
        return mMessage;
    }

    public abstract void setMessage(@Nullable HiNowDbMessage message);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public TextMessageAdapter getAdapter() {
        return mAdapter;
    }

    public abstract void setAdapter(@Nullable TextMessageAdapter adapter);

    @Nullable
    public Activity getActivity() {
        return mActivity;
    }

    public abstract void setActivity(@Nullable Activity activity);
}

/*
 * Declares the views and variables of a sent voice message row. The eight view fields are filled
 * once by the constructor and are final, so callers can reach the bubble, icon, texts and status
 * images directly. The four bindable variables are stored here and read by the Impl subclass,
 * which implements each abstract setter to store the value and schedule a rebind.
 */
package com.evtebex.main.databinding;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.ui.adapter.TextMessageAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for a sent voice message: the audio bubble with its icon and length, avatar, time,
 * receipt, send state and remark.
 */
public abstract class ItemSendAudioBinding extends ViewDataBinding {

    @NonNull
    public final ImageView audioIcon;

    /**
     * The bubble container that holds the audio icon and the length text.
     */
    @NonNull
    public final ConstraintLayout audioLayout;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final SimpleDraweeView avatarView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final ImageView receiptView;

    @NonNull
    public final TextView remarkView;

    @NonNull
    public final ImageView sendStatusView;

    @Bindable
    protected HiNowDbMessage mMessage;

    /**
     * A boxed Integer that getBadgeCount may return as null; unboxing it into an int without a
     * check throws.
     */
    @Bindable
    protected Integer mBadgeCount;

    /**
     * Held by a plain reference, so the binding keeps the adapter reachable as long as the binding
     * itself is reachable.
     */
    @Bindable
    protected TextMessageAdapter mAdapter;

    /**
     * Also a plain reference: a binding that outlives its row keeps this Activity reachable.
     */
    @Bindable
    protected Activity mActivity;

    /**
     * The views arrive already cast from the Impl subclass's mapped array, in this parameter
     * order; swapping two arguments of the same type would silently bind the wrong views.
     */
    protected ItemSendAudioBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView audioIcon
            , ConstraintLayout audioLayout
            , TextView contentView
            , SimpleDraweeView avatarView
            , TextView timeView
            , ImageView receiptView
            , TextView remarkView
            , ImageView sendStatusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioIcon = audioIcon;
        this.audioLayout = audioLayout;
        this.contentView = contentView;
        this.avatarView = avatarView;
        this.timeView = timeView;
        this.receiptView = receiptView;
        this.remarkView = remarkView;
        this.sendStatusView = sendStatusView;
    }

    @Nullable
    public HiNowDbMessage getMessage() {
        return mMessage;
    }

    public abstract void setMessage(@Nullable HiNowDbMessage message);

    @Nullable
    public Integer getBadgeCount() {
        return mBadgeCount;
    }

    public abstract void setBadgeCount(@Nullable Integer badgeCount);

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

/*
 * Declares the views and variables of a received text message row. The six view fields are filled
 * once by the constructor and are final, so callers can use them directly. The four bindable
 * variables are stored here and read by the Impl subclass, which implements each abstract setter
 * to store the value and schedule a rebind.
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
 * Binding for a received text message: avatar, text, time, and the translation below it.
 */
public abstract class ItemReceiveTextBinding extends ViewDataBinding {

    @NonNull
    public final SimpleDraweeView avatarView;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView createdTimeText;

    @NonNull
    public final ImageView translateCompleteIv;

    @NonNull
    public final ConstraintLayout translationLayout;

    @NonNull
    public final TextView translationText;

    @Bindable
    protected HiNowDbMessage mMessage;

    /**
     * A boxed Integer that getPosition may return as null; unboxing it into an int without a check
     * throws.
     */
    @Bindable
    protected Integer mPosition;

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
     * The views arrive already cast from the Impl subclass's mapped array and are stored once;
     * none of them can be replaced later.
     */
    protected ItemReceiveTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SimpleDraweeView avatarView
            , TextView contentText
            , TextView createdTimeText
            , ImageView translateCompleteIv
            , ConstraintLayout translationLayout
            , TextView translationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.contentText = contentText;
        this.createdTimeText = createdTimeText;
        this.translateCompleteIv = translateCompleteIv;
        this.translationLayout = translationLayout;
        this.translationText = translationText;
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

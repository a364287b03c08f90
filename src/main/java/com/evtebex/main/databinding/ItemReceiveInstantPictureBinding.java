/*
 * Declares the bindable state of a received instant-picture row, namely a boxed position, a
 * TextMessageAdapter, an Activity and the message. It also keeps references to six views: the
 * sender avatar, the nameText and remarkText TextViews, a ContentLoadingProgressBar, the picture
 * view and its surrounding ConstraintLayout. ItemReceiveInstantPictureBindingImpl supplies the
 * views and turns variable changes into updates.
 */
package com.evtebex.main.databinding;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.ui.adapter.TextMessageAdapter;

public abstract class ItemReceiveInstantPictureBinding extends ViewDataBinding {

    @Bindable
    protected Integer mPosition;

    @Bindable
    protected TextMessageAdapter mAdapter;

    @Bindable
    protected Activity mActivity;

    @Bindable
    protected HiNowDbMessage mMessage;

    @NonNull
    public final SimpleDraweeView avatarView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final SimpleDraweeView pictureView;

    @NonNull
    public final ConstraintLayout pictureLayout;

    @NonNull
    public final TextView remarkText;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable slots the
     * subclass may register; the views are stored as given.
     */
    protected ItemReceiveInstantPictureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView avatarView
        , TextView nameText
        , ContentLoadingProgressBar progressBar
        , SimpleDraweeView pictureView
        , ConstraintLayout pictureLayout
        , TextView remarkText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.progressBar = progressBar;
        this.pictureView = pictureView;
        this.pictureLayout = pictureLayout;
        this.remarkText = remarkText;
    }
}

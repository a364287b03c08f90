/*
 * Holds the typed view references and bindable variables for a received normal-picture chat row. A
 * concrete subclass supplies the views it found in the layout and implements the binding logic;
 * unlike the video rows, this row has no play icon or remark text.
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

public abstract class ItemReceiveNormalPictureBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ContentLoadingProgressBar loadingProgressBar;

    @NonNull
    public final SimpleDraweeView pictureImage;

    @NonNull
    public final ConstraintLayout pictureLayout;
    /**
     * The subclass setters also mark these variables dirty, so assigning the fields directly would
     * skip the rebind.
     */
    @Bindable
    protected HiNowDbMessage message;
    @Bindable
    protected Integer unreadCount;
    @Bindable
    protected TextMessageAdapter adapter;
    @Bindable
    protected Activity activity;

    /**
     * Views arrive already cast by the subclass; _localFieldCount sizes how many observable
     * objects the base class tracks.
     */
    protected ItemReceiveNormalPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              SimpleDraweeView avatar,
                                              TextView statusText,
                                              ContentLoadingProgressBar loadingProgressBar,
                                              SimpleDraweeView pictureImage,
                                              ConstraintLayout pictureLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.statusText = statusText;
        this.loadingProgressBar = loadingProgressBar;
        this.pictureImage = pictureImage;
        this.pictureLayout = pictureLayout;
    }
}

/*
 * Base for a sent normal-picture row binding. It declares the bindable position, activity, adapter
 * and message that a subclass writes into its views. It exposes the avatar, text, progress bar,
 * status icon, picture and error icon as final public fields set once in the constructor.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSendNormalPictureBinding extends ViewDataBinding {
    // variables
    @androidx.databinding.Bindable
            protected java.lang.Integer mPosition;
    /**
     * Together with mPosition, mAdapter and mMessage, this forms the four variables this row
     * accepts.
     */
    @androidx.databinding.Bindable
            protected android.app.Activity mActivity;
    @androidx.databinding.Bindable
            protected com.evtebex.main.ui.adapter.TextMessageAdapter mAdapter;
    @androidx.databinding.Bindable
            protected com.evtebex.main.db.model.HiNowDbMessage mMessage;
    // views
    @androidx.annotation.NonNull
    public final com.facebook.drawee.view.SimpleDraweeView avatar;
    
    @androidx.annotation.NonNull
    public final android.widget.TextView text;
    
    @androidx.annotation.NonNull
    public final androidx.core.widget.ContentLoadingProgressBar progressBar;
    
    @androidx.annotation.NonNull
    public final android.widget.ImageView statusIcon;
    
    @androidx.annotation.NonNull
    public final com.facebook.drawee.view.SimpleDraweeView picture;
    
    @androidx.annotation.NonNull
    public final android.widget.ImageView errorIcon;
    
    /**
     * Receives view references already located by a subclass, plus the observation slot count,
     * which is handed on to ViewDataBinding. Six of the passed views are kept in fields.
     */
    protected ItemSendNormalPictureBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount
        , com.facebook.drawee.view.SimpleDraweeView avatar
        , android.widget.TextView text
        , androidx.core.widget.ContentLoadingProgressBar progressBar
        , android.widget.ImageView statusIcon
        , com.facebook.drawee.view.SimpleDraweeView picture
        , androidx.constraintlayout.widget.ConstraintLayout pictureContainer
        , android.widget.ImageView errorIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.text = text;
        this.progressBar = progressBar;
        this.statusIcon = statusIcon;
        this.picture = picture;
        this.errorIcon = errorIcon;
    }
}

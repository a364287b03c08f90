/*
 * Base for a sent-gift row binding. It declares the bindable position, activity, adapter and
 * message that a subclass writes into the views, and exposes the avatar, amount text, gift
 * picture, gift name and status views as final public fields.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSendGiftBinding extends ViewDataBinding {
    // variables
    @androidx.databinding.Bindable
            protected java.lang.Integer mPosition;
    @androidx.databinding.Bindable
            protected android.app.Activity mActivity;
    @androidx.databinding.Bindable
            protected com.evtebex.main.ui.adapter.TextMessageAdapter mAdapter;
    /**
     * Assigning these fields directly does not refresh any view. The subclass setters store the
     * value, set a dirty bit and request a rebind.
     */
    @androidx.databinding.Bindable
            protected com.evtebex.main.db.model.HiNowDbMessage mMessage;
    // views
    @androidx.annotation.NonNull
    public final com.facebook.drawee.view.SimpleDraweeView avatar;
    
    @androidx.annotation.NonNull
    public final android.widget.TextView contentText;
    
    @androidx.annotation.NonNull
    public final com.facebook.drawee.view.SimpleDraweeView giftPicture;
    
    @androidx.annotation.NonNull
    public final android.widget.TextView giftNameText;
    
    @androidx.annotation.NonNull
    public final android.widget.TextView statusText;
    
    /**
     * Receives view references already located by a subclass, plus the observation slot count,
     * which is handed on to ViewDataBinding.
     */
    protected ItemSendGiftBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount
        , com.facebook.drawee.view.SimpleDraweeView avatar
        , androidx.constraintlayout.widget.ConstraintLayout giftCardLayout
        , android.widget.TextView contentText
        , com.facebook.drawee.view.SimpleDraweeView giftPicture
        , android.widget.TextView giftNameText
        , android.widget.TextView statusText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.contentText = contentText;
        this.giftPicture = giftPicture;
        this.giftNameText = giftNameText;
        this.statusText = statusText;
    }
}

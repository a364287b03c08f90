/*
 * Exposes the three views of a mask row (border, picture and download state icon) and declares no
 * bindable variable. The selection border, image and state icon are therefore all set directly on
 * these fields by whoever holds the binding.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for a face mask of the mask sheet: its picture in a border that marks the selection,
 * and the download state icon; MaskAdapter fills it.
 */
public abstract class ItemMaskBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout borderLayout;

    @NonNull
    public final ImageView downloadStateView;

    @NonNull
    public final SimpleDraweeView maskView;

    /**
     * The arguments are assigned in order to the final fields of the same name, so the views never
     * change after construction.
     */
    protected ItemMaskBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout borderLayout
            , ImageView downloadStateView
            , SimpleDraweeView maskView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.borderLayout = borderLayout;
        this.downloadStateView = downloadStateView;
        this.maskView = maskView;
    }
}

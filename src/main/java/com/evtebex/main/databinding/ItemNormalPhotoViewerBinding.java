/*
 * Exposes the image view and loading progress bar of a photo viewer item as public fields so
 * callers can reach them directly; no bindable data field is declared.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemNormalPhotoViewerBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView imageView;
    @NonNull
    public final ContentLoadingProgressBar loadingProgressBar;

    protected ItemNormalPhotoViewerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView imageIv
        , ContentLoadingProgressBar loadingProgressBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageIv;
        this.loadingProgressBar = loadingProgressBar;
    }
}

/*
 * Holds typed references to the views of the instant picture viewer: a countdown text, a
 * ContentLoadingProgressBar and a Fresco SimpleDraweeView for the picture. Each field is final and
 * is set once by the protected constructor from views a concrete subclass has already found.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for the burn-after-reading picture viewer: the picture, the loading spinner and the
 * countdown shown once the picture is on screen.
 */
public abstract class ActivityInstantPictureViewerBinding extends ViewDataBinding {

    @NonNull
    public final TextView countTimeTv;

    @NonNull
    public final ContentLoadingProgressBar loadingProgressBar;

    @NonNull
    public final SimpleDraweeView pictureIv;

    /**
     * Arguments are in alphabetical field order. Each has a different type, so a misordered call
     * fails to compile.
     */
    protected ActivityInstantPictureViewerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView countTimeTv
            , ContentLoadingProgressBar loadingProgressBar
            , SimpleDraweeView pictureIv) {
        // The superclass receives the root and observed-field count before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.countTimeTv = countTimeTv;
        this.loadingProgressBar = loadingProgressBar;
        this.pictureIv = pictureIv;
    }
}

/*
 * Abstract base for the blurred photo viewer item, exposing the free label, image, loading bar,
 * tip panel and unlock button as public fields so callers drive them directly; the binding has no
 * bindable data.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemBlurPhotoViewerBinding extends ViewDataBinding {

    @NonNull
    public final TextView freeText;
    @NonNull
    public final SimpleDraweeView imageView;
    @NonNull
    public final ContentLoadingProgressBar loadingProgressBar;
    @NonNull
    public final ConstraintLayout tipLayout;
    @NonNull
    public final TextView unlockButton;

    /**
     * Views arrive already located by the implementation and are stored unchanged, so each field
     * is the view found under its id.
     */
    protected ItemBlurPhotoViewerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView freeText, SimpleDraweeView imageView
            , ContentLoadingProgressBar loadingProgressBar, ConstraintLayout tipLayout
            , TextView unlockTipText, TextView unlockTitleText, TextView unlockButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.freeText = freeText;
        this.imageView = imageView;
        this.loadingProgressBar = loadingProgressBar;
        this.tipLayout = tipLayout;
        this.unlockButton = unlockButton;
    }

}

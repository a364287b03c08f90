/*
 * Holds typed references to the views of the instant video player: a close image, a
 * ContentLoadingProgressBar and a FrameLayout that contains the video. The protected constructor
 * assigns each final field once from views passed in by a concrete subclass.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the burn-after-reading video player: the player container, the loading spinner
 * and the close button.
 */
public abstract class ActivityInstantVideoPlayerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final ContentLoadingProgressBar loadingProgressBar;

    @NonNull
    public final FrameLayout videoContainer;

    /**
     * Arguments follow alphabetical field order. The three types all differ, so a misordered call
     * will not compile.
     */
    protected ActivityInstantVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView closeIv
            , ContentLoadingProgressBar loadingProgressBar
            , FrameLayout videoContainer) {
        // Hands the root and field count to ViewDataBinding before the fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.loadingProgressBar = loadingProgressBar;
        this.videoContainer = videoContainer;
    }
}

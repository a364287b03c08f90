/*
 * Gives callers typed references to the player layout's close button and the container that hosts
 * the player, each set once by a subclass.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the video player: the player container and the close button.
 */
public abstract class ActivityNormalVideoPlayerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final FrameLayout videoContainer;

    /**
     * The views arrive already found in the inflated layout; both fields are final, so they never
     * change afterwards.
     */
    protected ActivityNormalVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView closeIv
            , FrameLayout videoContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.videoContainer = videoContainer;
    }
}

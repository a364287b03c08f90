/*
 * Holds the intro-video page's views plus the bindable VideoStatus the layout reads. The views are
 * fixed once the constructor runs; the status is read through getVideoStatus and replaced through
 * setVideoStatus, whose body belongs to the concrete binding.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.base.ui.pagestate.PageStateView;
import com.evtebex.main.bean.video.VideoStatus;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binding for the intro-video page: the cover of the current video with its review tag, the
 * play icon, the upload row and the page state.
 */
public abstract class FragmentVideoBinding extends ViewDataBinding {

    @NonNull
    public final PageStateView pageStateView;

    @NonNull
    public final TwinklingRefreshLayout refreshLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView videoTagView;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final SimpleDraweeView videoCoverView;

    @Bindable
    protected VideoStatus mVideoStatus;

    /**
     * Six views arrive in the same order as the fields and are stored after the base class takes
     * the root.
     */
    protected FragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , PageStateView pageStateView
            , TwinklingRefreshLayout refreshLayout
            , ImageView avatarImage
            , ImageView videoTagView
            , LinearLayout actionLayout
            , SimpleDraweeView videoCoverView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageStateView = pageStateView;
        this.refreshLayout = refreshLayout;
        this.avatarImage = avatarImage;
        this.videoTagView = videoTagView;
        this.actionLayout = actionLayout;
        this.videoCoverView = videoCoverView;
    }

    /**
     * Returns null until a status has been set.
     */
    @Nullable
    public VideoStatus getVideoStatus() {
        return mVideoStatus;
    }

    public abstract void setVideoStatus(@Nullable VideoStatus videoStatus);
}

/*
 * Exposes the video-call layout's views, most of them as ViewStubProxy wrappers around stubs that
 * stay uninflated until something inflates them. The parent class keeps the binding lifecycle, and
 * no bindable variables are declared.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

/**
 * Binding for the video call; the fields are named after the layout's view ids, and rootLayout is
 * the layout's root.
 */
public abstract class ActivityVideoChatBinding extends ViewDataBinding {

    /**
     * A ViewStubProxy exists even before its stub inflates, but getRoot() and getBinding() return
     * null until then. Check isInflated() or inflate through getViewStub() first; after inflation,
     * getViewStub() returns null.
     */
    @NonNull
    public final ViewStubProxy chatTextRvViewstub;

    @NonNull
    public final FrameLayout clearScreenLayout;

    @NonNull
    public final ImageView endChatIv;

    @NonNull
    public final ViewStubProxy giftViewstub;

    @NonNull
    public final ViewStubProxy localVideoViewstub;

    @NonNull
    public final ViewStubProxy remoteVideoViewstub;

    @NonNull
    public final ImageView restoreScreenIv;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ViewStubProxy svgaViewstub;

    @NonNull
    public final ViewStubProxy videoBottomMenuViewstub;

    @NonNull
    public final ViewStubProxy videoUserInfoViewViewstub;

    /**
     * Seven arguments share the ViewStubProxy type, and the FrameLayouts and the ImageViews come
     * in pairs, so the order must match the call site exactly; a swap compiles and binds the wrong
     * view.
     */
    protected ActivityVideoChatBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ViewStubProxy chatTextRvViewstub
            , FrameLayout clearScreenLayout
            , ImageView endChatIv
            , ViewStubProxy giftViewstub
            , ViewStubProxy localVideoViewstub
            , ViewStubProxy remoteVideoViewstub
            , ImageView restoreScreenIv
            , FrameLayout rootLayout
            , ViewStubProxy svgaViewstub
            , ViewStubProxy videoBottomMenuViewstub
            , ViewStubProxy videoUserInfoViewViewstub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatTextRvViewstub = chatTextRvViewstub;
        this.clearScreenLayout = clearScreenLayout;
        this.endChatIv = endChatIv;
        this.giftViewstub = giftViewstub;
        this.localVideoViewstub = localVideoViewstub;
        this.remoteVideoViewstub = remoteVideoViewstub;
        this.restoreScreenIv = restoreScreenIv;
        this.rootLayout = rootLayout;
        this.svgaViewstub = svgaViewstub;
        this.videoBottomMenuViewstub = videoBottomMenuViewstub;
        this.videoUserInfoViewViewstub = videoUserInfoViewViewstub;
    }
}

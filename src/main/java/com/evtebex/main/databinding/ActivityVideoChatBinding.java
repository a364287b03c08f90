package com.evtebex.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

/**
 * Binding for the video call. The fields keep the short names VideoChatActivity uses:
 * a chat-text list stub, b clear-screen layout, c end-call icon, d gift stub, e local-video stub,
 * f remote-video stub, g restore-screen icon, h root layout, i SVGA stub, j bottom-menu stub,
 * k user-info stub.
 */
public abstract class ActivityVideoChatBinding extends ViewDataBinding {

    @NonNull
    public final ViewStubProxy a;

    @NonNull
    public final FrameLayout b;

    @NonNull
    public final ImageView c;

    @NonNull
    public final ViewStubProxy d;

    @NonNull
    public final ViewStubProxy e;

    @NonNull
    public final ViewStubProxy f;

    @NonNull
    public final ImageView g;

    @NonNull
    public final FrameLayout h;

    @NonNull
    public final ViewStubProxy i;

    @NonNull
    public final ViewStubProxy j;

    @NonNull
    public final ViewStubProxy k;

    protected ActivityVideoChatBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ViewStubProxy a
            , FrameLayout b
            , ImageView c
            , ViewStubProxy d
            , ViewStubProxy e
            , ViewStubProxy f
            , ImageView g
            , FrameLayout h
            , ViewStubProxy i
            , ViewStubProxy j
            , ViewStubProxy k) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
    }
}

/*
 * Holds a random match screen's views, most of them as ViewStubProxy wrappers around layout stubs:
 * remote and local video, user info, chat text list, blur tip, bottom menu, gift and svga
 * sections. Sections behind a stub are inflated only when the stub is inflated, and until then
 * their proxy has no inner binding. Two frame layouts, a preview layout and two image views are
 * passed in as well, and the constructor stores the proxies.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.evtebex.main.ui.view.chat.match.MatchPreviewLayout;

public abstract class ActivityRandomMatchBinding extends ViewDataBinding {
  /**
   * Each proxy field is final, but its getBinding() stays null until its stub is inflated with a
   * data-binding layout.
   */
  @NonNull
  public final ViewStubProxy blurTipViewStub;

  @NonNull
  public final ViewStubProxy bottomMenuViewStub;

  @NonNull
  public final ViewStubProxy chatTextRvViewStub;

  @NonNull
  public final ViewStubProxy giftViewStub;

  @NonNull
  public final ViewStubProxy localVideoViewStub;

  @NonNull
  public final ViewStubProxy remoteVideoViewStub;

  @NonNull
  public final ViewStubProxy svgaViewStub;

  @NonNull
  public final ViewStubProxy videoUserInfoViewStub;

  /**
   * The order is positional and must match the subclass's arguments, which wrap slots 8, 9, 7, 10,
   * 3, 2, 11 and 6 in proxies.
   */
  protected ActivityRandomMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ViewStubProxy blurTipViewStub, ViewStubProxy bottomMenuViewStub,
                                       ViewStubProxy chatTextRvViewStub, FrameLayout chattingLayout,
                                       FrameLayout clearScreenLayout, ViewStubProxy giftViewStub,
                                       ViewStubProxy localVideoViewStub,
                                       MatchPreviewLayout matchPreviewLayout, ImageView nextMatchIv,
                                       ViewStubProxy remoteVideoViewStub,
                                       ImageView restoreScreenIv, ViewStubProxy svgaViewStub,
                                       ViewStubProxy videoUserInfoViewStub) {
    // _localFieldCount sizes the base class's observer slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.blurTipViewStub = blurTipViewStub;
    this.bottomMenuViewStub = bottomMenuViewStub;
    this.chatTextRvViewStub = chatTextRvViewStub;
    this.giftViewStub = giftViewStub;
    this.localVideoViewStub = localVideoViewStub;
    this.remoteVideoViewStub = remoteVideoViewStub;
    this.svgaViewStub = svgaViewStub;
    this.videoUserInfoViewStub = videoUserInfoViewStub;
  }
}

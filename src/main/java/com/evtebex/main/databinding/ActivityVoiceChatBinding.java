/*
 * Declares the typed views of the voice chat screen. These are the root and clear-screen
 * FrameLayouts, the restore and end-chat icons, and five ViewStubProxy slots for user info, chat
 * text, bottom menu, gift and svga content, which stay empty until their stubs inflate. The fields
 * are final and are set once in the protected constructor from views a subclass has already
 * resolved.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ActivityVoiceChatBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy chatTextRvViewStub;

  @NonNull
  public final FrameLayout clearScreenLayout;

  @NonNull
  public final ImageView endChatIv;

  @NonNull
  public final ViewStubProxy giftViewStub;

  @NonNull
  public final ImageView restoreScreenIv;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ViewStubProxy svgaViewStub;

  @NonNull
  public final ViewStubProxy voiceBottomMenuViewStub;

  @NonNull
  public final ViewStubProxy voiceUserInfoViewStub;

  /**
   * The parameters are in alphabetical order by field name, and the implementation must cast its
   * bindings array slots in this same order.
   */
  protected ActivityVoiceChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy chatTextRvViewStub, FrameLayout clearScreenLayout, ImageView endChatIv,
      ViewStubProxy giftViewStub, ImageView restoreScreenIv, FrameLayout rootLayout,
      ViewStubProxy svgaViewStub, ViewStubProxy voiceBottomMenuViewStub,
      ViewStubProxy voiceUserInfoViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatTextRvViewStub = chatTextRvViewStub;
    this.clearScreenLayout = clearScreenLayout;
    this.endChatIv = endChatIv;
    this.giftViewStub = giftViewStub;
    this.restoreScreenIv = restoreScreenIv;
    this.rootLayout = rootLayout;
    this.svgaViewStub = svgaViewStub;
    this.voiceBottomMenuViewStub = voiceBottomMenuViewStub;
    this.voiceUserInfoViewStub = voiceUserInfoViewStub;
  }
}

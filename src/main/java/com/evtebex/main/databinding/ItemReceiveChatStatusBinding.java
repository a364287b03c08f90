/*
 * Declares the views and the four bindable values of a received chat-status row, where the status
 * is a voice or video chat event. The subclass fills the avatar, status icon, content text and
 * created-time label from these values and opens the sender's profile from the avatar.
 */
package com.evtebex.main.databinding;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.ui.adapter.TextMessageAdapter;

public abstract class ItemReceiveChatStatusBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView statusText;

  @Bindable
  protected HiNowDbMessage message;

  /**
   * Boxed, so it may be null; the subclass unboxes null to 0.
   */
  @Bindable
  protected Integer position;

  @Bindable
  protected TextMessageAdapter adapter;

  @Bindable
  protected Activity activity;

  protected ItemReceiveChatStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView avatar, ImageView statusIcon, TextView contentText,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.statusIcon = statusIcon;
    this.contentText = contentText;
    this.statusText = statusText;
  }
}

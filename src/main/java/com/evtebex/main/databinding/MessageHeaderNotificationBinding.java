/*
 * Declares the binding surface for a notification header row: the content, unread-count and time
 * views it exposes, and the chat user that drives them. The subclass supplies the views through
 * the constructor and implements setChatUser, which stores the user in mChatUser and schedules a
 * rebind. The icon, title and layout views passed in are not kept.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.db.model.HiNowDbChatUser;

public abstract class MessageHeaderNotificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView unreadCountTv;

  @NonNull
  public final TextView timeTv;

  @Bindable
  protected HiNowDbChatUser mChatUser;

  protected MessageHeaderNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout contentLayout, TextView contentTv,
      ImageView notificationIv, TextView unreadCountTv, TextView timeTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.unreadCountTv = unreadCountTv;
    this.timeTv = timeTv;
  }

  public abstract void setChatUser(@Nullable HiNowDbChatUser chatUser);
}

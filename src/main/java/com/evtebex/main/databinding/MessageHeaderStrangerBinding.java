/*
 * Declares the binding surface for a stranger header row: the red-dot and time views it exposes,
 * and the chat user whose data fills them. The subclass passes in the views and implements
 * setChatUser. The icon, title and content-layout views it receives are not kept as fields.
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

public abstract class MessageHeaderStrangerBinding extends ViewDataBinding {
  @NonNull
  public final TextView redDotTv;

  @NonNull
  public final TextView timeTv;

  @Bindable
  protected HiNowDbChatUser mChatUser;

  protected MessageHeaderStrangerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout contentLayout, TextView redDotTv, ImageView strangerIv,
      TextView timeTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.redDotTv = redDotTv;
    this.timeTv = timeTv;
  }

  public abstract void setChatUser(@Nullable HiNowDbChatUser chatUser);
}

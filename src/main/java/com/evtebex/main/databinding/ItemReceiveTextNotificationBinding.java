/*
 * Declares what a received text-notification row exposes: four public views (sender name, content,
 * time and the notification layout) and the bindable message, adapter and position that a subclass
 * sets. The constructor passes the binding component, root and local field count up. Of the six
 * views it receives, it stores the four it exposes as fields.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.ui.adapter.TextMessageAdapter;

public abstract class ItemReceiveTextNotificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView senderNameText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ConstraintLayout notificationLayout;

  @NonNull
  public final TextView timeText;

  @Bindable
  protected HiNowDbMessage mMessage;

  @Bindable
  protected TextMessageAdapter mAdapter;

  @Bindable
  protected Integer mPosition;

  protected ItemReceiveTextNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarView, TextView senderNameText, TextView contentText,
      ImageView backgroundView, ConstraintLayout notificationLayout, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.senderNameText = senderNameText;
    this.contentText = contentText;
    this.notificationLayout = notificationLayout;
    this.timeText = timeText;
  }
}

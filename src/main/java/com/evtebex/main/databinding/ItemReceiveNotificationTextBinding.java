/*
 * Declares what a received notification-text row exposes: one public TextView plus the message,
 * adapter and position variables that a subclass sets and binds. The constructor passes the
 * binding component, root and local field count up and stores the TextView it is given.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.ui.adapter.TextMessageAdapter;

public abstract class ItemReceiveNotificationTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView notificationText;

  @Bindable
  protected HiNowDbMessage mMessage;

  @Bindable
  protected TextMessageAdapter mAdapter;

  @Bindable
  protected Integer mPosition;

  protected ItemReceiveNotificationTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView notificationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationText = notificationText;
  }
}

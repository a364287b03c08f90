/*
 * Declares what a received recalled-message row exposes: two public TextViews, messageText and
 * notificationText, and the bindable message, adapter and position that a subclass fills. The
 * constructor passes the binding component, root and local field count up and stores both views.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.ui.adapter.TextMessageAdapter;

public abstract class ItemReceiveRecallBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView notificationText;

  @Bindable
  protected HiNowDbMessage mMessage;

  @Bindable
  protected TextMessageAdapter mAdapter;

  @Bindable
  protected Integer mPosition;

  protected ItemReceiveRecallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageText, TextView notificationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.notificationText = notificationText;
  }
}

/*
 * Holds the single TextView and the message, adapter and position values for a sent
 * notification-text row; the concrete binding stores these and observes only the message.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.ui.adapter.TextMessageAdapter;

public abstract class ItemSendNotificationTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @Bindable
  protected HiNowDbMessage message;

  @Bindable
  protected TextMessageAdapter adapter;

  @Bindable
  protected Integer position;

  protected ItemSendNotificationTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}

/*
 * Declares the binding surface for a friend-request header row: the time icon and time text it
 * exposes, and the friend request whose data fills the row. The concrete subclass supplies the
 * views and implements setFriendRequest. The other views handed to the constructor are not kept as
 * fields.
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

import com.evtebex.main.bean.contacts.FriendRequest;

public abstract class MessageHeaderFriendRequestBinding extends ViewDataBinding {
  @NonNull
  public final TextView timeIcon;

  @NonNull
  public final TextView timeTv;

  /**
   * Read by the subclass on each executeBindings pass; null switches the row to its empty state.
   */
  @Bindable
  protected FriendRequest mFriendRequest;

  protected MessageHeaderFriendRequestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout contentLayout, ImageView friendIv, TextView timeIcon,
      TextView timeTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeIcon = timeIcon;
    this.timeTv = timeTv;
  }

  public abstract void setFriendRequest(@Nullable FriendRequest friendRequest);
}

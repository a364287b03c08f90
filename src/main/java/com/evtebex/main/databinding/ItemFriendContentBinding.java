/*
 * Declares the views of a friend content row, plus bindable Friend and Fragment fields for a
 * subclass to fill and read during binding. The constructor receives seven views and stores six of
 * them. usernameLayout is accepted but kept in no field.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.fragment.app.Fragment;

import com.evtebex.main.bean.contacts.Friend;

public abstract class ItemFriendContentBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView avatar;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.widget.ImageView trailingIcon;

  @NonNull
  public final android.view.View dividerView;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.ImageView badgeIcon;

  @Bindable
  protected Friend mFriend;

  /**
   * mFragment is typed as the androidx Fragment base class, so any fragment subclass can be
   * assigned without a cast.
   */
  @Bindable
  protected Fragment mFragment;

  protected ItemFriendContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.facebook.drawee.view.SimpleDraweeView avatar, android.widget.TextView nameText,
      android.widget.ImageView trailingIcon, android.view.View dividerView,
      androidx.constraintlayout.widget.ConstraintLayout usernameLayout,
      android.widget.TextView subtitleText, android.widget.ImageView badgeIcon) {
    // The base class receives only the binding component, the root and the count of observable
    // local fields; the views are kept in this class's own final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nameText = nameText;
    this.trailingIcon = trailingIcon;
    this.dividerView = dividerView;
    this.subtitleText = subtitleText;
    this.badgeIcon = badgeIcon;
  }
}

/*
 * Base binding for a tag user search row. It exposes the same six views as public fields (avatar,
 * biography, gender icon, online indicator, username and VIP icon) and holds the bindable Anchor
 * whose properties a subclass writes into them.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.main.bean.user.Anchor;

public abstract class ItemSearchUserByTagBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView biography;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final View onlineIndicator;

  @NonNull
  public final TextView username;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Stored by the subclass setAnchor after it has registered for the anchor's change
   * notifications, so a whole-object change can mark the row dirty.
   */
  @Bindable
  protected Anchor anchor;

  protected ItemSearchUserByTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, TextView biography, ImageView genderIcon, View onlineIndicator,
      ConstraintLayout usernameLayout, TextView username, ImageView vipIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.biography = biography;
    this.genderIcon = genderIcon;
    this.onlineIndicator = onlineIndicator;
    this.username = username;
    this.vipIcon = vipIcon;
  }
}

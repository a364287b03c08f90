/*
 * Declares the views and the bindable match-history value for one match-detail row; the subclass
 * passes in the views found in the inflated layout and fills them from matchHistory whenever it
 * rebinds.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.main.bean.match.MatchHistory;

public abstract class ItemRandomMatchDetailBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final TextView username;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Written through the subclass setter, which also marks the binding dirty and requests a rebind.
   */
  @Bindable
  protected MatchHistory matchHistory;

  protected ItemRandomMatchDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, ImageView genderIcon, TextView messageTv, TextView username,
      ImageView vipIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.genderIcon = genderIcon;
    this.username = username;
    this.vipIcon = vipIcon;
  }
}

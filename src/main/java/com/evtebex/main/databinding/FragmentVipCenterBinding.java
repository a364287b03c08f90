/*
 * Declares the views and the bindable account of a VIP center layout. setAccount is left to the
 * generated subclass, which stores the account in mAccount and rebinds.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.main.db.model.HiNowDbAccount;

public abstract class FragmentVipCenterBinding extends ViewDataBinding {

  @Bindable
  protected HiNowDbAccount mAccount;
  @NonNull
  public final SimpleDraweeView avatarView;
  @NonNull
  public final TextView vipActionView;
  @NonNull
  public final RecyclerView privilegeRvFirst;
  @NonNull
  public final RecyclerView privilegeRvSecond;
  @NonNull
  public final TextView usernameView;
  /**
   * Receives the views in the order the subclass passes them. The local field count tells the base
   * class how many observable objects may be registered.
   */
  protected FragmentVipCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatarView, TextView vipActionView, RecyclerView privilegeRvFirst,
      RecyclerView privilegeRvSecond, TextView privilegeTv, ConstraintLayout topLayout,
      TextView usernameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.vipActionView = vipActionView;
    this.privilegeRvFirst = privilegeRvFirst;
    this.privilegeRvSecond = privilegeRvSecond;
    this.usernameView = usernameView;
  }

  public abstract void setAccount(@Nullable HiNowDbAccount account);
}

/*
 * Holds a VIP privilege row: an icon and a title that callers reach directly, and the privilege a
 * subclass would bind into them.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.vip.VipPrivilege;

public abstract class ItemVipPrivilege1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  /**
   * Stays null until set through a subclass; there is no default.
   */
  @Bindable
  protected VipPrivilege vipPrivilege;

  protected ItemVipPrivilege1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
  }
}

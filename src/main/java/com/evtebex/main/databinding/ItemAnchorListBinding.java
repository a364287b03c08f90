/*
 * Declares the views of an anchor list item, namely its press-effect avatar, a status view and the
 * name text, along with a bindable HomeAnchor field.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.user.HomeAnchor;
import com.evtebex.main.ui.view.PressEffectSimpleDraweeView;

public abstract class ItemAnchorListBinding extends ViewDataBinding {

  @Bindable
  protected HomeAnchor mAnchor;
  @NonNull
  public final PressEffectSimpleDraweeView avatarView;
  @NonNull
  public final View statusView;
  @NonNull
  public final TextView nameText;
  /**
   * The local field count is passed straight to the base class, which uses it to size its table of
   * observable registrations.
   */
  protected ItemAnchorListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PressEffectSimpleDraweeView avatarView, ImageView statusImage, View statusView,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.statusView = statusView;
    this.nameText = nameText;
  }
}

/*
 * Holds the views of a star list row (avatar, status background and status text) for callers to
 * reach directly, plus the anchor bound to it; a subclass fills these fields and turns the anchor
 * into view content.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.user.Anchor;
import com.evtebex.main.ui.view.PressEffectSimpleDraweeView;

public abstract class ItemSuperStarListBinding extends ViewDataBinding {
  @NonNull
  public final PressEffectSimpleDraweeView avatarView;

  @NonNull
  public final View statusBackgroundView;

  @NonNull
  public final TextView statusTextView;

  /**
   * Stays null until a subclass setter stores an anchor; it has no initial value.
   */
  @Bindable
  protected Anchor anchor;

  protected ItemSuperStarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PressEffectSimpleDraweeView avatarView, View statusBackgroundView, TextView statusTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.statusBackgroundView = statusBackgroundView;
    this.statusTextView = statusTextView;
  }
}

/*
 * Holds a user evaluation row. The avatar and tag container are public for callers, and the bound
 * evaluation is kept for a subclass that copies its avatar and name into the views.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.main.bean.user.UserEvaluation;

public abstract class ItemUserEvaluationBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final LinearLayout tagLayout;

  /**
   * Stays null until a subclass setter stores one; no default is assigned.
   */
  @Bindable
  protected UserEvaluation userEvaluation;

  protected ItemUserEvaluationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatarView, LinearLayout tagLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.tagLayout = tagLayout;
  }
}

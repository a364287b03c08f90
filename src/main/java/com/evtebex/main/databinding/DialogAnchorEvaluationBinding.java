/*
 * Declares the evaluation dialog's views and its two bindable variables, a Context and a
 * UserDetail. Subclasses store these variables in the protected fields and bind them into the
 * views. The constructor also accepts a content layout, but it keeps only the avatar, close icon,
 * rating bar, submit text and tags layout as fields.
 */
package com.evtebex.main.databinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.ui.ratingbar.MaterialRatingBar;
import com.evtebex.main.bean.user.UserDetail;

public abstract class DialogAnchorEvaluationBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final MaterialRatingBar ratingBar;

  @NonNull
  public final TextView submitTv;

  /**
   * Held for the avatar click, which passes it on to the profile navigation in the implementation.
   */
  @Bindable
  protected Context mContext;

  @Bindable
  protected UserDetail mUserDetail;

  @NonNull
  public final LinearLayout tagsLayout;

  protected DialogAnchorEvaluationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatarView, ImageView closeIv, ConstraintLayout contentLayout,
      MaterialRatingBar ratingBar, TextView submitTv, LinearLayout tagsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.closeIv = closeIv;
    this.ratingBar = ratingBar;
    this.submitTv = submitTv;
    this.tagsLayout = tagsLayout;
  }

  /**
   * The setters are abstract so the implementation can mark dirty bits and schedule a rebind
   * whenever a variable changes.
   */
  public abstract void setContext(@Nullable Context context);

  public abstract void setUserDetail(@Nullable UserDetail userDetail);
}

/*
 * Holds the bind dialog's icon, close icon and description text as public fields. The constructor
 * receives seven views in the implementation's order but stores only these three. The content
 * layout, divider, subtitle and title are passed in without being kept.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBindWhatsappBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bindIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView descTv;

  protected DialogBindWhatsappBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bindIv, ImageView closeIv, ConstraintLayout contentLayout, TextView descTv,
      View dividerLine, TextView subTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindIv = bindIv;
    this.closeIv = closeIv;
    this.descTv = descTv;
  }
}

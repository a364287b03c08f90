/*
 * Holds the three view references of a filter item row, received from a subclass constructor, as
 * public final fields.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ItemFilterBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout borderLayout;

  @NonNull
  public final android.widget.ImageView downloadStateIcon;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView filterImage;

  protected ItemFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout borderLayout,
      android.widget.ImageView downloadStateIcon,
      com.facebook.drawee.view.SimpleDraweeView filterImage) {
    // _localFieldCount tells the base how many observable fields to track; the subclass shown
    // passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.borderLayout = borderLayout;
    this.downloadStateIcon = downloadStateIcon;
    this.filterImage = filterImage;
  }
}

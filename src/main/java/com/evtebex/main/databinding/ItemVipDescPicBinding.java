/*
 * Holds a VIP description picture row. A progress bar and the picture view are public for callers,
 * and the image URL is kept for a subclass that shows it.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemVipDescPicBinding extends ViewDataBinding {
  @NonNull
  public final ContentLoadingProgressBar loadingProgressBar;

  @NonNull
  public final SimpleDraweeView picView;

  /**
   * Stays null until a subclass setter stores a URL.
   */
  @Bindable
  protected String imageUrl;

  protected ItemVipDescPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentLoadingProgressBar loadingProgressBar, SimpleDraweeView picView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingProgressBar = loadingProgressBar;
    this.picView = picView;
  }
}

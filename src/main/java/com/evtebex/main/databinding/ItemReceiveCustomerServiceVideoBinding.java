/*
 * Abstract data binding for a received customer-service video row. It keeps public references to
 * the name text, loading progress bar, picture view, video container and play icon. It also
 * declares message, position and adapter as bindable variables that a concrete subclass applies.
 * The view fields are final and set once in the constructor, so they can be read as soon as the
 * binding is created.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.ui.adapter.TextMessageAdapter;

public abstract class ItemReceiveCustomerServiceVideoBinding extends ViewDataBinding {

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ContentLoadingProgressBar loadingProgressBar;

  @NonNull
  public final SimpleDraweeView pictureView;

  @NonNull
  public final ConstraintLayout videoLayout;

  @NonNull
  public final ImageView videoPlayView;

  @Bindable
  protected HiNowDbMessage message;

  @Bindable
  protected Integer position;

  @Bindable
  protected TextMessageAdapter adapter;

  /**
   * The picture and play views arrive as pictureIv and videoPlayIv and are stored under
   * pictureView and videoPlayView.
   */
  protected ItemReceiveCustomerServiceVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarIv, TextView nameText,
      ContentLoadingProgressBar loadingProgressBar, SimpleDraweeView pictureIv,
      ConstraintLayout videoLayout, ImageView videoPlayIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.loadingProgressBar = loadingProgressBar;
    this.pictureView = pictureIv;
    this.videoLayout = videoLayout;
    this.videoPlayView = videoPlayIv;
  }
}

/*
 * Abstract data binding for a received customer-service picture row. It keeps public references to
 * the name text, loading progress bar, picture view and picture container. It also declares the
 * message, position and adapter variables that a concrete subclass applies to those views. The
 * view fields are final and assigned once from the constructor arguments, so they can be read as
 * soon as the binding exists.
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

public abstract class ItemReceiveCustomerServicePictureBinding extends ViewDataBinding {

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ContentLoadingProgressBar loadingProgressBar;

  @NonNull
  public final SimpleDraweeView pictureView;

  @NonNull
  public final ConstraintLayout pictureLayout;

  /**
   * Bindable variables are protected, so outside code sets them through the subclass setters or
   * setVariable.
   */
  @Bindable
  protected HiNowDbMessage message;

  @Bindable
  protected Integer position;

  @Bindable
  protected TextMessageAdapter adapter;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable slots this binding may
   * register.
   */
  protected ItemReceiveCustomerServicePictureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarIv, TextView nameText,
      ContentLoadingProgressBar loadingProgressBar, SimpleDraweeView pictureIv,
      ConstraintLayout pictureLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.loadingProgressBar = loadingProgressBar;
    this.pictureView = pictureIv;
    this.pictureLayout = pictureLayout;
  }
}

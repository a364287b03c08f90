/*
 * Declares the seven row views and the four bindable values (message, position, activity, adapter)
 * shared by sent-video row bindings. The views are resolved once and kept as final fields; the
 * bindable values are written and read only by the concrete subclass.
 */
package com.evtebex.main.databinding;

import android.app.Activity;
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

public abstract class ItemSendNormalVideoBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final TextView sendTimeView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final ImageView receiptView;

  @NonNull
  public final SimpleDraweeView thumbnailView;

  @NonNull
  public final ImageView statusView;

  @NonNull
  public final ImageView extraView;

  @Bindable
  protected HiNowDbMessage message;

  @Bindable
  protected Integer position;

  @Bindable
  protected Activity activity;

  @Bindable
  protected TextMessageAdapter adapter;

  protected ItemSendNormalVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatarView, TextView sendTimeView,
      ContentLoadingProgressBar progressBar, ImageView receiptView,
      SimpleDraweeView thumbnailView, ImageView statusView, ConstraintLayout rootLayout,
      ImageView extraView) {
    // _localFieldCount is the number of observable slots the subclass will register; the video row
    // passes 2, one for the message and one for the account.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.sendTimeView = sendTimeView;
    this.progressBar = progressBar;
    this.receiptView = receiptView;
    this.thumbnailView = thumbnailView;
    this.statusView = statusView;
    this.extraView = extraView;
  }
}

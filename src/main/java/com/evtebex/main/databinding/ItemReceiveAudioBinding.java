/*
 * Declares the five views and four bindable values of a received-audio chat row: the message, its
 * list position, the adapter and the activity. The subclass supplies the views from the inflated
 * layout and rewrites them when these values change, while the activity is read only when the
 * avatar is clicked.
 */
package com.evtebex.main.databinding;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.ui.adapter.TextMessageAdapter;

public abstract class ItemReceiveAudioBinding extends ViewDataBinding {
  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final ConstraintLayout audioLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView statusText;

  @Bindable
  protected HiNowDbMessage message;

  /**
   * Boxed, so it may be null; the subclass unboxes null to 0.
   */
  @Bindable
  protected Integer position;

  @Bindable
  protected TextMessageAdapter adapter;

  @Bindable
  protected Activity activity;

  protected ItemReceiveAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView audioIcon, ConstraintLayout audioLayout, TextView durationText,
      SimpleDraweeView avatar, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioIcon = audioIcon;
    this.audioLayout = audioLayout;
    this.durationText = durationText;
    this.avatar = avatar;
    this.statusText = statusText;
  }
}

/*
 * Abstract data binding for a received customer-service text row. It exposes the content,
 * translation and name text views and the translation container. It also declares message,
 * position and adapter as bindable variables for a concrete subclass to apply. Each view field is
 * final and assigned once in the constructor.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.ui.adapter.TextMessageAdapter;

public abstract class ItemReceiveCustomerServiceTextBinding extends ViewDataBinding {

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView translationText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout translationLayout;

  @Bindable
  protected HiNowDbMessage message;

  @Bindable
  protected Integer position;

  @Bindable
  protected TextMessageAdapter adapter;

  /**
   * The subclass passes 1 as _localFieldCount, giving ViewDataBinding one observable slot, which
   * holds the message.
   */
  protected ItemReceiveCustomerServiceTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarIv, TextView contentText, TextView nameText, ImageView translateCompleteIv,
      ConstraintLayout translationLayout, TextView translationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.nameText = nameText;
    this.translationLayout = translationLayout;
    this.translationText = translationText;
  }
}

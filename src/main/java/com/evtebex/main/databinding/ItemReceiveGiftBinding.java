/*
 * Abstract data binding for a received gift row. It holds public references to the avatar, gift
 * container, name text, gift image, price text and count text. It also declares message, position,
 * activity and adapter as bindable variables. All six view fields are final and set once from the
 * constructor arguments. Because the class is abstract, applying the variables to those views is
 * left to a subclass.
 */
package com.evtebex.main.databinding;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.ui.adapter.TextMessageAdapter;

public abstract class ItemReceiveGiftBinding extends ViewDataBinding {

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final ConstraintLayout giftLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final SimpleDraweeView giftImageView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  @Bindable
  protected HiNowDbMessage message;

  @Bindable
  protected Integer position;

  /**
   * Besides message, position and adapter, this row also declares the activity as a bindable
   * variable.
   */
  @Bindable
  protected Activity activity;

  @Bindable
  protected TextMessageAdapter adapter;

  /**
   * Each view argument is stored in the field of the same name, and _localFieldCount is passed on
   * to ViewDataBinding.
   */
  protected ItemReceiveGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatarView, ConstraintLayout giftLayout, TextView nameText,
      SimpleDraweeView giftImageView, TextView priceText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.giftLayout = giftLayout;
    this.nameText = nameText;
    this.giftImageView = giftImageView;
    this.priceText = priceText;
    this.countText = countText;
  }
}

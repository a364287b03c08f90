/*
 * Declares the diamond screen's views as final public fields that screen code reads directly. They
 * cover the balance ticker, the rank area with two avatars and two rank texts, the SKU list, the
 * page state view, and the contact and info texts. Each field is set once in the constructor from
 * the views the subclass finds in the layout.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDiamondBinding extends ViewDataBinding {

  /**
   * The LinearLayout with id diamond_history_layout, from slot 16 of the subclass's bindings
   * array.
   */
  @NonNull
  public final android.widget.LinearLayout historyLayout;

  /**
   * Comes from id diamond_sku_rv, slot 13.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView diamondSkuRecyclerView;

  @NonNull
  public final com.robinhood.ticker.TickerView diamondsTicker;

  @NonNull
  public final android.widget.TextView emailTv;

  @NonNull
  public final android.widget.ImageView faqIv;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView myAvatarIv;

  @NonNull
  public final android.widget.TextView myRankTv;

  /**
   * infoTv has no id entry; it is found by its binding tag in slot 1 and is the one view
   * FragmentDiamondBindingImpl updates.
   */
  @NonNull
  public final android.widget.TextView infoTv;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView otherAvatarIv;

  @NonNull
  public final android.widget.TextView otherRankTv;

  @NonNull
  public final com.evtebex.base.ui.pagestate.PageStateView pageStateView;

  @NonNull
  public final com.evtebex.main.ui.view.ProtocolView protocolView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rankLayout;

  @NonNull
  public final android.widget.TextView rankTipTv;

  /**
   * Arguments arrive in this order from FragmentDiamondBindingImpl, which casts each slot of its
   * bindings array. Reordering these parameters without changing those casts would put views into
   * the wrong fields or throw ClassCastException.
   */
  protected FragmentDiamondBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout historyLayout, androidx.recyclerview.widget.RecyclerView diamondSkuRecyclerView,
      androidx.constraintlayout.widget.ConstraintLayout diamondsLayout,
      com.robinhood.ticker.TickerView diamondsTicker, android.widget.TextView diamondsTitleTv,
      android.widget.TextView emailTv, android.widget.ImageView faqIv,
      com.facebook.drawee.view.SimpleDraweeView myAvatarIv, android.widget.TextView myRankTv,
      android.widget.TextView infoTv, com.facebook.drawee.view.SimpleDraweeView otherAvatarIv,
      android.widget.TextView otherRankTv, com.evtebex.base.ui.pagestate.PageStateView pageStateView,
      android.widget.ImageView pkIv, com.evtebex.main.ui.view.ProtocolView protocolView,
      androidx.constraintlayout.widget.ConstraintLayout rankLayout, android.widget.TextView rankTipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyLayout = historyLayout;
    this.diamondSkuRecyclerView = diamondSkuRecyclerView;
    this.diamondsTicker = diamondsTicker;
    this.emailTv = emailTv;
    this.faqIv = faqIv;
    this.myAvatarIv = myAvatarIv;
    this.myRankTv = myRankTv;
    this.infoTv = infoTv;
    this.otherAvatarIv = otherAvatarIv;
    this.otherRankTv = otherRankTv;
    this.pageStateView = pageStateView;
    this.protocolView = protocolView;
    this.rankLayout = rankLayout;
    this.rankTipTv = rankTipTv;
  }
}

/*
 * Exposes the views of a check-in card layout: the available check-in text, the check-in ratio
 * text, the page state view and the question layout. The fields are set by the protected
 * constructor after ViewDataBinding receives the root.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.ui.pagestate.PageStateView;

public abstract class FragmentBuyCheckInCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView availableCheckInTv;

  @NonNull
  public final TextView checkInRatioTv;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final LinearLayout questionLayout;

  /**
   * Arguments arrive by position, so the subclass must pass the views in exactly this order; the
   * two TextViews share a type, so swapping them would still compile.
   */
  protected FragmentBuyCheckInCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView availableCheckInTv, TextView checkInRatioTv, RecyclerView commonRv,
      PageStateView pageStateView, LinearLayout questionLayout, ConstraintLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availableCheckInTv = availableCheckInTv;
    this.checkInRatioTv = checkInRatioTv;
    this.pageStateView = pageStateView;
    this.questionLayout = questionLayout;
  }
}

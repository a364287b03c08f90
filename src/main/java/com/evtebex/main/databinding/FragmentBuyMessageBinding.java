/*
 * Exposes the views of a layout with an available message text view, a page state view and a
 * question layout. The protected constructor stores them after ViewDataBinding gets the root.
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

public abstract class FragmentBuyMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView availableMessageTv;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final LinearLayout questionLayout;

  /**
   * The subclass must pass the views in this parameter order, since nothing checks which view
   * lands in which parameter.
   */
  protected FragmentBuyMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView availableMessageTv, RecyclerView commonRv, PageStateView pageStateView,
      LinearLayout questionLayout, ConstraintLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availableMessageTv = availableMessageTv;
    this.pageStateView = pageStateView;
    this.questionLayout = questionLayout;
  }
}

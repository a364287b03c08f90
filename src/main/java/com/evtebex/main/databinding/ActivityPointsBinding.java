/*
 * Holds the views of a points screen as public final fields: a toolbar with navigation, question
 * and record icons, two ticker counters inside a points area, a product list, a protocol view and
 * a page state view. A subclass locates the views and passes them by position; the constructor
 * forwards the binding component, root and observed-field count to ViewDataBinding and stores the
 * views.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.ui.pagestate.PageStateView;
import com.evtebex.main.ui.view.ProtocolView;
import com.robinhood.ticker.TickerView;

public abstract class ActivityPointsBinding extends ViewDataBinding {
  @NonNull
  public final TickerView diamondsSticker;

  @NonNull
  public final ImageView navigationIv;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final ConstraintLayout pointsLayout;

  @NonNull
  public final RecyclerView pointsSkuRv;

  @NonNull
  public final TickerView pointsTicker;

  @NonNull
  public final ProtocolView protocolView;

  @NonNull
  public final ImageView questionIv;

  @NonNull
  public final ImageView recordIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Parameters are matched by position from the subclass's casts, so reordering them here requires
   * reordering those casts as well.
   */
  protected ActivityPointsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TickerView diamondsSticker, TextView diamondsTitleTv, ImageView navigationIv,
      PageStateView pageStateView, ConstraintLayout pointsLayout, RecyclerView pointsSkuRv,
      TickerView pointsTicker, TextView pointsTitleTv, ProtocolView protocolView,
      ImageView questionIv, ImageView recordIv, TextView titleTv, ConstraintLayout toolbar) {
    // _localFieldCount sizes the base class's observer slots; it must be known before any field
    // registration happens.
    super(_bindingComponent, _root, _localFieldCount);
    this.diamondsSticker = diamondsSticker;
    this.navigationIv = navigationIv;
    this.pageStateView = pageStateView;
    this.pointsLayout = pointsLayout;
    this.pointsSkuRv = pointsSkuRv;
    this.pointsTicker = pointsTicker;
    this.protocolView = protocolView;
    this.questionIv = questionIv;
    this.recordIv = recordIv;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }
}

/*
 * Declares the typed view fields of the VIP description screen: a toolbar with navigation icon and
 * title, an image pager with its indicator, a background view, and the description and buy texts.
 * Callers can reach these views without lookups. The protected constructor is the only place the
 * fields are set, and subclasses pass in views already located in the inflated layout.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evtebex.main.ui.view.IndicatorLayout;

public abstract class ActivityVipDescBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView buyTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final IndicatorLayout indicatorLayout;

  @NonNull
  public final ImageView navigationIv;

  @NonNull
  public final ViewPager2 picViewPager;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * The field order in this parameter list must match the order of the casts the implementation
   * passes in.
   */
  protected ActivityVipDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, TextView buyTv, TextView descTv, IndicatorLayout indicatorLayout,
      ImageView navigationIv, ViewPager2 picViewPager, TextView titleTv,
      ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.buyTv = buyTv;
    this.descTv = descTv;
    this.indicatorLayout = indicatorLayout;
    this.navigationIv = navigationIv;
    this.picViewPager = picViewPager;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }
}

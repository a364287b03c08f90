/*
 * Holds direct references to the views of a tab screen layout (header, tab layout, menu, search
 * icon, network error tip, pager, page state view and a lazily inflated stub), so callers can
 * reach them without lookups. A concrete subclass resolves the views and passes them up through
 * the protected constructor. That constructor first hands the root and binding component to
 * ViewDataBinding and then stores each view in its final field.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.evtebex.base.ui.pagestate.PageStateView;
import com.evtebex.base.ui.tablayout.CustomTabLayout;
import com.evtebex.main.ui.view.DisableScrollViewPager;
import com.evtebex.main.ui.view.NetworkErrorTipView;

public abstract class FragmentAnchorPrimaryTabBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final NetworkErrorTipView networkErrorTipView;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final CustomTabLayout tabLayout;

  /**
   * Wraps a ViewStub rather than a view; the inflated view and its binding exist only after the
   * stub has been inflated.
   */
  @NonNull
  public final ViewStubProxy treasureBoxViewStub;

  @NonNull
  public final DisableScrollViewPager viewPager;

  protected FragmentAnchorPrimaryTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, ConstraintLayout menuLayout,
      NetworkErrorTipView networkErrorTipView, PageStateView pageStateView, ImageView searchIv,
      CustomTabLayout tabLayout, ViewStubProxy treasureBoxViewStub,
      DisableScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.menuLayout = menuLayout;
    this.networkErrorTipView = networkErrorTipView;
    this.pageStateView = pageStateView;
    this.searchIv = searchIv;
    this.tabLayout = tabLayout;
    this.treasureBoxViewStub = treasureBoxViewStub;
    this.viewPager = viewPager;
  }
}

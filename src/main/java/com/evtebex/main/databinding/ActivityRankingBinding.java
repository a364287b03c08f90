/*
 * Holds a ranking screen's views: a navigation icon, a tab layout, a time text and a view pager. A
 * subclass passes the views by position, and the constructor forwards the base arguments to
 * ViewDataBinding and stores them.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evtebex.base.ui.tablayout.CustomTabLayout;

public abstract class ActivityRankingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView navigationIv;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter order is fixed by the subclass's casts; arrowIv comes first.
   */
  protected ActivityRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView arrowIv, ImageView navigationIv,
                                   CustomTabLayout tabLayout, TextView timeTv, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationIv = navigationIv;
    this.tabLayout = tabLayout;
    this.timeTv = timeTv;
    this.viewPager = viewPager;
  }
}

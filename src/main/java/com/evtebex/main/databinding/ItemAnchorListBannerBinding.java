/*
 * Exposes the banner pager and the indicator text of an anchor list banner item as public fields.
 * No bindable variables are declared, so callers set these views directly.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zhpan.bannerview.BannerViewPager;

public abstract class ItemAnchorListBannerBinding extends ViewDataBinding {

  @NonNull
  public final BannerViewPager bannerPager;
  @NonNull
  public final TextView indicatorText;
  protected ItemAnchorListBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerPager, TextView indicatorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerPager = bannerPager;
    this.indicatorText = indicatorText;
  }
}

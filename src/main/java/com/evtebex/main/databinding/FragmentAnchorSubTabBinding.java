/*
 * Exposes the two views of a layout holding a SlideTabView and a ViewPager2; a subclass resolves
 * them and passes them through the protected constructor, which first hands the root to
 * ViewDataBinding.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evtebex.main.ui.view.SlideTabView;

public abstract class FragmentAnchorSubTabBinding extends ViewDataBinding {
  @NonNull
  public final SlideTabView slideTabView;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentAnchorSubTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlideTabView slideTabView, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slideTabView = slideTabView;
    this.viewPager = viewPager;
  }
}

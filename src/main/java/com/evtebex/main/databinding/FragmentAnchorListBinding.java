/*
 * Base binding for an anchor list screen that exposes only the refresh layout; the RecyclerView
 * and page-state view are passed in but not stored.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.ui.pagestate.PageStateView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class FragmentAnchorListBinding extends ViewDataBinding {
  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  protected FragmentAnchorListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView commonRv, PageStateView pageStateView, TwinklingRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
  }
}

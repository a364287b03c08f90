/*
 * Base binding for an album screen that exposes the refresh layout and upload button to callers;
 * the list and page-state view are passed in but not kept.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evtebex.base.ui.pagestate.PageStateView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class FragmentAlbumBinding extends ViewDataBinding {
  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @NonNull
  public final FloatingActionButton uploadButton;

  protected FragmentAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView commonRv, PageStateView pageStateView, TwinklingRefreshLayout refreshLayout,
      FloatingActionButton uploadButton) {
    // refreshLayout receives the layout root, which FragmentAlbumBindingImpl passes from slot 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.uploadButton = uploadButton;
  }
}

/*
 * Abstract binding base for a layout with a recycler view and a page state view. Its constructor
 * hands only the binding component, root view and local field count to ViewDataBinding.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.ui.pagestate.PageStateView;

public abstract class FragmentProfileAlbumBinding extends ViewDataBinding {
  protected FragmentProfileAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView commonRv, PageStateView pageStateView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

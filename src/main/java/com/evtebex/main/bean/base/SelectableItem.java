/*
 * Base class that gives subclasses an observable selected flag; setting it notifies data binding
 * so that views bound to isSelected redraw.
 */
package com.evtebex.main.bean.base;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.library.baseAdapters.BR;

public class SelectableItem extends BaseObservable {

  private boolean selected;

  @Bindable
  public boolean isSelected() {
    return selected;
  }

  /**
   * Returns this so calls can be chained.
   */
  public SelectableItem setSelected(boolean selected) {
    this.selected = selected;
    // Without this notification, a view bound to isSelected would keep showing the old value.
    notifyPropertyChanged(BR.selected);
    return this;
  }

  @Override
  public String toString() {
    return "SelectableItem{" +
            "selected=" + selected +
            '}';
  }
}

package com.evtebex.main.bean.base;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * Observable base for selectable list items.
 */
public class SelectableItem extends BaseObservable {

  private boolean selected;

  @Bindable
  public boolean isSelected() {
    return selected;
  }

  /**
   * Returns this so calls can be chained; 21 is the bindable id sent to observers.
   */
  public SelectableItem setSelected(boolean selected) {
    this.selected = selected;
    notifyPropertyChanged(21);
    return this;
  }

  @Override
  public String toString() {
    return "SelectableItem{" +
            "selected=" + selected +
            '}';
  }
}

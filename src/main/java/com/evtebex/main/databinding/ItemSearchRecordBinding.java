/*
 * Base binding for a search record row: it holds the keyword and time text views and the bindable
 * HiNowDbSearch record, which a subclass reads and writes into those views.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.db.model.HiNowDbSearch;

public abstract class ItemSearchRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView keyword;

  @NonNull
  public final TextView time;

  @Bindable
  protected HiNowDbSearch record;

  protected ItemSearchRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView keyword, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keyword = keyword;
    this.time = time;
  }
}

/*
 * Declares the check box of an album item layout and two bindable inputs: the album and a nullable
 * selected flag. The subclass implements setSelected and adds its own album setter.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.AlbumList;

public abstract class ItemAlbumBinding extends ViewDataBinding {

  @Bindable
  protected AlbumList.Album mAlbum;
  @Bindable
  protected Boolean mSelected;
  @NonNull
  public final AppCompatCheckBox checkBox;
  protected ItemAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  public abstract void setSelected(@Nullable Boolean selected);
}

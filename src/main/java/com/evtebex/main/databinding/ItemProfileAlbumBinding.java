/*
 * Declares the bindable Album item of one photo in the profile album grid; the Impl subclass
 * implements setItem and loads the photo, together with its lock state, into the cell.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.AlbumList.Album;

/**
 * Binding for a photo of a profile's album grid.
 */
public abstract class ItemProfileAlbumBinding extends ViewDataBinding {

    @Bindable
    protected Album mItem;

    protected ItemProfileAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public Album getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable Album item);
}

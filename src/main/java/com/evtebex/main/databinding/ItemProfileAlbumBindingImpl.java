/*
 * Loads an Album's photo into the grid cell and shows the lock icon while the entry is locked.
 * setItem stores the item, sets bit 0x1 and requests a rebind; invalidateAll sets 0x2.
 * executeBindings reads the URL and the lock flag once and passes both to Album.loadAlbum, so the
 * image and the icon always come from the same item. The Album is not observed, so a change of its
 * lock state shows only after setItem is called again.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

/**
 * Loads the album photo, blurred and with a lock while the viewer may not see it.
 */
public class ItemProfileAlbumBindingImpl extends ItemProfileAlbumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public ItemProfileAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views: the frame root, the photo and the lock icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemProfileAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange never causes a rebind.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.evtebex.main.bean.AlbumList.Album) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.evtebex.main.bean.AlbumList.Album Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock means a setItem that arrives during binding
            // schedules another pass.
            mDirtyFlags = 0;
        }
        com.evtebex.main.bean.AlbumList.Album item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {
            String url = item != null ? item.getUrl() : null;
            // A null item counts as unlocked and has a null URL.
            boolean locked = item != null && item.isLocked();
            com.evtebex.main.bean.AlbumList.Album.loadAlbum(this.mboundView1, url, locked, 0, 0, 0, 0);
            // Example: locked true makes the lock icon VISIBLE; false or a null item makes it
            // GONE, so a recycled cell drops the previous item's lock.
            this.mboundView2.setVisibility(locked ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds an album and a selected flag to an album list item. setAlbum marks bit 0x1, setSelected
 * marks 0x2 and invalidateAll marks 0x4. executeBindings loads the cover from the album URL when
 * 0x1 or 0x4 is pending. It sets the check box's state and visibility when 0x2 or 0x4 is pending,
 * so changing one input does not redo the other's work. Neither input is observed, so changes made
 * inside an album object show only after setAlbum is called again.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemAlbumBindingImpl extends ItemAlbumBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all three views are located through their binding tags into slots 0 to
        // 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView coverImage;

    public ItemAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            );
        this.checkBox.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.coverImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both the 0x5 and 0x6 masks, so it rebinds both the cover and the check
                // box.
                mDirtyFlags = 0x4L;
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
        // Id 2 goes to setAlbum and id 30 to setSelected, and any other id returns false.
        if (2 == variableId) {
            setAlbum((com.evtebex.main.bean.AlbumList.Album) variable);
        }
        else if (30 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlbum(@Nullable com.evtebex.main.bean.AlbumList.Album Album) {
        this.mAlbum = Album;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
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
            mDirtyFlags = 0;
        }
        com.evtebex.main.bean.AlbumList.Album album = mAlbum;
        int selectedViewVISIBLEViewGONE = 0;
        java.lang.String albumUrl = null;
        java.lang.Boolean selected = mSelected;
        boolean selectedSafeUnbox = false;

        if ((dirtyFlags & 0x5L) != 0) {

                if (album != null) {
                    albumUrl = album.getUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // safeUnbox turns a null Boolean into false. Example: setSelected(null) sets 0x2,
                // the value unboxes to false, and the check box becomes GONE.
                selectedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x6L) != 0) {
                if(selectedSafeUnbox) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                // the check box is only shown for selected items
                selectedViewVISIBLEViewGONE = ((selectedSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The check box is set unchecked on every pass through this block, whatever the
            // selected value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, false);
            this.checkBox.setVisibility(selectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null album passes a null URL to loadAlbum.
            com.evtebex.main.bean.AlbumList.Album.loadAlbum(this.coverImage, albumUrl, false, 0, 0, 0, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

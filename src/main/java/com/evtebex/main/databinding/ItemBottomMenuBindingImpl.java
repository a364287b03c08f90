/*
 * Keeps a call's bottom-menu icon tied to its BottomMenu. setBottomMenu stores the object and
 * watches it under local field 0, onFieldChange turns its property events into dirty bits, and
 * executeBindings redraws the icon when any relevant bit is set. Three bits are tracked: the whole
 * object, its icon, and a full invalidate.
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
 * Shows a bottom-menu button of a call: its icon follows BottomMenu.getIcon() and is redrawn when
 * the icon changes.
 */
public class ItemBottomMenuBindingImpl extends ItemBottomMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed; mapBindings fills both slots without one.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemBottomMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemBottomMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because one observable, the BottomMenu, is watched.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        // Sets only bit 0x4, the full-invalidate bit, and queues a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.item is accepted; any other id returns false and leaves the menu unchanged.
        if (BR.item == variableId) {
            setBottomMenu((com.evtebex.main.bean.call.BottomMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBottomMenu(@Nullable com.evtebex.main.bean.call.BottomMenu BottomMenu) {
        // Registering first moves the observer from the old menu to the new one, so a replaced
        // menu's later changes no longer reach this binding.
        updateRegistration(0, BottomMenu);
        this.bottomMenu = BottomMenu;
        synchronized(this) {
            // Bit 0x1 marks the whole menu as changed so the next pass redraws the icon.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable; any other id returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomMenu((com.evtebex.main.bean.call.BottomMenu) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomMenu(com.evtebex.main.bean.call.BottomMenu BottomMenu, int fieldId) {
        // A true return tells the base class to schedule a rebind, while an unrelated property
        // returns false and leaves the icon alone. Example: an icon change sets 0x2, and 0x2 & 0x7
        // is nonzero, so the drawable is reapplied.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.icon) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtebex.main.bean.call.BottomMenu bottomMenu = this.bottomMenu;
        // Mask 0x7 covers menu replaced (0x1), icon changed (0x2) and invalidateAll (0x4); all
        // three redraw the same single view.
        if ((dirtyFlags & 0x7L) != 0) {
            // With no menu the drawable is null, which clears the image.
            android.graphics.drawable.Drawable icon = bottomMenu != null ? bottomMenu.getIcon() : null;
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, icon);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomMenu
        flag 1 (0x2L): bottomMenu.icon
        flag 2 (0x4L): null
    flag mapping end*/
}

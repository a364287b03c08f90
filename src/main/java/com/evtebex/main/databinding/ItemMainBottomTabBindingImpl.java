/*
 * Binds a bottom-bar tab to its icon and red dot. setItem registers the tab in slot 0, so the
 * tab's selected and redDotText change events arrive through onFieldChange and set their own bits,
 * while a new tab sets bit 0x1. executeBindings takes the bits under the lock and refreshes the
 * icon and the badge each only when a bit it depends on is set, so a badge change leaves the icon
 * alone.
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
 * Shows a bottom tab: the selected or normal icon as the tab's selection changes, and the red dot
 * with its text when the tab has one.
 */
public class ItemMainBottomTabBindingImpl extends ItemMainBottomTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view has an id, so the root, icon and badge are found by binding tags in slots 0 to
        // 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemMainBottomTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMainBottomTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field slot for the registered tab, and passes the icon in slot 1 up
        // to the public tabIcon field.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabIcon.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 sits in both masks below, so a full invalidate redraws both the icon and
                // the badge.
                mDirtyFlags = 0x8L;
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
            setItem((com.evtebex.main.bean.tab.MainBottomTab) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.evtebex.main.bean.tab.MainBottomTab Item) {
        // Moves the change listener from the previous tab to this one before the new value is
        // stored, so a reused view follows only its current tab.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.evtebex.main.bean.tab.MainBottomTab) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.evtebex.main.bean.tab.MainBottomTab Item, int fieldId) {
        // A field id other than _all, selected or redDotText returns false, so such a change never
        // triggers a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.redDotText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        com.evtebex.main.bean.tab.MainBottomTab item = mItem;
        // Mask 0xb covers a new tab, a selection change or an invalidate. A selected tab shows
        // getSelectedIcon, an unselected one shows getNormalIcon, and a null tab clears the image.
        if ((dirtyFlags & 0xbL) != 0) {
            boolean selected = item != null && item.isSelected();
            android.graphics.drawable.Drawable icon = item == null ? null : (selected ? item.getSelectedIcon() : item.getNormalIcon());
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.tabIcon, icon);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            String redDotText = item != null ? item.getRedDotText() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, redDotText);
            // An empty or null text hides the badge entirely. For example, "3" shows a visible dot
            // reading 3, while "" collapses it with GONE so it takes no space.
            this.mboundView2.setVisibility(android.text.TextUtils.isEmpty(redDotText) ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.selected
        flag 2 (0x4L): item.redDotText
        flag 3 (0x8L): null
    flag mapping end*/
}

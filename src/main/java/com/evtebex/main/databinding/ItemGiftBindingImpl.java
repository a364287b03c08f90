/*
 * Binds one gift cell. The Gift supplies the image url, name and diamond count, and its selected
 * flag switches the text colors and a highlight background. The gift is observed in slot 0. A
 * whole-object change (field 0) refreshes everything, while field id 21 refreshes only the
 * selection styling. A full refresh also sets the name view's selected state once.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tv.hinow.mobile.lite.R;

public class ItemGiftBindingImpl extends ItemGiftBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 5 captures diamond_iv by id for the base class. Slots 1 to 4 come from tags and
        // slot 0 is the root, making 6 slots.
        sViewsWithIds.put(R.id.diamond_iv, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout selectionLayout;
    @NonNull
    private final android.widget.TextView nameView;

    public ItemGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            );
        this.diamondView.setTag(null);
        this.giftImage.setTag(null);
        // These three views are kept privately because only this class binds them: the root, the
        // layout that gets the highlight, and the name text.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectionLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.selectionLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[4];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 is the gift, 0x2 field 21 and 0x4 a full refresh. This call
                // overrides the all-ones initial value.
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
        // Only id 2 is accepted; it routes to setGift, and any other id returns false.
        if (2 == variableId) {
            setGift((com.evtebex.main.bean.Gift) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGift(@Nullable com.evtebex.main.bean.Gift Gift) {
        // Observing the gift in slot 0 lets its change notifications reach onGiftFieldChanged.
        updateRegistration(0, Gift);
        this.gift = Gift;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onGiftFieldChanged((com.evtebex.main.bean.Gift) object, fieldId);
        }
        return false;
    }
    private boolean onGiftFieldChanged(com.evtebex.main.bean.Gift object, int fieldId) {
        // Field 0 sets 0x1, which falls inside both 0x7 and 0x5 and so updates texts, image and
        // styling.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 21) {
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
            // Snapshots and clears the flags under the lock before reading the gift.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean giftIsSelected = false;
        int giftIsSelectedColorPrimaryColorColorBlack = 0;
        android.graphics.drawable.Drawable giftIsSelectedDrawableBgGiftSelectedNull = null;
        java.lang.String giftDiamond = null;
        com.evtebex.main.bean.Gift gift = this.gift;
        java.lang.String giftPicUrl = null;
        java.lang.String giftName = null;
        int giftIsSelectedColorPrimaryColorColorGray = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null gift reads as not selected, giving gray name text, black diamond text, no
                // background, and null name, url and count.
                if (gift != null) {
                    // read gift.selected
                    giftIsSelected = gift.isSelected();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(giftIsSelected) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                if((dirtyFlags & 0x7L) != 0) {
                    if(giftIsSelected) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read gift.selected ? R.color.colorPrimary : R.color.color_gray
                giftIsSelectedColorPrimaryColorColorGray = ((giftIsSelected) ? (androidx.databinding.ViewDataBinding.getColorFromResource(nameView, R.color.colorPrimary)) : (androidx.databinding.ViewDataBinding.getColorFromResource(nameView, R.color.color_gray)));
                // read gift.selected ? R.drawable.bg_gift_selected : null
                giftIsSelectedDrawableBgGiftSelectedNull = ((giftIsSelected) ? (androidx.databinding.ViewDataBinding.getDrawableFromResource(selectionLayout, R.drawable.bg_gift_selected)) : (null));
                // read gift.selected ? R.color.colorPrimary : R.color.color_black
                giftIsSelectedColorPrimaryColorColorBlack = ((giftIsSelected) ? (androidx.databinding.ViewDataBinding.getColorFromResource(diamondView, R.color.colorPrimary)) : (androidx.databinding.ViewDataBinding.getColorFromResource(diamondView, R.color.color_black)));
            // Text and image values are read only for a gift change or a full refresh, not for
            // field 21 alone.
            if ((dirtyFlags & 0x5L) != 0) {
                if (gift != null) {
                    // read gift.getPicUrl()
                    giftPicUrl = gift.getPicUrl();
                    // read gift.getName()
                    giftName = gift.getName();
                    // read gift.getDiamond()
                    giftDiamond = gift.getDiamond();
                }
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.diamondView, giftDiamond);
            // Loads the gift picture through Gift.loadProfileGift, passing the fixed numeric
            // arguments unchanged.
            com.evtebex.main.bean.Gift.loadProfileGift(this.giftImage, giftPicUrl, 36, 36, 36, 36);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, giftName);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.diamondView.setTextColor(giftIsSelectedColorPrimaryColorColorBlack);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.selectionLayout, giftIsSelectedDrawableBgGiftSelectedNull);
            this.nameView.setTextColor(giftIsSelectedColorPrimaryColorColorGray);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full refresh, so the name view is put into the selected state once
            // rather than on each gift change.
            com.evtebex.main.image.ViewUtil.setSelectedState(this.nameView, true);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

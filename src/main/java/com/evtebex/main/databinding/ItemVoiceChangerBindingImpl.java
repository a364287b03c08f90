/*
 * Binds a VoiceChanger to an item with an icon, a name and an inner layout that marks selection.
 * The voice changer is observed at slot 0, so a whole-object change sets the same bit as
 * setVoiceChanger, while a change to field id 21 sets a separate bit. executeBindings reads the
 * selected state on any change and sets the name colour and the selection background. It rewrites
 * the name and icon only for a new object or an invalidate. Resources are resolved through the
 * views' own contexts via the ViewDataBinding helpers.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import tv.hinow.mobile.lite.R;

public class ItemVoiceChangerBindingImpl extends ItemVoiceChangerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout selectedLayout;

    public ItemVoiceChangerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns four views: 0 the root, 1 the selection layout, 2 the icon, 3 the
        // name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }

    private ItemVoiceChangerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // One local field slot is reserved for observing the voice changer.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectedLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.selectedLayout.setTag(null);
        this.nameText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 alone is covered by both masks in executeBindings, so every view is
                // rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable; other ids return false.
        if (2 == variableId) {
            setVoiceChanger((com.evtebex.main.bean.call.VoiceChanger) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVoiceChanger(@Nullable com.evtebex.main.bean.call.VoiceChanger voiceChanger) {
        // Registers the object in slot 0 before storing it, so its property changes call
        // onFieldChange.
        updateRegistration(0, voiceChanger);
        this.voiceChanger = voiceChanger;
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
                return onVoiceChangerChanged((com.evtebex.main.bean.call.VoiceChanger) object, fieldId);
        }
        return false;
    }
    private boolean onVoiceChangerChanged(com.evtebex.main.bean.call.VoiceChanger VoiceChanger, int fieldId) {
        // Field id 0 re-reads everything through 0x1. Field id 21 sets 0x2, which falls inside 0x7
        // but not 0x5, so only the colour and background are refreshed.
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
            // Taken and cleared under the lock so that changes arriving during binding leave bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int nameTextAndroidColorColorBlack = 0;
        java.lang.String voiceChangerName = null;
        android.graphics.drawable.Drawable voiceChangerIconDrawable = null;
        android.graphics.drawable.Drawable selectedLayoutAndroidDrawableBgVoiceChangerSelected = null;
        com.evtebex.main.bean.call.VoiceChanger voiceChanger = this.voiceChanger;
        boolean voiceChangerSelected1 = false;

        // 0x7 is any change. A null voice changer leaves selected false, giving black text and no
        // background.
        if ((dirtyFlags & 0x7L) != 0) {



                if (voiceChanger != null) {
                    // read voiceChanger.selected
                    voiceChangerSelected1 = voiceChanger.isSelected();
                }
            // Branch bits recorded for this pass only; none of the later tests in this method read
            // them.
            if((dirtyFlags & 0x7L) != 0) {
                if(voiceChangerSelected1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read (voiceChanger.selected) ? (@color/colorPrimary) : (@color/color_black)
                nameTextAndroidColorColorBlack = getColorFromResource(nameText, voiceChangerSelected1 ? R.color.colorPrimary : R.color.color_black);
                // read (voiceChanger.selected) ? (@drawable/bg_voice_changer_selected) : (null)
                selectedLayoutAndroidDrawableBgVoiceChangerSelected = (voiceChangerSelected1) ? (getDrawableFromResource(selectedLayout, R.drawable.bg_voice_changer_selected)) : (null);
            // Name and icon are read only for a new object or an invalidate, matching the 0x5
            // block that writes them.
            if((dirtyFlags & 0x5L) != 0 && voiceChanger != null) {
                    // read voiceChanger.name
                    voiceChangerName = voiceChanger.getName();
                    // read voiceChanger.icon
                    voiceChangerIconDrawable = voiceChanger.getIcon();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.iconView, voiceChangerIconDrawable);
            TextViewBindingAdapter.setText(this.nameText, voiceChangerName);
        }
        // A null drawable here removes the selection background when the item is not selected.
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdapter.setBackground(this.selectedLayout, selectedLayoutAndroidDrawableBgVoiceChangerSelected);
            this.nameText.setTextColor(nameTextAndroidColorColorBlack);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

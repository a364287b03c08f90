/*
 * Fills a user search row from one Anchor: avatar, username in a VIP or black color, VIP icon,
 * gender icon, online dot and biography. setAnchor registers the anchor as observed local field 0
 * and, like invalidateAll, sets a dirty bit and asks for a rebind. onFieldChange marks the row
 * dirty again when the anchor reports a whole-object change. executeBindings takes and clears the
 * bits under the lock, reads each property once, derives visibilities, color and drawable, and
 * writes all the views in one pass.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtebex.main.bean.user.Anchor;

import tv.hinow.mobile.lite.R;

public class ItemSearchUserByKeywordBindingImpl extends ItemSearchUserByKeywordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // username_layout has an id but no binding expression, so mapBindings finds it by id and
        // puts it in slot 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.username_layout, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSearchUserByKeywordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eight slots: 0 is the root, 1 to 6 are the bound views and 7 is the id-only
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSearchUserByKeywordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the observed local fields, which is only the anchor. The arguments follow
        // the superclass constructor's order, not slot order, so avatar is slot 1 while biography
        // is slot 6.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            );
        // Clears the tags that mapBindings used to find the views.
        this.avatar.setTag(null);
        this.biography.setTag(null);
        this.genderIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.onlineIndicator.setTag(null);
        this.username.setTag(null);
        this.vipIcon.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so a row without an anchor still shows its default state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x3 mask tested in executeBindings covers 0x2, so overwriting the flags
                // still leads to a full pass.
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
        // 2: binding variable id of the anchor
        if (2 == variableId) {
            setAnchor((Anchor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering before storing moves the listener from any earlier anchor to this one. Null
     * removes it and leaves the row in its default state.
     */
    public void setAnchor(@Nullable Anchor Anchor) {
        updateRegistration(0, Anchor);
        this.anchor = Anchor;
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
                return onAnchorChanged((Anchor) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the row dirty. A notification for one property returns false and
     * schedules nothing.
     */
    private boolean onAnchorChanged(Anchor object, int fieldId) {
        // 0: any property of the anchor changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock means that changes arriving during the pass set
            // new bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtebex.main.bean.user.Anchor anchor = this.anchor;
        java.lang.String anchorAvatar = null;
        boolean anchorOnlineStatus = false;
        int androidxDatabindingViewDataBindingSafeUnboxAnchorIsNewVipViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxAnchorIsMaleGenderIconAndroidDrawableIcMaleGenderIconAndroidDrawableIcFemale = null;
        int androidxDatabindingViewDataBindingSafeUnboxAnchorOnlineStatusOnlineIndicatorViewVISIBLEViewGONE = 0;
        boolean androidTextTextUtilsIsEmptyAnchorBiography = false;
        int androidxDatabindingViewDataBindingSafeUnboxAnchorIsNewVipColorUsernameColorColorBlackColorVipUsername = 0;
        java.lang.String anchorBiography = null;
        boolean anchorIsNewVip = false;
        java.lang.String anchorUsername = null;
        boolean anchorIsMale = false;

        if ((dirtyFlags & 0x3L) != 0) {


                // For a null anchor every value keeps its default: no avatar, name or biography,
                // not online, not VIP and not male.
                if (anchor != null) {
                    // read anchor.avatar
                    anchorAvatar = anchor.getAvatar();
                    // read anchor.onlineStatus
                    anchorOnlineStatus = anchor.isOnlineStatus();
                    // read anchor.isNewVip
                    anchorIsNewVip = anchor.isNewVip();
                    // read anchor.isMale
                    anchorIsMale = anchor.isMale();
                    // read anchor.biography
                    anchorBiography = anchor.getBiography();
                    // read anchor.username
                    anchorUsername = anchor.getUsername();
                }
            // These bits only record branches in the local copy: 0x10 and 0x20 for online, 0x4,
            // 0x8, 0x40 and 0x80 for VIP, 0x400 and 0x800 for male, and 0x100 and 0x200 for an
            // empty biography.
            if((dirtyFlags & 0x3L) != 0) {
                if(anchorOnlineStatus) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(anchorIsNewVip) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(anchorIsMale) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(anchor.isNewVip) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxAnchorIsNewVipViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(anchorIsNewVip)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(anchor.isNewVip) ? @color/color_vip_username : @color/color_black
                androidxDatabindingViewDataBindingSafeUnboxAnchorIsNewVipColorUsernameColorColorBlackColorVipUsername = ((androidx.databinding.ViewDataBinding.safeUnbox(anchorIsNewVip)) ? (getColorFromResource(username, R.color.color_vip_username)) : (getColorFromResource(username, R.color.color_black)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(anchor.isMale) ? @drawable/ic_male : @drawable/ic_female
                androidxDatabindingViewDataBindingSafeUnboxAnchorIsMaleGenderIconAndroidDrawableIcMaleGenderIconAndroidDrawableIcFemale = ((androidx.databinding.ViewDataBinding.safeUnbox(anchorIsMale)) ? (getDrawableFromResource(genderIcon, R.drawable.ic_male)) : (getDrawableFromResource(genderIcon, R.drawable.ic_female)));


                // read androidx.databinding.ViewDataBinding.safeUnbox(anchor.onlineStatus) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxAnchorOnlineStatusOnlineIndicatorViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(anchorOnlineStatus)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read android.text.TextUtils.isEmpty(anchor.biography)
                androidTextTextUtilsIsEmptyAnchorBiography = android.text.TextUtils.isEmpty(anchorBiography);
            // TextUtils.isEmpty treats both null and an empty string as empty, so an anchor
            // without a biography has it hidden.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidTextTextUtilsIsEmptyAnchorBiography) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar goes through Anchor.loadAvatar with 48 for all four size arguments.
            com.evtebex.main.bean.user.Anchor.loadAvatar(this.avatar, anchorAvatar, 48, 48, 48, 48);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.biography, anchorBiography);
            // INVISIBLE keeps the biography's space in the layout when it is empty. The online dot
            // and VIP icon use GONE instead and give up their space.
            this.biography.setVisibility(androidTextTextUtilsIsEmptyAnchorBiography ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
            // With no anchor, isMale is false and ic_female is shown.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.genderIcon, androidxDatabindingViewDataBindingSafeUnboxAnchorIsMaleGenderIconAndroidDrawableIcMaleGenderIconAndroidDrawableIcFemale);
            this.onlineIndicator.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAnchorOnlineStatusOnlineIndicatorViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.username, anchorUsername);
            // For example, isNewVip true gives color_vip_username and a visible VIP icon, while
            // false gives color_black and hides the icon.
            this.username.setTextColor(androidxDatabindingViewDataBindingSafeUnboxAnchorIsNewVipColorUsernameColorColorBlackColorVipUsername);
            this.vipIcon.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAnchorIsNewVipViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

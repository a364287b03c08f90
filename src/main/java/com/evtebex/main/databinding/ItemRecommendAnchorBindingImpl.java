/*
 * Binds an anchor into a recommendation card: avatar, country flag, username, and a status
 * background and label. The status is chosen in two steps. An anchor whose onlineStatus is false
 * shows the offline drawable and string. An online anchor shows the online or busy variant,
 * depending on its available status. setAnchor registers the anchor as observed slot 0, and a
 * whole-object change sets 0x1. executeBindings re-reads every anchor field when 0x1 or the
 * first-bind bit 0x2 is set.
 */
package com.evtebex.main.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.hinow.mobile.lite.R;

public class ItemRecommendAnchorBindingImpl extends ItemRecommendAnchorBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All five views have bound expressions, so mapBindings fills 6 slots: 0 root, 1 avatar, 2
        // status text, 3 status background, 4 username, and 5 country flag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemRecommendAnchorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemRecommendAnchorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the base class's parameter order, so slot 5 (flag) goes second.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.avatarView.setTag(null);
        this.countryFlagView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusBackground.setTag(null);
        this.statusText.setTag(null);
        this.usernameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside mask 0x3, so the first bind writes all five views.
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
        if (2 == variableId) {
            setAnchor((com.evtebex.main.bean.user.Anchor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnchor(@Nullable com.evtebex.main.bean.user.Anchor Anchor) {
        // Observing the anchor lets a whole-object change on it reach onFieldChange and mark 0x1.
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
                return onChangeAnchor((com.evtebex.main.bean.user.Anchor) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAnchor(com.evtebex.main.bean.user.Anchor Anchor, int fieldId) {
        // Only fieldId 0 rebinds the card. A change to a single anchor property returns false and
        // leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtebex.main.bean.user.Anchor anchor = this.anchor;
        java.lang.String anchorAvatar = null;
        java.lang.String anchorCountryFlag = null;
        java.lang.String anchorUsername = null;
        boolean anchorOnlineStatus = false;
        Drawable statusBackgroundDrawable = null;
        java.lang.String statusTextString = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null anchor every string stays null and onlineStatus stays false, so the
                // card falls through to the offline status.
                if (anchor != null) {
                    // read anchor.avatar
                    anchorAvatar = anchor.getAvatar();
                    // read anchor.onlineStatus
                    anchorOnlineStatus = anchor.isOnlineStatus();
                    // read anchor.countryFlag
                    anchorCountryFlag = anchor.getCountryFlag();
                    // read anchor.username
                    anchorUsername = anchor.getUsername();
                }

                // These bits exist only in the local copy. 0x80 and 0x200 select the online path
                // for the background and the label, and 0x40 and 0x100 select the offline path.
                // The later blocks test these bits.
                if ((dirtyFlags & 0x3L) != 0) {
                    if(anchorOnlineStatus) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
        }

        // The available-status check runs only for an online anchor, and a null anchor counts as
        // 0.
        if ((dirtyFlags & 0x280L) != 0) {

                    // an online anchor with available status 10 is shown as online, otherwise as busy
                    boolean anchorAvailable = (anchor != null ? anchor.getAvailableStatus() : 0) == 10;

                    if ((dirtyFlags & 0x80L) != 0) {
                        if (anchorAvailable) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                    }
                    if ((dirtyFlags & 0x200L) != 0) {
                        if (anchorAvailable) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                if ((dirtyFlags & 0x80L) != 0) {
                    // Example: an online anchor with available status 10 gets bg_anchor_online and
                    // anchor_status_online. Any other available status gets the busy drawable and
                    // string.
                    statusBackgroundDrawable = androidx.databinding.ViewDataBinding.getDrawableFromResource(statusBackground, ((anchorAvailable) ? (R.drawable.bg_anchor_online) : (R.drawable.bg_anchor_busy)));
                }
                if ((dirtyFlags & 0x200L) != 0) {
                    statusTextString = statusText.getResources().getString((anchorAvailable) ? (R.string.anchor_status_online) : (R.string.anchor_status_busy));
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // Background and label use the same test, so both always show offline together,
                // filling the values that the online block left null.
                if (!anchorOnlineStatus) {
                    statusBackgroundDrawable = androidx.databinding.ViewDataBinding.getDrawableFromResource(statusBackground, R.drawable.bg_anchor_offline);
                }
                if (!anchorOnlineStatus) {
                    statusTextString = statusText.getResources().getString(R.string.anchor_status_offline);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All five views are rewritten together from one snapshot, and null values are passed
            // straight to the loaders and setters.
            com.evtebex.main.bean.user.Anchor.loadAvatar(this.avatarView, anchorAvatar, 0, 0, 0, 0);
            com.evtebex.main.bean.user.Anchor.loadFlag(this.countryFlagView, anchorCountryFlag);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.statusBackground, statusBackgroundDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameText, anchorUsername);
        }
    }
    // dirty flag: 0x1 anchor, 0x2 first bind, higher bits pick the status branch
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

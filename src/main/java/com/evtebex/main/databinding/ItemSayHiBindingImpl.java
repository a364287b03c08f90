/*
 * Binds one Anchor to a row that shows its avatar, country flag, username and a status badge. The
 * badge's text and background depend on whether the anchor is online and, when it is online, on
 * its available status. setAnchor and invalidateAll set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits under the object's lock, reads the anchor once
 * and writes every view. Because the anchor is registered as observed local field 0, a
 * whole-object change notification from it also marks the row dirty through onFieldChange.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.hinow.mobile.lite.R;

public class ItemSayHiBindingImpl extends ItemSayHiBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSayHiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated layout and fills a six-slot array. Slot 0 is the root
        // ConstraintLayout, and slots 1 to 5 hold the views handed to the superclass constructor
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSayHiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is only the anchor at index 0.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // mapBindings used these view tags to find each view; clearing them leaves the tags free
        // for other uses.
        this.avatarView.setTag(null);
        this.countryFlagView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusBackground.setTag(null);
        this.statusText.setTag(null);
        this.usernameText.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // Marks the row dirty so that the first frame shows the empty, offline state even before
        // an anchor is set.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags. 0x2 alone is enough because every block in
     * executeBindings tests the mask 0x3, which covers this bit and the anchor bit 0x1.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * This also returns true while mDirtyFlags still has its initial value with all bits set,
     * before the constructor calls invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any other id, so the caller can tell that the variable does not belong to
     * this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2: binding variable id of the anchor
        if (2 == variableId) {
            setAnchor((com.evtebex.main.bean.user.Anchor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The order matters. First the listener is moved to the new anchor, then the field and the
     * dirty bit are set, and only after that are observers of this binding told about property 2
     * and a rebind scheduled. Passing null drops the listener and leaves an empty, offline row.
     */
    public void setAnchor(@Nullable com.evtebex.main.bean.user.Anchor Anchor) {
        updateRegistration(0, Anchor);
        this.anchor = Anchor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called by the listener that setAnchor registered; a true return makes the binding schedule a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAnchorChanged((com.evtebex.main.bean.user.Anchor) object, fieldId);
        }
        return false;
    }
    /**
     * Only the whole-object id 0 marks the row dirty. A notification for a single property returns
     * false and leaves the views as they are.
     */
    private boolean onAnchorChanged(com.evtebex.main.bean.user.Anchor object, int fieldId) {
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
        // The flags are copied and zeroed under the lock. A change that arrives while the views
        // are being written sets fresh bits and causes another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once means every view in this pass reflects the same anchor, even if
        // setAnchor replaces it meanwhile.
        com.evtebex.main.bean.user.Anchor anchor = this.anchor;
        java.lang.String usernameAnchorUsername = null;
        java.lang.String anchorAvatar = null;
        boolean anchorOnlineStatus = false;
        boolean anchorAvailableStatusAvailableStatus10 = false;
        java.lang.String anchorOnlineStatusStatusTextResourcesGetStringAnchorStatusOnlineAnchorStatusOffline = null;
        java.lang.String anchorAvailableStatusStatusTextResourcesGetStringAnchorStatusOnlineAnchorStatusBusy = null;
        java.lang.String anchorCountryFlag = null;
        int anchorAvailableStatus = 0;
        android.graphics.drawable.Drawable anchorOnlineStatusStatusBackgroundAndroidDrawableBgAnchorOnlineStatusBackgroundAndroidDrawableBgAnchorOffline = null;
        android.graphics.drawable.Drawable anchorAvailableStatusStatusBackgroundAndroidDrawableBgAnchorOnlineStatusBackgroundAndroidDrawableBgAnchorBusy = null;

        // 0x3 is true when the anchor was replaced or changed (0x1) or everything was invalidated
        // (0x2). With a null anchor all the locals keep their defaults, so the row shows the
        // offline state with no name, avatar or flag.
        if ((dirtyFlags & 0x3L) != 0) {


                if (anchor != null) {
                    // read anchor.username
                    usernameAnchorUsername = anchor.getUsername();
                    // read anchor.avatar
                    anchorAvatar = anchor.getAvatar();
                    // read anchor.onlineStatus
                    anchorOnlineStatus = anchor.isOnlineStatus();
                    // read anchor.countryFlag
                    anchorCountryFlag = anchor.getCountryFlag();
                }
            // These bits live only in the local copy and record which branch of the online test
            // the later blocks need. Online sets 0x80 and 0x200, and offline sets 0x40 and 0x100.
            if((dirtyFlags & 0x3L) != 0) {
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
        // the available status is only read while the anchor is online
        if ((dirtyFlags & 0x280L) != 0) {

                // 0x280 is 0x80 or 0x200, so availableStatus is read only for an online anchor. A
                // null anchor never gets here, because its online flag stays false.
                if (anchor != null) {
                    // read anchor.availableStatus
                    anchorAvailableStatus = anchor.getAvailableStatus();
                }


                // read anchor.availableStatus == 10
                anchorAvailableStatusAvailableStatus10 = (anchorAvailableStatus) == (10);
            // The status is compared exactly. An availableStatus of 10 picks the online drawable
            // and string, and any other value, such as 3, picks the busy ones.
            if((dirtyFlags & 0x80L) != 0) {
                if(anchorAvailableStatusAvailableStatus10) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x200L) != 0) {
                if(anchorAvailableStatusAvailableStatus10) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // 0x80 is set only on the online path, so this drawable is loaded from resources only
            // when it will be shown.
            if((dirtyFlags & 0x80L) != 0) {
                    // read anchor.availableStatus == 10 ? @drawable/bg_anchor_online : @drawable/bg_anchor_busy
                        anchorAvailableStatusStatusBackgroundAndroidDrawableBgAnchorOnlineStatusBackgroundAndroidDrawableBgAnchorBusy = ((anchorAvailableStatusAvailableStatus10) ? (getDrawableFromResource(statusBackground, R.drawable.bg_anchor_online)) : (getDrawableFromResource(statusBackground, R.drawable.bg_anchor_busy)));
            }
            if((dirtyFlags & 0x200L) != 0) {
                // read anchor.availableStatus == 10 ? @string/anchor_status_online : @string/anchor_status_busy
                anchorAvailableStatusStatusTextResourcesGetStringAnchorStatusOnlineAnchorStatusBusy = ((anchorAvailableStatusAvailableStatus10) ? (statusText.getResources().getString(R.string.anchor_status_online)) : (statusText.getResources().getString(R.string.anchor_status_busy)));
            }
        }
        // An anchor with onlineStatus false, or no anchor at all, gets bg_anchor_offline and the
        // anchor_status_offline string.
        if ((dirtyFlags & 0x3L) != 0) {
            if (!anchorOnlineStatus) {
                // read @drawable/bg_anchor_offline
                anchorOnlineStatusStatusBackgroundAndroidDrawableBgAnchorOnlineStatusBackgroundAndroidDrawableBgAnchorOffline = getDrawableFromResource(statusBackground, R.drawable.bg_anchor_offline);
                // read @string/anchor_status_offline
                anchorOnlineStatusStatusTextResourcesGetStringAnchorStatusOnlineAnchorStatusOffline = statusText.getResources().getString(R.string.anchor_status_offline);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The zero arguments are passed as they stand. Anchor.loadAvatar and loadFlag receive
            // null values when there is no anchor.
            com.evtebex.main.bean.user.Anchor.loadAvatar(this.avatarView, anchorAvatar, 0, 0, 0, 0);
            com.evtebex.main.bean.user.Anchor.loadFlag(this.countryFlagView, anchorCountryFlag);
            // The online flag chooses between the two computed values. The value that is not
            // chosen is still null, because its block was skipped.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.statusBackground, anchorOnlineStatus ? anchorAvailableStatusStatusBackgroundAndroidDrawableBgAnchorOnlineStatusBackgroundAndroidDrawableBgAnchorBusy : anchorOnlineStatusStatusBackgroundAndroidDrawableBgAnchorOnlineStatusBackgroundAndroidDrawableBgAnchorOffline);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, anchorOnlineStatus ? anchorAvailableStatusStatusTextResourcesGetStringAnchorStatusOnlineAnchorStatusBusy : anchorOnlineStatusStatusTextResourcesGetStringAnchorStatusOnlineAnchorStatusOffline);
            // A null username clears the text rather than leaving an earlier anchor's name in a
            // reused row.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameText, usernameAnchorUsername);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Turns a HomeAnchor into one list row: setAnchor stores and observes the anchor, sets dirty bit
 * 0x1 and schedules a rebind, and executeBindings reads the anchor and writes avatar, username,
 * country, star panel visibility, status background and status text. Bit 0x2 forces a full rebind,
 * and the higher bits record which online, availability and star branch one pass took. Every read
 * and write of the flags holds the instance lock.
 */
package com.evtebex.main.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.evtebex.main.bean.user.Anchor;
import com.evtebex.main.bean.user.HomeAnchor;
import com.evtebex.main.ui.view.PressEffectSimpleDraweeView;

import tv.hinow.mobile.lite.R;

public class ItemAnchorListBindingImpl extends ItemAnchorListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // crown_iv has an id but no binding expression, so mapBindings finds it by id and puts it
        // in slot 7, which the constructor passes to the base class as the ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.crown_iv, 7);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final ConstraintLayout onlineLayout;

    @NonNull
    private final TextView usernameText;

    @NonNull
    private final TextView countryText;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-rebind bit 0x2.
     */
    private long mDirtyFlags = -1L;


    public ItemAnchorListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));

    }

    private ItemAnchorListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 1, (PressEffectSimpleDraweeView) bindings[1], (ImageView) bindings[7], (View) bindings[4], (TextView) bindings[3]);

        // The binding tags only served mapBindings in locating these views, so each is reset once
        // the view is captured.
        this.avatarView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.onlineLayout = (ConstraintLayout) bindings[2];
        this.onlineLayout.setTag(null);
        this.usernameText = (TextView) bindings[5];
        this.usernameText.setTag(null);
        this.countryText = (TextView) bindings[6];
        this.countryText.setTag(null);
        this.statusView.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Queues the first full bind; if no anchor has been set, that pass shows blank texts, a
        // hidden star panel and the offline status.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted; other ids return false.
        if (2 == variableId) {
            setAnchor((HomeAnchor) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAnchor(@Nullable HomeAnchor Anchor) {
        // Registering in slot 0 before storing moves the change listener to the new anchor, so
        // property changes it reports reach onFieldChange.
        updateRegistration(0, Anchor);
        this.mAnchor = Anchor;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onAnchorChanged((HomeAnchor) object, fieldId);
        }
        return false;
    }

    private boolean onAnchorChanged(HomeAnchor Anchor, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the row dirty and returns true to request a rebind; other
            // property ids are ignored.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change arriving while this method
        // runs sets new bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        HomeAnchor anchor = this.mAnchor;
        // Nonzero when the anchor was replaced or changed (0x1) or a full rebind was asked for
        // (0x2); no view is written without it.
        long anchorDirty = dirtyFlags & 0x3L;
        int starVisibility;
        boolean anchorOnlineStatus;
        String anchorUsername;
        String anchorCountryName;
        String anchorAvatar;

        if (anchorDirty != 0) {
            boolean anchorStar;
            if (anchor != null) {
                anchorAvatar = anchor.getAvatar();
                anchorOnlineStatus = anchor.isOnlineStatus();
                anchorStar = anchor.isStar();
                anchorUsername = anchor.getUsername();
                anchorCountryName = anchor.getCountryName();
            } else {
                anchorAvatar = null;
                anchorOnlineStatus = false;
                anchorStar = false;
                anchorUsername = null;
                anchorCountryName = null;
            }
            // Online adds 0x80 and 0x800, which open the availability branch below; offline adds
            // 0x40 and 0x400 and leaves that branch closed.
            if (anchorDirty != 0) {
                if (anchorOnlineStatus) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x800L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= anchorStar ? 0x200L : 0x100L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so onlineLayout shows only for a star anchor
            // and takes no space otherwise.
            starVisibility = anchorStar ? 0 : 8;
        } else {
            anchorOnlineStatus = false;
            starVisibility = 0;
            anchorUsername = null;
            anchorCountryName = null;
            anchorAvatar = null;
        }

        Drawable statusBackground;
        String statusText;
        // Entered only for a dirty online anchor. Example: online with available status 10 adds
        // 0x8 and 0x20 and picks bg_anchor_online and anchor_status_online; online with status 3
        // adds 0x4 and 0x10 and picks the busy drawable and string.
        if ((dirtyFlags & 0x880L) != 0) {
            // an online anchor with available status 10 is shown as online, otherwise as busy
            boolean anchorAvailable = (anchor != null ? anchor.getAvailableStatus() : 0) == 10;
            if ((dirtyFlags & 0x80L) != 0) {
                dirtyFlags |= anchorAvailable ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x800L) != 0) {
                dirtyFlags |= anchorAvailable ? 0x20L : 0x10L;
            }
            statusBackground = (dirtyFlags & 0x80L) != 0
                    ? ViewDataBinding.getDrawableFromResource(this.statusView,
                    anchorAvailable ? R.drawable.bg_anchor_online : R.drawable.bg_anchor_busy) : null;
            statusText = (dirtyFlags & 0x800L) != 0
                    ? this.nameText.getResources().getString(anchorAvailable ? R.string.anchor_status_online : R.string.anchor_status_busy)
                    : null;
        } else {
            statusBackground = null;
            statusText = null;
        }

        // For an offline anchor the branch above left both values null, so the offline drawable
        // and string are chosen here; when nothing is dirty both stay null and no view is touched.
        long bindDirty = dirtyFlags & 0x3L;
        if (bindDirty != 0) {
            if (!anchorOnlineStatus) {
                statusBackground = ViewDataBinding.getDrawableFromResource(this.statusView, R.drawable.bg_anchor_offline);
            }
            if (!anchorOnlineStatus) {
                statusText = this.nameText.getResources().getString(R.string.anchor_status_offline);
            }
        } else {
            statusBackground = null;
            statusText = null;
        }

        if (bindDirty != 0) {
            // All six views are rewritten together whenever bit 0x1 or 0x2 was set, so one changed
            // property refreshes the whole row.
            Anchor.loadAvatar(this.avatarView, anchorAvatar, 0, 0, 0, 0);
            this.onlineLayout.setVisibility(starVisibility);
            TextViewBindingAdapter.setText(this.usernameText, anchorUsername);
            TextViewBindingAdapter.setText(this.countryText, anchorCountryName);
            ViewBindingAdapter.setBackground(this.statusView, statusBackground);
            TextViewBindingAdapter.setText(this.nameText, statusText);
        }
    }

}

/*
 * Fills a star list row from an Anchor. The constructor takes the six views out of the inflated
 * layout. Each setter call or change notice from the anchor sets bits in a shared dirty mask and
 * queues a rebind. executeBindings then takes and clears that mask under the object's lock, reads
 * the anchor and sets the avatar, name, country and a status badge whose look depends on the
 * online and availability values. Bit 0x1 means the anchor changed and 0x2 means everything must
 * be redrawn.
 */
package com.evtebex.main.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.evtebex.main.bean.user.Anchor;

import tv.hinow.mobile.lite.R;

public class ItemSuperStarListBindingImpl extends ItemSuperStarListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so every one of the six views is
        // found by its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final TextView usernameView;
    @NonNull
    private final TextView countryView;

    public ItemSuperStarListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: index 0 is the root layout and 1 to 5 are the avatar,
        // status text, status background, name and country.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSuperStarListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved because setAnchor observes the anchor in slot 0.
        super(bindingComponent, root, 1
            , (com.evtebex.main.ui.view.PressEffectSimpleDraweeView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The tags were only needed to find the views while mapping, so they are cleared once each
        // view is held in a field.
        this.avatarView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.usernameView = (android.widget.TextView) bindings[4];
        this.usernameView.setTag(null);
        this.countryView = (android.widget.TextView) bindings[5];
        this.countryView.setTag(null);
        this.statusBackgroundView.setTag(null);
        this.statusTextView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting mask with 0x2 and schedules the first pass, so the row is
        // filled even before any anchor is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any pending 0x1, because 0x2 alone already makes every
            // guarded block in executeBindings run.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Other ids return false and leave the row untouched, and
        // a non-Anchor value for id 2 fails at the cast.
        if (2 == variableId) {
            setAnchor((com.evtebex.main.bean.user.Anchor) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAnchor(@Nullable Anchor Anchor) {
        // Moves the change listener from the previous anchor to this one, so its later notices
        // reach onFieldChange as local field 0.
        updateRegistration(0, Anchor);
        this.anchor = Anchor;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAnchorFieldChanged((com.evtebex.main.bean.user.Anchor) object, fieldId);
        }
        return false;
    }
    private boolean onAnchorFieldChanged(Anchor Anchor, int fieldId) {
        // Only a notice with field id 0 marks the row dirty; any other field id returns false and
        // queues nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen together under the lock, so a change that arrives
            // while the views are being set stays in the field for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String anchorCountryName = null;
        boolean anchorOnlineStatus = false;
        com.evtebex.main.bean.user.Anchor anchor = this.anchor;
        java.lang.String anchorAvatar = null;
        java.lang.String anchorUsername = null;
        int anchorAvailableStatus = 0;
        boolean anchorAvailable = false;
        Drawable statusBackground = null;
        java.lang.String statusText = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null anchor leaves every value at its default: the avatar URL, name and
                // country stay null and the online flag stays false.
                if (anchor != null) {
                    // read anchor.avatar
                    anchorAvatar = anchor.getAvatar();
                    // read anchor.onlineStatus
                    anchorOnlineStatus = anchor.isOnlineStatus();
                    // read anchor.username
                    anchorUsername = anchor.getUsername();
                    // read anchor.countryName
                    anchorCountryName = anchor.getCountryName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                    // Online sets 0x80 and 0x200, which lead into the availability block below;
                    // offline sets 0x40 and 0x100, which skip it.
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

        if ((dirtyFlags & 0x280L) != 0) {
                if (anchor != null) {
                    // read anchor.availableStatus
                    anchorAvailableStatus = anchor.getAvailableStatus();
                }
                // an online anchor with available status 10 shows as online, otherwise as busy
                anchorAvailable = anchorAvailableStatus == 10;
            if((dirtyFlags & 0x80L) != 0) {
                    if(anchorAvailable) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
            }
            if((dirtyFlags & 0x200L) != 0) {
                    if(anchorAvailable) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
            }
            if ((dirtyFlags & 0x80L) != 0) {
                // For example, online with available status 10 gives bg_anchor_online and
                // anchor_status_online, while online with status 3 gives the busy pair.
                statusBackground = ViewDataBinding.getDrawableFromResource(statusBackgroundView, anchorAvailable ? R.drawable.bg_anchor_online : R.drawable.bg_anchor_busy);
            }
            if ((dirtyFlags & 0x200L) != 0) {
                statusText = statusTextView.getResources().getString(anchorAvailable ? R.string.anchor_status_online : R.string.anchor_status_busy);
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // A null anchor also has anchorOnlineStatus false, so that case gets the offline
            // drawable and text here too.
            if (!anchorOnlineStatus) {
                statusBackground = ViewDataBinding.getDrawableFromResource(statusBackgroundView, R.drawable.bg_anchor_offline);
            }
            if (!anchorOnlineStatus) {
                statusText = statusTextView.getResources().getString(R.string.anchor_status_offline);
            }
        }
        else {
            statusText = null;
            statusBackground = null;
        }

        // All five views are written together whenever the anchor changed or all was invalidated,
        // so no view keeps data from an earlier anchor.
        if ((dirtyFlags & 0x3L) != 0) {
            com.evtebex.main.bean.user.Anchor.loadAvatar(this.avatarView, anchorAvatar, 0, 0, 0, 0);
            TextViewBindingAdapter.setText(this.usernameView, anchorUsername);
            TextViewBindingAdapter.setText(this.countryView, anchorCountryName);
            ViewBindingAdapter.setBackground(this.statusBackgroundView, statusBackground);
            TextViewBindingAdapter.setText(this.statusTextView, statusText);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}

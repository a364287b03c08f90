/*
 * Fills one blocked-user row from a BlockedUser: setBlockedUser stores and observes the user, sets
 * dirty bit 0x1 and schedules a rebind, and executeBindings reads avatar, online state, block
 * time, gender and username and writes them to five views. Bit 0x2 forces a full rebind; bits 0x4
 * to 0x20 only record which online and gender branch was taken. Changes the user reports for field
 * id 0 mark the row dirty too.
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
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.util.DateFormatter;
import com.evtebex.main.bean.settings.BlockedUser;
import com.evtebex.main.bean.user.Anchor;

import tv.hinow.mobile.lite.R;

public class ItemBlockedListBindingImpl extends ItemBlockedListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // username_layout carries an id but no expression, so it is found by id into slot 6 and
        // passed to the base constructor.
        sViewsWithIds.put(R.id.username_layout, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;


    public ItemBlockedListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));

    }

    private ItemBlockedListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slot order differs from argument order: avatar 1, time 5, gender 4, online indicator 2,
        // username layout 6, username 3; the root layout stays at 0.
        super(bindingComponent, root, 1, (SimpleDraweeView) bindings[1], (TextView) bindings[5], (ImageView) bindings[4], (View) bindings[2], (ConstraintLayout) bindings[6], (TextView) bindings[3]);

        this.avatarImage.setTag(null);
        this.timeText.setTag(null);
        this.genderIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.onlineStatusView.setTag(null);
        this.usernameText.setTag(null);
        setRootTag(root);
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
        if (2 == variableId) {
            setBlockedUser((BlockedUser) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBlockedUser(@Nullable BlockedUser BlockedUser) {
        // Registering in slot 0 before storing moves the change listener to the new user, so
        // property changes it reports reach onBlockedUserChanged.
        updateRegistration(0, BlockedUser);
        this.blockedUser = BlockedUser;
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
                return onBlockedUserChanged((BlockedUser) object, fieldId);
        }
        return false;
    }

    private boolean onBlockedUserChanged(BlockedUser BlockedUser, int fieldId) {
        switch (fieldId) {
            // Only field id 0 triggers a rebind; other property ids return false.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        BlockedUser blockedUser = this.blockedUser;
        // Nonzero when the user changed or a full rebind was requested; without it no view is
        // touched.
        long userDirty = dirtyFlags & 0x3L;
        String blockedUserAvatar = null;
        String blockedUserUsername;
        String stringBlockTime;
        Drawable genderDrawable;
        int onlineStatusVisibility;

        if (userDirty != 0) {
            boolean blockedUserOnlineStatus;
            long blockedTime;
            boolean blockedUserMale;
            if (blockedUser != null) {
                blockedUserAvatar = blockedUser.getAvatar();
                blockedUserOnlineStatus = blockedUser.isOnlineStatus();
                blockedTime = blockedUser.getBlockedTime();
                blockedUserMale = blockedUser.isMale();
                blockedUserUsername = blockedUser.getUsername();
            } else {
                // A null user falls back to time 0, no name, offline and not male, and the avatar
                // keeps its null initial value.
                blockedTime = 0L;
                blockedUserUsername = null;
                blockedUserOnlineStatus = false;
                blockedUserMale = false;
            }
            if (userDirty != 0) {
                dirtyFlags |= blockedUserOnlineStatus ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= blockedUserMale ? 0x20L : 0x10L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so the online dot takes no space for an
            // offline user.
            onlineStatusVisibility = blockedUserOnlineStatus ? 0 : 8;
            String blockedTimeText = DateFormatter.formatRelative(blockedTime);
            // Example: a male user adds flag 0x20 and gets ic_male; a female or null user adds
            // 0x10 and gets ic_female.
            genderDrawable = ViewDataBinding.getDrawableFromResource(this.genderIcon,
                    blockedUserMale ? R.drawable.ic_male : R.drawable.ic_female);
            // The relative time from DateFormatter is shown after a fixed English label.
            stringBlockTime = "block time: " + blockedTimeText;
        } else {
            stringBlockTime = null;
            blockedUserAvatar = null;
            blockedUserUsername = null;
            genderDrawable = null;
            onlineStatusVisibility = 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // All five views are rewritten together whenever the user or full-rebind bit is set,
            // so one changed property refreshes the whole row.
            Anchor.loadAvatar(this.avatarImage, blockedUserAvatar, 0, 0, 48, 48);
            TextViewBindingAdapter.setText(this.timeText, stringBlockTime);
            ImageViewBindingAdapter.setImageDrawable(this.genderIcon, genderDrawable);
            this.onlineStatusView.setVisibility(onlineStatusVisibility);
            TextViewBindingAdapter.setText(this.usernameText, blockedUserUsername);
        }
    }

}

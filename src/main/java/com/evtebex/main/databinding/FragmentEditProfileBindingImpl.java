/*
 * Loads the account's avatar into avatarIv and keeps it in step with the account object.
 * setAccount registers the account in observable slot 0, and change events come back through
 * onFieldChange with a field id. A whole-object change sets bit 0x1 and the avatar property sets
 * 0x2, while invalidateAll sets 0x4. executeBindings reloads the avatar whenever any of the three
 * bits is set.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.hinow.mobile.lite.R;

public class FragmentEditProfileBindingImpl extends FragmentEditProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids fill slots 2–8; slot 0 (the root NestedScrollView) and slot 1 (avatarIv) are found
        // by their binding tags.
        sViewsWithIds.put(R.id.nickname_layout, 2);
        sViewsWithIds.put(R.id.gender_layout, 3);
        sViewsWithIds.put(R.id.birthday_layout, 4);
        sViewsWithIds.put(R.id.bio_layout, 5);
        sViewsWithIds.put(R.id.album_layout, 6);
        sViewsWithIds.put(R.id.video_layout, 7);
        sViewsWithIds.put(R.id.home_page_layout, 8);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 gives setAccount its observable slot 0.
        super(bindingComponent, root, 1
            , (com.evtebex.main.ui.view.ItemView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.evtebex.main.ui.view.ItemView) bindings[5]
            , (com.evtebex.main.ui.view.ItemView) bindings[4]
            , (com.evtebex.main.ui.view.ItemView) bindings[3]
            , (com.evtebex.main.ui.view.ItemView) bindings[8]
            , (com.evtebex.main.ui.view.ItemView) bindings[2]
            , (com.evtebex.main.ui.view.ItemView) bindings[7]
            );
        this.avatarIv.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // 61 is the account variable's id, and any other id returns false; a value of the wrong
        // type throws ClassCastException at the cast.
        if (61 == variableId) {
            setAccount((com.evtebex.main.db.model.HiNowDbAccount) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccount(@Nullable com.evtebex.main.db.model.HiNowDbAccount DbAccount) {
        // Registration moves from any previous account to this one before the field is written, so
        // events from a replaced account no longer mark this binding dirty.
        updateRegistration(0, DbAccount);
        this.account = DbAccount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAccountFieldChanged((com.evtebex.main.db.model.HiNowDbAccount) object, fieldId);
        }
        return false;
    }
    private boolean onAccountFieldChanged(com.evtebex.main.db.model.HiNowDbAccount Account, int fieldId) {
        // Any field id other than 0 and 53 returns false, so changes to other account properties
        // do not trigger a rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // avatar property id
            case 53: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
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
        com.evtebex.main.db.model.HiNowDbAccount account = this.account;
        java.lang.String accountAvatar = null;

        // Example: the account fires a change for field 53, onAccountFieldChanged sets 0x2, and
        // here 0x2 & 0x7 is non-zero, so the avatar is read again and reloaded; a null account
        // leaves accountAvatar null for the loader.
        if ((dirtyFlags & 0x7L) != 0) {



                if (account != null) {
                    // read account.avatar
                    accountAvatar = account.getAvatar();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The reload runs on every dirty pass, even when the avatar value has not changed.
            com.evtebex.main.db.model.HiNowDbAccount.loadAccountAvatar(this.avatarIv, accountAvatar, 0, 0, 88, 88);
        }
    }
}

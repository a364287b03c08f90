/*
 * Binds a HiNowDbAccount to the VIP center screen: the avatar, the username and its colour, the
 * VIP badge and status text, and the buy or renew action. setAccount registers the account as
 * observable local field 0, so later property changes reach onChangeAccount, which maps each known
 * field id to one dirty bit. executeBindings takes the pending bits and tests them with masks that
 * join them with the account bit 0x1 and the invalidateAll bit 0x40. It then recomputes and sets
 * only the views that depend on those bits. Bits 0x80 and higher are set only on the local copy
 * during a pass, where they choose the lifetime or expiry branch.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.hinow.mobile.lite.R;

public class FragmentVipCenterBindingImpl extends FragmentVipCenterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id go to slots 6 to 9 of the ten-slot bindings array. Slots 0 to 5 are
        // filled from binding tags.
        sViewsWithIds.put(R.id.top_layout, 6);
        sViewsWithIds.put(R.id.privilege_rv_1, 7);
        sViewsWithIds.put(R.id.privilege_tv, 8);
        sViewsWithIds.put(R.id.privilege_rv_2, 9);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;
    @NonNull
    private final android.widget.ImageView vipBadgeView;
    @NonNull
    private final android.widget.TextView vipStatusView;

    public FragmentVipCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentVipCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observable slot in which setAccount registers
        // the account.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.avatarView.setTag(null);
        this.vipActionView.setTag(null);
        // Views with no public field are kept privately so executeBindings can set them.
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.vipBadgeView = (android.widget.ImageView) bindings[2];
        this.vipBadgeView.setTag(null);
        this.vipStatusView = (android.widget.TextView) bindings[4];
        this.vipStatusView.setTag(null);
        this.usernameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask executeBindings tests, so it rebinds every view.
                mDirtyFlags = 0x40L;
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
        // Only id 61 is handled, and other ids return false. A non-account object makes the cast
        // throw.
        if (61 == variableId) {
            setAccount((com.evtebex.main.db.model.HiNowDbAccount) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccount(@Nullable com.evtebex.main.db.model.HiNowDbAccount Account) {
        // Moves the observer from any previous account to this one, so changes on the old object
        // no longer mark this binding dirty.
        updateRegistration(0, Account);
        this.mAccount = Account;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so replacing the account rebinds all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the account, is ever registered. A true result makes the base class
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAccount((com.evtebex.main.db.model.HiNowDbAccount) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each account property id to its own dirty bit: 53 to 0x2, 24 to 0x4, 62 to 0x8, 49 to
     * 0x10 and 26 to 0x20. Example: a change with id 62 sets 0x8, which only the 0x49 mask picks
     * up, so only the username text is set again.
     */
    private boolean onChangeAccount(com.evtebex.main.db.model.HiNowDbAccount Account, int fieldId) {
        // field id 0 stands for a change of every property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Any other field id returns false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean accountIsNewVip = false;
        int accountIsNewVipViewVISIBLEViewGONE = 0;
        int accountIsNewVipUsernameColor = 0;
        com.evtebex.main.db.model.HiNowDbAccount account = mAccount;
        java.lang.String accountAvatar = null;
        java.lang.String usernameViewAccountUsername = null;
        java.lang.String vipActionViewText = null;
        boolean accountIsNewVipLifetime = false;
        int accountIsNewVipLifetimeViewGONE = 0;
        java.lang.String accountExpiryText = null;
        java.lang.String vipStatusText = null;

        // 0x7f is the union of bits 0x1 to 0x40, so any pending change enters here.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x45 joins the account bit, field 24 and invalidateAll. These drive everything that
            // depends on isNewVip.
            if((dirtyFlags & 0x45L) != 0) {

                if (account != null) {
                    accountIsNewVip = account.isNewVip();
                }
                if(accountIsNewVip) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }

                // A null account counts as not VIP, so the badge and status views become GONE and
                // the action reads vip_buy.
                accountIsNewVipViewVISIBLEViewGONE = ((accountIsNewVip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                accountIsNewVipUsernameColor = ((accountIsNewVip) ? (getColorFromResource(usernameView, R.color.color_vip_username)) : (getColorFromResource(usernameView, R.color.color_black)));

                vipActionViewText = ((accountIsNewVip) ? (vipActionView.getResources().getString(R.string.vip_renew)) : (vipActionView.getResources().getString(R.string.vip_buy)));
            }
            // 0x71 adds fields 49 and 26 to the account and invalidateAll bits. It covers the
            // lifetime flag and the status text.
            if((dirtyFlags & 0x71L) != 0) {

                if (account != null) {
                    accountIsNewVipLifetime = account.isNewVipLifetime();
                }
                // 0x80 marks the non-lifetime case, and it is what allows the expiry text to be
                // built below.
                if(accountIsNewVipLifetime) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                // 0x51 leaves out field 26, so a field 26 change alone recomputes the status text
                // but leaves the action view's visibility untouched.
                if((dirtyFlags & 0x51L) != 0) {
                    if(accountIsNewVipLifetime) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x51L) != 0) {
                    // lifetime members have nothing to buy or renew
                    accountIsNewVipLifetimeViewGONE = ((accountIsNewVipLifetime) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
            // 0x49 adds field 62, and only the username text depends on it.
            if((dirtyFlags & 0x49L) != 0) {

                    if (account != null) {
                        usernameViewAccountUsername = account.getUsername();
                    }
            }
            // 0x43 adds field 53, and only the avatar depends on it.
            if((dirtyFlags & 0x43L) != 0) {

                    if (account != null) {
                        accountAvatar = account.getAvatar();
                    }
            }
        }

        if ((dirtyFlags & 0x80L) != 0) {

                // Example: a null account gives lifetime false, so 0x80 is set and the text is
                // built from formatRelative(0L). A lifetime account skips this and leaves the text
                // null.
                accountExpiryText = "Expires on " + com.evtebex.base.util.DateFormatter.formatRelative(((account != null) ? (account.getNewVipExpiryTime()) : (0L)));
        }
        if ((dirtyFlags & 0x71L) != 0) {

                // The expiry text is built whenever lifetime is false inside the 0x71 block, so
                // the non-lifetime branch here always has it.
                vipStatusText = ((accountIsNewVipLifetime) ? "Lifetime VIP" : accountExpiryText);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // Also runs for a null avatar, passing null on to loadAccountAvatar.
            com.evtebex.main.db.model.HiNowDbAccount.loadAccountAvatar(this.avatarView, accountAvatar, 0, 0, 90, 90);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vipActionView, vipActionViewText);
            this.vipBadgeView.setVisibility(accountIsNewVipViewVISIBLEViewGONE);
            this.vipStatusView.setVisibility(accountIsNewVipViewVISIBLEViewGONE);
            // The colour is looked up from resources on each pass, not cached.
            this.usernameView.setTextColor(accountIsNewVipUsernameColor);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.vipActionView.setVisibility(accountIsNewVipLifetimeViewGONE);
        }
        if ((dirtyFlags & 0x71L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vipStatusView, vipStatusText);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameView, usernameViewAccountUsername);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

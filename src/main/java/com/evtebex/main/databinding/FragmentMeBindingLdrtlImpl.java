/*
 * Binds a profile screen layout to an account, a red-dot flag and a parent fragment. It fills
 * texts, an avatar and a divider background, and wires ten click targets. Setters and observed
 * account property changes set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes those bits and refreshes only the views whose mask overlaps them. The account is observed
 * as local field 0, so its property changes arrive through onFieldChange. Clicks reach onItemClick
 * with a numeric source id and navigate with the parent fragment's context, so clicks do nothing
 * until that fragment is set.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtebex.main.click.ItemClickListener;

import tv.hinow.mobile.lite.R;

public class FragmentMeBindingLdrtlImpl extends FragmentMeBinding implements ItemClickListener.OnItemClickCallback {

    /**
     * No included layouts are mapped, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression get slots 16 to 27 of the bindings array. Slots
        // 0 to 15 hold the root (slot 0) and the views the binding touches.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 16);
        sViewsWithIds.put(R.id.title_tv, 17);
        sViewsWithIds.put(R.id.network_error_tip_view, 18);
        sViewsWithIds.put(R.id.refresh_layout, 19);
        sViewsWithIds.put(R.id.points_title_tv, 20);
        sViewsWithIds.put(R.id.diamonds_title_tv, 21);
        sViewsWithIds.put(R.id.mall_layout, 22);
        sViewsWithIds.put(R.id.vip_layout, 23);
        sViewsWithIds.put(R.id.call_history_layout, 24);
        sViewsWithIds.put(R.id.share_layout, 25);
        sViewsWithIds.put(R.id.help_center_layout, 26);
        sViewsWithIds.put(R.id.settings_layout, 27);
    }
    /**
     * Bit layout: 0x1 account replaced or wholly changed, 0x2 parent fragment, 0x4 showRedDot, 0x8
     * avatar, 0x10 username, 0x20 friend count, 0x40 following count, 0x80 followed count, 0x100
     * unconvertible points, 0x200 diamonds, 0x400 full invalidation. It starts at -1 (every bit
     * set) until invalidateAll in the constructor narrows it to 0x400, and every read or write
     * holds the lock on this.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Each mCallbackN is an ItemClickListener built with source id N and this binding as callback.
     * executeBindings attaches all ten to views on a full invalidation only.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    /**
     * mapBindings walks the root view into a 28-slot array, using sViewsWithIds to place id-only
     * views.
     */
    public FragmentMeBindingLdrtlImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count because exactly one observable slot exists, slot 0 for the
     * account. Each cast picks the view from the slot the layout assigned it.
     */
    private FragmentMeBindingLdrtlImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (com.evtebex.main.ui.view.ItemView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.evtebex.main.ui.view.ItemView) bindings[26]
            , (com.evtebex.main.ui.view.ItemView) bindings[22]
            , (com.evtebex.main.ui.view.NetworkErrorTipView) bindings[18]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (com.evtebex.main.ui.view.ItemView) bindings[27]
            , (com.evtebex.main.ui.view.ItemView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , null
            , (com.evtebex.main.ui.view.ItemView) bindings[23]
            );
        // Clears the tags that mapping relied on, so the bound views' tag is free afterwards.
        this.avatarView.setTag(null);
        this.userInfoLayout.setTag(null);
        this.nicknameText.setTag(null);
        this.genderIcon.setTag(null);
        this.idText.setTag(null);
        this.followingText.setTag(null);
        this.fansText.setTag(null);
        this.likeText.setTag(null);
        this.visitorText.setTag(null);
        this.signatureText.setTag(null);
        // The root sits in slot 0 and is kept here rather than in the base class.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        this.bottomLayout.setTag(null);
        this.coinText.setTag(null);
        this.levelText.setTag(null);
        this.countText.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback4 = new com.evtebex.main.click.ItemClickListener(this, 4);
        mCallback7 = new com.evtebex.main.click.ItemClickListener(this, 7);
        mCallback5 = new com.evtebex.main.click.ItemClickListener(this, 5);
        mCallback1 = new com.evtebex.main.click.ItemClickListener(this, 1);
        mCallback8 = new com.evtebex.main.click.ItemClickListener(this, 8);
        mCallback6 = new com.evtebex.main.click.ItemClickListener(this, 6);
        mCallback2 = new com.evtebex.main.click.ItemClickListener(this, 2);
        mCallback9 = new com.evtebex.main.click.ItemClickListener(this, 9);
        mCallback3 = new com.evtebex.main.click.ItemClickListener(this, 3);
        mCallback10 = new com.evtebex.main.click.ItemClickListener(this, 10);
        // Runs after the listeners exist, so the first binding pass, driven by bit 0x400, attaches
        // them and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough: every mask tested in executeBindings includes 0x400, so this
                // refreshes all texts, the avatar and the divider, and reattaches the listeners.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including 0x2, which no view in executeBindings reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 1, 8 and 61 are accepted; any other id returns false without storing anything.
        // A value of the wrong type fails in the cast with a ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setParentFragment((androidx.fragment.app.Fragment) variable);
        }
        else if (8 == variableId) {
            setShowRedDot((Boolean) variable);
        }
        else if (61 == variableId) {
            setAccount((com.evtebex.main.db.model.HiNowDbAccount) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setParentFragment(@Nullable androidx.fragment.app.Fragment ParentFragment) {
        // The fragment is only read by onItemClick at click time; bit 0x2 gates no view update, so
        // the rebind this triggers changes nothing on screen.
        this.mParentFragment = ParentFragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setShowRedDot(@Nullable java.lang.Boolean ShowRedDot) {
        // Bit 0x4 gates the divider background choice in executeBindings.
        this.mShowRedDot = ShowRedDot;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAccount(@Nullable com.evtebex.main.db.model.HiNowDbAccount Account) {
        // Moves the observer from the previous account to this one at slot 0, so the new account's
        // property changes reach onFieldChange. Passing null only unregisters the old account.
        updateRegistration(0, Account);
        this.mAccount = Account;
        synchronized(this) {
            // Bit 0x1 is part of every account mask, so a new account recomputes every account
            // text and reloads the avatar.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the account, is observed; a true result makes the base class schedule a
        // rebind, false leaves the views alone.
        switch (localFieldId) {
            case 0 :
                return onChangeAccount((com.evtebex.main.db.model.HiNowDbAccount) object, fieldId);
        }
        return false;
    }
    // each account property marks its own dirty bit, read back in executeBindings
    private boolean onChangeAccount(com.evtebex.main.db.model.HiNowDbAccount Account, int fieldId) {
        // Field id 0 is the whole-object change notification; it sets 0x1, which refreshes every
        // account-derived view at once.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Unlisted property ids return false, so changing them triggers no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the bits and zeroes them in one locked step. A setter that runs on another thread
        // during this pass sets fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields once into locals so a setter running mid-pass cannot make one view use
        // an old value and another a new one.
        java.lang.Boolean showRedDot = mShowRedDot;
        com.evtebex.main.db.model.HiNowDbAccount account = mAccount;
        android.graphics.drawable.Drawable dividerBackground = null;
        java.lang.String accountGetSerial = null;
        java.lang.String accountGetUnconvertiblePoint = null;
        java.lang.String accountGetFriendCount = null;
        java.lang.String accountGetFollowedCount = null;
        java.lang.String accountGetFollowingCount = null;
        java.lang.String accountGetUsername = null;
        java.lang.String accountGetDiamond = null;
        java.lang.String accountGetAvatar = null;

        // 0x404 means the red-dot flag changed or a full invalidation is running.
        if ((dirtyFlags & 0x404L) != 0) {
            // read showRedDot
            boolean showRedDotUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(showRedDot);
            if((dirtyFlags & 0x404L) != 0) {
                if(showRedDotUnboxed) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

            // read showRedDot ? @drawable/shape_online : @drawable/shape_offline
            dividerBackground = (showRedDotUnboxed) ? (androidx.databinding.ViewDataBinding.getDrawableFromResource(this.divider, R.drawable.shape_online)) : (androidx.databinding.ViewDataBinding.getDrawableFromResource(this.divider, R.drawable.shape_offline));
        }

        // 0x7f9 is the union of every account mask, so account getters are skipped when only the
        // fragment or red dot changed. Example: setShowRedDot alone leaves 0x4, and 0x4 & 0x7f9 is
        // 0.
        if ((dirtyFlags & 0x7f9L) != 0) {
            // Each inner mask is 0x400 | 0x1 | one property bit, so a single property change
            // recomputes only its own string. Example: field 48 sets 0x100; 0x100 & 0x501 is
            // nonzero but 0x100 & 0x421 is 0.
            if ((dirtyFlags & 0x401L) != 0) {
                // read "ID: " + Account.getSerial()
                accountGetSerial = "ID: " + (account != null ? account.getSerial() : null);
            }
            if ((dirtyFlags & 0x501L) != 0) {
                // read RandomUtil.formatCount(Account.getUnconvertiblePoint())
                accountGetUnconvertiblePoint = com.evtebex.base.util.RandomUtil.formatCount(account != null ? account.getUnconvertiblePoint() : null);
            }
            if ((dirtyFlags & 0x421L) != 0) {
                // read RandomUtil.formatCount(Account.getFriendCount())
                accountGetFriendCount = com.evtebex.base.util.RandomUtil.formatCount(account != null ? account.getFriendCount() : null);
            }
            if ((dirtyFlags & 0x481L) != 0) {
                // read RandomUtil.formatCount(Account.getFollowedCount())
                accountGetFollowedCount = com.evtebex.base.util.RandomUtil.formatCount(account != null ? account.getFollowedCount() : null);
            }
            if ((dirtyFlags & 0x441L) != 0) {
                // read RandomUtil.formatCount(Account.getFollowingCount())
                accountGetFollowingCount = com.evtebex.base.util.RandomUtil.formatCount(account != null ? account.getFollowingCount() : null);
            }
            if ((dirtyFlags & 0x411L) != 0) {
                // Username and avatar stay null when there is no account.
                if (account != null) {
                    // read Account.getUsername()
                    accountGetUsername = account.getUsername();
                }
            }
            if ((dirtyFlags & 0x601L) != 0) {
                // read RandomUtil.formatCount(Account.getDiamond())
                accountGetDiamond = com.evtebex.base.util.RandomUtil.formatCount(account != null ? account.getDiamond() : null);
            }
            if ((dirtyFlags & 0x409L) != 0) {
                if (account != null) {
                    // read Account.getAvatar()
                    accountGetAvatar = account.getAvatar();
                }
            }
        }
        // The listeners are final and never change, so they are attached only on a full
        // invalidation.
        if ((dirtyFlags & 0x400L) != 0) {
            // Source ids by view: avatar 2, user info layout 10, gender icon 1, id text 5,
            // following 8, fans 7, like 4, visitor 3, signature 6, bottom layout 9.
            this.avatarView.setOnClickListener(mCallback2);
            this.userInfoLayout.setOnClickListener(mCallback10);
            this.genderIcon.setOnClickListener(mCallback1);
            this.idText.setOnClickListener(mCallback5);
            this.followingText.setOnClickListener(mCallback8);
            this.fansText.setOnClickListener(mCallback7);
            this.likeText.setOnClickListener(mCallback4);
            this.visitorText.setOnClickListener(mCallback3);
            this.signatureText.setOnClickListener(mCallback6);
            this.bottomLayout.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            // Called with a null url when no account is set, since accountGetAvatar then stays
            // null.
            com.evtebex.main.db.model.HiNowDbAccount.loadAccountAvatar(this.avatarView, accountGetAvatar, 0, 0, 88, 88);
        }
        // Views take their values by mask, not by name: nicknameText shows diamonds, idText the
        // followed count, likeText the following count, visitorText the friend count, coinText
        // unconvertible points, levelText the "ID: " serial and countText the username.
        if ((dirtyFlags & 0x601L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, accountGetDiamond);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idText, accountGetFollowedCount);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeText, accountGetFollowingCount);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.visitorText, accountGetFriendCount);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            // Applies the drawable picked from the red-dot flag; it only runs when that flag
            // changed or on full invalidation.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, dividerBackground);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinText, accountGetUnconvertiblePoint);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, accountGetSerial);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, accountGetUsername);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        androidx.fragment.app.Fragment fragment;
        boolean parentFragmentJavaLangObjectNull = false;
        // Each case reads mParentFragment at click time and does nothing while it is null. Cases 4
        // and 8 open contacts with 2, cases 5 and 7 with 1, and cases 3 and 6 with 0. Cases 1 and
        // 2 both open "edit_profile".
        switch(sourceId) {
            // Source 10 comes from the user info layout and opens the "diamond" page.
            case 10: {
                // localize variables for thread safety
                fragment = mParentFragment;
                // parentFragment != null
                parentFragmentJavaLangObjectNull = (fragment) != (null);
                if (parentFragmentJavaLangObjectNull) {
                    com.evtebex.main.image.Navigator.openPage(fragment.getContext(), "diamond");
                }
                break;
            }
            // Source 9 comes from the bottom layout and opens the points screen.
            case 9: {
                // localize variables for thread safety
                fragment = mParentFragment;
                // parentFragment != null
                parentFragmentJavaLangObjectNull = (fragment) != (null);
                if (parentFragmentJavaLangObjectNull) {
                    com.evtebex.main.image.Navigator.openPoints(fragment.getContext());
                }
                break;
            }
            // Source 8 comes from followingText; source 4 below comes from likeText.
            case 8: {
                // localize variables for thread safety
                fragment = mParentFragment;
                // parentFragment != null
                parentFragmentJavaLangObjectNull = (fragment) != (null);
                if (parentFragmentJavaLangObjectNull) {
                    com.evtebex.main.image.Navigator.openContacts(fragment.getContext(), 2);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                fragment = mParentFragment;
                // parentFragment != null
                parentFragmentJavaLangObjectNull = (fragment) != (null);
                if (parentFragmentJavaLangObjectNull) {
                    com.evtebex.main.image.Navigator.openContacts(fragment.getContext(), 1);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                fragment = mParentFragment;
                // parentFragment != null
                parentFragmentJavaLangObjectNull = (fragment) != (null);
                if (parentFragmentJavaLangObjectNull) {
                    com.evtebex.main.image.Navigator.openContacts(fragment.getContext(), 0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                fragment = mParentFragment;
                // parentFragment != null
                parentFragmentJavaLangObjectNull = (fragment) != (null);
                if (parentFragmentJavaLangObjectNull) {
                    com.evtebex.main.image.Navigator.openContacts(fragment.getContext(), 1);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                fragment = mParentFragment;
                // parentFragment != null
                parentFragmentJavaLangObjectNull = (fragment) != (null);
                if (parentFragmentJavaLangObjectNull) {
                    com.evtebex.main.image.Navigator.openContacts(fragment.getContext(), 2);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                fragment = mParentFragment;
                // parentFragment != null
                parentFragmentJavaLangObjectNull = (fragment) != (null);
                if (parentFragmentJavaLangObjectNull) {
                    com.evtebex.main.image.Navigator.openContacts(fragment.getContext(), 0);
                }
                break;
            }
            // Source 2 comes from the avatar; source 1 below comes from the gender icon.
            case 2: {
                // localize variables for thread safety
                fragment = mParentFragment;
                // parentFragment != null
                parentFragmentJavaLangObjectNull = (fragment) != (null);
                if (parentFragmentJavaLangObjectNull) {
                    com.evtebex.main.image.Navigator.openPage(fragment.getContext(), "edit_profile");
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                fragment = mParentFragment;
                // parentFragment != null
                parentFragmentJavaLangObjectNull = (fragment) != (null);
                if (parentFragmentJavaLangObjectNull) {
                    com.evtebex.main.image.Navigator.openPage(fragment.getContext(), "edit_profile");
                }
                break;
            }
        }
    }
}

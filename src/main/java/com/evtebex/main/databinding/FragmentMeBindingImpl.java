/*
 * Keeps an account screen's views in step with a HiNowDbAccount, a show-red-dot flag and a parent
 * fragment, and turns taps on those views into navigation. Setters and account property changes OR
 * bits into a shared dirty mask under this object's lock and ask for a rebind. executeBindings
 * then copies and clears that mask and touches only the views whose bits are set. The constructor
 * maps the views, builds ten click listeners and calls invalidateAll, so the first pass sets every
 * view, including the listeners, which are attached only on the full-rebind bit 0x800. Taps arrive
 * in onItemClick, which opens pages through the parent fragment's context.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtebex.main.db.model.HiNowDbAccount;

import tv.hinow.mobile.lite.R;

/**
 * Acts as the item-click callback itself, so one method serves all ten listeners, each told apart
 * by the number it was built with.
 */
public class FragmentMeBindingImpl extends FragmentMeBinding implements com.evtebex.main.click.ItemClickListener.OnItemClickCallback {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots in the bindings array; filled once in the static block
     * below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The twelve ids listed here are found by resource id and stored at slots 17 to 28. Slots
        // 0 to 16 are not listed, so they come from the layout's binding tags, which is why the
        // constructor clears those tags after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 17);
        sViewsWithIds.put(R.id.title_tv, 18);
        sViewsWithIds.put(R.id.network_error_tip_view, 19);
        sViewsWithIds.put(R.id.refresh_layout, 20);
        sViewsWithIds.put(R.id.points_title_tv, 21);
        sViewsWithIds.put(R.id.diamonds_title_tv, 22);
        sViewsWithIds.put(R.id.mall_layout, 23);
        sViewsWithIds.put(R.id.vip_layout, 24);
        sViewsWithIds.put(R.id.call_history_layout, 25);
        sViewsWithIds.put(R.id.share_layout, 26);
        sViewsWithIds.put(R.id.help_center_layout, 27);
        sViewsWithIds.put(R.id.settings_layout, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the size of the bindings array, indices 0 to 28, one more than the highest slot 28
        // put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable objects this binding watches, only the account at local
        // field 0 (see setAccount and onFieldChange). The casts must follow the superclass
        // constructor's parameter order; a slot paired with the wrong parameter fails the cast or
        // binds the wrong view.
        super(bindingComponent, root, 1
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
                , (com.evtebex.main.ui.view.ItemView) bindings[25]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[16]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (com.evtebex.main.ui.view.ItemView) bindings[27]
                , (com.evtebex.main.ui.view.ItemView) bindings[23]
                , (com.evtebex.main.ui.view.NetworkErrorTipView) bindings[19]
                , (android.view.View) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[14]
                , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[20]
                , (android.widget.TextView) bindings[1]
                , (com.evtebex.main.ui.view.ItemView) bindings[28]
                , (com.evtebex.main.ui.view.ItemView) bindings[26]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (com.evtebex.main.ui.view.ItemView) bindings[24]
        );
        // Once the views are mapped their binding tags are not needed, so they are cleared and
        // getTag is left free for other code.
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
        // The root is slot 0 and is not passed to the superclass, so it is stored and cleared here
        // like the other tagged views.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        this.bottomLayout.setTag(null);
        this.coinText.setTag(null);
        this.levelText.setTag(null);
        this.countText.setTag(null);
        this.badgeIcon.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.evtebex.main.click.ItemClickListener(this, 9);
        // Each listener is built with this binding and a number that matches a case in
        // onItemClick. For example, mCallback1 carries 9, is attached to bottomLayout below, and
        // so a tap there reaches case 9 and opens the points page.
        mCallback2 = new com.evtebex.main.click.ItemClickListener(this, 4);
        mCallback3 = new com.evtebex.main.click.ItemClickListener(this, 10);
        mCallback4 = new com.evtebex.main.click.ItemClickListener(this, 7);
        mCallback5 = new com.evtebex.main.click.ItemClickListener(this, 3);
        mCallback6 = new com.evtebex.main.click.ItemClickListener(this, 6);
        mCallback7 = new com.evtebex.main.click.ItemClickListener(this, 2);
        mCallback8 = new com.evtebex.main.click.ItemClickListener(this, 8);
        mCallback9 = new com.evtebex.main.click.ItemClickListener(this, 5);
        mCallback10 = new com.evtebex.main.click.ItemClickListener(this, 1);
        // Runs last so every view and listener exists before the first pass is scheduled. At that
        // point no variables are set yet, so the first pass sees a null account and a null red-dot
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the mask with 0x800 rather than OR-ing it in. This also overwrites the all-ones
        // starting value of mDirtyFlags. Nothing is lost, because every mask tested in
        // executeBindings includes 0x800, so a full invalidate refreshes every view and attaches
        // the listeners.
        synchronized (this) {
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings has not yet consumed a change. The same lock is
            // used here as by the writers, so the read sees their updates.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setParentFragment((androidx.fragment.app.Fragment) variable);
        } else if (8 == variableId) {
            setShowRedDot((java.lang.Boolean) variable);
        } else if (61 == variableId) {
            setAccount((com.evtebex.main.db.model.HiNowDbAccount) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setParentFragment(@Nullable androidx.fragment.app.Fragment ParentFragment) {
        this.mParentFragment = ParentFragment;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setShowRedDot(@Nullable java.lang.Boolean ShowRedDot) {
        this.mShowRedDot = ShowRedDot;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setAccount(@Nullable com.evtebex.main.db.model.HiNowDbAccount Account) {
        updateRegistration(0, Account);
        this.mAccount = Account;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeAccount((com.evtebex.main.db.model.HiNowDbAccount) object, fieldId);
        }
        return false;
    }

    /**
     * Turns an account property id into its own dirty bit so only the dependent views are rebound.
     * Field id 0 means the whole object changed and maps to 0x1, which every account mask
     * includes. An id not listed here returns false, so changes to other account properties cause
     * no rebind.
     */
    private boolean onChangeAccount(com.evtebex.main.db.model.HiNowDbAccount Account, int fieldId) {
        // any property
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        // avatar
        } else if (fieldId == 53) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        // username
        } else if (fieldId == 62) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        // newVip
        } else if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        // friendCount
        } else if (fieldId == 23) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        // followingCount
        } else if (fieldId == 43) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        // followedCount
        } else if (fieldId == 32) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        // unconvertiblePoint
        } else if (fieldId == 48) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        // diamond
        } else if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask inside one lock. A change that arrives during this pass then
        // sets fresh bits and is picked up by the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxShowRedDotDividerAndroidDrawableShapeOnlineDividerAndroidDrawableShapeOffline = null;
        int usernameColorAndroidColorColorVipUsernameAndroidColorColorBlack = 0;
        int vipUserViewVISIBLEViewGONE = 0;
        java.lang.Boolean ShowRedDot = mShowRedDot;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxAccountUnconvertiblePointDescUnconvertiblePointDescEmpty = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxAccountDiamondDescDiamondDescEmpty = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxAccountFollowingCountDescFollowingCountDescEmpty = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxAccountFriendCountDescFriendCountDescEmpty = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxAccountFollowedCountDescFollowedCountDescEmpty = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxAccountVipUser = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxAccountSerialIDJavaLangString = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxAccountAvatar = null;
        com.evtebex.main.db.model.HiNowDbAccount Account = mAccount;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxAccountUsername = null;

        boolean androidxDatabindingViewDataBindingSafeUnboxShowRedDot = false;

        // 0x804 is the full-rebind bit plus the showRedDot bit. The drawable is chosen once here
        // and applied to the divider further down under the same mask.
        if ((dirtyFlags & 0x804L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(showRedDot)
            androidxDatabindingViewDataBindingSafeUnboxShowRedDot = androidx.databinding.ViewDataBinding.safeUnbox(ShowRedDot);
            if ((dirtyFlags & 0x804L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxShowRedDot) {
                    // The bits from 0x1000 to 0x20000 record which branch was taken, but only in
                    // this local copy; nothing later in this method reads them.
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(showRedDot) ? @drawable/shape_online : @drawable/shape_offline
            androidxDatabindingViewDataBindingSafeUnboxShowRedDotDividerAndroidDrawableShapeOnlineDividerAndroidDrawableShapeOffline = androidxDatabindingViewDataBindingSafeUnboxShowRedDot ? androidx.databinding.ViewDataBinding.getDrawableFromResource(divider, R.drawable.shape_online) : androidx.databinding.ViewDataBinding.getDrawableFromResource(divider, R.drawable.shape_offline);
        }


        // 0xff9 is 0x800 plus 0x1 and the property bits 0x8 through 0x400. It leaves out 0x2 and
        // 0x4, so a change to only the fragment or the red-dot flag skips every account read.
        if ((dirtyFlags & 0xff9L) != 0) {


            // 0x821 covers a full rebind, a new account or a newVip change. With a null account
            // the VIP flag stays false, giving the black username color and a GONE badge. A VIP
            // account gives the VIP color and a VISIBLE badge.
            if ((dirtyFlags & 0x821L) != 0) {
                if (Account != null) {
                    // read account.newVip
                    androidxDatabindingViewDataBindingSafeUnboxAccountVipUser = Account.isNewVip();
                }
                if ((dirtyFlags & 0x821L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxAccountVipUser) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    }
                }


                    // read account.newVip ? @color/color_vip_username : @color/color_black
                    usernameColorAndroidColorColorVipUsernameAndroidColorColorBlack = androidxDatabindingViewDataBindingSafeUnboxAccountVipUser ? androidx.databinding.ViewDataBinding.getColorFromResource(countText, R.color.color_vip_username) : androidx.databinding.ViewDataBinding.getColorFromResource(countText, R.color.color_black);
                    // read account.newVip ? View.VISIBLE : View.GONE
                    vipUserViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxAccountVipUser ? View.VISIBLE : View.GONE;
            }
            // When the account is null, formatCount receives null; the count blocks below follow
            // the same pattern, each gated by its own property bit plus 0x1 and 0x800.
            if ((dirtyFlags & 0x881L) != 0) {
                    // read account.followingCount
                    androidxDatabindingViewDataBindingSafeUnboxAccountFollowingCountDescFollowingCountDescEmpty = com.evtebex.base.util.RandomUtil.formatCount(Account != null ? Account.getFollowingCount() : null);
            }
            if ((dirtyFlags & 0xa01L) != 0) {
                    // read account.unconvertiblePoint
                    androidxDatabindingViewDataBindingSafeUnboxAccountUnconvertiblePointDescUnconvertiblePointDescEmpty = com.evtebex.base.util.RandomUtil.formatCount(Account != null ? Account.getUnconvertiblePoint() : null);
            }
            if ((dirtyFlags & 0xc01L) != 0) {
                    // read account.diamond
                    androidxDatabindingViewDataBindingSafeUnboxAccountDiamondDescDiamondDescEmpty = com.evtebex.base.util.RandomUtil.formatCount(Account != null ? Account.getDiamond() : null);
            }
            if ((dirtyFlags & 0x841L) != 0) {
                    // read account.friendCount
                    androidxDatabindingViewDataBindingSafeUnboxAccountFriendCountDescFriendCountDescEmpty = com.evtebex.base.util.RandomUtil.formatCount(Account != null ? Account.getFriendCount() : null);
            }
            if ((dirtyFlags & 0x901L) != 0) {
                    // read account.followedCount
                    androidxDatabindingViewDataBindingSafeUnboxAccountFollowedCountDescFollowedCountDescEmpty = com.evtebex.base.util.RandomUtil.formatCount(Account != null ? Account.getFollowedCount() : null);
            }
            // Java string concatenation turns a null serial into the text "null". With no account,
            // levelText therefore reads "ID: null".
            if ((dirtyFlags & 0x801L) != 0) {
                // read ("ID: ") + (account.serial)
                androidxDatabindingViewDataBindingSafeUnboxAccountSerialIDJavaLangString = ("ID: ") + (Account != null ? Account.getSerial() : null);
            }
            // The avatar stays null when there is no account, and that null is still passed to the
            // loader below.
            if ((dirtyFlags & 0x809L) != 0) {
                if (Account != null) {
                    // read account.avatar
                    androidxDatabindingViewDataBindingSafeUnboxAccountAvatar = Account.getAvatar();
                }
            }
            if ((dirtyFlags & 0x811L) != 0) {
                if (Account != null) {
                    // read account.username
                    androidxDatabindingViewDataBindingSafeUnboxAccountUsername = Account.getUsername();
                }
            }
        }

        // Listeners never change, so they are attached only on a full rebind and not on every
        // account update.
        if ((dirtyFlags & 0x800L) != 0) {

            this.avatarView.setOnClickListener(mCallback7);
            this.userInfoLayout.setOnClickListener(mCallback3);
            this.genderIcon.setOnClickListener(mCallback10);
            this.idText.setOnClickListener(mCallback9);
            this.followingText.setOnClickListener(mCallback8);
            this.fansText.setOnClickListener(mCallback4);
            this.likeText.setOnClickListener(mCallback2);
            this.visitorText.setOnClickListener(mCallback5);
            this.signatureText.setOnClickListener(mCallback6);
            this.bottomLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            // Runs on a full rebind, a new account or an avatar change (0x809), passing the
            // current avatar string, which may be null.
            HiNowDbAccount.loadAccountAvatar(avatarView, androidxDatabindingViewDataBindingSafeUnboxAccountAvatar, 0, 0, 88, 88);
        }
        // nicknameText shows the formatted diamond count. For example, a diamond change sets
        // 0x400: 0xc01 & 0x400 is non-zero, so this block runs, while the 0x801 block below sees 0
        // and skips.
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, androidxDatabindingViewDataBindingSafeUnboxAccountDiamondDescDiamondDescEmpty);
        }
        // idText shows the formatted followedCount value.
        if ((dirtyFlags & 0x901L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idText, androidxDatabindingViewDataBindingSafeUnboxAccountFollowedCountDescFollowedCountDescEmpty);
        }
        // likeText shows the formatted followingCount value.
        if ((dirtyFlags & 0x881L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeText, androidxDatabindingViewDataBindingSafeUnboxAccountFollowingCountDescFollowingCountDescEmpty);
        }
        // visitorText shows the formatted friendCount value.
        if ((dirtyFlags & 0x841L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.visitorText, androidxDatabindingViewDataBindingSafeUnboxAccountFriendCountDescFriendCountDescEmpty);
        }
        // Applies the online or offline drawable chosen in the red-dot block above.
        if ((dirtyFlags & 0x804L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidxDatabindingViewDataBindingSafeUnboxShowRedDotDividerAndroidDrawableShapeOnlineDividerAndroidDrawableShapeOffline);
        }
        // coinText shows the formatted unconvertiblePoint value.
        if ((dirtyFlags & 0xa01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinText, androidxDatabindingViewDataBindingSafeUnboxAccountUnconvertiblePointDescUnconvertiblePointDescEmpty);
        }
        // levelText shows the "ID: " string. It uses mask 0x801, with no property bit of its own,
        // so it refreshes only on a full rebind or a new account.
        if ((dirtyFlags & 0x801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, androidxDatabindingViewDataBindingSafeUnboxAccountSerialIDJavaLangString);
        }
        // countText shows the username, which is null when there is no account.
        if ((dirtyFlags & 0x811L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, androidxDatabindingViewDataBindingSafeUnboxAccountUsername);
        }
        // The color and the badge visibility are set together because both come from the same VIP
        // flag computed under 0x821.
        if ((dirtyFlags & 0x821L) != 0) {

            this.countText.setTextColor(usernameColorAndroidColorColorVipUsernameAndroidColorColorBlack);
            this.badgeIcon.setVisibility(vipUserViewVISIBLEViewGONE);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback1;
    /**
     * These ten listeners are created once in the constructor and attached in executeBindings on
     * the full-rebind bit. Their numbers map taps as follows: avatarView 2, userInfoLayout 10,
     * genderIcon 1, idText 5, followingText 8, fansText 7, likeText 4, visitorText 3,
     * signatureText 6, bottomLayout 9.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback10;

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                boolean parentFragmentJavaLangObjectNull = false;
                // parentFragment
                androidx.fragment.app.Fragment parentFragment = mParentFragment;
                // parentFragment != null
                parentFragmentJavaLangObjectNull = (parentFragment) != (null);


                // Guards against a tap before a fragment is set. Fragment.getContext itself
                // returns null when the fragment is not attached, and that value is passed on
                // unchecked.
                if (parentFragmentJavaLangObjectNull) {


                    com.evtebex.main.image.Navigator.openPage(parentFragment.getContext(), "edit_profile");
                }
                break;
            }
            case 2: {
                boolean parentFragmentJavaLangObjectNull = false;
                // parentFragment
                androidx.fragment.app.Fragment parentFragment = mParentFragment;
                // parentFragment != null
                parentFragmentJavaLangObjectNull = (parentFragment) != (null);


                if (parentFragmentJavaLangObjectNull) {


                    com.evtebex.main.image.Navigator.openPage(parentFragment.getContext(), "edit_profile");
                }
                break;
            }
            case 3: {
                boolean parentFragmentJavaLangObjectNull = false;
                // parentFragment
                androidx.fragment.app.Fragment parentFragment = mParentFragment;
                // parentFragment != null
                parentFragmentJavaLangObjectNull = (parentFragment) != (null);


                if (parentFragmentJavaLangObjectNull) {


                    // Reached from visitorText, whose listener carries 3.
                    com.evtebex.main.image.Navigator.openContacts(parentFragment.getContext(), 0);
                }
                break;
            }
            case 4: {
                boolean parentFragmentJavaLangObjectNull = false;
                // parentFragment
                androidx.fragment.app.Fragment parentFragment = mParentFragment;
                // parentFragment != null
                parentFragmentJavaLangObjectNull = (parentFragment) != (null);


                if (parentFragmentJavaLangObjectNull) {


                    // Reached from likeText, whose listener carries 4.
                    com.evtebex.main.image.Navigator.openContacts(parentFragment.getContext(), 2);
                }
                break;
            }
            case 5: {
                boolean parentFragmentJavaLangObjectNull = false;
                // parentFragment
                androidx.fragment.app.Fragment parentFragment = mParentFragment;
                // parentFragment != null
                parentFragmentJavaLangObjectNull = (parentFragment) != (null);


                if (parentFragmentJavaLangObjectNull) {


                    // Reached from idText, whose listener carries 5.
                    com.evtebex.main.image.Navigator.openContacts(parentFragment.getContext(), 1);
                }
                break;
            }
            case 6: {
                boolean parentFragmentJavaLangObjectNull = false;
                // parentFragment
                androidx.fragment.app.Fragment parentFragment = mParentFragment;
                // parentFragment != null
                parentFragmentJavaLangObjectNull = (parentFragment) != (null);


                if (parentFragmentJavaLangObjectNull) {


                    com.evtebex.main.image.Navigator.openContacts(parentFragment.getContext(), 0);
                }
                break;
            }
            case 7: {
                boolean parentFragmentJavaLangObjectNull = false;
                // parentFragment
                androidx.fragment.app.Fragment parentFragment = mParentFragment;
                // parentFragment != null
                parentFragmentJavaLangObjectNull = (parentFragment) != (null);


                if (parentFragmentJavaLangObjectNull) {


                    // Reached from fansText, whose listener carries 7; it opens the same contacts
                    // view as case 5.
                    com.evtebex.main.image.Navigator.openContacts(parentFragment.getContext(), 1);
                }
                break;
            }
            case 8: {
                boolean parentFragmentJavaLangObjectNull = false;
                // parentFragment
                androidx.fragment.app.Fragment parentFragment = mParentFragment;
                // parentFragment != null
                parentFragmentJavaLangObjectNull = (parentFragment) != (null);


                if (parentFragmentJavaLangObjectNull) {


                    com.evtebex.main.image.Navigator.openContacts(parentFragment.getContext(), 2);
                }
                break;
            }
            case 9: {
                boolean parentFragmentJavaLangObjectNull = false;
                // parentFragment
                androidx.fragment.app.Fragment parentFragment = mParentFragment;
                // parentFragment != null
                parentFragmentJavaLangObjectNull = (parentFragment) != (null);


                if (parentFragmentJavaLangObjectNull) {


                    // Reached from bottomLayout, whose listener carries 9.
                    com.evtebex.main.image.Navigator.openPoints(parentFragment.getContext());
                }
                break;
            }
            case 10: {
                boolean parentFragmentJavaLangObjectNull = false;
                // parentFragment
                androidx.fragment.app.Fragment parentFragment = mParentFragment;
                // parentFragment != null
                parentFragmentJavaLangObjectNull = (parentFragment) != (null);


                if (parentFragmentJavaLangObjectNull) {


                    // Reached from userInfoLayout, whose listener carries 10.
                    com.evtebex.main.image.Navigator.openPage(parentFragment.getContext(), "diamond");
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds one friend row: a Friend's avatar, biography, username, gender icon, online marker and VIP
 * styling are pushed into the views, and an avatar tap opens that friend's profile through the
 * fragment's context. Setters store a variable, set a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose mask matches.
 * The friend is observed in local slot 0, so its own change notifications also set the friend bit.
 * The fragment is never drawn; it is only read when the avatar is clicked.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tv.hinow.mobile.lite.R;

public class ItemFriendContentBindingImpl extends ItemFriendContentBinding implements com.evtebex.main.click.ItemClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives username_layout slot 7 so mapBindings captures it even though no expression uses
        // it. Slot 0 is the root and slots 1 to 6 are found through view tags, which gives the
        // array size of 8 passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.username_layout, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Wraps this binding with callback id 1, so an avatar click lands in onItemClick. The listener
     * is attached in executeBindings only on a full invalidation.
     */
    @Nullable
    private final android.view.View.OnClickListener mAvatarClickCallback;

    public ItemFriendContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views indexed by slot. The
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemFriendContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            );
        // Clears the lookup tag each bound view carried, now that the view has been captured in a
        // field.
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.trailingIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView.setTag(null);
        this.subtitleText.setTag(null);
        this.badgeIcon.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first bind pass has a listener to attach.
        mAvatarClickCallback = new com.evtebex.main.click.ItemClickListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with the single full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 is the friend, 0x2 the fragment and 0x4 a full refresh. Setting
                // exactly 0x4 forces every view block, including the click listener, to run.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings rather than running it now, so several setter calls before the
        // next frame collapse into one pass.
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
        // Id 2 routes to setFriend and id 1 to setFragment. Any other id returns false, which
        // tells the caller this layout has no such variable.
        if (2 == variableId) {
            setFriend((com.evtebex.main.bean.contacts.Friend) variable);
        }
        else if (1 == variableId) {
            setFragment((androidx.fragment.app.Fragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFriend(@Nullable com.evtebex.main.bean.contacts.Friend Friend) {
        // Puts the new friend in observer slot 0, replacing whatever was watched there before, so
        // later changes on it come back through onFieldChange.
        updateRegistration(0, Friend);
        this.mFriend = Friend;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setFragment(@Nullable androidx.fragment.app.Fragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 is in neither mask that executeBindings tests (0x5 and 0x4), so a new
            // fragment redraws nothing; it matters only at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFriendFieldChanged((com.evtebex.main.bean.contacts.Friend) object, fieldId);
        }
        return false;
    }
    private boolean onFriendFieldChanged(com.evtebex.main.bean.contacts.Friend object, int fieldId) {
        // Field id 0 marks the whole friend dirty and returns true to request a rebind. Any other
        // field id is ignored and returns false.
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
            // Snapshots and clears under the lock, so a setter that runs during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int friendIsNewVipUsernameColor = 0;
        java.lang.String friendBiography = null;
        android.graphics.drawable.Drawable friendIsMaleDrawableIcMaleDrawableIcFemale = null;
        java.lang.String friendUsername = null;
        int friendIsOnlineStatusViewVISIBLEViewGONE = 0;
        java.lang.String friendAvatar = null;
        int friendIsNewVipViewVISIBLEViewGONE = 0;
        boolean friendIsMale = false;
        com.evtebex.main.bean.contacts.Friend friend = this.mFriend;
        boolean friendIsOnlineStatus = false;
        boolean friendIsNewVip = false;
        boolean friendBiographyIsEmpty = false;
        int friendBiographyIsEmptyViewINVISIBLEViewVISIBLE = 0;

        // 0x5 means the friend changed or a full refresh is pending. A fragment-only change (0x2)
        // skips all view work.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null friend every local keeps its default. The result is an empty avatar
                // url, the female icon, a hidden online marker and VIP badge, black username text,
                // and a biography view set INVISIBLE because null counts as empty.
                if (friend != null) {
                    // read friend.avatar
                    friendAvatar = friend.getAvatar();
                    // read friend.onlineStatus
                    friendIsOnlineStatus = friend.isOnlineStatus();
                    // read friend.newVip
                    friendIsNewVip = friend.isNewVip();
                    // read friend.male
                    friendIsMale = friend.isMale();
                    // read friend.biography
                    friendBiography = friend.getBiography();
                    // read friend.username
                    friendUsername = friend.getUsername();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(friendIsOnlineStatus) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(friendIsNewVip) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(friendIsMale) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read friend.onlineStatus ? View.VISIBLE : View.GONE
                friendIsOnlineStatusViewVISIBLEViewGONE = ((friendIsOnlineStatus) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read friend.newVip ? View.VISIBLE : View.GONE
                friendIsNewVipViewVISIBLEViewGONE = ((friendIsNewVip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Colors are resolved through each target view's own resources. For example,
                // newVip true gives color_vip_username and false gives color_black.
                friendIsNewVipUsernameColor = ((friendIsNewVip) ? (androidx.databinding.ViewDataBinding.getColorFromResource(subtitleText, R.color.color_vip_username)) : (androidx.databinding.ViewDataBinding.getColorFromResource(subtitleText, R.color.color_black)));
                friendIsMaleDrawableIcMaleDrawableIcFemale = ((friendIsMale) ? (androidx.databinding.ViewDataBinding.getDrawableFromResource(trailingIcon, R.drawable.ic_male)) : (androidx.databinding.ViewDataBinding.getDrawableFromResource(trailingIcon, R.drawable.ic_female)));
                // read android.text.TextUtils.isEmpty(friend.biography)
                friendBiographyIsEmpty = android.text.TextUtils.isEmpty(friendBiography);
            if((dirtyFlags & 0x5L) != 0) {
                if(friendBiographyIsEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read android.text.TextUtils.isEmpty(friend.biography) ? View.INVISIBLE : View.VISIBLE
                friendBiographyIsEmptyViewINVISIBLEViewVISIBLE = ((friendBiographyIsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }

        // Only a full refresh attaches the listener, so in practice it is set once after
        // construction and left in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.avatar.setOnClickListener(mAvatarClickCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Loads the friend's avatar url into the avatar view through Anchor.loadAvatar,
            // passing the fixed numeric arguments unchanged.
            com.evtebex.main.bean.user.Anchor.loadAvatar(this.avatar, friendAvatar, 0, 0, 48, 48);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, friendBiography);
            // INVISIBLE rather than GONE keeps the biography's space in the layout, so the row
            // height does not change when it is empty.
            this.nameText.setVisibility(friendBiographyIsEmptyViewINVISIBLEViewVISIBLE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.trailingIcon, friendIsMaleDrawableIcMaleDrawableIcFemale);
            this.dividerView.setVisibility(friendIsOnlineStatusViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, friendUsername);
            this.subtitleText.setTextColor(friendIsNewVipUsernameColor);
            this.badgeIcon.setVisibility(friendIsNewVipViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Read as BasicUser, the type whose getUserId supplies the profile to open.
        com.evtebex.main.bean.user.BasicUser friend = this.mFriend;
        androidx.fragment.app.Fragment fragment = this.mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        // A null fragment makes the tap do nothing. The context is fetched only at click time,
        // from whichever fragment is set then.
        if (fragmentJavaLangObjectNull) {


            // context
            android.content.Context context = fragment.getContext();
            // friend != null
            boolean friendJavaLangObjectNull = false;


            friendJavaLangObjectNull = (friend) != (null);
            if(friendJavaLangObjectNull) {

                // A null friend also makes the tap do nothing; otherwise the friend's user id is
                // handed to the navigator with the fragment's context.
                com.evtebex.main.image.Navigator.openUserProfile(context, friend.getUserId());
            }
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

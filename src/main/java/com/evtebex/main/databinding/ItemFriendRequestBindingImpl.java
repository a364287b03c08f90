/*
 * Binds one friend-request row: avatar, biography, username and gender icon come from a
 * FriendRequest, and the agree button's text, color, background and clickability depend on whether
 * getResult() equals 10. Setters and observed field changes set bits in mDirtyFlags.
 * executeBindings takes and clears those bits and refreshes the button group under mask 0xd and
 * the profile group under mask 0x9. A tap on the button, when enabled, sends the request's apply
 * id to the fragment's approveRequest.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tv.hinow.mobile.lite.R;

public class ItemFriendRequestBindingImpl extends ItemFriendRequestBinding implements com.evtebex.main.click.ItemClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 6 captures username_layout by id. Slots 1 to 5 come from view tags and slot 0 is
        // the root, giving the 7 slots mapped below.
        sViewsWithIds.put(R.id.username_layout, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mAgreeClickCallback;

    public ItemFriendRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemFriendRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.agreeButton.setTag(null);
        this.avatarView.setTag(null);
        this.biographyView.setTag(null);
        this.genderIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.usernameView.setTag(null);
        setRootTag(root);
        mAgreeClickCallback = new com.evtebex.main.click.ItemClickListener(this, 1);
        // Overwrites the all-ones initial flags with the full-refresh bit, so the first pass fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 is the request object, 0x2 the fragment, 0x4 field id 47 on the
                // request, and 0x8 a full refresh.
                mDirtyFlags = 0x8L;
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
        // Id 2 goes to setFriendRequest and id 1 to setFragment. Any other id returns false.
        if (2 == variableId) {
            setFriendRequest((com.evtebex.main.bean.contacts.FriendRequest) variable);
        }
        else if (1 == variableId) {
            setFragment((com.evtebex.main.ui.fragment.message.FriendRequestFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFriendRequest(@Nullable com.evtebex.main.bean.contacts.FriendRequest FriendRequest) {
        // Observes the request in slot 0, so its notifications arrive in onFieldChange with
        // localFieldId 0.
        updateRegistration(0, FriendRequest);
        this.friendRequest = FriendRequest;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setFragment(@Nullable com.evtebex.main.ui.fragment.message.FriendRequestFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // The fragment bit 0x2 is outside both masks 0xd and 0x9, so a new fragment triggers
            // no view update and is read only on click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFriendRequestFieldChanged((com.evtebex.main.bean.contacts.FriendRequest) object, fieldId);
        }
        return false;
    }
    private boolean onFriendRequestFieldChanged(com.evtebex.main.bean.contacts.FriendRequest object, int fieldId) {
        // Field id 0 marks the whole request dirty (0x1) and refreshes both view groups.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags atomically, so updates that arrive mid-pass are kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int friendRequestResultEquals10ColorPrimaryColorGray = 0;
        java.lang.String friendRequestResultEquals10ContactsAgreeContactsFriend = null;
        java.lang.String friendRequestUsername = null;
        java.lang.String friendRequestAvatar = null;
        int friendRequestBiographyIsEmptyViewINVISIBLEViewVISIBLE = 0;
        boolean friendRequestIsMale = false;
        com.evtebex.main.bean.contacts.FriendRequest friendRequest = this.friendRequest;
        java.lang.String friendRequestBiography = null;
        boolean friendRequestBiographyIsEmpty = false;
        android.graphics.drawable.Drawable friendRequestIsMaleDrawableIcMaleDrawableIcFemale = null;
        android.graphics.drawable.Drawable friendRequestResultEquals10DrawableBgFriendRequestAgreeDrawableBgFriendRequestDisable = null;
        boolean friendRequestResultEquals10 = false;

        // 0xd covers a request change, a field-47 change or a full refresh; each of these needs at
        // least the button recomputed.
        if ((dirtyFlags & 0xdL) != 0) {


            // Profile fields are read only for a request change or a full refresh (0x9), not for a
            // field-47 change alone.
            if ((dirtyFlags & 0x9L) != 0) {

                // A null request leaves the defaults in place: the female icon, an empty avatar
                // url, null texts and an INVISIBLE biography.
                if (friendRequest != null) {
                    // read friendRequest.avatar
                    friendRequestAvatar = friendRequest.getAvatar();
                    // read friendRequest.isMale()
                    friendRequestIsMale = friendRequest.isMale();
                    // read friendRequest.biography
                    friendRequestBiography = friendRequest.getBiography();
                    // read friendRequest.username
                    friendRequestUsername = friendRequest.getUsername();
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(friendRequestIsMale) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                friendRequestIsMaleDrawableIcMaleDrawableIcFemale = ((friendRequestIsMale) ? (androidx.databinding.ViewDataBinding.getDrawableFromResource(genderIcon, R.drawable.ic_male)) : (androidx.databinding.ViewDataBinding.getDrawableFromResource(genderIcon, R.drawable.ic_female)));
                // read android.text.TextUtils.isEmpty(friendRequest.biography)
                friendRequestBiographyIsEmpty = android.text.TextUtils.isEmpty(friendRequestBiography);
                if((dirtyFlags & 0x9L) != 0) {
                    if(friendRequestBiographyIsEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read android.text.TextUtils.isEmpty(friendRequest.biography) ? View.INVISIBLE : View.VISIBLE
                friendRequestBiographyIsEmptyViewINVISIBLEViewVISIBLE = ((friendRequestBiographyIsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
                // read friendRequest.getResult() == 10
                friendRequestResultEquals10 = ((friendRequest != null) ? (friendRequest.getResult()) : (0)) == (10);
            if((dirtyFlags & 0xdL) != 0) {
                if(friendRequestResultEquals10) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
                androidStringLookup: {
                // The string is looked up fresh through the button's resources. For example,
                // result 10 shows contacts_agree, while any other value, including a null request,
                // shows contacts_friend.
                friendRequestResultEquals10ContactsAgreeContactsFriend = agreeButton.getResources().getString(((friendRequestResultEquals10) ? (R.string.contacts_agree) : (R.string.contacts_friend)));
                }
                friendRequestResultEquals10ColorPrimaryColorGray = ((friendRequestResultEquals10) ? (androidx.databinding.ViewDataBinding.getColorFromResource(agreeButton, R.color.colorPrimary)) : (androidx.databinding.ViewDataBinding.getColorFromResource(agreeButton, R.color.color_gray)));
                friendRequestResultEquals10DrawableBgFriendRequestAgreeDrawableBgFriendRequestDisable = ((friendRequestResultEquals10) ? (androidx.databinding.ViewDataBinding.getDrawableFromResource(agreeButton, R.drawable.bg_friend_request_agree)) : (androidx.databinding.ViewDataBinding.getDrawableFromResource(agreeButton, R.drawable.bg_friend_request_disable)));
        }

        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.agreeButton, friendRequestResultEquals10DrawableBgFriendRequestAgreeDrawableBgFriendRequestDisable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.agreeButton, friendRequestResultEquals10ContactsAgreeContactsFriend);
            this.agreeButton.setTextColor(friendRequestResultEquals10ColorPrimaryColorGray);
            // Sets the listener and makes the button clickable only when the result equals 10.
            // Otherwise it is not clickable and stays styled with bg_friend_request_disable and
            // color_gray.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.agreeButton, mAgreeClickCallback, friendRequestResultEquals10);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Loads the avatar url into avatarView through Anchor.loadAvatar, with the fixed
            // numeric arguments passed unchanged.
            com.evtebex.main.bean.user.Anchor.loadAvatar(this.avatarView, friendRequestAvatar, 0, 0, 48, 48);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.biographyView, friendRequestBiography);
            // INVISIBLE keeps the biography's space in the row when it is empty.
            this.biographyView.setVisibility(friendRequestBiographyIsEmptyViewINVISIBLEViewVISIBLE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.genderIcon, friendRequestIsMaleDrawableIcMaleDrawableIcFemale);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameView, friendRequestUsername);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        com.evtebex.main.bean.contacts.FriendRequest friendRequest = this.friendRequest;
        com.evtebex.main.ui.fragment.message.FriendRequestFragment fragment = this.fragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // friendRequest != null
        boolean friendRequestJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        friendRequestJavaLangObjectNull = (friendRequest) != (null);
        // Both the fragment and the request must be set at tap time; if either is null the tap is
        // dropped.
        if ((fragmentJavaLangObjectNull) && (friendRequestJavaLangObjectNull)) {

            // Only the apply id is forwarded; what the approval does is left to the fragment.
            fragment.approveRequest(friendRequest.getApplyId());
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

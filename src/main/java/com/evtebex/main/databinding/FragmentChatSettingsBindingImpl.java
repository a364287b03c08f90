/*
 * Binds a user's avatar, biography, username, gender icon and a visibility flag onto a chat
 * settings layout, and turns a click on one header view into opening that user's profile. Setters
 * store a variable, set a bit in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose bits are set. Bit 0x1 tracks
 * userDetail, 0x2 the fragment and 0x4 a full invalidation. The fragment bit drives no view,
 * because the fragment is read only when a click arrives.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.hinow.mobile.lite.R;

/**
 * Implements the ItemClickListener callback so the one listener built in the constructor can route
 * clicks back to onItemClick on this binding.
 */
public class FragmentChatSettingsBindingImpl extends FragmentChatSettingsBinding implements com.evtebex.main.click.ItemClickListener.OnItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.username_layout, 7);
        sViewsWithIds.put(R.id.alias_item, 8);
        sViewsWithIds.put(R.id.free_chat_item, 9);
        sViewsWithIds.put(R.id.sticky_on_top_item, 10);
        sViewsWithIds.put(R.id.mute_item, 11);
        sViewsWithIds.put(R.id.block_item, 12);
        sViewsWithIds.put(R.id.report_item, 13);
        sViewsWithIds.put(R.id.delete_tv, 14);
    }
    /**
     * Starts with every bit set, so the binding counts as pending before the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentChatSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 15 slots, one per tagged view and one per
        // id in sViewsWithIds; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentChatSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observable slot 0, which setUserDetail uses. The casts must
        // follow the parameter order of the FragmentChatSettingsBinding constructor; a wrong index
        // throws ClassCastException here or puts a view into the wrong field.
        super(bindingComponent, root, 1
            , (com.evtebex.main.ui.view.ItemView) bindings[8]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.evtebex.main.ui.view.ItemView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (com.evtebex.main.ui.view.ItemView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (com.evtebex.main.ui.view.ItemView) bindings[11]
            , (com.evtebex.main.ui.view.ItemView) bindings[13]
            , (com.evtebex.main.ui.view.ItemView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views, once they have been mapped.
        this.avatarView.setTag(null);
        this.nicknameTv.setTag(null);
        this.genderIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.exitTv.setTag(null);
        this.arrowIv.setTag(null);
        // Records this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.evtebex.main.click.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the widest bit. executeBindings tests 0x5 for the user views and 0x4 for
                // the listener, so a full invalidation redoes both.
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
        if (1 == variableId) {
            setFragment((androidx.fragment.app.Fragment) variable);
        }
        else if (33 == variableId) {
            setUserDetail((com.evtebex.main.bean.user.UserDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable androidx.fragment.app.Fragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setUserDetail(@Nullable com.evtebex.main.bean.user.UserDetail userDetail) {
        // Moves the listener in slot 0 from the old userDetail to the new one before the field is
        // written, so only the current object's change events reach onFieldChange.
        updateRegistration(0, userDetail);
        this.userDetail = userDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUserFieldChanged((com.evtebex.main.bean.user.UserDetail) object, fieldId);
        }
        return false;
    }
    private boolean onUserFieldChanged(com.evtebex.main.bean.user.UserDetail userDetail, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks userDetail dirty. A notification for
        // a single property returns false and schedules no rebind, so the views keep their values
        // until the object is set again or fires a whole change.
        switch (fieldId) {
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
        synchronized(this) {
            // Copying the bits and zeroing them under one lock means a setter that runs during
            // binding sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtebex.main.bean.user.UserDetail userDetail = this.userDetail;
        java.lang.String userDetailBiography = null;
        java.lang.String userDetailAvatar = null;
        boolean userDetailNewVip = false;
        int userDetailBiographyEmptyBooleanVISIBLEInt = 0;
        int userDetailNewVipViewVISIBLEViewGONE = 0;
        boolean userDetailBiographyEmpty = false;
        java.lang.String userDetailUsername = null;
        boolean userDetailMale = false;
        android.graphics.drawable.Drawable sexIvAndroidDrawableIcMaleSexIvAndroidDrawableIcFemale = null;

        // Example: with userDetail null, the biography stays null, so TextUtils.isEmpty gives true
        // and nicknameTv becomes INVISIBLE. newVip stays false, so arrowIv is GONE. male stays
        // false, so genderIv gets ic_female, and loadAvatar receives a null avatar.
        if ((dirtyFlags & 0x5L) != 0) {


            if (userDetail != null) {
                // read userDetail.biography
                userDetailBiography = userDetail.getBiography();
                // read userDetail.newVip
                userDetailNewVip = userDetail.isNewVip();
                // read userDetail.username
                userDetailUsername = userDetail.getUsername();
                // read userDetail.male
                userDetailMale = userDetail.isMale();
                // read userDetail.avatar
                userDetailAvatar = userDetail.getAvatar();
            }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= userDetailNewVip ? 0x10L : 0x8L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= userDetailMale ? 0x40L : 0x20L;
            }
            // read TextUtils.isEmpty(userDetail.biography)
            userDetailBiographyEmpty = android.text.TextUtils.isEmpty(userDetailBiography);
            // read userDetail.newVip ? View.VISIBLE : View.GONE
            userDetailNewVipViewVISIBLEViewGONE = (userDetailNewVip) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            // read userDetail.male ? @drawable/ic_male : @drawable/ic_female
            sexIvAndroidDrawableIcMaleSexIvAndroidDrawableIcFemale = androidx.databinding.ViewDataBinding.getDrawableFromResource(genderIv, userDetailMale ? R.drawable.ic_male : R.drawable.ic_female);
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= userDetailBiographyEmpty ? 0x100L : 0x80L;
            }
            // read TextUtils.isEmpty(userDetail.biography) ? View.INVISIBLE : View.VISIBLE
            userDetailBiographyEmptyBooleanVISIBLEInt = ((userDetailBiographyEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // avatarView is reloaded on every userDetail change, even when the avatar string is
            // the same as before.
            com.evtebex.main.bean.user.Anchor.loadAvatar(this.avatarView, userDetailAvatar, 0, 0, 48, 48);
            // nicknameTv shows the biography. The username goes to exitTv.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameTv, userDetailBiography);
            this.nicknameTv.setVisibility(userDetailBiographyEmptyBooleanVISIBLEInt);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.genderIv, sexIvAndroidDrawableIcMaleSexIvAndroidDrawableIcFemale);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.exitTv, userDetailUsername);
            this.arrowIv.setVisibility(userDetailNewVipViewVISIBLEViewGONE);
        }
        // Neither setter sets 0x4, so only a full invalidation attaches the click listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void onItemClick(int position, android.view.View v) {
        // Fragment
        androidx.fragment.app.Fragment Fragment = this.fragment;
        // userDetail
        com.evtebex.main.bean.user.BasicUser userDetail = this.userDetail;
        // Fragment != null
        boolean FragmentJavaLangObjectNull = false;
        FragmentJavaLangObjectNull = (Fragment) != (null);
        // userDetail != null
        boolean userDetailJavaLangObjectNull = false;
        // Fragment.getContext()
        android.content.Context FragmentGetContext = null;
        userDetailJavaLangObjectNull = (userDetail) != (null);


        if (FragmentJavaLangObjectNull) {




            // The context comes from the fragment at click time and goes straight to
            // Navigator.openUserProfile together with the user's id.
            FragmentGetContext = Fragment.getContext();

            if (userDetailJavaLangObjectNull) {
                // userDetail.userId
                com.evtebex.main.image.Navigator.openUserProfile(FragmentGetContext, userDetail.getUserId());
            }
        }
    }
}

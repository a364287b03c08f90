/*
 * Binds one followed user to a row. setFollows stores the bean, registers it as observable at
 * local field 0, marks it dirty and requests a rebind. executeBindings then takes the dirty mask
 * and fills the avatar, texts, colours, icons and visibilities. Change notifications from the bean
 * reach onFieldChange and raise the same bits, so the row refreshes without another setFollows
 * call. The mask is guarded by the object lock. A fragment variable is accepted but stored
 * nowhere, and no click handling is wired up.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.hinow.mobile.lite.R;

public class ItemFollowsBindingImpl extends ItemFollowsBinding {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new android.util.SparseIntArray();
		// username_layout is the only view looked up by id, and it fills slot 8 of the nine-slot
		// bindings array.
		sViewsWithIds.put(R.id.username_layout, 8);
	}

	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	public ItemFollowsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	private ItemFollowsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 0 is the root layout, and slots 1 to 8 go to the superclass in the order its
		// constructor declares. Slot 8, the username layout, is passed but kept by neither class.
		super(bindingComponent, root, 1
			, (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
			, (android.widget.TextView) bindings[6]
			, (android.widget.ImageView) bindings[7]
			, (android.widget.ImageView) bindings[4]
			, (android.view.View) bindings[2]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
			, (android.widget.TextView) bindings[3]
			, (android.widget.ImageView) bindings[5]
		);
		this.avatar.setTag(null);
		this.biographyText.setTag(null);
		this.followIcon.setTag(null);
		this.genderIcon.setTag(null);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.onlineIndicator.setTag(null);
		this.usernameText.setTag(null);
		this.vipIcon.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
				// Setting 0x8 alone is enough for a full rebind, because both masks tested in
				// executeBindings (0xd and 0x9) include it.
				mDirtyFlags = 0x8L;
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
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Id 2 is the Follows bean and id 1 is the fragment. A value of the wrong type throws
		// ClassCastException in the cast, and unknown ids return false.
		if (2 == variableId) {
			setFollows((com.evtebex.main.bean.contacts.Follows) variable);
		}
		else if (1 == variableId) {
			setFragment((com.evtebex.main.ui.fragment.contacts.FollowsFragment) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	// the layout binds nothing from the fragment
	public void setFragment(@Nullable com.evtebex.main.ui.fragment.contacts.FollowsFragment Fragment) {}
	public void setFollows(@Nullable com.evtebex.main.bean.contacts.Follows follows) {
		// The observer at local field 0 is moved to the new bean, or removed on null, before the
		// field changes, so only the bound bean can trigger onFieldChange.
		updateRegistration(0, follows);
		this.mFollows = follows;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onFollowsChanged((com.evtebex.main.bean.contacts.Follows) object, fieldId);
		}
		return false;
	}
	private boolean onFollowsChanged(com.evtebex.main.bean.contacts.Follows Follows, int fieldId) {
		// Id 0, meaning any property changed, dirties the whole bean (0x1). Id 34 sets only 0x4,
		// which reruns the followIcon visibility block and skips all 0x9 work. Other ids return
		// false.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		else if (fieldId == 34) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		// Taking and zeroing the mask under the lock keeps bits raised during this bind for the
		// following pass.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String followsUsername = null;
		java.lang.String followsAvatar = null;
		int follows2Status = 0;
		android.graphics.drawable.Drawable followsIsMaleImplMethodsGetDrawableIcon1ImplGetDrawableGenderIconIcMaleImplMethodsGetDrawableIcon1ImplGetDrawableGenderIconIcFemale = null;
		com.evtebex.main.bean.contacts.Follows follows = mFollows;
		int followsBiographyIsEmptyViewVISIBLEViewINVISIBLE = 0;
		boolean followsIsOnlineStatus = false;
		boolean followsIsNewVip = false;
		boolean followsBiographyIsEmpty = false;
		int followsStatusInt20FollowIconViewVISIBLEFollowIconViewGONE = 0;
		java.lang.String followsBiography = null;
		int followsIsNewVipViewColorVipUsernameViewColorBlack = 0;
		boolean followsStatusInt20 = false;
		int followsIsOnlineStatusViewVISIBLEViewGONE = 0;
		boolean followsIsMale = false;
		int followsIsNewVipViewVISIBLEViewGONE = 0;

		// Mask 0xd covers follows, follows.status and full invalidate. A null bean leaves the
		// status at 0, so followIcon becomes GONE; only a status of exactly 20 makes it VISIBLE.
		if ((dirtyFlags & 0xdL) != 0) {



					// read follows
					follows = mFollows;


					if (follows != null) {
							// read follows.status
							follows2Status = follows.getStatus();
					}


					// read (follows.status) == (20)
					followsStatusInt20 = (follows2Status) == (20);
			if((dirtyFlags & 0xdL) != 0) {
				if(followsStatusInt20) {
						dirtyFlags |= 0x200L;
				}
				else {
						dirtyFlags |= 0x100L;
				}
			}


			// read (follows.status) == (20) ? View.VISIBLE : View.GONE
			followsStatusInt20FollowIconViewVISIBLEFollowIconViewGONE = ((followsStatusInt20) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
		}
		// Mask 0x9 covers follows and full invalidate. With a null bean, every value keeps its
		// default, so the texts are cleared, the indicators are GONE, and the gender icon falls
		// back to ic_female.
		if ((dirtyFlags & 0x9L) != 0) {
				if (follows != null) {
					// read follows.username
					followsUsername = follows.getUsername();
					// read follows.avatar
					followsAvatar = follows.getAvatar();
					// read follows.onlineStatus
					followsIsOnlineStatus = follows.isOnlineStatus();
					// read follows.newVip
					followsIsNewVip = follows.isNewVip();
					// read follows.male
					followsIsMale = follows.isMale();
					// read follows.biography
					followsBiography = follows.getBiography();
				}

			if((dirtyFlags & 0x9L) != 0) {
				if(followsIsOnlineStatus) {
						dirtyFlags |= 0x80L;
				}
				else {
						dirtyFlags |= 0x40L;
				}
			}
			if((dirtyFlags & 0x9L) != 0) {
				if(followsIsNewVip) {
						dirtyFlags |= 0x800L;
						dirtyFlags |= 0x20L;
				}
				else {
						dirtyFlags |= 0x400L;
						dirtyFlags |= 0x10L;
				}
			}
			if((dirtyFlags & 0x9L) != 0) {
				if(followsIsMale) {
						dirtyFlags |= 0x8000L;
				}
				else {
						dirtyFlags |= 0x4000L;
				}
			}


			// read follows.onlineStatus ? View.VISIBLE : View.GONE
			followsIsOnlineStatusViewVISIBLEViewGONE = ((followsIsOnlineStatus) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
			// read follows.newVip ? View.VISIBLE : View.GONE
			followsIsNewVipViewVISIBLEViewGONE = ((followsIsNewVip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
			// read follows.newVip ? @color/color_vip_username : @color/color_black
			followsIsNewVipViewColorVipUsernameViewColorBlack = ((followsIsNewVip) ? (androidx.databinding.ViewDataBinding.getColorFromResource(usernameText, R.color.color_vip_username)) : (androidx.databinding.ViewDataBinding.getColorFromResource(usernameText, R.color.color_black)));
			// read follows.male ? @drawable/ic_male : @drawable/ic_female
			followsIsMaleImplMethodsGetDrawableIcon1ImplGetDrawableGenderIconIcMaleImplMethodsGetDrawableIcon1ImplGetDrawableGenderIconIcFemale = ((followsIsMale) ? (androidx.databinding.ViewDataBinding.getDrawableFromResource(genderIcon, R.drawable.ic_male)) : (androidx.databinding.ViewDataBinding.getDrawableFromResource(genderIcon, R.drawable.ic_female)));
			// read TextUtils.isEmpty(follows.biography)
			followsBiographyIsEmpty = android.text.TextUtils.isEmpty(followsBiography);
			if((dirtyFlags & 0x9L) != 0) {
				if(followsBiographyIsEmpty) {
						dirtyFlags |= 0x2000L;
				}
				else {
						dirtyFlags |= 0x1000L;
				}
			}


			// read TextUtils.isEmpty(follows.biography) ? View.INVISIBLE : View.VISIBLE
			followsBiographyIsEmptyViewVISIBLEViewINVISIBLE = ((followsBiographyIsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
		}
		if ((dirtyFlags & 0xdL) != 0) {

			this.followIcon.setVisibility(followsStatusInt20FollowIconViewVISIBLEFollowIconViewGONE);
		}
		// Example with an online VIP male whose biography is null: onlineIndicator and vipIcon are
		// VISIBLE, usernameText uses color_vip_username, genderIcon shows ic_male, and
		// biographyText turns INVISIBLE, keeping its space.
		if ((dirtyFlags & 0x9L) != 0) {

			com.evtebex.main.bean.user.Anchor.loadAvatar(this.avatar, followsAvatar, 0, 0, 48, 48);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.biographyText, followsBiography);
			this.biographyText.setVisibility(followsBiographyIsEmptyViewVISIBLEViewINVISIBLE);
			androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.genderIcon, followsIsMaleImplMethodsGetDrawableIcon1ImplGetDrawableGenderIconIcMaleImplMethodsGetDrawableIcon1ImplGetDrawableGenderIconIcFemale);
			this.onlineIndicator.setVisibility(followsIsOnlineStatusViewVISIBLEViewGONE);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameText, followsUsername);
			this.usernameText.setTextColor(followsIsNewVipViewColorVipUsernameViewColorBlack);
			this.vipIcon.setVisibility(followsIsNewVipViewVISIBLEViewGONE);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): follows
		flag 1 (0x2L): fragment
		flag 2 (0x4L): follows.status
		flag 3 (0x8L): null
	flag mapping end*/
}

/*
 * Binds one fan entry to its row views. setFans and setFragment store a value, raise bits in a
 * shared dirty mask and request a rebind. executeBindings later takes that mask and pushes the
 * avatar, texts, icons, colours and visibilities into the views. The fans bean is registered as
 * observable at local field 0, so its own change notifications raise mask bits through
 * onFieldChange. A tap on levelIv goes through the ItemClickListener built in the constructor back
 * into onItemClick, which reads the current fans and fragment and asks the fragment's view model
 * to toggle following.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtebex.main.click.ItemClickListener;

import tv.hinow.mobile.lite.R;

public class ItemFansBindingImpl extends ItemFansBinding
	implements ItemClickListener.OnItemClickCallback {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new android.util.SparseIntArray();
		// username_layout is the only view mapped by id, and it lands in slot 8 of the bindings
		// array that the private constructor unpacks.
		sViewsWithIds.put(R.id.username_layout, 8);
	}

	@Nullable
	private final android.view.View.OnClickListener clickListener;
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	public ItemFansBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings fills a 9-slot array: slot 0 is the root ConstraintLayout, and slots 1 to 8
		// are the views handed to the superclass.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	private ItemFansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 is the number of observed local fields, and only the fans bean uses it, at id 0.
		// The ConstraintLayout in slot 8 goes to the superclass, and this class keeps no reference
		// to it.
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
		this.avatarIv.setTag(null);
		this.nameText.setTag(null);
		this.levelIv.setTag(null);
		this.followIv.setTag(null);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.divider.setTag(null);
		this.remarkText.setTag(null);
		this.arrowIv.setTag(null);
		setRootTag(root);
		// listeners
		clickListener = new ItemClickListener(this, 1);
		// invalidateAll replaces the all-ones initial mask with just 0x8. Every mask that
		// executeBindings tests (0xd, 0x9, 0x8) contains that bit, so the first bind runs every
		// block, including the one that attaches the click listener.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
				// Plain assignment rather than |= is enough here, because 0x8 already selects
				// every block that any other pending bit would.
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
		// Id 2 is the fans bean and id 1 is the fragment. A value of the wrong type fails the cast
		// with ClassCastException, and any other id returns false so the caller knows the layout
		// has no such variable.
		if (2 == variableId) {
			setFans((com.evtebex.main.bean.contacts.Fans) variable);
		}
		else if (1 == variableId) {
			setFragment((com.evtebex.main.ui.fragment.contacts.FansFragment) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setFragment(@Nullable com.evtebex.main.ui.fragment.contacts.FansFragment Fragment) {
		// The fragment's 0x2 bit is in none of the masks executeBindings tests, so setting it
		// redraws nothing; only onItemClick reads this field.
		this.fansFragment = Fragment;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}
	public void setFans(@Nullable com.evtebex.main.bean.contacts.Fans fans) {
		// updateRegistration moves the local field 0 observer to the new bean, or drops it on
		// null, so changes to a previously bound bean stop reaching onFieldChange.
		updateRegistration(0, fans);
		this.fans = fans;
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
				return onFansChanged((com.evtebex.main.bean.contacts.Fans) object, fieldId);
		}
		return false;
	}
	private boolean onFansChanged(com.evtebex.main.bean.contacts.Fans Fans, int fieldId) {
		// Field id 0 means any property changed and marks the whole bean dirty (0x1). Id 34 sets
		// only 0x4, so the next bind redoes the 0xd block for the levelIv drawable and skips every
		// 0x9 block. Other ids return false and request no rebind.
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
		// The mask is copied and zeroed in one locked step. Bits that other threads set during the
		// bind stay pending for the next pass instead of being lost.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String fansUsername = null;
		java.lang.String fansAvatar = null;
		boolean fansStatusInt20 = false;
		int fans2Status = 0;
		com.evtebex.main.bean.contacts.Fans fans = this.fans;
		android.graphics.drawable.Drawable fansIsMaleImplMethodsGetDrawableIcon1ImplGetDrawableFollowIvIcMaleImplMethodsGetDrawableIcon1ImplGetDrawableFollowIvIcFemale = null;
		java.lang.String fansBiography = null;
		android.graphics.drawable.Drawable fansStatusInt20DrawableIcFollowEachOtherDrawableIcFollow = null;
		int fansIsNewVipViewColorVipUsernameViewColorBlack = 0;
		int fansIsBiographyEmptyViewVISIBLEViewINVISIBLE = 0;
		boolean fansBiographyIsEmpty = false;
		int fansIsNewVipViewVISIBLEViewGONE = 0;
		boolean fansIsOnlineStatus = false;
		boolean fansIsNewVip = false;
		boolean fansIsMale = false;
		int fansIsOnlineStatusViewVISIBLEViewGONE = 0;

		// Mask 0xd covers fans, fans.status and full invalidate. With fans null the status stays
		// 0, so levelIv gets ic_follow; a status of 20 gives ic_follow_each_other.
		if ((dirtyFlags & 0xdL) != 0) {



					// read fans
					fans = this.fans;


					if (fans != null) {
							// read fans.status
							fans2Status = fans.getStatus();
					}


					// read (fans.status) == (20)
					fansStatusInt20 = (fans2Status) == (20);
			if((dirtyFlags & 0xdL) != 0) {
				if(fansStatusInt20) {
						dirtyFlags |= 0x800L;
				}
				else {
						dirtyFlags |= 0x400L;
				}
			}


			// read (fans.status) == (20) ? @drawable/ic_follow_each_other : @drawable/ic_follow
			fansStatusInt20DrawableIcFollowEachOtherDrawableIcFollow = androidx.databinding.ViewDataBinding.getDrawableFromResource(levelIv, fansStatusInt20 ? R.drawable.ic_follow_each_other : R.drawable.ic_follow);
		}
		// Mask 0x9 covers fans and full invalidate, so a status-only change reads nothing here. A
		// null bean leaves every local at its default: null strings and false flags.
		if ((dirtyFlags & 0x9L) != 0) {
				if (fans != null) {
					// read fans.avatar
					fansAvatar = fans.getAvatar();
					// read fans.onlineStatus
					fansIsOnlineStatus = fans.isOnlineStatus();
					// read fans.newVip
					fansIsNewVip = fans.isNewVip();
					// read fans.male
					fansIsMale = fans.isMale();
					// read fans.biography
					fansBiography = fans.getBiography();
					// read fans.username
					fansUsername = fans.getUsername();
				}

			if((dirtyFlags & 0x9L) != 0) {
				if(fansIsOnlineStatus) {
						dirtyFlags |= 0x80L;
				}
				else {
						dirtyFlags |= 0x40L;
				}
			}
			if((dirtyFlags & 0x9L) != 0) {
				if(fansIsNewVip) {
						dirtyFlags |= 0x200L;
						dirtyFlags |= 0x20L;
				}
				else {
						dirtyFlags |= 0x100L;
						dirtyFlags |= 0x10L;
				}
			}
			if((dirtyFlags & 0x9L) != 0) {
				if(fansIsMale) {
						dirtyFlags |= 0x8000L;
				}
				else {
						dirtyFlags |= 0x4000L;
				}
			}


			// read fans.onlineStatus ? View.VISIBLE : View.GONE
			fansIsOnlineStatusViewVISIBLEViewGONE = ((fansIsOnlineStatus) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
			// read fans.newVip ? View.VISIBLE : View.GONE
			fansIsNewVipViewVISIBLEViewGONE = ((fansIsNewVip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
			// read fans.newVip ? @color/color_vip_username : @color/color_black
			fansIsNewVipViewColorVipUsernameViewColorBlack = ((fansIsNewVip) ? (androidx.databinding.ViewDataBinding.getColorFromResource(remarkText, R.color.color_vip_username)) : (androidx.databinding.ViewDataBinding.getColorFromResource(remarkText, R.color.color_black)));
			// read fans.male ? @drawable/ic_male : @drawable/ic_female
			fansIsMaleImplMethodsGetDrawableIcon1ImplGetDrawableFollowIvIcMaleImplMethodsGetDrawableIcon1ImplGetDrawableFollowIvIcFemale = ((fansIsMale) ? (androidx.databinding.ViewDataBinding.getDrawableFromResource(followIv, R.drawable.ic_male)) : (androidx.databinding.ViewDataBinding.getDrawableFromResource(followIv, R.drawable.ic_female)));
			// read TextUtils.isEmpty(fans.biography)
			fansBiographyIsEmpty = android.text.TextUtils.isEmpty(fansBiography);

			if((dirtyFlags & 0x9L) != 0) {
				if(fansBiographyIsEmpty) {
						dirtyFlags |= 0x2000L;
				}
				else {
						dirtyFlags |= 0x1000L;
				}
			}


			// read TextUtils.isEmpty(fans.biography) ? View.INVISIBLE : View.VISIBLE
			fansIsBiographyEmptyViewVISIBLEViewINVISIBLE = ((fansBiographyIsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
		}
		// Example with a non-VIP, offline, female fan and a null biography: divider is GONE,
		// remarkText shows the username in color_black, arrowIv is GONE, followIv shows ic_female,
		// and nameText is INVISIBLE, so it keeps its layout space.
		if ((dirtyFlags & 0x9L) != 0) {

			com.evtebex.main.bean.user.Anchor.loadAvatar(this.avatarIv, fansAvatar, 0, 0, 48, 48);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, fansBiography);
			this.nameText.setVisibility(fansIsBiographyEmptyViewVISIBLEViewINVISIBLE);
			androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.followIv, fansIsMaleImplMethodsGetDrawableIcon1ImplGetDrawableFollowIvIcMaleImplMethodsGetDrawableIcon1ImplGetDrawableFollowIvIcFemale);
			this.divider.setVisibility(fansIsOnlineStatusViewVISIBLEViewGONE);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, fansUsername);
			this.remarkText.setTextColor(fansIsNewVipViewColorVipUsernameViewColorBlack);
			this.arrowIv.setVisibility(fansIsNewVipViewVISIBLEViewGONE);
		}
		// Only a full invalidate attaches the listener, so ordinary data changes do not reassign
		// it.
		if ((dirtyFlags & 0x8L) != 0) {

			this.levelIv.setOnClickListener(clickListener);
		}
		if ((dirtyFlags & 0xdL) != 0) {

			androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.levelIv, fansStatusInt20DrawableIcFollowEachOtherDrawableIcFollow);
		}
	}
	// Listener Stub Implementations
	@Override
	public final void onItemClick(int flag, android.view.View view) {
		// localize variables for thread safety
		// fans
		com.evtebex.main.bean.user.BasicUser fans = this.fans;
		// fragment
		com.evtebex.main.ui.fragment.contacts.FansFragment fragment = this.fansFragment;
		// fans != null
		boolean fansJavaLangObjectNull = false;
		// fragment != null
		boolean fragmentJavaLangObjectNull = false;
		// fragment.getViewModel() != null
		boolean fragmentInitRefreshLayoutJavaLangObjectNull = false;
		// fragment.getViewModel()
		com.evtebex.main.viewmodel.ContactsViewModel fragmentInitRefreshLayout = null;
		// fragment.getContext()
		android.content.Context fragmentGetContext = null;



		// Fans and fragment were copied into locals above. The toggle runs only when fragment, its
		// getViewModel() result and fans are all non-null; otherwise the click does nothing.
		fragmentJavaLangObjectNull = (fragment) != (null);
		if (fragmentJavaLangObjectNull) {


			// The view model and context are fetched at tap time rather than at bind time, so a
			// fragment set after the last bind is still used.
			fragmentInitRefreshLayout = fragment.getViewModel();

			fragmentInitRefreshLayoutJavaLangObjectNull = (fragmentInitRefreshLayout) != (null);
			if (fragmentInitRefreshLayoutJavaLangObjectNull) {


				fragmentGetContext = fragment.getContext();

				fansJavaLangObjectNull = (fans) != (null);
				if (fansJavaLangObjectNull) {

					// The user id is read from whichever bean is bound when the row is tapped, not
					// from the bean at bind time.
					fragmentInitRefreshLayout.toggleFollow(fragmentGetContext, fans.getUserId());
				}
			}
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): fans
		flag 1 (0x2L): fragment
		flag 2 (0x4L): fans.status
		flag 3 (0x8L): null
	flag mapping end*/
}

/*
 * Maps the views of a filter item layout into its binding and accepts an effect variable, yet
 * pushes no data into any view. The constructor looks up three views by id, passes them to the
 * superclass, tags the root and starts an initial rebind. executeBindings only clears the dirty
 * mask, so binding this row changes nothing on screen.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.hinow.mobile.lite.R;

public class ItemFilterBindingImpl extends ItemFilterBinding {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new android.util.SparseIntArray();
		// The three views are found by id into slots 1 to 3, and slot 0 holds the root; the
		// constructor casts each slot to its view type.
		sViewsWithIds.put(R.id.border_layout, 1);
		sViewsWithIds.put(R.id.filter_iv, 2);
		sViewsWithIds.put(R.id.download_state_iv, 3);
	}

	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	public ItemFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private ItemFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
			, (android.widget.ImageView) bindings[3]
			, (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
		);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
				// Bit 0x2 marks a full invalidate, and it replaces the all-ones initial value set
				// at field declaration.
				mDirtyFlags = 0x2L;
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
		// Id 2 is the effect. Since setEffect calls no updateRegistration, nothing here subscribes
		// to the effect's changes; any other id returns false.
		if (2 == variableId) {
			setEffect((com.evtebex.main.bean.aiya.AiyaEffect) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	// the layout binds nothing from the effect
	public void setEffect(@Nullable com.evtebex.main.bean.aiya.AiyaEffect Effect) {}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onEffectChanged((com.evtebex.main.bean.aiya.AiyaEffect) object, fieldId);
		}
		return false;
	}
	private boolean onEffectChanged(com.evtebex.main.bean.aiya.AiyaEffect Effect, int fieldId) {
		// Field id 0, meaning any property changed, sets the effect bit; every other id is ignored
		// and requests no rebind.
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
		// The only work is resetting the mask, which makes hasPendingBindings report false until
		// invalidateAll or onEffectChanged sets a bit again.
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): effect
		flag 1 (0x2L): null
	flag mapping end*/
}

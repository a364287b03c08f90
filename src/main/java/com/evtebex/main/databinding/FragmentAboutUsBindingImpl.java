/*
 * Builds the about-us binding by locating views through id lookups only. mapBindings fills a
 * nine-slot array, with the root ConstraintLayout at 0 and eight views by id at 1 to 8, and the
 * constructor hands them to the superclass in its parameter order. There are no variables,
 * observed fields or expressions, so a rebind only clears the dirty flag.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.ui.view.ItemView;

import tv.hinow.mobile.lite.R;

public class FragmentAboutUsBindingImpl extends FragmentAboutUsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers decide which array element each constructor argument reads; for example,
        // the privacy policy layout at slot 3 becomes privacyPolicyItem.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo_iv, 1);
        sViewsWithIds.put(R.id.app_name_tv, 2);
        sViewsWithIds.put(R.id.privacy_policy_layout, 3);
        sViewsWithIds.put(R.id.payment_policy_item, 4);
        sViewsWithIds.put(R.id.exchange_agreement_layout, 5);
        sViewsWithIds.put(R.id.community_convention_layout, 6);
        sViewsWithIds.put(R.id.terms_of_service_layout, 7);
        sViewsWithIds.put(R.id.desc_tv, 8);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public FragmentAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so each index must
        // match the id placed in sViewsWithIds.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ItemView) bindings[6]
            , (TextView) bindings[8]
            , (ItemView) bindings[5]
            , (ImageView) bindings[1]
            , (ItemView) bindings[4]
            , (ItemView) bindings[3]
            , (ItemView) bindings[7]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets one dirty bit so the first pass runs and clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // Returns true for any id; nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views depend on data, so executeBindings only clears the flags.
            mDirtyFlags = 0;
        }
    }
}

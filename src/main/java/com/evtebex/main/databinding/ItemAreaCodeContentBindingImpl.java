/*
 * Shows one AreaCode in a row: setAreaCode stores the value, sets dirty bit 0x1 and schedules a
 * rebind, and executeBindings copies the code and English name into two text views. The object is
 * not observed (local field count 0), so edits made to it after it was set appear only after
 * setAreaCode or invalidateAll runs again.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evtebex.main.bean.phone.AreaCode;

public class ItemAreaCodeContentBindingImpl extends ItemAreaCodeContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final TextView englishNameText;

    @NonNull
    private final TextView codeText;

    private long mDirtyFlags = -1L;


    public ItemAreaCodeContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // Three slots: the root layout at 0 and the two tagged text views at 1 and 2; no view is
        // found by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

    }

    private ItemAreaCodeContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.englishNameText = (TextView) bindings[1];
        this.englishNameText.setTag(null);
        this.codeText = (TextView) bindings[2];
        this.codeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 requests a full rebind, which executeBindings treats the same as a new area
            // code.
            mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; other ids return false.
        if (2 == variableId) {
            setAreaCode((AreaCode) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAreaCode(@Nullable AreaCode AreaCode) {
        this.areaCode = AreaCode;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock so a concurrent setAreaCode schedules a
            // fresh pass.
            mDirtyFlags = 0;
        }

        java.lang.String AreaCodeEnglishName = null;
        java.lang.String AreaCodeCode = null;
        AreaCode AreaCode = this.areaCode;

        // With a null AreaCode both strings stay null, so both text views are cleared.
        if ((dirtyFlags & 0x3L) != 0) {

                if (AreaCode != null) {
                    // read AreaCode.code
                    AreaCodeCode = AreaCode.getCode();
                    // read AreaCode.english
                    AreaCodeEnglishName = AreaCode.getEn();
                }
        }
        // Views are written only when the value changed or a full rebind was requested, so passes
        // with no dirty bits leave the texts alone.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.englishNameText, AreaCodeEnglishName);
            TextViewBindingAdapter.setText(this.codeText, AreaCodeCode);
        }
    }

}

/*
 * Binds one dialog list row. setText stores the string and marks bit 0x1, then requestRebind later
 * runs executeBindings, which copies the text into the TextView. invalidateAll marks bit 0x20 to
 * force a full refresh, and the mask 0x21 covers both bits. Other layout variables are accepted by
 * setVariable but ignored.
 */
package com.evtebex.base.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.Fragment;

import com.app.base.BindingIds;
import com.evtebex.base.ui.adapter.MultipleAdapter;

public class ItemDialogListBindingImpl extends ItemDialogListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray  sViewsWithIds;
    /**
     * -1 sets every bit; the constructor's invalidateAll replaces it with 0x20.
     */
    private              long            mDirtyFlags = -1;

    // views
    @NonNull
    private final ConstraintLayout constraintLayout;

    static {
        sIncludes     = null;
        sViewsWithIds = null;
    }

    public ItemDialogListBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two-slot array: slot 0 is the root ConstraintLayout and slot 1 is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public void setText(@Nullable final String text) {
        this.text = text;
        synchronized (this) {
            // Marked under the lock because executeBindings reads and clears this same field under
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        final long flags;

        synchronized (this) {
            // Taking the snapshot and clearing the flags in one step means a setText that arrives
            // during binding sets a bit again and triggers a later pass, instead of being lost.
            flags       = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final String text = this.text;

        // Example: right after construction flags is 0x20, and 0x20 & 0x21 is nonzero, so the
        // TextView gets the current text, which is null until setText runs.
        if ((flags & 0x21L) != 0L) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    private ItemDialogListBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.textView.setTag(null);

        constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {

        var variableSet = true;

        // A value of the wrong type for its id throws ClassCastException at these casts; unknown
        // ids return false.
        if (BindingIds.item == variableId) {

            setText((String) variable);

        } else if (BindingIds.fragment == variableId) {

            setFragment((Fragment) variable);

        } else if (BindingIds.adapter == variableId) {

            setMultipleAdapter((MultipleAdapter) variable);

        } else if (BindingIds.position == variableId) {

            setInteger((Integer) variable);

        } else if (BindingIds.activity == variableId) {

            setActivity((Activity) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * This setter and the three after it accept the value and do nothing, so those ids are
     * reported as set without changing the row.
     */
    public void setActivity(@Nullable final Activity activity) {}

    public void setFragment(@Nullable final Fragment fragment) {}

    public void setMultipleAdapter(@Nullable final MultipleAdapter multipleAdapter) {}

    public void setInteger(@Nullable final Integer integer) {}

    @Override
    protected boolean onFieldChange(final int localFieldId, Object object, final int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}

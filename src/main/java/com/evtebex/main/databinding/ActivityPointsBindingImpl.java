/*
 * Builds the points screen binding by mapping thirteen view ids to array slots and handing the
 * cast views to ActivityPointsBinding. It declares no variables and observes no fields, so
 * setVariable, onFieldChange and executeBindings do no data work; a single dirty bit, set in the
 * constructor through invalidateAll and cleared by executeBindings, is the only state it keeps.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.ui.pagestate.PageStateView;
import com.evtebex.main.ui.view.ProtocolView;
import com.robinhood.ticker.TickerView;

import tv.hinow.mobile.lite.R;

public class ActivityPointsBindingImpl extends ActivityPointsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 through 13; the root LinearLayout or ConstraintLayout at slot 0 is
        // found by tag, so the array needs 14 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.navigation_iv, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.question_iv, 4);
        sViewsWithIds.put(R.id.record_iv, 5);
        sViewsWithIds.put(R.id.points_layout, 6);
        sViewsWithIds.put(R.id.points_title_tv, 7);
        sViewsWithIds.put(R.id.diamonds_title_tv, 8);
        sViewsWithIds.put(R.id.points_ticker, 9);
        sViewsWithIds.put(R.id.diamonds_sticker, 10);
        sViewsWithIds.put(R.id.points_sku_rv, 11);
        sViewsWithIds.put(R.id.protocol_view, 12);
        sViewsWithIds.put(R.id.page_state_view, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityPointsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the bindings array size, slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPointsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: bindings[10]
        // (diamonds_sticker) comes first, bindings[1] (toolbar) last.
        super(bindingComponent, root, 0
            , (TickerView) bindings[10]
            , (TextView) bindings[8]
            , (ImageView) bindings[2]
            , (PageStateView) bindings[13]
            , (ConstraintLayout) bindings[6]
            , (RecyclerView) bindings[11]
            , (TickerView) bindings[9]
            , (TextView) bindings[7]
            , (ProtocolView) bindings[12]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding pending so the framework runs one executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; assigning it replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no external change marks this binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        // There are no bound expressions, so clearing the bit is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Finds the eighteen views of the diamond layout, hands them to FragmentDiamondBinding, and marks
 * infoTv as selected on each full invalidation. No variables are bound, so bit 0x1 comes only from
 * the initial state or from invalidateAll, and executeBindings reacts to nothing else.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.hinow.mobile.lite.R;

public class FragmentDiamondBindingImpl extends FragmentDiamondBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids fill slots 2–17; slot 0 (the root ConstraintLayout) and slot 1 (infoTv) are tagged
        // views found without an id.
        sViewsWithIds.put(R.id.diamonds_layout, 2);
        sViewsWithIds.put(R.id.faq_iv, 3);
        sViewsWithIds.put(R.id.diamonds_title_tv, 4);
        sViewsWithIds.put(R.id.diamonds_ticker, 5);
        sViewsWithIds.put(R.id.rank_layout, 6);
        sViewsWithIds.put(R.id.my_avatar_iv, 7);
        sViewsWithIds.put(R.id.pk_iv, 8);
        sViewsWithIds.put(R.id.other_avatar_iv, 9);
        sViewsWithIds.put(R.id.my_rank_tv, 10);
        sViewsWithIds.put(R.id.other_rank_tv, 11);
        sViewsWithIds.put(R.id.rank_tip_tv, 12);
        sViewsWithIds.put(R.id.diamond_sku_rv, 13);
        sViewsWithIds.put(R.id.protocol_view, 14);
        sViewsWithIds.put(R.id.page_state_view, 15);
        sViewsWithIds.put(R.id.diamond_history_layout, 16);
        sViewsWithIds.put(R.id.email_tv, 17);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDiamondBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the two tagged views plus sixteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentDiamondBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order example: infoTv is bindings[1] and goes in as the tenth view, which matches the
        // infoTv parameter of the base constructor.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.robinhood.ticker.TickerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (com.evtebex.base.ui.pagestate.PageStateView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (com.evtebex.main.ui.view.ProtocolView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // infoTv and the root were located by their binding tags, which are cleared here once they
        // have been mapped.
        this.infoTv.setTag(null);
        setRootTag(root);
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
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means an invalidateAll during binding queues
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // ViewUtil.setSelectedState receives infoTv and true on the first bind and after each
            // invalidateAll; nothing else runs it again.
            com.evtebex.main.image.ViewUtil.setSelectedState(this.infoTv, true);
        }
    }
}

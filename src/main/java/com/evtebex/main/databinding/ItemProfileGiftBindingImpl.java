/*
 * Binds one profile gift row: the gift's picture URL goes to an icon and its count to an
 * "x<count>" label. setGift stores the gift, observes it as local field 0 and sets dirty bit 0x1,
 * while invalidateAll sets bit 0x4; both then request a rebind. executeBindings takes and clears
 * the flags under the object's lock and, if either bit is set, writes both views together. A
 * whole-object property change on the observed gift comes back through onFieldChange and sets bit
 * 0x1 again.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tv.hinow.mobile.lite.R;

public class ItemProfileGiftBindingImpl extends ItemProfileGiftBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only gift_layout is looked up by id; it fills slot 3, which the superclass receives as
        // its FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gift_layout, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView giftIcon;
    @NonNull
    private final android.widget.TextView giftCount;

    public ItemProfileGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: indices 0 to 2 come from the layout's binding tags and 3 from the id lookup
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemProfileGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each binding tag is cleared once its view is captured; setRootTag then ties the root
        // view to this binding.
        this.rootLayout.setTag(null);
        this.giftIcon = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.giftIcon.setTag(null);
        this.giftCount = (android.widget.TextView) bindings[2];
        this.giftCount.setTag(null);
        setRootTag(root);
        // Forces a first pass that writes both views even before any gift is set; with no gift the
        // label reads "x0".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value with the
                // full-refresh bit 0x4 that the 0x5 mask in executeBindings tests.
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
        if (2 == variableId) {
            setGift((com.evtebex.main.bean.Gift) variable);
        }
        else if (1 == variableId) {
            setFragment((androidx.fragment.app.Fragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGift(@Nullable com.evtebex.main.bean.Gift Gift) {
        // Observing the gift as local field 0 routes its property changes to onFieldChange.
        updateRegistration(0, Gift);
        this.mGift = Gift;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setFragment(@Nullable androidx.fragment.app.Fragment Fragment) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGift((com.evtebex.main.bean.Gift) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGift(com.evtebex.main.bean.Gift Gift, int fieldId) {
        // Only the all-properties change id 0 marks the gift dirty; any other property id returns
        // false and leaves the flags alone.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared together under the lock, so a change arriving during
            // this pass sets fresh bits for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String textViewJavaLangStringXGiftMcount = null;
        java.lang.String glideLoadNullPlaceholder40DpPlaceholder1pxError = null;
        com.evtebex.main.bean.Gift Gift = mGift;
        int giftGetCount = 0;
        java.lang.String textViewJavaLangStringXGiftMcountJavaLangObjectJavaLangString =null;

        // Bit 0x1 or 0x4. Example: a gift with count 3 gives the label "x3"; a null gift leaves
        // the URL null and the count 0, giving "x0".
        if ((dirtyFlags & 0x5L) != 0) {



                if (Gift != null) {
                    // read gift.picUrl
                    glideLoadNullPlaceholder40DpPlaceholder1pxError = Gift.getPicUrl();
                    // read gift.count
                    giftGetCount = Gift.getCount();
                }


                // read ("x") + (gift.count)
                textViewJavaLangStringXGiftMcountJavaLangObjectJavaLangString = "x" + giftGetCount;


                textViewJavaLangStringXGiftMcount = textViewJavaLangStringXGiftMcountJavaLangObjectJavaLangString;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            com.evtebex.main.bean.Gift.loadProfileGift(this.giftIcon, glideLoadNullPlaceholder40DpPlaceholder1pxError, 0, 0,
                   0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftCount, textViewJavaLangStringXGiftMcount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Maps the dialog layout's views into the parent's fields and renders one CheckInInfo into three
 * of them: the button text, the bonus-ratio line and the expiry line. setCheckInInfo stores the
 * value and sets flag 0x1. executeBindings clears the flags and, when flag 0x1 or the invalidate
 * flag 0x2 is set, recomputes all three from the current info.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import tv.hinow.mobile.lite.R;

/**
 * Binds the check-in info: the button reads "Check in" while check-in is allowed and "Unlock"
 * otherwise; the bonus line and the expiry line are hidden when they have nothing to show.
 */
public class DialogCheckInBindingImpl extends DialogCheckInBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots for id'd views without expressions. Slots 0, 2, 4 and 5 hold the root, the ratio
        // line, the button and the expiry line, which are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_iv, 1);
        sViewsWithIds.put(R.id.sign_recycler_view, 3);
        sViewsWithIds.put(R.id.mall_tv, 6);
        sViewsWithIds.put(R.id.faq_tv, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;

    public DialogCheckInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogCheckInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable is registered, so a change made inside an
        // already-set CheckInInfo shows only after setCheckInInfo is called again or everything is
        // invalidated.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.checkInBtn.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 lies within the 0x3 mask, so an invalidation re-renders everything even
                // if no info was ever set.
                mDirtyFlags = 0x2L;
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
        // Only the checkInInfo id is accepted; other ids return false and leave the binding
        // unchanged.
        if (BR.checkInInfo == variableId) {
            setCheckInInfo((com.evtebex.main.bean.checkin.CheckInInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCheckInInfo(@Nullable com.evtebex.main.bean.checkin.CheckInInfo CheckInInfo) {
        this.mCheckInInfo = CheckInInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers hear about this property only; the redraw itself waits for the pass that
        // requestRebind schedules.
        notifyPropertyChanged(BR.checkInInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtebex.main.bean.checkin.CheckInInfo checkInInfo = mCheckInInfo;
        String buttonText = null;
        String ratioText = null;
        // The defaults describe the empty case: both extra lines stay hidden with null text unless
        // a value below says otherwise.
        int ratioVisibility = android.view.View.GONE;
        String expiryText = null;
        int expiryVisibility = android.view.View.GONE;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null info counts as not allowed, so the button falls back to the locked wording.
            boolean allowed = checkInInfo != null && checkInInfo.allowCheckIn();
            buttonText = allowed ? "Check in" : "Unlock";
            int ratio = checkInInfo != null ? checkInInfo.getSigninPointBonusRatioDaily() : 0;
            // Only a positive ratio is shown: 5 gives "+5% points for every check-in", while 0, a
            // negative value or a missing info keeps the line gone.
            if (ratio > 0) {
                ratioText = "+" + ratio + "% points for every check-in";
                ratioVisibility = android.view.View.VISIBLE;
            }
            String expiryDay = checkInInfo != null ? checkInInfo.getExpiryDay() : null;
            // isEmpty covers both null and an empty string; any other value is shown as given
            // after "Valid until ".
            if (!android.text.TextUtils.isEmpty(expiryDay)) {
                expiryText = "Valid until " + expiryDay;
                expiryVisibility = android.view.View.VISIBLE;
            }
            // All five view updates sit inside the mask check, so a pass with no relevant flag
            // leaves the views as the last render left them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ratioText);
            this.mboundView2.setVisibility(ratioVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkInBtn, buttonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, expiryText);
            this.mboundView5.setVisibility(expiryVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checkInInfo
        flag 1 (0x2L): null
    flag mapping end*/
}

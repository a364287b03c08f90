/*
 * Binds one CheckInSku to a check-in offer list item. The constructor maps the inflated view tree
 * into an 11-slot bindings array, keeps the root, points and background views, and schedules a
 * first full bind. setSku, or setVariable with ID 2, stores the item, sets a dirty bit and
 * requests a rebind. executeBindings later takes and clears the pending bits under the object's
 * lock, reads the item's fields, builds the title, points and description strings, and pushes text
 * and background onto the views. pendingFlags is the shared state: bit 0x1 means the item changed
 * and bit 0x2 means everything must be redrawn.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.hinow.mobile.lite.R;

public class ItemCheckInSkuBindingImpl extends ItemCheckInSkuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // Views with no bound expression get fixed slots 7 to 10 of the bindings array; the
        // constructor casts these slots and hands them to the parent.
        viewIdMap.put(R.id.x_tv, 7);
        viewIdMap.put(R.id.diamond_iv, 8);
        viewIdMap.put(R.id.desc_layout, 9);
        viewIdMap.put(R.id.arrow_iv, 10);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView pointsText;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout backgroundLayout;

    /**
     * Starts at -1 so every bit is set, and hasPendingBindings reports true before the first bind
     * has run.
     */
    private long pendingFlags = -1L;

    public ItemCheckInSkuBindingImpl(@Nullable DataBindingComponent context, @NonNull View root) {
        // 11 is the bindings array size, so slots 0 to 10 are valid; any index used in the
        // constructor must stay below it.
        this(context, root, mapBindings(context, root, 11, includes, viewIdMap));
    }

    private ItemCheckInSkuBindingImpl(DataBindingComponent context, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order, since each position
        // becomes a specific public view field.
        super(context, root, 0
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[7]
        );
        // Bound views have their tag reset once found, so the lookup does not match them again.
        this.titleText.setTag(null);
        this.descriptionText.setTag("true");
        this.diamondText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pointsText = (android.widget.TextView) bindings[3];
        this.pointsText.setTag(null);
        this.backgroundLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.backgroundLayout.setTag(null);
        this.ratioText.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the bits; executeBindings tests mask 0x3, so this bit alone
            // forces every view to be redrawn.
            pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the sku variable ID; any other ID returns false so the caller knows the value was
        // not taken.
        if (2 == variableId) {
            setSku((com.evtebex.main.bean.mall.CheckInSku) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSku(@Nullable com.evtebex.main.bean.mall.CheckInSku sku) {
        this.sku = sku;
        synchronized (this) {
            // OR keeps a full invalidation that is already pending; notifyPropertyChanged(2) then
            // tells listeners that property 2 changed.
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setSku arriving during the bind sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        java.lang.String checkinRatioText = null;
        java.lang.String checkinRatio = null;
        java.lang.String totalPoint = null;
        android.graphics.drawable.Drawable background = null;
        java.lang.String diamond = null;
        int durationDay = 0;
        com.evtebex.main.bean.mall.CheckInSku sku = this.sku;
        java.lang.String titleString = null;
        java.lang.String pointsString = null;
        java.lang.String descString = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null sku every string stays null and durationDay stays 0, and Java
            // concatenation prints null as "null", so the title reads "0 Days null check-in".
            if (sku != null) {
                // read sku.checkinRatio
                checkinRatio = sku.getCheckinRatio();
                // read sku.totalPoint
                totalPoint = sku.getTotalPoint();
                // read sku.checkinRatioText
                checkinRatioText = sku.getCheckinRatioText();
                // read sku.background
                background = sku.getBackground();
                // read sku.diamond
                diamond = sku.getDiamond();
                // read sku.durationDay
                durationDay = sku.getDurationDay();
            }

            // "Get " + totalPoint + " points in total"
            pointsString = "Get " + totalPoint;
            // For example, totalPoint "300" gives "Get 300 points in total".
            pointsString = pointsString + " points in total";
            // durationDay + " Days " + checkinRatioText + " check-in"
            titleString = durationDay + " Days ";
            // For example, durationDay 7 and checkinRatioText "1.5x" give "7 Days 1.5x check-in".
            titleString = titleString + checkinRatioText;
            titleString = titleString + " check-in";
            // full description of the check-in offer
            descString = "In the next " + durationDay;
            // The same durationDay, checkinRatioText and totalPoint values fill the sentence, with
            // durationDay appearing twice.
            descString = descString + " days, your daily checkin are ";
            descString = descString + checkinRatioText;
            descString = descString + ". If you checkin continously for ";
            descString = descString + durationDay;
            descString = descString + " days, you can get accumulated ";
            descString = descString + totalPoint;
            descString = descString + " points.";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Receives null when sku is null, in the same pass as the texts, so all six views
            // always change together.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundLayout, background);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, descString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.diamondText, diamond);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointsText, pointsString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratioText, checkinRatio);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleString);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

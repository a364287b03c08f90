/*
 * Binds a VipSku and its list index to a purchase option row. The sku is registered as observable,
 * so a whole-object change or a change to field id 21 in it sets dirty bits just as setSku and
 * setIndex do. executeBindings snapshots the bits and derives the lifetime icon, the duration and
 * its colour, the payment text, the discount text, the badge visibility and the radio button
 * state. Each group of views is written only when its inputs changed. The bits above 0x8 record
 * branch choices made during one pass; later blocks test them to decide which derived values to
 * compute.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evtebex.main.bean.vip.VipSku;

public class ItemVipSkuBindingImpl extends ItemVipSkuBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemVipSkuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns seven views: 0 the root layout, then 1 radio button, 2 duration, 3
        // payment, 4 badge, 5 discount, 6 lifetime icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes,
                sViewsWithIds));
    }

    private ItemVipSkuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // One local field slot is reserved so the sku can be observed at slot 0.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[1]
                , (android.widget.TextView) bindings[4]
        );
        this.lifetimeIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.durationText.setTag(null);
        this.discountText.setTag(null);
        this.paymentText.setTag(null);
        this.selectButton.setTag(null);
        this.badgeText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets only the invalidate bit, which every mask in executeBindings includes, so
                // all view groups are rewritten.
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
        // Id 2 is the sku and id 5 the index; any other id returns false.
        if (2 == variableId) {
            setSku((com.evtebex.main.bean.vip.VipSku) variable);
        }
        else if (5 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSku(@Nullable com.evtebex.main.bean.vip.VipSku sku) {
        // Registers the sku in slot 0 so its property changes reach onFieldChange; this happens
        // before the field is stored, replacing any earlier registration.
        updateRegistration(0, sku);
        this.sku = sku;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setIndex(@Nullable java.lang.Integer index) {
        // The index is not observed; only calling setIndex again marks it changed.
        this.index = index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registration, so any other slot returns false.
                return onSkuChanged((com.evtebex.main.bean.vip.VipSku) object, fieldId);
        }
        return false;
    }
    private boolean onSkuChanged(com.evtebex.main.bean.vip.VipSku Sku, int fieldId) {
        // Field id 0 sets the same bit as setSku, so the whole sku is re-read; field id 21 sets
        // only 0x4, which reaches just the 0xd blocks that read isSelected and set the radio
        // button. Returning true tells the caller a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during the pass mark fresh bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        VipSku sku = this.sku;
        Integer index = this.index;
        int skuTextColorColorInt = 0;
        boolean skuLifetime = false;
        boolean skuSelected = false;
        boolean indexIsFirst = false;
        int lifetimeIconVisibility = 0;
        int discountVisibility = 0;
        int badgeVisibility = 0;
        String skuDiamond = null;
        String skuPriceStr = null;
        String skuDisStr = null;
        String skuDurationStr = null;

        // 0xd means sku, sku field 21 or invalidate. Only the inner 0x9 test, sku or invalidate,
        // reads colour, lifetime and diamond, while isSelected is read for any of the three.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (sku != null) {
                    // read sku.textColor
                    skuTextColorColorInt = sku.getTextColor();
                    // read sku.lifetime
                    skuLifetime = sku.isLifetime();
                    // read sku.diamond
                    skuDiamond = sku.getDiamond();
                }
                // Branch bits for this pass only; 0x40 later triggers building the duration string
                // for a non-lifetime sku.
                if(skuLifetime) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                // For a lifetime sku the icon shows and the discount view is hidden; otherwise the
                // reverse.
                lifetimeIconVisibility = skuLifetime ? View.VISIBLE : View.GONE;
                discountVisibility = skuLifetime ? View.GONE : View.VISIBLE;
                // read ("Payment of ") + (sku.diamond)
                skuPriceStr = "Payment of " + skuDiamond;
            }
            // A null sku leaves skuSelected false, so the radio button is unchecked.
            if (sku != null) {
                // read sku.selected
                skuSelected = sku.isSelected();
            }
        }

        // 0xb means sku, index or invalidate. safeUnbox turns a null index into 0, so a null index
        // counts as the first row.
        if ((dirtyFlags & 0xbL) != 0) {
            // read index == 0
            indexIsFirst = ViewDataBinding.safeUnbox(index) == 0;
            if(indexIsFirst) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x10000L;
            }
        }

        // Runs when the row is not first (0x10000 or 0x400). If only the index changed, the 0x9
        // block above did not run, so lifetime is read again here for the badge test below.
        if ((dirtyFlags & 0x10400L) != 0) {
            if ((dirtyFlags & 0x10000L) != 0) {
                if (sku != null) {
                    // read sku.lifetime
                    skuLifetime = sku.isLifetime();
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if(skuLifetime) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            // Example: offRatio 20 gives "-20%". With a null sku the ratio is taken as 0, giving
            // "-0%".
            if ((dirtyFlags & 0x400L) != 0) {
                // read ("-") + (sku.offRatio) + ("%")
                skuDisStr = "-" + (sku != null ? sku.getOffRatio() : 0);
                skuDisStr = skuDisStr + "%";
            }
        }

        // For the first row "Standard" replaces the percentage. Example: index 0 gives "Standard"
        // and a hidden badge; index 2 with a non-lifetime sku keeps the percentage and shows the
        // badge.
        if ((dirtyFlags & 0xbL) != 0) {
            if (indexIsFirst) {
                skuDisStr = "Standard";
            }
            // the badge is hidden on the first item and on lifetime skus
            boolean indexIsFirstOrLifetime = indexIsFirst || skuLifetime;
            if(indexIsFirstOrLifetime) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            badgeVisibility = indexIsFirstOrLifetime ? View.GONE : View.VISIBLE;
        }
        else {
            // Reached only when neither sku, index nor invalidate is set, in which case the
            // discount text is not written below.
            skuDisStr = null;
        }

        // 0x40 is set only in a pass where the sku was read and is not lifetime. Examples:
        // durationMonth 1 gives "1 Month", 6 gives "6 Months", and 0 gives "0 Month".
        if ((dirtyFlags & 0x40L) != 0) {
            int skuDurationMonth = 0;
            if (sku != null) {
                // read sku.durationMonth
                skuDurationMonth = sku.getDurationMonth();
            }
            // read sku.durationMonth > 1
            boolean multipleMonths = skuDurationMonth > 1;
            if(multipleMonths) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            skuDurationStr = skuDurationMonth + (multipleMonths ? " Months" : " Month");
        }
        // read sku.lifetime ? ("Lifetime") : (sku.duration)
        String skuDuration = (dirtyFlags & 0x9L) != 0 ? (skuLifetime ? "Lifetime" : skuDurationStr) : null;

        // Sku or invalidate: icon visibility, duration text and colour, discount visibility and
        // payment text.
        if ((dirtyFlags & 0x9L) != 0) {

            this.lifetimeIcon.setVisibility(lifetimeIconVisibility);
            TextViewBindingAdapter.setText(this.durationText, skuDuration);
            this.durationText.setTextColor(skuTextColorColorInt);
            this.discountText.setVisibility(discountVisibility);
            TextViewBindingAdapter.setText(this.paymentText, skuPriceStr);
        }
        // Sku, index or invalidate: discount text and badge visibility, which depend on both the
        // index and lifetime.
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.discountText, skuDisStr);
            this.badgeText.setVisibility(badgeVisibility);
        }
        // Also reached when only sku field 21 changed, so selection can update without touching
        // the other views.
        if ((dirtyFlags & 0xdL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.selectButton, skuSelected);
        }
    }
    // dirty flag: 0x1 sku, 0x2 index, 0x4 sku.selected, 0x8 invalidate all; higher bits record branches taken
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

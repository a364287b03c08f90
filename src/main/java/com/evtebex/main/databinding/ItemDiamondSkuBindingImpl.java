/*
 * Binds one DiamondSku to a purchase option row: diamond count, price, reward remark and a ratio
 * image. The constructor maps a six-slot bindings array, keeps the root and the ratio image view,
 * and schedules a full bind. setDiamondSku sets bit 0x1 and invalidateAll sets bit 0x4.
 * executeBindings reacts to either bit through mask 0x5, reads the sku and updates all four views.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.hinow.mobile.lite.R;

public class ItemDiamondSkuBindingImpl extends ItemDiamondSkuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // The image with no expression takes slot 5, which the constructor passes as the parent's
        // first view argument.
        viewIdMap.put(R.id.diamond_iv, 5);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView ratioIv;

    private long pendingFlags = -1L;

    public ItemDiamondSkuBindingImpl(@Nullable DataBindingComponent context, @NonNull View root) {
        // Slot 0 is the root, 1 the diamond text, 2 the reward text, 3 the price text, 4 the ratio
        // image and 5 the plain image.
        this(context, root, mapBindings(context, root, 6, includes, viewIdMap));
    }

    private ItemDiamondSkuBindingImpl(DataBindingComponent context, View root, Object[] bindings) {
        super(context, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.diamondText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratioIv = (com.facebook.drawee.view.SimpleDraweeView) bindings[4];
        this.ratioIv.setTag(null);
        this.priceText.setTag(null);
        this.rewardText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the full-invalidation bit, matched together with the sku bit 0x1 by mask
            // 0x5 in executeBindings.
            pendingFlags = 4L;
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
        if (2 == variableId) {
            setDiamondSku((com.evtebex.main.bean.money.DiamondSku) variable);
        } else if (1 == variableId) {
            // ID 1 is accepted and routed to setFragment, which keeps nothing and sets no bit, so
            // it never triggers a rebind.
            setFragment((androidx.fragment.app.Fragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDiamondSku(@Nullable com.evtebex.main.bean.money.DiamondSku diamondSku) {
        this.diamondSku = diamondSku;
        synchronized (this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setFragment(@Nullable androidx.fragment.app.Fragment fragment) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock lets an update during the bind schedule another
            // pass.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        com.evtebex.main.bean.money.DiamondSku diamondSku = this.diamondSku;

        java.lang.String ratioImg = null;
        java.lang.String diamond = null;
        java.lang.String rewardRemark = null;
        java.lang.String price = null;

        if ((dirtyFlags & 0x5L) != 0) {

            // A null sku leaves all four values null, so the texts are cleared and loadRatioImg
            // receives a null image string.
            if (diamondSku != null) {
                // read diamondSku.ratioImg
                ratioImg = diamondSku.getRatioImg();
                // read diamondSku.diamond
                diamond = diamondSku.getDiamond();
                // read diamondSku.rewardRemark
                rewardRemark = diamondSku.getRewardRemark();
                // read diamondSku.priceText
                price = diamondSku.getPriceText();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The static loader gets the ratio image view, the image string and four fixed
            // arguments of 40.
            com.evtebex.main.bean.money.DiamondSku.loadRatioImg(this.ratioIv, ratioImg, 40, 40, 40, 40);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.diamondText, diamond);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, price);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardText, rewardRemark);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

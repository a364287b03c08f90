/*
 * Supplies point packages where each entry is drawn either as a banner or as a purchasable item.
 * The view type is chosen from the entry's banner flag and picks which layout a holder is inflated
 * with.
 */
package com.evtebex.main.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtebex.base.ui.adapter.MultipleAdapter;
import com.evtebex.main.bean.money.PointSku;

import tv.hinow.mobile.lite.R;

public class PointSkuAdapter extends MultipleAdapter<PointSku> {
    @Override
    public int getItemViewType(int position) {
        // Example: a banner entry gives type 2 and the item_point_banner layout; any other entry
        // gives 1 and item_point_sku.
        return getItem(position).isBanner() ? 2 : 1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 1 gets the item layout; every other value falls to the banner layout.
        if (viewType == 1) {
            return new SkuViewHolder(
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_point_sku, parent,
                            false)
            );
        } else {
            return new BannerViewHolder(DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_point_banner, parent, false));
        }
    }

    /**
     * Both holders add nothing to the base holder; they differ only in the layout they wrap.
     */
    private class BannerViewHolder extends ViewHolder {
        public BannerViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }
    }

    private class SkuViewHolder extends ViewHolder {
        public SkuViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }
    }
}

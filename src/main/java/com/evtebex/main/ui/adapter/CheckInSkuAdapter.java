/*
 * Lists check-in SKUs in rows whose description can be tapped to switch between one line and the
 * full text. An arrow icon points up when the text is expanded and down when it is collapsed.
 */
package com.evtebex.main.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.main.bean.mall.CheckInSku;
import com.evtebex.main.databinding.ItemCheckInSkuBinding;

import tv.hinow.mobile.lite.R;

/**
 * 签到Adapter
 *
 */
public class CheckInSkuAdapter extends BaseAdapter<CheckInSku> {

    public CheckInSkuAdapter() {
        super(R.layout.item_check_in_sku);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CheckInSkuViewHolder((ItemCheckInSkuBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutRes(), parent, false));
    }

    class CheckInSkuViewHolder extends ViewHolder {
        public CheckInSkuViewHolder(ItemCheckInSkuBinding viewDataBinding) {
            super(viewDataBinding);

            // The click handler is attached once per holder in the constructor. The collapsed
            // state lives in the description view's tag, not in the item, so it stays with the
            // view when the holder is reused for another SKU.
            viewDataBinding.itemLayout.setOnClickListener(v -> {

                // The tag must already be a String. The text "true" means collapsed, and any other
                // text is treated as expanded, so the tap flips it to "true".
                Boolean isShinked = ((String) viewDataBinding.descriptionText.getTag()).equals("true");



                if (isShinked) {
                    viewDataBinding.descriptionText.setTag("false");
                    // Expand
                    viewDataBinding.descriptionText.setSingleLine(false);
                    viewDataBinding.arrowIcon.setImageResource(R.drawable.ic_check_in_sku_arrow_up);
                } else {
                    viewDataBinding.descriptionText.setTag("true");
                    // Shrink
                    viewDataBinding.descriptionText.setSingleLine();
                    viewDataBinding.arrowIcon.setImageResource(R.drawable.ic_check_in_sku_arrow_down);
                }
            });


        }

    }
}

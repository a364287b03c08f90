/*
 * Binds gifts in a selectable list and marks the selected row by playing a zoom animation on its
 * gift image. Every other row has its animation cleared.
 */
package com.evtebex.main.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtebex.base.util.ContextToast;
import com.evtebex.main.bean.Gift;
import com.evtebex.main.databinding.ItemGiftBinding;

import tv.hinow.mobile.lite.R;

/**
 * 礼物Adapter
 *
 */
public class GiftAdapter extends SelectableAdapter<Gift> {

    public GiftAdapter() {
        super(R.layout.item_gift);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutRes(), parent, false);

        return new GiftViewHolder(viewDataBinding);
    }


    public class GiftViewHolder extends SelectableViewHolder {

        public GiftViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);

        }

        @Override
        public void setItem(int pos, Gift item) {
            super.setItem(pos, item);
            ItemGiftBinding binding = (ItemGiftBinding) getViewDataBinding();

            // The animation is loaded again and started on every bind of a selected row, so
            // rebinding restarts it. Unselected rows call clearAnimation, which stops any
            // animation a recycled view still carries from an earlier selected gift.
            if (item.isSelected()) {
                //开始动画播放
                Animation animation = AnimationUtils.loadAnimation(ContextToast.getInstance().getContext(), R.anim.anim_zoom);
                binding.giftImage.startAnimation(animation);
            } else {
                //取消动画
                binding.giftImage.clearAnimation();
            }
        }
    }
}

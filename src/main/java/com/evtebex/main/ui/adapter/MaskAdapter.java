/*
 * Shows a grid of selectable face effects, each row with a selection border, an icon and a
 * download-state badge. Selection handling comes from SelectableAdapter; this class only adds a
 * holder that redraws a row from the effect's selected flag, icon and download state every time it
 * is bound. An icon equal to "ic_clear" marks the entry that shows the built-in clear drawable and
 * never shows a download badge.
 */
package com.evtebex.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.util.ContextToast;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.bean.aiya.AiyaEffect;
import com.evtebex.main.databinding.ItemMaskBinding;
import com.evtebex.main.image.FrescoUtil;

import tv.hinow.mobile.lite.R;

public class MaskAdapter extends SelectableAdapter<AiyaEffect> {
    public MaskAdapter() {
        super(R.layout.item_mask);
    }

    @NonNull
    @Override
    public BaseAdapter<AiyaEffect>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Creates the masked holder so setItem below runs instead of the plain selectable one.
        return new MaskViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutRes(), parent, false)
        );
    }

    public class MaskViewHolder extends SelectableViewHolder {
        public MaskViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void setItem(int position, AiyaEffect item) {
            // The super call must come first so the base holder stores the item and position
            // before the views are updated.
            super.setItem(position, item);
            final ItemMaskBinding binding = (ItemMaskBinding) getViewDataBinding();
            // Context comes from the ContextToast singleton, not from the row view, for pixel
            // conversion and loading the animation.
            final Context context = ContextToast.getInstance().getContext();

            // Resource 0 removes any background, so a recycled row that was selected loses its
            // border.
            binding.borderLayout.setBackgroundResource(item.isSelected() ? R.drawable.bg_mask_selected : 0);
            if(item.getIcon().equals("ic_clear")){
                binding.maskView.setImageResource(R.drawable.ic_clear);
                // Clearing the animation before hiding matters because a recycled row may still be
                // spinning from a downloading state.
                binding.downloadStateView.clearAnimation();
                binding.downloadStateView.setVisibility(View.GONE);
            }else{
                // The same pixel size is used for the view size and the requested resize, so the
                // loaded bitmap matches the 56 dp slot.
                final int size = DensityUtil.dp2px(context, 56f);
                FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
                config.setUrl(item.getIcon());
                config.setOssProcess(true);
                config.setWidth(size);
                config.setHeight(size);
                config.setResizeWidth(size);
                config.setResizeHeight(size);
                FrescoUtil.loadImage(binding.maskView, config);
                // -1: not downloaded, 0: downloading, otherwise ready
                if (item.getState() == -1) {
                    binding.downloadStateView.setVisibility(View.VISIBLE);
                    // Cleared first so a row reused from the downloading state does not keep
                    // rotating the download icon.
                    binding.downloadStateView.clearAnimation();
                    binding.downloadStateView.setImageResource(R.drawable.ic_download);
                } else if (item.getState() == 0) {
                    binding.downloadStateView.setVisibility(View.VISIBLE);
                    binding.downloadStateView.clearAnimation();
                    binding.downloadStateView.setImageResource(R.drawable.ic_downloading);
                    // A new animation is loaded on each bind; the linear interpolator keeps its
                    // rate constant rather than easing in and out.
                    final Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_loading);
                    animation.setInterpolator(new LinearInterpolator());
                    binding.downloadStateView.startAnimation(animation);
                } else {
                    binding.downloadStateView.clearAnimation();
                    binding.downloadStateView.setVisibility(View.GONE);
                }
            }
        }
    }
}

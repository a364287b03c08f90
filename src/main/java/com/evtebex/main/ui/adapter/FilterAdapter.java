/*
 * Shows filter effects in a selectable list. Each row has a 56dp icon loaded through Fresco, a
 * highlighted border when the effect is selected, and a download-state badge. The badge depends on
 * getState: -1 shows a still download icon, 0 shows a downloading icon driven by the loading
 * animation, and any other value hides the badge. Only isSelected is read to draw the border.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.util.ContextToast;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.bean.aiya.AiyaEffect;
import com.evtebex.main.databinding.ItemFilterBinding;
import com.evtebex.main.image.FrescoUtil;
import com.evtebex.main.image.FrescoUtil.FrescoConfig;

import tv.hinow.mobile.lite.R;

/**
 * 滤镜Adapter
 *
 */
public class FilterAdapter extends SelectableAdapter<AiyaEffect> {

    public FilterAdapter() {
        super(R.layout.item_filter);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutRes(), parent, false);

        return new MaskViewHolder(viewDataBinding);
    }


    public class MaskViewHolder extends SelectableViewHolder {

        public MaskViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void setItem(int pos, AiyaEffect item) {
            super.setItem(pos, item);
            ItemFilterBinding binding = (ItemFilterBinding) getViewDataBinding();

            Context context = ContextToast.getInstance().getContext();

            // Passing 0 clears the background, so an unselected recycled row loses the border left
            // by its previous item.
            binding.borderLayout.setBackgroundResource(item.isSelected() ? R.drawable.bg_mask_selected : 0);

            // One pixel size is used for both the view size and the resize of the decoded image.
            // For example, 56dp becomes 168 pixels if dpToPx uses a density of 3.
            int iconSize = DensityUtil.dpToPx(context, 56);


            SimpleDraweeView iconView = binding.filterImage;
            FrescoConfig frescoConfig = new FrescoConfig();
            frescoConfig.setUrl(item.getIcon());
            frescoConfig.setOssProcess(true);
            frescoConfig.setWidth(iconSize);
            frescoConfig.setHeight(iconSize);
            frescoConfig.setResizeWidth(iconSize);
            frescoConfig.setResizeHeight(iconSize);

            FrescoUtil.loadImage(iconView, frescoConfig);


            // Every branch calls clearAnimation first, so a recycled row that was animating stops
            // before it shows a still or hidden badge. Only the downloading branch then starts a
            // new animation.
            if (item.getState() == -1) {
                binding.downloadStateIcon.setVisibility(View.VISIBLE);
                binding.downloadStateIcon.clearAnimation();
                binding.downloadStateIcon.setImageResource(R.drawable.ic_download);
            } else if (item.getState() == 0) {
                binding.downloadStateIcon.setVisibility(View.VISIBLE);
                binding.downloadStateIcon.clearAnimation();
                binding.downloadStateIcon.setImageResource(R.drawable.ic_downloading);

                Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_loading);
                // The linear interpolator replaces whatever interpolator the animation resource
                // sets, so the animation runs at a constant speed.
                LinearInterpolator linearInterpolator = new LinearInterpolator();
                animation.setInterpolator(linearInterpolator);
                binding.downloadStateIcon.startAnimation(animation);
            } else {
                binding.downloadStateIcon.clearAnimation();
                binding.downloadStateIcon.setVisibility(View.GONE);
            }

        }
    }
}

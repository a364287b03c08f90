/*
 * Shows VIP description pictures at a fixed height with a width that follows each image's aspect
 * ratio. Binding requests a server-resized image of that height and, once Fresco reports the final
 * image, hides the progress bar and sets the picture view's width from the reported dimensions.
 */
package com.evtebex.main.ui.adapter;

import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.controller.BaseControllerListener;
import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.databinding.ItemVipDescPicBinding;
import com.evtebex.main.image.FrescoUtil;

import tv.hinow.mobile.lite.R;

public class VipDescPicAdapter extends BaseAdapter<String> {
    public VipDescPicAdapter() {
        super(R.layout.item_vip_desc_pic);
    }

    @NonNull
    @Override
    public BaseAdapter<String>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VipDescPicViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutRes(), parent, false));
    }

    public class VipDescPicViewHolder extends ViewHolder {
        public VipDescPicViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void setItem(int position, String item) {
            super.setItem(position, item);
            final ItemVipDescPicBinding binding = (ItemVipDescPicBinding) getViewDataBinding();
            // The same pixel height is used for the resize request and the width calculation.
            final int height = DensityUtil.dp2px(getActivity(), 192f);
            final String url = item + "?x-oss-process=image/resize,h_" + height;
            FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
            config.setUrl(url);
            config.setControllerListener(new BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable com.facebook.imagepipeline.image.ImageInfo imageInfo, @Nullable Animatable anim) {
                    if (binding.loadingProgressBar != null) {
                        binding.loadingProgressBar.setVisibility(View.GONE);
                    }
                    // keep the fixed height and scale the width to the image's aspect ratio
                    final int width = (int) ((float) imageInfo.getWidth() / imageInfo.getHeight() * height);
                    // The cast requires picView to sit directly in a ConstraintLayout.
                    ConstraintLayout.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.picView.getLayoutParams();
                    layoutParams.width = width;
                    // Setting the params again makes the view lay itself out with the new width.
                    binding.picView.setLayoutParams(layoutParams);
                }
            });
            FrescoUtil.loadImage(binding.picView, config);
        }
    }
}

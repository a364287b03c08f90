/*
 * Shows a list of full photos, each given as a string that is either a web URL or a local file
 * path. Binding turns the string into a loadable URI, shows a progress bar, and hands the load to
 * FrescoUtil with a listener that hides the bar once the load either succeeds or fails. Remote
 * images are requested resized to the screen width.
 */
package com.evtebex.main.ui.adapter;

import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.main.databinding.ItemNormalPhotoViewerBinding;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.FrescoUtil;

import tv.hinow.mobile.lite.R;

public class NormalPhotoViewerAdapter extends BaseAdapter<String> {
    public NormalPhotoViewerAdapter() {
        super(R.layout.item_normal_photo_viewer);
    }

    @NonNull
    @Override
    public BaseAdapter<String>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NormalPhotoViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutRes(), parent, false)
        );
    }

    class NormalPhotoViewHolder extends ViewHolder {
        public NormalPhotoViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void setItem(int position, String item) {
            super.setItem(position, item);
            final ItemNormalPhotoViewerBinding binding = (ItemNormalPhotoViewerBinding) getViewDataBinding();
            // The progress bar is null-checked, so layouts without it still bind.
            if (binding.loadingProgressBar != null) {
                // Shown again on every bind because an earlier load on this recycled row may have
                // hidden it.
                binding.loadingProgressBar.show();
            }

            String imageUrl;
            if (item.startsWith("http")) {
                imageUrl = item + "?x-oss-process=image/resize,w_" + DeviceUtil.getScreenWidth(getActivity());
            } else {
                imageUrl = "file://" + item;
            }

            FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
            config.setUrl(imageUrl);
            // FIT_CENTER shows the whole photo scaled to fit, letterboxed, without cropping.
            config.setScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            // Both the success and the failure callback hide the bar, so it does not stay visible
            // after a failed load.
            config.setControllerListener(new BaseControllerListener<Object>() {
                @Override
                public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable anim) {
                    if (binding.loadingProgressBar != null) {
                        binding.loadingProgressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    if (binding.loadingProgressBar != null) {
                        binding.loadingProgressBar.setVisibility(View.GONE);
                    }
                }
            });
            FrescoUtil.loadImage(binding.imageView, config);
        }
    }
}

/*
 * Binds a list of image URL strings to full-width photo pages. Each page loads its image through
 * Fresco with an optional blur and a progress spinner, and passes taps on two overlay controls to
 * one PhotoActionListener. Two adapter fields hold the state shared by every row. overlayVisible
 * decides whether the blur transform is applied and whether the tip layout appears once the image
 * is set, and listener receives the button taps. Both setters only assign their field, so a change
 * reaches a row the next time that row is bound.
 */
package com.evtebex.main.ui.adapter;

import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.databinding.ItemBlurPhotoViewerBinding;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.FrescoUtil;
import com.evtebex.main.image.FrescoUtil.FrescoConfig;

import tv.hinow.mobile.lite.R;

/**
 * 照片查看Adapter
 *
 */
public class BlurPhotoViewerAdapter extends BaseAdapter<String> {

    /**
     * 是否加载模糊图
     */
    private boolean overlayVisible;

    /**
     * 图片动作
     */
    private PhotoActionListener listener;

    public BlurPhotoViewerAdapter() {
        super(R.layout.item_blur_photo_viewer);
    }


    /**
     * Only stores the flag. Rows already on screen apply the new blur setting when they are
     * rebound. The tip layout reads the field when a load finishes, so a load still in flight will
     * use the new value.
     */
    public void setOverlayVisible(boolean overlayVisible) {
        this.overlayVisible = overlayVisible;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated from the adapter's layout without being attached, and is wrapped in
        // the holder that does all the photo binding.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutRes(), parent, false);

        return new BlurPhotoViewHolder(viewDataBinding);
    }

    class BlurPhotoViewHolder extends ViewHolder {

        public BlurPhotoViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void setItem(int pos, String item) {
            super.setItem(pos, item);

            ItemBlurPhotoViewerBinding binding = (ItemBlurPhotoViewerBinding) getViewDataBinding();

            if (binding.loadingProgressBar != null) {
                binding.loadingProgressBar.show();
            }

            // Appends a resize query sized to the screen width. On a 1080-pixel-wide screen the
            // URL becomes item + "?x-oss-process=image/resize,w_1080".
            String photo = item + "?x-oss-process=image/resize,w_"
                    + DeviceUtil.getScreenWidth(getActivity());

            // 加载图片
            SimpleDraweeView draweeView = binding.imageView;
            // The same config carries the URL, the blur flag, a fixed blur radius of 30,
            // fit-centre scaling and the load callbacks to FrescoUtil.
            FrescoConfig frescoConfig = new FrescoConfig();
            frescoConfig.setUrl(photo);
            frescoConfig.setBlurTransform(overlayVisible);
            frescoConfig.setBlurRadius(30);
            frescoConfig.setScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            // The spinner is hidden whether the load fails or succeeds. Only success also updates
            // the tip layout, reading overlayVisible at callback time rather than at bind time.
            frescoConfig.setControllerListener(new BaseControllerListener<Object>() {

                @Override
                public void onFailure(String id, Throwable throwable) {
                    if (binding.loadingProgressBar != null) {
                        binding.loadingProgressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    if (binding.loadingProgressBar != null) {
                        binding.loadingProgressBar.setVisibility(View.GONE);
                    }

                    if (binding.tipLayout != null) {
                        binding.tipLayout.setVisibility(overlayVisible ? View.VISIBLE : View.GONE);
                    }
                }
            });


            FrescoUtil.loadImage(draweeView, frescoConfig);


            // 解锁
            binding.unlockButton.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The listener field is read when the tap happens, so a listener set after
                    // binding still receives it. If no listener is set, the tap is ignored.
                    if (listener != null) {
                        listener.onPrimaryClick();
                    }
                }
            });

            binding.freeText.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {

                    if (listener != null) {
                        listener.onSecondaryClick();
                    }
                }
            });
        }
    }

    public void setListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    public interface PhotoActionListener {
        /**
         * 点击解锁按钮
         */
        void onPrimaryClick();

        /**
         * 点击免费文字
         */
        void onSecondaryClick();
    }
}

/*
 * Binds banner images for the carousel pager, loading each through Fresco at full screen width and
 * a fixed aspect ratio.
 */
package com.evtebex.main.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.util.ContextToast;
import com.evtebex.main.bean.banner.Banner;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.FrescoUtil;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import tv.hinow.mobile.lite.R;

/**
 * Uses the item_banner layout for every view type; bindData forwards each banner to its holder.
 */
public class BannerAdapter extends BaseBannerAdapter<Banner, BannerAdapter.BannerViewHolder> {

    @Override
    protected void bindData(BannerViewHolder holder, Banner item, int position, int pageSize) {
        holder.bind(item, position, pageSize);
    }

    @Override
    public BannerViewHolder createViewHolder(View itemView, int viewType) {
        return new BannerViewHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner;
    }

    public class BannerViewHolder extends BaseViewHolder<Banner> {
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bind(Banner data, int position, int pageSize) {
            int bannerWidth = DeviceUtil.getScreenWidth(ContextToast.getInstance().getContext());
            // Height follows a 3.995:1 ratio; for example, a 1080px screen gives 1080 / 3.995 =
            // 270.3, rounded to 270.
            int bannerHeight = Math.round(bannerWidth / 3.995F);
            SimpleDraweeView imageView = (SimpleDraweeView) findView(R.id.banner_iv);
            FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
            config.setUrl(data.getImgUrl());
            // The image is requested with compression degree 40 and OSS processing on, and resized
            // to the same width and height as the displayed banner.
            config.setCompressDegree(40);
            config.setOssProcess(true);
            config.setWidth(bannerWidth);
            config.setHeight(bannerHeight);
            config.setResizeWidth(bannerWidth);
            config.setResizeHeight(bannerHeight);
            FrescoUtil.loadImage(imageView, config);
        }
    }

}

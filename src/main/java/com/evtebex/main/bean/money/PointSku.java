/*
 * Describes an entry in a point sku list, holding optional id, diamond and point amounts alongside
 * a banner image and banner URL. The banner flag starts true, and the only constructor fills just
 * the two banner fields. A static data-binding adapter loads the banner image sized to a third of
 * the screen width after margins, with a fixed height.
 */
package com.evtebex.main.bean.money;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.BindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.FrescoUtil;

public class PointSku {
    private String id;
    private String diamond;
    private String point;

    /**
     * Starts true and the constructor leaves it that way, so every instance reports isBanner true
     * until setBanner(false) is called.
     */
    private boolean banner = true;
    private String bannerImg;
    private String bannerUrl;

    /**
     * Takes a single attribute, so no sizes come from the layout; they are all computed from the
     * screen inside this method.
     */
    @BindingAdapter(value = {"pointBanner"})
    public static void loadPointBanner(SimpleDraweeView view, String pointBanner) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        // Skips loading for a null or empty URL, and also returns early when the view or its
        // context is missing.
        if (!TextUtils.isEmpty(pointBanner)) {
            int windowWidth = DeviceUtil.getScreenWidth(context);
            int margin = DensityUtil.dpToPx(context, 48F);
            // The 1f factor makes the division floating point so Math.round rounds to nearest. For
            // example, if the screen is 1080 pixels wide and 48 dp converts to 144, the width is
            // round(936 / 3) = 312.
            int defaultWidth = Math.round((windowWidth - margin) * 1f / 3f);
            int defaultHeight = DensityUtil.dpToPx(context, 140F);

            FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
            config.setUrl(pointBanner);
            // Unlike the DiamondSku and PaymentChannel adapters, this one sets a compress degree
            // and passes the same computed size to both the width/height pair and the resize pair.
            config.setCompressDegree(50);
            config.setOssProcess(true);
            config.setWidth(defaultWidth);
            config.setHeight(defaultHeight);
            config.setResizeWidth(defaultWidth);
            config.setResizeHeight(defaultHeight);
            FrescoUtil.loadImage(view, config);
        }
    }


    public String getBannerImg() {
        return bannerImg;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getDiamond() {
        return diamond;
    }

    public String getId() {
        return id;
    }

    public String getPoint() {
        return point;
    }

    public boolean isBanner() {
        return banner;
    }

    public void setBanner(boolean banner) { this.banner = banner;}

    public void setBannerImg(String bannerImg) { this.bannerImg = bannerImg; }

    public void setBannerUrl(String bannerUrl) { this.bannerUrl = bannerUrl; }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    /**
     * The only constructor; id, diamond and point stay null until their setters run, and no
     * no-argument constructor exists.
     */
    public PointSku(String bannerImg, String bannerUrl) {
        this.bannerImg = bannerImg;
        this.bannerUrl = bannerUrl;
    }

    @Override
    public String toString() {
        return "PointSku{" +
                "id='" + id + '\'' +
                ", diamond='" + diamond + '\'' +
                ", point='" + point + '\'' +
                ", banner=" + banner +
                ", bannerImg='" + bannerImg + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                '}';
    }
}

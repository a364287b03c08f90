/*
 * Describes a purchasable diamond package: its sku, diamond amount, numeric price and display
 * price text, reward remark, ratio image, and an attached billing-library SkuDetails. A static
 * data-binding adapter loads the ratio image into a Fresco view, converting the layout's dp sizes
 * into pixels before handing them to FrescoUtil.
 */
package com.evtebex.main.bean.money;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.BindingAdapter;

import com.android.billingclient.api.SkuDetails;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.image.FrescoUtil;

public class DiamondSku {

    private String sku;
    private String diamond;
    private double price;
    private String priceText;
    private String rewardRemark;
    private String ratioImg;
    /**
     * Billing library details kept alongside the server-provided fields; null until setSkuDetails
     * is called.
     */
    private SkuDetails skuDetails;


    /**
     * All five attributes are listed with the default requireAll, so data binding calls this only
     * on views that set every one of them.
     */
    @BindingAdapter(value = {"ratioImg", "ossWidth", "ossHeight", "resizeWidth", "resizeHeight"})
    public static void loadRatioImg(SimpleDraweeView view, String ratioImg, int ossWidth, int ossHeight, int resizeWidth, int resizeHeight) {
        // A missing view or context returns early and leaves the view untouched.
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        // A null or empty URL skips the load, so whatever image the view already shows stays in
        // place.
        if (!TextUtils.isEmpty(ratioImg)) {

            // ossWidth and ossHeight feed setWidth and setHeight, and resizeWidth and resizeHeight
            // feed the resize setters; each value is converted from dp through DensityUtil with
            // the view's own context.
            FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
            config.setUrl(ratioImg);
            config.setOssProcess(true);
            config.setWidth(DensityUtil.dpToPx(context, ossWidth));
            config.setHeight(DensityUtil.dpToPx(context, ossHeight));
            config.setResizeWidth(DensityUtil.dpToPx(context, resizeWidth));
            config.setResizeHeight(DensityUtil.dpToPx(context, resizeHeight));
            FrescoUtil.loadImage(view, config);
        }
    }

    public String getDiamond() {
        return diamond;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getRatioImg() {
        return ratioImg;
    }

    public String getRewardRemark() {
        return rewardRemark;
    }

    public String getSku() {
        return sku;
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public void setRatioImg(String ratioImg) {
        this.ratioImg = ratioImg;
    }

    public void setRewardRemark(String rewardRemark) {
        this.rewardRemark = rewardRemark;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSkuDetails(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    @Override
    public String toString() {
        return "DiamondSku{" +
                "sku='" + sku + '\'' +
                ", diamond='" + diamond + '\'' +
                ", price=" + price +
                ", priceText='" + priceText + '\'' +
                ", rewardRemark='" + rewardRemark + '\'' +
                ", ratioImg='" + ratioImg + '\'' +
                ", skuDetails=" + skuDetails +
                '}';
    }
}

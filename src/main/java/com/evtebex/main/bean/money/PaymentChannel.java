/*
 * Describes one payment channel offered for buying diamonds: a display name, a channel string, an
 * image, a sku, a reward diamond count and an optional billing-library SkuDetails, and it extends
 * SelectableItem. A static data-binding adapter loads the channel image into a Fresco view after
 * converting the layout's dp sizes to pixels.
 */
package com.evtebex.main.bean.money;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.BindingAdapter;

import com.android.billingclient.api.SkuDetails;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.bean.base.SelectableItem;
import com.evtebex.main.image.FrescoUtil;

public class PaymentChannel extends SelectableItem {

    private String name;
    private String channel;
    private String img;
    private String sku;
    /**
     * Stored as a long rather than an int and stays 0 until set.
     */
    private long rewardDiamond;
    private SkuDetails skuDetails;


    /**
     * Uses the same size attribute names as the DiamondSku adapter and differs only in channelImg,
     * so a view's image attribute decides which adapter binds it; all five attributes must be set.
     */
    @BindingAdapter(value = {"channelImg", "ossWidth", "ossHeight", "resizeWidth", "resizeHeight"})
    public static void loadChannelImg(SimpleDraweeView view, String channelImg, int ossWidth, int ossHeight, int resizeWidth, int resizeHeight) {
        // A missing view or context returns without touching the view.
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        // A null or empty URL skips the load, so the view keeps whatever image it already holds.
        if (!TextUtils.isEmpty(channelImg)) {

            FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
            config.setUrl(channelImg);
            config.setOssProcess(true);
            // Each size is converted from dp to pixels with the view's context; the oss pair goes
            // to width and height and the resize pair goes to the resize setters.
            config.setWidth(DensityUtil.dpToPx(context, ossWidth));
            config.setHeight(DensityUtil.dpToPx(context, ossHeight));
            config.setResizeWidth(DensityUtil.dpToPx(context, resizeWidth));
            config.setResizeHeight(DensityUtil.dpToPx(context, resizeHeight));
            FrescoUtil.loadImage(view, config);
        }
    }


    public String getChannel() {
        return channel;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public long getRewardDiamond() {
        return rewardDiamond;
    }

    public String getSku() {
        return sku;
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRewardDiamond(long rewardDiamond) {
        this.rewardDiamond = rewardDiamond;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSkuDetails(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    @Override
    public String toString() {
        return "PaymentChannel{" +
                "name='" + name + '\'' +
                ", channel='" + channel + '\'' +
                ", img='" + img + '\'' +
                ", sku='" + sku + '\'' +
                ", rewardDiamond=" + rewardDiamond +
                ", skuDetails=" + skuDetails +
                '}';
    }
}

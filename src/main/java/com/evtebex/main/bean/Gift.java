/*
 * Describes a gift with picture, GIF and SVGA URLs, a diamond price, a type code and a count, and
 * inherits its selection state from SelectableItem. isGifGift and isSVGAGift read the type code to
 * tell which kind of asset applies. A data-binding adapter loads a gift image into a Fresco
 * SimpleDraweeView, sizing it from optional dp attributes or, by default, as a square tile with
 * five in a row.
 */
package com.evtebex.main.bean;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.BindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.bean.base.SelectableItem;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.FrescoUtil;

import java.io.Serializable;

/**
 * 礼物
 */
public class Gift extends SelectableItem implements Serializable {
    private String id;
    private String picUrl;
    private String gifUrl;
    /**
     * The price is kept as a String, so callers must parse it before any arithmetic.
     */
    private String diamond;
    private String name;
    private String svgaUrl;
    private int type;
    /**
     * Count starts at 1, so a new gift stands for a single unit until setCount changes it.
     */
    private int count = 1;

    /**
     * Because requireAll is false, missing attributes arrive as 0, and 0 selects the computed
     * default for that dimension.
     */
    @BindingAdapter(requireAll = false, value = {
            "profileGift",
            "ossWidth",
            "ossHeight",
            "resizeWidth",
            "resizeHeight"
    })
    public static void loadProfileGift(SimpleDraweeView view, String giftUrl,
                                       int ossWidth, int ossHeight, int resizeWidth, int resizeHeight) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        if (!TextUtils.isEmpty(giftUrl)) {
            int width;
            int height;

            if (ossWidth == 0) {
                // Default width splits the screen width, less 96dp, into five: on a 1080px screen
                // where 96dp is 288px, (1080 - 288) / 5 gives 158px after integer division.
                width = (DeviceUtil.getScreenWidth(context) - DensityUtil.dpToPx(context, 96.0f)) / 5;
            } else {
                width = DensityUtil.dpToPx(context, ossWidth);
            }

            if (ossHeight == 0) {
                // Without ossHeight the tile is square.
                height = width;
            } else {
                height = DensityUtil.dpToPx(context, ossHeight);
            }

            // Unlike the album loader, this sets no compression degree and no blur.
            FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
            config.setUrl(giftUrl);
            config.setOssProcess(true);
            config.setWidth(width);
            config.setHeight(height);
            config.setResizeWidth(resizeWidth == 0 ? width : DensityUtil.dpToPx(context, resizeWidth));
            config.setResizeHeight(resizeHeight == 0 ? height : DensityUtil.dpToPx(context, resizeHeight));
            FrescoUtil.loadImage(view, config);
        }
    }

    public int getCount() {
        return count;
    }

    public String getDiamond() {
        return diamond;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public int getType() {
        return type;
    }

    /**
     * Type 20 makes this true and type 30 makes isSVGAGift true; any other type makes both false.
     */
    public boolean isGifGift() {
        return type == 20;
    }

    public boolean isSVGAGift() {
        return type == 30;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Gift{" +
                "id='" + id + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", gifUrl='" + gifUrl + '\'' +
                ", diamond='" + diamond + '\'' +
                ", name='" + name + '\'' +
                ", svgaUrl='" + svgaUrl + '\'' +
                ", type=" + type +
                ", count=" + count +
                '}';
    }
}

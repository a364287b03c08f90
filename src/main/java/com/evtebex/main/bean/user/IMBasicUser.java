/*
 * Adds star and vip flags to BasicUser and provides the "basicAvatar" binding adapter, which sizes
 * an avatar and loads it through FrescoUtil by the same rules as Anchor's "avatar" adapter.
 * UserDetail.getIMBasicUser fills these objects from a profile.
 */
package com.evtebex.main.bean.user;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.BindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.FrescoUtil;

public class IMBasicUser extends BasicUser {
    private boolean star;
    private boolean vip;

    /**
     * Size attributes are optional, and any left out arrive as 0 and pick a default: the width is
     * half the screen minus 1.5 dp, the height is 1.1 times the width, and each resize value
     * copies its display value.
     */
    @BindingAdapter(requireAll = false, value = {"basicAvatar", "ossWidth", "ossHeight", "resizeWidth", "resizeHeight"})
    public static void loadBasicAvatar(SimpleDraweeView avatar, String url, int ossWidth, int ossHeight, int resizeWidth, int resizeHeight) {
        if (avatar == null) {
            return;
        }

        Context context = avatar.getContext();
        if (context == null) {
            return;
        }

        // Nothing is loaded for a null or empty url, so the view keeps whatever it showed before.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        int width;
        if (ossWidth == 0) {
            width = Math.round((DeviceUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 1.5f)) / 2.0f);
        } else {
            width = DensityUtil.dp2px(context, ossWidth);
        }
        int height;
        if (ossHeight == 0) {
            height = Math.round(width * 1.1f);
        } else {
            height = DensityUtil.dp2px(context, ossHeight);
        }

        FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
        config.setUrl(url);
        config.setOssProcess(true);
        config.setWidth(width);
        config.setHeight(height);
        config.setResizeWidth(resizeWidth != 0 ? DensityUtil.dp2px(context, resizeWidth) : width);
        config.setResizeHeight(resizeHeight != 0 ? DensityUtil.dp2px(context, resizeHeight) : height);
        FrescoUtil.loadImage(avatar, config);
    }

    public boolean isStar() {
        return star;
    }

    public boolean isVip() {
        return vip;
    }

    public void setStar(boolean star) {
        this.star = star;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /**
     * Prints only the two flags declared here, not the id, name or avatar from BasicUser.
     */
    @Override
    public String toString() {
        return "IMBasicUser{" +
                "star=" + star +
                ", vip=" + vip +
                '}';
    }
}

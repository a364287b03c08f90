/*
 * Extends UserInfo with four flags (star, online, new VIP and an int availability status) and
 * supplies two data-binding adapters that size a SimpleDraweeView image and pass the load to
 * FrescoUtil. Each adapter returns early on a null view, a null context or an empty url. Otherwise
 * it builds a FrescoConfig with the url, OSS processing turned on, a display size and a resize
 * size, then calls FrescoUtil.loadImage.
 */
package com.evtebex.main.bean.user;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.BindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.FrescoUtil;

public class Anchor extends UserInfo {

    private boolean isStar;

    private boolean onlineStatus;

    private int availableStatus;

    private boolean newVip;

    /**
     * With requireAll false, data binding passes 0 for any size attribute left out of the layout,
     * so 0 here means "use the default" rather than a real size.
     */
    @BindingAdapter(requireAll = false, value = {"avatar", "ossWidth", "ossHeight", "resizeWidth", "resizeHeight"})
    public static void loadAvatar(SimpleDraweeView avatar, String url, int ossWidth, int ossHeight, int resizeWidth, int resizeHeight) {
        if (avatar == null) {
            return;
        }

        Context context = avatar.getContext();
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        int width;
        // The default width is half the screen minus a 1.5 dp gap; for example, a 1080 px screen
        // with the gap at 4 px gives round(1076 / 2.0) = 538 px.
        if (ossWidth == 0) {
            width = Math.round((DeviceUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 1.5f)) / 2.0f);
        } else {
            width = DensityUtil.dp2px(context, ossWidth);
        }
        int height;
        if (ossHeight == 0) {
            // The default height is 1.1 times the final width, whether that width was defaulted or
            // given, so 538 px becomes round(591.8) = 592 px.
            height = Math.round(width * 1.1f);
        } else {
            height = DensityUtil.dp2px(context, ossHeight);
        }
        FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
        config.setUrl(url);
        config.setOssProcess(true);
        config.setWidth(width);
        config.setHeight(height);
        // Each resize value falls back to the matching display value when its attribute is 0, so
        // the requested resize equals the view size.
        config.setResizeWidth(resizeWidth != 0 ? DensityUtil.dp2px(context, resizeWidth) : width);
        config.setResizeHeight(resizeHeight != 0 ? DensityUtil.dp2px(context, resizeHeight) : height);
        FrescoUtil.loadImage(avatar, config);
    }

    @BindingAdapter({"flag"})
    public static void loadFlag(SimpleDraweeView view, String url) {
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Flags always use a fixed 19.4 by 13 dp box for both display and resize, and no attribute
        // can change it.
        int width = DensityUtil.dp2px(context, 19.4f);
        int height = DensityUtil.dp2px(context, 13f);
        FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
        config.setUrl(url);
        config.setOssProcess(true);
        config.setWidth(width);
        config.setHeight(height);
        config.setResizeWidth(width);
        config.setResizeHeight(height);
        FrescoUtil.loadImage(view, config);
    }

    public int getAvailableStatus() {
        return availableStatus;
    }

    public boolean isNewVip() {
        return newVip;
    }

    public boolean isOnlineStatus() {
        return onlineStatus;
    }

    public boolean isStar() {
        return isStar;
    }

    public void setAvailableStatus(int availableStatus) {
        this.availableStatus = availableStatus;
    }

    public void setNewVip(boolean newVip) {
        this.newVip = newVip;
    }

    public void setOnlineStatus(boolean onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setStar(boolean star) {
        isStar = star;
    }

    @Override
    public String toString() {
        return "Anchor{" +
                "isStar=" + isStar +
                ", onlineStatus=" + onlineStatus +
                ", availableStatus=" + availableStatus +
                ", newVip=" + newVip +
                '}';
    }


}

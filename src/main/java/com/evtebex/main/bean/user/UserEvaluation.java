/*
 * One evaluation entry made of an avatar, a username and a tag string, which is Serializable, plus
 * the "evaluationAvatar" binding adapter that loads the avatar through FrescoUtil.
 */
package com.evtebex.main.bean.user;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.BindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.image.FrescoUtil;

import java.io.Serializable;

public class UserEvaluation implements Serializable {
    private String avatar;
    private String username;
    /**
     * tags is a single string, and nothing here splits it into separate tags.
     */
    private String tags;

    /**
     * Unlike the Anchor and IMBasicUser adapters, this one has no screen-based default. The width
     * and height come straight from ossWidth and ossHeight converted from dp, and only the resize
     * values fall back, copying the display size when their attribute is 0 or left out.
     */
    @BindingAdapter(requireAll = false, value = {"evaluationAvatar", "ossWidth", "ossHeight", "resizeWidth", "resizeHeight"})
    public static void loadEvaluationAvatar(SimpleDraweeView avatar, String url, int ossWidth, int ossHeight, int resizeWidth, int resizeHeight) {
        Context context = avatar.getContext();
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // For example, ossWidth 40 and ossHeight 40 with resizeWidth and resizeHeight left out
        // give a 40 dp square and a resize equal to it.
        int width = DensityUtil.dp2px(context, ossWidth);
        int height = DensityUtil.dp2px(context, ossHeight);

        FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
        config.setUrl(url);
        config.setOssProcess(true);
        config.setWidth(width);
        config.setHeight(height);
        config.setResizeWidth(resizeWidth != 0 ? DensityUtil.dp2px(context, resizeWidth) : width);
        config.setResizeHeight(resizeHeight != 0 ? DensityUtil.dp2px(context, resizeHeight) : height);
        FrescoUtil.loadImage(avatar, config);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTags() {
        return tags;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "UserEvaluation{" +
                "avatar='" + avatar + '\'' +
                ", username='" + username + '\'' +
                ", tags='" + tags + '\'' +
                '}';
    }
}

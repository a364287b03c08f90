/*
 * Wraps a user's video and turns it into display images. getTagDrawable picks a status badge
 * drawable from the video's review state, and a data-binding adapter loads a cover frame into a
 * Fresco SimpleDraweeView. getTagDrawable reads the held Video, so setVideo must run first or the
 * sample badge is shown.
 */
package com.evtebex.main.bean.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.databinding.BindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.util.ContextToast;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.FrescoUtil;

import tv.hinow.mobile.lite.R;

public class VideoStatus {
    /** 视频状态 10审核中 20通过 30拒绝*/
    public static final int VIDEO_VERIFYING = 10;
    public static final int VIDEO_VERIFIED = 20;
    public static final int VIDEO_REJECT = 30;

    /** 视频地址 */
    public static final String DEFAULT_VIDEO_URL = "http://static.cdn.example/data/static/video/000/id4678_hk_intro.mp4";

    private Video video;

    @BindingAdapter(value = "videoCover", requireAll = false)
    public static void loadVideoCover(SimpleDraweeView view, String videoUrl) {
        Context context = view.getContext();
        // A view with no context or an empty URL returns early, leaving whatever image the view
        // already holds.
        if (context == null || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        int width = DeviceUtil.getScreenWidth(context);
        // Both resize sides come from the screen width, so the image is resized as a square.
        int height = DeviceUtil.getScreenWidth(context);

        // The width also goes into the query. For example, a videoUrl of "v.mp4" on a
        // 1080-pixel-wide screen becomes "v.mp4?x-oss-process=video/snapshot,t_1000,w_1080".
        String url = videoUrl + "?x-oss-process=video/snapshot,t_1000,w_" + width;
        FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
        config.setUrl(url);
        config.setResizeWidth(width);
        config.setResizeHeight(height);
        FrescoUtil.loadImage(view, config);
    }

    public Drawable getTagDrawable() {
        // A missing video, an empty URL or the stock default URL all get the sample badge. The
        // null check comes first so the URL getter is never called on null.
        if (video == null || TextUtils.isEmpty(video.getVideoUrl()) || video.getVideoUrl().equals(DEFAULT_VIDEO_URL)) {
            return ContextToast.getInstance().getDrawable2(R.drawable.ic_video_status_sample);
        }
        if (video.getStatus() == VIDEO_VERIFYING) {
            return ContextToast.getInstance().getDrawable2(R.drawable.ic_video_status_verifying);
        } else if (video.getStatus() == VIDEO_VERIFIED) {
            return ContextToast.getInstance().getDrawable2(R.drawable.ic_video_status_verified);
        } else if (video.getStatus() == VIDEO_REJECT) {
            return ContextToast.getInstance().getDrawable2(R.drawable.ic_video_status_rejected);
        }
        // Any status other than 10, 20 or 30, such as the default 0, yields null, so a caller
        // binding this must accept having no drawable.
        return null;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    @Override
    public String toString() {
        return "VideoStatus{" +
                "video=" + video +
                '}';
    }

    public static class Video {

        private int status;

        private String videoUrl;

        public int getStatus() {
            return status;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        @Override
        public String toString() {
            return "Video{" +
                    "videoUrl='" + videoUrl + '\'' +
                    ", status=" + status +
                    '}';
        }
    }
}

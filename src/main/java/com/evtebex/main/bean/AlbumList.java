/*
 * Holds a page of album images as AlbumList, then AlbumPage, then a list of Album entries, each
 * with plain getters, setters and a toString for logging. Album also carries a data-binding
 * adapter that loads an image URL into a Fresco SimpleDraweeView. The adapter works out pixel
 * sizes from optional dp attributes, or from the screen width when they are absent, so that three
 * tiles fit in a row. Nothing here checks the data, so a null page or list passes straight
 * through.
 */
package com.evtebex.main.bean;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.BindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.FrescoUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 相册图片列表
 */
public class AlbumList {

    private AlbumPage albumPage;

    public AlbumPage getAlbumPage() {
        return albumPage;
    }

    public void setAlbumPage(AlbumPage albumPage) {
        this.albumPage = albumPage;
    }

    @Override
    public String toString() {
        return "AlbumList{" +
                "albumPage=" + albumPage +
                '}';
    }

    /**
     * Non-static inner class, so in Java each instance needs an enclosing AlbumList object to
     * exist.
     */
    public class AlbumPage {
        private List<Album> list;

        public List<Album> getList() {
            return list;
        }

        public void setList(List<Album> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            return "AlbumPage{" +
                    "list=" + list +
                    '}';
        }
    }

    public static class Album implements Serializable {
        private String id;
        private String url;
        private String localPath;
        /**
         * A new Album starts locked until setLocked(false) is called.
         */
        private boolean locked = true;

        /**
         * Because requireAll is false, any attribute left out of the layout arrives as false or 0,
         * and a 0 size here means use the computed default.
         */
        @BindingAdapter(requireAll = false, value = {
                "album",
                "blur",
                "ossWidth",
                "ossHeight",
                "resizeWidth",
                "resizeHeight"
        })
        public static void loadAlbum(SimpleDraweeView view, String albumUrl, boolean blur,
                                     int ossWidth, int ossHeight, int resizeWidth, int resizeHeight) {
            if (view == null) {
                return;
            }
            Context context = view.getContext();
            if (context == null) {
                return;
            }
            // A null or empty URL makes this return without touching the view.
            if (!TextUtils.isEmpty(albumUrl)) {
                int width;
                int height;

                // Default width fits three tiles per row with four 3dp gaps: if 3dp is 9px on a
                // 1080px-wide screen, the width is (1080 - 36) / 3 = 348px.
                if (ossWidth == 0) {
                    int space = DensityUtil.dpToPx(context, 3.0f);
                    width = (DeviceUtil.getScreenWidth(context) - space * 4) / 3;
                } else {
                    width = DensityUtil.dpToPx(context, ossWidth);
                }

                // Default height is the width times 1.1, rounded, so 348px becomes round(382.8) =
                // 383px.
                if (ossHeight == 0) {
                    height = Math.round(width * 1.1f);
                } else {
                    height = DensityUtil.dpToPx(context, ossHeight);
                }

                FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
                config.setUrl(albumUrl);
                config.setOssProcess(true);
                config.setCompressDegree(40);
                config.setWidth(width);
                config.setHeight(height);
                // Decode size falls back to the display size unless resizeWidth or resizeHeight is
                // given in dp.
                config.setResizeWidth(resizeWidth == 0 ? width : DensityUtil.dpToPx(context, resizeWidth));
                config.setResizeHeight(resizeHeight == 0 ? height : DensityUtil.dpToPx(context, resizeHeight));
                config.setBlurTransform(blur);
                config.setBlurRadius(20);
                FrescoUtil.loadImage(view, config);
            }
        }

        public String getId() {
            return id;
        }

        public String getLocalPath() {
            return localPath;
        }

        public String getUrl() {
            return url;
        }

        public boolean isLocked() {
            return locked;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "Album{" +
                    "id='" + id + '\'' +
                    ", url='" + url + '\'' +
                    ", localPath='" + localPath + '\'' +
                    ", locked=" + locked +
                    '}';
        }
    }
}

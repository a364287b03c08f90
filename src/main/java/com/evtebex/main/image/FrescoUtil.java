/*
 * Loads images into Fresco SimpleDraweeViews, either from a drawable resource or from a
 * FrescoConfig built with chained setters. The config path runs in three steps on the same view:
 * hierarchy options (scale type, placeholder, rounding), an ImageRequest whose URL may gain
 * server-side resize and quality parameters plus optional client-side resize and blur, and a
 * controller that reuses the view's previous one. Options are only set when enabled, so a
 * hierarchy reused by a view keeps placeholder and rounding settings from earlier calls unless new
 * ones replace them.
 */
package com.evtebex.main.image;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evtebex.base.log.LogFacade;

public class FrescoUtil {

    /**
     * Passing the view's current controller lets Fresco reuse it instead of allocating a new one
     * each time.
     */
    public static void loadImage(SimpleDraweeView draweeView, @DrawableRes int resId) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithResourceId(resId).build();
        AbstractDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
        builder.setImageRequest(request);
        builder.setOldController(draweeView.getController());
        draweeView.setController(builder.build());
    }


    /**
     * Any exception from these steps is logged and swallowed, so the view keeps whatever
     * controller it had before the call.
     */
    public static void loadImage(SimpleDraweeView draweeView, FrescoConfig frescoConfig) {
        try {
            GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
            applyHierarchyOptions(hierarchy, frescoConfig);
            ImageRequest request = buildRequest(frescoConfig);
            com.facebook.drawee.interfaces.DraweeController controller = buildController(request, draweeView.getController(), frescoConfig);
            draweeView.setController(controller);
        } catch (Exception e) {
            LogFacade.error("FrescoUtil", "loadImage failed -> " + e.getMessage());
        }
    }

    /**
     * A null hierarchy skips all options; without a configured scale type FOCUS_CROP is applied.
     */
    private static void applyHierarchyOptions(GenericDraweeHierarchy hierarchy, FrescoConfig frescoConfig) {
        if (hierarchy != null) {
            if (frescoConfig.getScaleType() != null) {
                hierarchy.setActualImageScaleType(frescoConfig.getScaleType());
            } else {
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
            }
            // A zero resource id leaves the existing placeholder untouched.
            if (frescoConfig.getPlaceholderRes() != 0) {
                hierarchy.setPlaceholderImage(frescoConfig.getPlaceholderRes());
            }
            if (frescoConfig.isCircleCrop()) {
                hierarchy.setRoundingParams(RoundingParams.asCircle());
            }
            // When both circle crop and corner transform are enabled, this later call replaces the
            // circle with the corner radius; when neither is set, any earlier rounding stays in
            // place.
            if (frescoConfig.isCornerTransform()) {
                hierarchy.setRoundingParams((RoundingParams.fromCornersRadius(frescoConfig.getCornerRadius())));
            }
        }
    }

    private static ImageRequest buildRequest(FrescoConfig frescoConfig) {
        LogFacade.debug("FrescoUtil", "width:" + frescoConfig.getWidth() + ",height:" + frescoConfig.getHeight() + ",resizeWidth:" + frescoConfig.getResizeWidth() + ",resizeHeight:" + frescoConfig.getResizeHeight());
        String url = frescoConfig.getUrl();
        // The OSS query is added only when enabled, the URL contains "/data/static/", and both
        // width and height are positive. For example ".../data/static/a.jpg" with width 200,
        // height 100 and compress degree 80 becomes
        // ".../data/static/a.jpg?x-oss-process=image/resize,m_fill,w_200,h_100/quality,Q_80".
        if (frescoConfig.isOssProcess() && isStaticUrl(url) && frescoConfig.getWidth() > 0 && frescoConfig.getHeight() > 0) {
            url += "?x-oss-process=image/resize,m_fill,w_" + frescoConfig.getWidth() + ",h_" + frescoConfig.getHeight();
            if (frescoConfig.getCompressDegree() > 0) {
                url += "/quality,Q_" + frescoConfig.getCompressDegree();
            }
        }
        LogFacade.debug("FrescoUtil", "url:" + url);
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        // Client-side decode resizing is applied only when both resize dimensions are positive; it
        // is independent of the server-side width and height above.
        if (frescoConfig.getResizeWidth() > 0 && frescoConfig.getResizeHeight() > 0) {
            builder.setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(frescoConfig.getResizeWidth(), frescoConfig.getResizeHeight()));
        }
        builder.setProgressiveRenderingEnabled(false);
        if (frescoConfig.isBlurTransform()) {
            // Six box-blur iterations are run with the configured radius as a postprocessor after
            // decoding.
            builder.setPostprocessor(new com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor(6, frescoConfig.getBlurRadius()));
        }
        return builder.build();
    }

    private static com.facebook.drawee.interfaces.DraweeController buildController(ImageRequest request, @Nullable com.facebook.drawee.interfaces.DraweeController old, FrescoConfig frescoConfig) {
        AbstractDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
        builder.setImageRequest(request);
        // Tap-to-retry is turned off and animation autoplay follows the config flag, which
        // defaults to false.
        builder.setTapToRetryEnabled(false);
        builder.setAutoPlayAnimations(frescoConfig.autoPlayAnim);
        builder.setOldController(old);
        if (frescoConfig.getControllerListener() != null) {
            builder.setControllerListener(frescoConfig.getControllerListener());
        }
        return builder.build();
    }


    /**
     * A URL qualifies for OSS processing when it is non-empty and contains "/data/static/".
     */
    private static boolean isStaticUrl(String imageUrl) {
        return !TextUtils.isEmpty(imageUrl) && imageUrl.contains("/data/static/");
    }


    /**
     * Setters return this so options can be chained; every field starts at its Java default (null,
     * 0 or false), which each consumer treats as "option off".
     */
    public static class FrescoConfig {

        private String url;
        /**
         * Width and height are used only in the server-side OSS resize parameters.
         */
        private int width;
        private int height;
        /**
         * Resize width and height drive Fresco's client-side ResizeOptions.
         */
        private int resizeWidth;
        private int resizeHeight;
        private boolean ossProcess;
        private boolean circleCrop;
        private boolean cornerTransform;
        private int cornerRadius;
        private boolean blurTransform;
        private int blurRadius;
        /**
         * Compression degree is appended as the OSS quality value only when positive.
         */
        private int compressDegree;
        private boolean autoPlayAnim; // 默认false
        private com.facebook.drawee.controller.ControllerListener controllerListener;
        private ScalingUtils.ScaleType scaleType;

        /**
         * Drawable resource id of the placeholder; 0 means none is set.
         */
        private int placeholderRes;


        public FrescoConfig setBlurTransform(boolean blurTransform) {
            this.blurTransform = blurTransform;
            return this;
        }

        public FrescoConfig setHeight(int height) {
            this.height = height;
            return this;
        }

        public FrescoConfig setOssProcess(boolean ossProcess) {
            this.ossProcess = ossProcess;
            return this;
        }

        public int getResizeHeight() {
            return resizeHeight;
        }

        public FrescoConfig setResizeWidth(int resizeWidth) {
            this.resizeWidth = resizeWidth;
            return this;
        }

        public FrescoConfig setWidth(int width) {
            this.width = width;
            return this;
        }

        public int getResizeWidth() {
            return resizeWidth;
        }

        public ScalingUtils.ScaleType getScaleType() {
            return scaleType;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public boolean isBlurTransform() {
            return blurTransform;
        }

        public boolean isCircleCrop() {
            return circleCrop;
        }

        public boolean isCornerTransform() {
            return cornerTransform;
        }

        public boolean isOssProcess() {
            return ossProcess;
        }

        @Override
        public String toString() {
            return "FrescoConfig{" +
                    "url='" + url + '\'' +
                    ", width=" + width +
                    ", height=" + height +
                    ", resizeWidth=" + resizeWidth +
                    ", resizeHeight=" + resizeHeight +
                    ", ossProcess=" + ossProcess +
                    ", circleCrop=" + circleCrop +
                    ", cornerTransform=" + cornerTransform +
                    ", cornerRadius=" + cornerRadius +
                    ", blurTransform=" + blurTransform +
                    ", blurRadius=" + blurRadius +
                    ", compressDegree=" + compressDegree +
                    ", autoPlayAnim=" + autoPlayAnim +
                    ", controllerListener=" + controllerListener +
                    ", scaleType=" + scaleType +
                    '}';
        }

        public FrescoConfig setUrl(String url) {
            this.url = url;
            return this;
        }

        public int getCompressDegree() {
            return compressDegree;
        }

        public FrescoConfig setCircleCrop(boolean circleCrop) {
            this.circleCrop = circleCrop;
            return this;
        }

        public int getCornerRadius() {
            return cornerRadius;
        }

        public FrescoConfig setResizeHeight(int resizeHeight) {
            this.resizeHeight = resizeHeight;
            return this;
        }

        public int getPlaceholderRes() {
            return placeholderRes;
        }

        public int getHeight() {
            return height;
        }

        public FrescoConfig setPlaceholderRes(int placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }

        public int getBlurRadius() {
            return blurRadius;
        }

        public FrescoConfig setCompressDegree(int compressDegree) {
            this.compressDegree = compressDegree;
            return this;
        }

        /**
         * The field is raw-typed, so this getter returns it as a listener for ImageInfo without a
         * runtime check.
         */
        public com.facebook.drawee.controller.ControllerListener<com.facebook.imagepipeline.image.ImageInfo> getControllerListener() {
            return controllerListener;
        }

        public FrescoConfig setBlurRadius(int blurRadius) {
            this.blurRadius = blurRadius;
            return this;
        }

        public FrescoConfig setAutoPlayAnim(boolean autoPlayAnim) {
            this.autoPlayAnim = autoPlayAnim;
            return this;
        }

        public FrescoConfig setControllerListener(com.facebook.drawee.controller.ControllerListener controllerListener) {
            this.controllerListener = controllerListener;
            return this;
        }

        public FrescoConfig setScaleType(ScalingUtils.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }
    }
}

/*
 * Stand-in for uCrop (the served build predates AndroidX): the same calls start UCropActivity,
 * which crops the picture to the asked aspect ratio and size and hands back the written file.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    static final String EXTRA_ASPECT_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_MAX_X = "com.yalantis.ucrop.MaxSizeX";
    static final String EXTRA_MAX_Y = "com.yalantis.ucrop.MaxSizeY";
    static final String EXTRA_FORMAT = "com.yalantis.ucrop.CompressionFormatName";
    static final String EXTRA_QUALITY = "com.yalantis.ucrop.CompressionQuality";

    private final Intent mIntent = new Intent();

    private UCrop(Uri source, Uri destination) {
        mIntent.putExtra(EXTRA_INPUT_URI, source);
        mIntent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        mIntent.putExtras(options.mExtras);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(mIntent.setClass(activity, UCropActivity.class), REQUEST_CROP);
    }

    public void start(Context context, Fragment fragment) {
        fragment.startActivityForResult(mIntent.setClass(context, UCropActivity.class), REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent intent) {
        return (Throwable) intent.getSerializableExtra(EXTRA_ERROR);
    }

    public static class Options {
        final android.os.Bundle mExtras = new android.os.Bundle();

        public void withAspectRatio(float x, float y) {
            mExtras.putFloat(EXTRA_ASPECT_X, x);
            mExtras.putFloat(EXTRA_ASPECT_Y, y);
        }

        public void withMaxResultSize(int width, int height) {
            mExtras.putInt(EXTRA_MAX_X, width);
            mExtras.putInt(EXTRA_MAX_Y, height);
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            mExtras.putString(EXTRA_FORMAT, format.name());
        }

        public void setCompressionQuality(int quality) {
            mExtras.putInt(EXTRA_QUALITY, quality);
        }

        /** Free-style cropping: the ratio is kept, as the stand-in has no crop frame to drag. */
        public void setFreeStyleCropEnabled(boolean enabled) {
        }

        /**
         * Ignored here, whereas uCrop uses these values to choose the gestures allowed on each tab
         * of its crop screen.
         */
        public void setAllowedGestures(int tabScale, int tabRotate, int tabAspectRatio) {
        }

        /**
         * This and the two colour setters below are ignored, whereas uCrop tints its crop screen's
         * toolbar, status bar and toolbar widgets with them.
         */
        public void setToolbarColor(int color) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setToolbarWidgetColor(int color) {
        }
    }
}

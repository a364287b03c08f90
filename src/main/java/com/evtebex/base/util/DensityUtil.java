/*
 * dpToPx and toPx simply delegate to dp2px, which scales by the context's display density.
 */
package com.evtebex.base.util;

import android.content.Context;

/**
 * Converts density-independent pixels to screen pixels with the display density of the given
 * context, rounded to the nearest pixel.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // For example, 10.5dp at density 1.5 is 15.75, which rounds to 16px.
        return Math.round(dp * density);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}

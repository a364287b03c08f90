/*
 * Controls how the activity window draws its status bar. translucentStatusBar and
 * setStatusBarColor both clear the translucent flag and let the window paint the bar background.
 * They then differ in one way: the first lays content out under a transparent bar, and the second
 * keeps content below a coloured bar. changeToLightStatusBar only changes icon contrast and can
 * follow either call.
 */
package com.evtebex.base.ui.statusbar.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Status bar helpers for API 21 and up.
 */
public class StatusBarCompat {

    /**
     * Makes the status bar transparent and lets the content draw under it; the page itself has
     * to keep its top views clear of the status bar height.
     */
    public static void translucentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // FLAG_TRANSLUCENT_STATUS makes the system draw its own scrim, which would override the
        // colour set below, so it is cleared before setStatusBarColor can take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // OR-ing keeps the visibility flags already set, such as light icons, while adding the
        // flags that lay content out under the bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        // the page's root must not pad itself by the status bar
        ViewGroup content = window.findViewById(android.R.id.content);
        // Before setContentView the content frame has no child, and then only the window flags
        // change.
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(false);
            // Re-dispatches insets so the root lays itself out again without any status bar
            // padding it already applied.
            ViewCompat.requestApplyInsets(root);
        }
    }

    /**
     * Gives the status bar a solid colour, the content staying below it.
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Dark status bar icons, for light status bar colours (API 23 and up; older systems keep
     * light icons).
     */
    public static void changeToLightStatusBar(Activity activity) {
        // Older versions have no light status bar appearance, so the call does nothing there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(true);
    }
}

/*
 * Moves the activity's window content into a SlideControlLayout. The decor view's first child is
 * removed, handed to the new layout, and the layout is put back at index 0, so views above it keep
 * their order.
 */
package com.evtebex.base.ui.slideback;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lets the user swipe an activity away from its left edge: the window's content is wrapped in a
 * SlideControlLayout, which finishes the activity when the page is dragged off.
 */
public class SlideBack {

    public static SlideBack create() {
        return new SlideBack();
    }

    /**
     * Call after the content view is set. Attaching twice returns the layout already in place.
     *
     * @return the SlideControlLayout that now holds the window content, or null when the window
     * has no content yet
     */
    public SlideControlLayout attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child is taken as the window content; when the decor has no children
        // yet, nothing is wrapped.
        View content = decor.getChildAt(0);
        if (content == null) {
            return null;
        }
        if (content instanceof SlideControlLayout) {
            return (SlideControlLayout) content;
        }
        SlideControlLayout layout = new SlideControlLayout(activity);
        // The content must leave the decor before attach, because a view can have only one parent.
        decor.removeView(content);
        layout.attach(activity, content);
        decor.addView(layout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }
}

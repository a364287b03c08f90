/*
 * Keeps all of AppBarLayout.Behavior's default handling except the end of a nested scroll, which
 * is ignored, so whatever the base class does when a nested scroll stops is skipped.
 */
package com.evtebex.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class DisableOverScrollViewBehavior extends AppBarLayout.Behavior {

    public DisableOverScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        // intentionally does not call super
    }
}

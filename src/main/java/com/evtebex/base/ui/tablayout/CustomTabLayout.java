/*
 * Adds one listener per instance that turns a tab's title bold on select and reselect and back to
 * normal on unselect. The style is applied by scanning the tab view's direct children for
 * TextViews.
 */
package com.evtebex.base.ui.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout whose selected tab shows its title in bold.
 */
public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        super(context);
        init();
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor, so the listener is added exactly once whichever constructor
     * the inflater uses.
     */
    private void init() {
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                setTabBold(tab, true);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                setTabBold(tab, false);
            }

            @Override
            public void onTabReselected(Tab tab) {
                // Reselect also bolds, so a tab selected before this listener existed becomes bold
                // when tapped again.
                setTabBold(tab, true);
            }
        });
    }

    private static void setTabBold(Tab tab, boolean bold) {
        ViewGroup tabView = tab.view;
        // Only direct children are checked, so a TextView nested deeper in a custom tab view keeps
        // its typeface.
        for (int i = 0; i < tabView.getChildCount(); i++) {
            View child = tabView.getChildAt(i);
            // A null typeface with a style uses the default family in that style.
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }
}

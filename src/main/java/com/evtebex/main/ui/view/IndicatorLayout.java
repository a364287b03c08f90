/*
 * A row of page-indicator dots. init builds count plain views, each 6 dp high with a 6 dp start
 * margin; the first is selected and 14 dp wide, and the rest are 6 dp wide. selected(position)
 * restyles every existing child so only that position is wide and uses the selected background.
 * The background resource ids are stored by init, so selected must be called after init.
 */
package com.evtebex.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.evtebex.base.util.DensityUtil;

public class IndicatorLayout extends LinearLayout {

    private int mNormalBackground;
    private int mSelectedBackground;

    public IndicatorLayout(Context context) {
        super(context);
    }

    public void init(int count, int normalBackground, int selectedBackground) {
        // Clearing children first lets init be called again with a new count without adding to the
        // old dots.
        removeAllViews();
        mNormalBackground = normalBackground;
        mSelectedBackground = selectedBackground;
        int height = DensityUtil.dp2px(getContext(), 6.0F);
        int normalWidth = DensityUtil.dp2px(getContext(), 6.0F);
        int selectedWidth = DensityUtil.dp2px(getContext(), 14.0F);
        int margin = DensityUtil.dp2px(getContext(), 6.0F);

        // A count of zero or less leaves the row empty.
        for (int i = 0; i < count; i++) {
            View view = new View(getContext());
            view.setBackgroundResource(i == 0 ? mSelectedBackground : mNormalBackground);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    i == 0 ? selectedWidth : normalWidth, height);
            lp.setMarginStart(margin);
            view.setLayoutParams(lp);
            addView(view);
        }
    }

    public void selected(int position) {
        int height = DensityUtil.dp2px(getContext(), 6.0F);
        int normalWidth = DensityUtil.dp2px(getContext(), 6.0F);
        int selectedWidth = DensityUtil.dp2px(getContext(), 14.0F);
        int margin = DensityUtil.dp2px(getContext(), 6.0F);

        // For example, with 3 dots, selected(2) gives widths 6, 6 and 14 dp. A position outside
        // 0..count-1 leaves every dot normal.
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View view = getChildAt(i);
            view.setBackgroundResource(i == position ? mSelectedBackground : mNormalBackground);
            // Fresh LayoutParams are set on every child, so the width change takes effect on the
            // next layout.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    i == position ? selectedWidth : normalWidth, height);
            lp.setMarginStart(margin);
            view.setLayoutParams(lp);
        }
    }

    public IndicatorLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}

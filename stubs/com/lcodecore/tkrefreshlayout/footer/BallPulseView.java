/* Stand-in for TwinklingRefreshLayout's BallPulseView footer (com.lcodecore:tkrefreshlayout, not
 * served here): a frame with a plain indeterminate ProgressBar in its centre, tinted with the
 * animating colour, shown by the refresh layout while a load-more runs. */
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class BallPulseView extends FrameLayout {

    private final ProgressBar progressBar;

    public BallPulseView(Context context) {
        this(context, null);
    }

    public BallPulseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setAnimatingColor(int color) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}

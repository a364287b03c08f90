/*
 * Subclass of ContentLoadingProgressBar that adds no behaviour; both constructors pass straight
 * through, so callers use show() and hide(), not setVisibility, to get its delayed showing.
 */
package com.evtebex.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.ContentLoadingProgressBar;

/**
 * Spinner of the loading page. show() and hide() come from ContentLoadingProgressBar: a quick load
 * never flashes the spinner, and once shown it stays up for a moment.
 */
public class LoadingProgressbar extends ContentLoadingProgressBar {

    public LoadingProgressbar(Context context) {
        super(context);
    }

    public LoadingProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

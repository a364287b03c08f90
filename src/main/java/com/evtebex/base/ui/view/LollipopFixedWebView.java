/*
 * A WebView whose every constructor passes its context through getFixedContext, so on API levels
 * 21 and 22 it is built on a derived configuration context rather than the caller's.
 */
package com.evtebex.base.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    private static Context getFixedContext(Context context) {
        // Only API 21 and 22, below M, get a context created from the given one with an empty
        // override Configuration; on other versions the given context is used unchanged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP &&
                android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M)
            return context.createConfigurationContext(new Configuration());
        return context;
    }

}

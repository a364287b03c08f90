/*
 * Holds one Context and uses it to show toasts and to look up strings and drawables. The shared
 * instance comes from getInstance, and setContext2 must run before the other calls do anything.
 * Until then toasts are skipped, string lookups return an empty string and getDrawable2 returns
 * null. Only getContext throws.
 */
package com.evtebex.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ContextToast {

    /**
     * Stays null until setContext2 runs. Every method below checks it before use.
     */
    private Context context;
    private static Singleton<ContextToast> sInstance = new Singleton<ContextToast>() {
        @Override
        public ContextToast instance() {
            return new ContextToast();
        }
    };

    public static ContextToast getInstance() {
        return sInstance.getInstance();
    }

    /**
     * Null is rejected, so once a context is set it never goes back to null. A later call replaces
     * the earlier context.
     */
    public void setContext2(Context context) {
        if (context == null)
            throw new NullPointerException("Context is null");
        this.context = context;
    }

    /**
     * Resolves the string id and shows the text for Toast.LENGTH_LONG through showToast(String).
     */
    public void showToastRes(int resource) {
        if (context != null)
            showToast(context.getString(resource));
    }

    public String getString(@StringRes int resource) {
        if (context == null) {
            return "";
        }
        return context.getString(resource);
    }

    public Context getContext() {
        if (context == null) {
            throw new IllegalStateException("You should call setContext2(Context context) in your Application first.");
        }
        return context;
    }

    /**
     * show Toast info
     * @param info content
     * @param time length
     */
    public void showToast(String info, int time) {
        // Toast.makeText needs a thread with a Looper, normally the main thread. This method does
        // not switch threads.
        if (context != null)
            Toast.makeText(context, info, time).show();
    }

    /**
     * show Toast info
     * @param info content
     */
    public void showToast(String info) {
        showToast(info, Toast.LENGTH_LONG);
    }

    /**
     * get local string
     * @return String
     */
    public String getString(@StringRes int resource, Object... formatArgs) {
        if (context == null) {
            return "";
        }
        return context.getString(resource, formatArgs);
    }

    /**
     * get drawable
     */
    public Drawable getDrawable2(int resource) {
        if (context == null) {
            return null;
        }
        return context.getResources().getDrawable(resource);
    }
}

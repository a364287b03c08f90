/*
 * Builds implicit intents for viewing links and composing mail and starts them from the given
 * context. open passes the url through ApiInterceptor.webPageUrl, so a relative address becomes a
 * page on the current host. openUrl and openInBrowser are the same call under other names.
 */
package com.evtebex.base.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evtebex.base.log.LogFacade;
import com.evtebex.main.api.ApiInterceptor;

/**
 * Hands links to other apps: web pages to the browser, addresses to a mail app.
 */
public class BrowserOpener {

    private static final String TAG = "BrowserOpener";

    /**
     * Opens the url in the browser; a relative one (the documents' names) is a page of the app's
     * server. An empty url or a device without a browser is logged and ignored. A context that is
     * not an Activity starts the browser in a new task.
     */
    public static void open(Context context, String url) {
        // Bad input is logged and dropped rather than thrown, so callers need no checks of their
        // own.
        if (context == null || TextUtils.isEmpty(url)) {
            LogFacade.error(TAG, "open failed -> context or url is empty");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ApiInterceptor.webPageUrl(url)));
        // CATEGORY_BROWSABLE limits matches to activities that accept links opened from a browser.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs NEW_TASK, or startActivity
            // throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogFacade.error(TAG, "open(" + url + ") failed -> " + e.getMessage());
        }
    }

    public static void openUrl(Context context, String url) {
        open(context, url);
    }

    public static void openInBrowser(Context context, String url) {
        open(context, url);
    }

    /**
     * Starts a mail app addressed to the given email. Throws ActivityNotFoundException when no
     * app can send mail, so the caller can tell the user.
     */
    public static void sendEmail(Context context, String email) {
        // ACTION_SENDTO with a mailto: URI matches only apps that handle sending to an address.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

/*
 * WebView client whose only change is to show a dialog asking the user whether to keep loading a
 * page whose SSL certificate check failed.
 */
package com.evtebex.base.bean.webview;

import android.content.Context;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.app.base.StringResources;

import java.io.Serializable;

public class BaseWebViewClient extends WebViewClient implements Serializable {

    /**
     * Each way out of the dialog calls exactly one of proceed or cancel on the handler, so the
     * load is resolved whichever button the user picks.
     */
    @Override
    public void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler, final SslError sslError) {

        final Context       context       = webView.getContext();
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage(StringResources.common_ssl_verified_fail);
        builder.setPositiveButton(StringResources.common_continue, (dialog, id) -> sslErrorHandler.proceed());
        builder.setNegativeButton(StringResources.common_cancel, (dialog, id) -> sslErrorHandler.cancel());
        builder.setOnKeyListener((dialog, keyCode, event) -> {
            // Only ACTION_UP is handled, so one Back press cancels once; returning false leaves
            // all other keys to default handling.
            if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                sslErrorHandler.cancel();
                dialog.dismiss();
                return true;
            }
            return false;
        });

        final AlertDialog dialog = builder.create();

        dialog.show();
    }
}

package com.evtebex.main.bean.webview;

import android.webkit.WebView;

import com.evtebex.base.bean.webview.BaseWebViewClient;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.BrowserOpener;
import com.evtebex.main.image.ProtocolHandler;

public class HiNowWebViewClient extends BaseWebViewClient {
    private static final String TAG = "HiNowWebViewClient";
    /**
     * The JS in onPageFinished strips the colon to get the marker, and a marked link gets this
     * flag prefixed to its href, which then matches this flag in shouldOverrideUrlLoading.
     */
    private static final String BROWSER_FLAG = "browser:";
    private static final String HINOW_FLAG = "hinow:";

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Prefix links marked with data-target="browser" so they are opened externally
        view.loadUrl("javascript: "
                + "var allLinks = document.getElementsByTagName('a'); if (allLinks) {"
                + "var i;"
                + "for (i=0; i<allLinks.length; i++) {"
                + "var link = allLinks[i];"
                + "var target = link.getAttribute('data-target'); if (target && target == '"
                + BROWSER_FLAG.replace(":", "") + "') {"
                + "link.href = '" + BROWSER_FLAG + "'+link.href;"
                + "link.setAttribute('target','_self');"
                + "}"
                + "}"
                + "}");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogFacade.info(TAG, "shouldOverrideUrlLoading -> " + url);
        // Always returns true, so every navigation is handled here: browser-prefixed URLs open
        // outside, "hinow:" URLs go to ProtocolHandler, and the rest reload in this view.
        if (url.startsWith(BROWSER_FLAG)) {
            // replace removes every occurrence of the flag, not just the leading one.
            url = url.replace(BROWSER_FLAG, "");
            BrowserOpener.openInBrowser(view.getContext(), url);
        } else if (url.startsWith(HINOW_FLAG)) {
            ProtocolHandler.handleProtocol(view.getContext(), url);
        } else {
            view.loadUrl(url);
        }
        return true;
    }
}

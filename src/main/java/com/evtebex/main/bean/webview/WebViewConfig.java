/*
 * Mutable settings holder for one web view screen: it carries the page URL, cookies, display flags
 * and the chrome and view clients to install. Each setter stores its value and returns the same
 * object, so callers build a config in one chained expression. The only getter that does more than
 * return a field is getUrl. JavaScript and hardware acceleration default to on; the other flags
 * start false and the object fields start null until set.
 */
package com.evtebex.main.bean.webview;

import com.evtebex.base.bean.webview.BaseWebChromeClient;
import com.evtebex.base.bean.webview.BaseWebViewClient;
import com.evtebex.main.api.ApiInterceptor;

import java.io.Serializable;
import java.util.Map;

public class WebViewConfig implements Serializable {

    private String url;
    private Map<String, String> cookies;
    /**
     * Only this flag and hardwareAccelerated default to true, so a config built without setters
     * runs JavaScript with acceleration and leaves the other options off.
     */
    private boolean enableJS = true;
    private boolean externalLinks;
    private boolean clearCache;
    private boolean showBackArrow;
    private BaseWebChromeClient chromeClient;
    private BaseWebViewClient webViewClient;
    private boolean hardwareAccelerated = true;

    public BaseWebChromeClient getChromeClient() {
        return chromeClient;
    }

    public Map<String, String> getCookies() {
        return cookies;
    }

    /**
     * Returns the stored URL after passing it through ApiInterceptor.webPageUrl on every call, so
     * the result can differ from the raw field that toString prints.
     */
    public String getUrl() {
        return ApiInterceptor.webPageUrl(url);
    }

    public BaseWebViewClient getWebViewClient() {
        return webViewClient;
    }

    public boolean isClearCache() {
        return clearCache;
    }

    public boolean isEnableJS() {
        return enableJS;
    }

    public boolean isExternalLinks() {
        return externalLinks;
    }

    public boolean isHardwareAccelerated() {
        return hardwareAccelerated;
    }

    public boolean isShowBackArrow() {
        return showBackArrow;
    }

    /**
     * Setters return this for chaining, for example new
     * WebViewConfig().setUrl(u).setClearCache(true), which leaves enableJS and hardwareAccelerated
     * at their true defaults.
     */
    public WebViewConfig setChromeClient(BaseWebChromeClient chromeClient) {
        this.chromeClient = chromeClient;
        return this;
    }

    public WebViewConfig setClearCache(boolean clearCache) {
        this.clearCache = clearCache;
        return this;
    }

    /**
     * Stores the caller's map reference as given, so later changes the caller makes to that map
     * show through getCookies.
     */
    public WebViewConfig setCookies(Map<String, String> cookies) {
        this.cookies = cookies;
        return this;
    }

    public WebViewConfig setEnableJS(boolean enableJS) {
        this.enableJS = enableJS;
        return this;
    }

    public WebViewConfig setExternalLinks(boolean externalLinks) {
        this.externalLinks = externalLinks;
        return this;
    }

    public WebViewConfig setHardwareAccelerated(boolean hardwareAccelerated) {
        this.hardwareAccelerated = hardwareAccelerated;
        return this;
    }

    public WebViewConfig setShowBackArrow(boolean showBackArrow) {
        this.showBackArrow = showBackArrow;
        return this;
    }

    public WebViewConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public WebViewConfig setWebViewClient(BaseWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
        return this;
    }

    @Override
    public String toString() {
        // Prints the raw url field rather than getUrl, so the logged value is the one given to
        // setUrl.
        return "WebViewConfig{" +
                "url='" + url + '\'' +
                ", cookies=" + cookies +
                ", enableJS=" + enableJS +
                ", externalLinks=" + externalLinks +
                ", clearCache=" + clearCache +
                ", showBackArrow=" + showBackArrow +
                ", chromeClient=" + chromeClient +
                ", webViewClient=" + webViewClient +
                ", hardwareAccelerated=" + hardwareAccelerated +
                '}';
    }
}

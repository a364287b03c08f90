/*
 * Every request passes through intercept. It re-reads the URL property, then picks a list and the
 * index stored in MMKV for that list. It swaps in that host's scheme, host and port while keeping
 * path and query, drops the tag header, adds the token from AccountManager, and proceeds. On an
 * IOException from a call that was not cancelled, it logs, asks ApiClient to move that list's
 * index on, and rethrows. webPageUrl uses the same base list and index.
 */
package com.evtebex.main.api;

import android.text.TextUtils;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.db.model.HiNowDbAccount;
import com.evtebex.main.session.AccountManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every API request to the current host and adds the account token.
 * <p>
 * Requests tagged with a "new" header ({@code new:base}, {@code new:pay}, {@code new:match}) go to
 * BASE_URLS[api_url_index], all others to RANDOM_URLS[api_random_index]; the tag itself is not
 * sent. When a host cannot be reached the matching index is moved on through ApiClient. Both
 * lists are the comma-separated URLs (scheme://host:port) of the system property
 * {@value #URLS_PROPERTY}; they are read again whenever the property changes.
 */
public class ApiInterceptor implements Interceptor {

    public static final String URLS_PROPERTY = "hinow.api.urls";

    /**
     * loadUrls replaces these arrays whole, so code already holding an old array keeps a
     * consistent copy.
     */
    public static String[] BASE_URLS = new String[0];
    public static String[] RANDOM_URLS = new String[0];

    /**
     * The property text last parsed, used to skip re-parsing. It starts null, so the first call
     * always parses, even an empty value.
     */
    private static String loadedUrls;

    static {
        // Runs at class load so both lists are filled before the first request.
        loadUrls();
    }

    private static Singleton<ApiInterceptor> singleton = new Singleton<ApiInterceptor>() {
        @Override
        public ApiInterceptor instance() {
            return new ApiInterceptor();
        }
    };

    public static ApiInterceptor getInstance() {
        return singleton.getInstance();
    }

    /**
     * synchronized so concurrent callers cannot interleave the writes of the two arrays and
     * loadedUrls.
     */
    private static synchronized void loadUrls() {
        String value = System.getProperty(URLS_PROPERTY, "");
        if (value.equals(loadedUrls)) {
            return;
        }
        List<String> urls = new ArrayList<>();
        // Entries HttpUrl cannot parse are dropped, so a value of three entries where only the
        // first parses gives a list of one.
        for (String url : value.split(",")) {
            if (HttpUrl.parse(url.trim()) != null) {
                urls.add(url.trim());
            }
        }
        BASE_URLS = urls.toArray(new String[0]);
        // Both lists get the same entries from the one property.
        RANDOM_URLS = urls.toArray(new String[0]);
        loadedUrls = value;
    }

    /**
     * A web page of the app's server: a relative address (as the page strings give it) resolved
     * against the current host of BASE_URLS; an absolute address is returned as it is.
     */
    public static String webPageUrl(String url) {
        loadUrls();
        // HttpUrl.parse succeeds only for absolute http or https URLs, which pass through
        // unchanged. With no hosts loaded, a relative url is returned unresolved.
        if (url == null || HttpUrl.parse(url) != null || BASE_URLS.length == 0) {
            return url;
        }
        int index = MmkvDataPref.getInstance().getInt("api_url_index", 0);
        // An out-of-range stored index falls back to 0, e.g. index 3 with two hosts uses the
        // first. resolve follows URL reference rules, so "/x" replaces the whole path.
        HttpUrl resolved = HttpUrl.parse(BASE_URLS[index >= 0 && index < BASE_URLS.length ? index : 0]).resolve(url);
        return resolved == null ? url : resolved.toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        loadUrls();
        Request request = chain.request();
        // Only the header's presence is tested; any value marks a base request.
        boolean base = request.header("new") != null;
        String[] urls = base ? BASE_URLS : RANDOM_URLS;
        if (urls.length == 0) {
            // Thrown before the try, so it never moves an index.
            throw new IOException("no API url set in " + URLS_PROPERTY);
        }
        int index = MmkvDataPref.getInstance().getInt(base ? "api_url_index" : "api_random_index", 0);
        // Same bounds fallback as in webPageUrl.
        HttpUrl host = HttpUrl.parse(urls[index >= 0 && index < urls.length ? index : 0]);
        // Only scheme, host and port change; the declared path and query are kept.
        HttpUrl url = request.url().newBuilder()
                .scheme(host.scheme())
                .host(host.host())
                .port(host.port())
                .build();
        Request.Builder builder = request.newBuilder().url(url).removeHeader("new");
        HiNowDbAccount account = AccountManager.getInstance().getAccount();
        if (account != null && !TextUtils.isEmpty(account.getToken())) {
            // header() replaces any token header the request already had.
            builder.header("token", account.getToken());
        }
        try {
            return chain.proceed(builder.build());
        } catch (IOException e) {
            // a call given up by its subscriber says nothing about the host
            if (!chain.call().isCanceled()) {
                LogFacade.error("ApiInterceptor", url.encodedPath() + " -> " + e);
                if (base) {
                    ApiClient.updateApiUrlIndex(url.encodedPath());
                } else {
                    ApiClient.updateRandomUrlIndex(url.encodedPath());
                }
            }
            // Rethrown so the caller still sees the failure; the moved index affects only later
            // requests.
            throw e;
        }
    }
}

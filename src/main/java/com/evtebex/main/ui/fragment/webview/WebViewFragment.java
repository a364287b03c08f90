/*
 * Hosts a WebView whose setup comes from a WebViewConfig. The config is read from the arguments or
 * saved state under "web_view_config", or given through setConfig. The static open methods build
 * such a config and start FragmentContainer2 with it under that key. initViews binds the layout
 * and adds close and refresh buttons. configureWebView then applies the config, installs the
 * clients, cookies and back-key handler, and loads the URL. This runs in onViewCreated, or in
 * onFirstUserVisible when lazy loading is on. A CheckInEvent reloads check-in info through a
 * fragment-scoped view model.
 */
package com.evtebex.main.ui.fragment.webview;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.bean.bundle.FragmentSerializableBundle;
import com.evtebex.base.bean.webview.BaseWebViewClient;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.api.ApiInterceptor;
import com.evtebex.main.bean.webview.HiNowWebViewClient;
import com.evtebex.main.bean.webview.WebViewConfig;
import com.evtebex.main.databinding.FragmentWebViewBinding;
import com.evtebex.main.event.CheckInEvent;
import com.evtebex.main.ui.activity.base.FragmentContainer2;
import com.evtebex.main.ui.fragment.base.SlideBackFragment2;
import com.evtebex.main.viewmodel.CheckInViewModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.hinow.mobile.lite.R;

public class WebViewFragment extends SlideBackFragment2 {

    private FragmentWebViewBinding binding;
    private WebViewConfig config;
    /**
     * When true, onViewCreated skips initViews and the page is set up in onFirstUserVisible
     * instead. requireLazyLoad reports this same value, so setLazyLoad must be called before the
     * view is created.
     */
    private boolean lazyLoad;
    private CheckInViewModel checkInViewModel;
    private void initViews() {
        binding = (FragmentWebViewBinding) getViewDataBinding();
        setNavigation(R.drawable.selector_topbar_close, new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                finish();
            }
        });
        setMenu(R.drawable.selector_topbar_refresh, new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Restarts the bar at 10 so the reload shows progress. The default chrome client
                // then advances the bar and hides it at 100.
                if (binding == null || binding.progressBar == null) {
                    return;
                }
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.progressBar.setProgress(10);
                binding.webView.reload();
            }
        });
        configureWebView();
    }

    private void configureWebView() {
        // Needs a config from setConfig, the arguments or saved state; with none it throws instead
        // of loading nothing.
        if (config == null) {
            throw new IllegalArgumentException("WebViewConfig is null");
        }
        // WebView.clearCache always drops the in-memory cache. The flag only decides whether disk
        // files are cleared too, and the cache is shared by all WebViews in the app.
        binding.webView.clearCache(config.isClearCache());
        final WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(config.isEnableJS());
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A chrome client from the config replaces the default one below. In that case this
        // fragment no longer moves the progress bar or sets the title.
        if (config.getChromeClient() != null) {
            binding.webView.setWebChromeClient(config.getChromeClient());
        } else {
            binding.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (binding.progressBar != null) {
                        binding.progressBar.setProgress(newProgress);
                        // 100 is the final progress value, so the bar hides once the page has
                        // finished loading.
                        if (newProgress == 100) {
                            binding.progressBar.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    // Empty titles are ignored so the current title stays.
                    if (!TextUtils.isEmpty(title)) {
                        setMainTitle(title);
                    }
                }
            });
        }
        if (config.getWebViewClient() != null) {
            binding.webView.setWebViewClient(config.getWebViewClient());
        } else {
            binding.webView.setWebViewClient(new BaseWebViewClient());
        }

        // Cookies are written only for internal pages with a non-null map. Old session cookies are
        // removed first, then each entry is set against the config URL as key=value; for example,
        // an entry token to abc becomes "token=abc".
        if (!config.isExternalLinks() && config.getCookies() != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            // Lollipop and later use removeSessionCookies followed by flush. Older releases use
            // the deprecated removeSessionCookie and CookieSyncManager.sync.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeSessionCookies(null);
                cookieManager.flush();
            } else {
                cookieManager.removeSessionCookie();
                CookieSyncManager.getInstance().sync();
            }
            cookieManager.setAcceptCookie(true);


            for (Map.Entry<String, String> entry : config.getCookies().entrySet()) {
                cookieManager.setCookie(config.getUrl(), entry.getKey() + "=" + entry.getValue());
            }
        }
        // A back key-down walks back through the page history and consumes the key. With no
        // history, or on key-up, it returns false so the host handles back.
        binding.webView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (binding != null && binding.webView != null && binding.webView.canGoBack()) {
                        binding.webView.goBack();
                        return true;
                    }
                }
            }
            return false;
        });

        if (!config.isHardwareAccelerated()) {
            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        // Loading comes last so the clients and cookies above are already in place for the first
        // request.
        loadUrl(config.getUrl());
    }

    public WebViewConfig getConfig() {
        return config;
    }

    @Override
    public void onFirstUserVisible() {
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the WebView. This reads binding, which initViews sets.
        if (binding.webView != null) {
            binding.webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume to the WebView, so it resumes together with the fragment.
        if (binding.webView != null) {
            binding.webView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (config != null) {
            outState.putSerializable("web_view_config", config);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When arguments exist, their entry replaces any config given through setConfig, even with
        // null. Saved state is read only if no config results.
        if (getArguments() != null) {
            config = (WebViewConfig) getArguments().getSerializable("web_view_config");
        }
        if (config == null && savedInstanceState != null) {
            config = (WebViewConfig) savedInstanceState.getSerializable("web_view_config");
        }
        if (!lazyLoad) {
            initViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCheckInEvent(CheckInEvent event) {
        // The view model is created on the first event and reused for later ones.
        if (checkInViewModel == null) {
            checkInViewModel = new ViewModelProvider(this).get(CheckInViewModel.class);
        }
        checkInViewModel.loadCheckInInfo(getContext());
    }

    @Override
    public void release() {
        // Destroys the WebView before the base release. binding stays null if the page was never
        // set up, which the check covers.
        if (null != binding && binding.webView != null) {
            binding.webView.destroy();
        }
        super.release();
    }

    @Override
    public boolean requireLazyLoad() {
        return lazyLoad;
    }

    /**
     * Returns this so it can be chained with setLazyLoad before the view is created.
     */
    public WebViewFragment setConfig(WebViewConfig config) {
        this.config = config;
        return this;
    }

    public void loadUrl(String url) {
        // Expects binding to be set already by initViews. It shows the bar at 10 and loads the URL
        // after ApiInterceptor.webPageUrl has rewritten it.
        if (binding.webView != null) {
            logInfo("loadUrl -> " + url);
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.progressBar.setProgress(10);
            binding.webView.loadUrl(ApiInterceptor.webPageUrl(url));
        }
    }

    public WebViewFragment setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
        return this;
    }

    public static void open(Context context, String url) {
        // Opens an internal page under the fragment tag "web_view". It uses HiNowWebViewClient,
        // turns JavaScript on, keeps the cache and sets no cookies.
        openWithOptions(context, "web_view", url, false, new HiNowWebViewClient(), true, false, null);
    }

    public static void openWithCookies(Context context, String url, Map<String, String> cookies) {
        // Same as open, but because the page is internal, configureWebView sets the given cookies
        // for the URL before loading.
        openWithOptions(context, "web_view", url, false, new HiNowWebViewClient(), true, false, cookies);
    }

    public static void openWithOptions(Context context, String fgTag, String url, boolean externalLinks, BaseWebViewClient webViewClient, boolean enableJS, boolean clearCache, Map<String, String> cookies) {
        WebViewConfig config = new WebViewConfig()
                .setWebViewClient(webViewClient)
                .setCookies(cookies)
                .setEnableJS(enableJS)
                .setExternalLinks(externalLinks)
                .setClearCache(clearCache)
                .setUrl(url);
        // The bundle key matches the one onViewCreated reads.
        FragmentSerializableBundle fragmentBundle = new FragmentSerializableBundle("web_view_config", config);
        FragmentContainer2.start(context, fgTag, fragmentBundle);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_web_view;
    }

    @Override
    @NonNull
    public String tag() {
        return "WebViewFragment";
    }

    @Override
    public boolean requireEventBus() {
        return true;
    }
}

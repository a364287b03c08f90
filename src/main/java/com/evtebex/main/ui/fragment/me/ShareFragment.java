/*
 * Hosts a WebView page built from a serializable WebViewConfig, read from the fragment arguments
 * or from saved state under the key web_view_config. openShare and openWebView put that config
 * into a bundle and open this fragment in FragmentContainer2. setupWebView then applies the
 * config's JS, cache, client and cookie settings and loads the URL through
 * ApiInterceptor.webPageUrl. A progress bar tracks loading, and the share button appears only when
 * progress reaches 100.
 */
package com.evtebex.main.ui.fragment.me;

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

import com.evtebex.base.bean.bundle.FragmentSerializableBundle;
import com.evtebex.base.bean.webview.BaseWebViewClient;
import com.evtebex.base.util.BrowserOpener;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.api.ApiInterceptor;
import com.evtebex.main.bean.webview.HiNowWebViewClient;
import com.evtebex.main.bean.webview.WebViewConfig;
import com.evtebex.main.databinding.FragmentShareBinding;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.base.FragmentContainer2;
import com.evtebex.main.ui.fragment.base.SlideBackFragment2;

import java.util.Map;

import tv.hinow.mobile.lite.R;

public class ShareFragment extends SlideBackFragment2 {

    private FragmentShareBinding binding;
    private WebViewConfig config;

    private void initViews() {
        binding = (FragmentShareBinding) getViewDataBinding();

        setNavigation(R.drawable.selector_topbar_close, new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        // The refresh menu resets the progress bar to 10 before reloading, matching how loadUrl
        // starts a load.
        setMenu(R.drawable.selector_topbar_refresh, new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (binding == null || binding.progressBar == null) return;
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.progressBar.setProgress(10);
                binding.webView.reload();
            }
        });

        binding.shareTv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The share button opens the account's share link in an outside browser, not in
                // this WebView.
                BrowserOpener.open(getContext(), AccountManager.getInstance().getAccount().getShareLink());
            }
        });

        setupWebView();
    }

    private void setupWebView() {
        // There is no default config; without arguments or saved state, setup stops here with an
        // exception.
        if (config == null) throw new IllegalArgumentException("WebViewConfig is null");

        binding.webView.clearCache(config.isClearCache());

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(config.isEnableJS());
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // A chrome client from the config replaces the default one, and the progress bar and share
        // button are then no longer updated by this code.
        if (config.getChromeClient() != null) {
            binding.webView.setWebChromeClient(config.getChromeClient());
        } else {
            binding.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (binding.progressBar != null) {
                        binding.progressBar.setProgress(newProgress);
                        // The share button is revealed only when progress reaches 100; a page that
                        // never finishes keeps it hidden.
                        if (newProgress == 100) {
                            binding.progressBar.setVisibility(View.GONE);
                            binding.shareTv.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    if (!TextUtils.isEmpty(title)) setMainTitle(title);
                }
            });
        }

        if (config.getWebViewClient() != null) {
            binding.webView.setWebViewClient(config.getWebViewClient());
        } else {
            binding.webView.setWebViewClient(new BaseWebViewClient());
        }

        //set cookies
        if (!config.isExternalLinks() && config.getCookies() != null) {
            CookieManager cookieManager = CookieManager.getInstance();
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

        binding.webView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back walks the WebView history while it can. Returning false at the bottom
                    // lets the key event go on to default handling, which can close the page.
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

        // Loading is the last step so clients, settings and cookies are all in place before the
        // first request.
        loadUrl(config.getUrl());
    }

    @Override
    public void onFirstUserVisible() {
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The binding is used without a null check, so this assumes initViews has run before the
        // first pause.
        if (binding.webView != null) binding.webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.webView != null) binding.webView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key as the argument bundle, so onViewCreated can restore it when
        // the arguments do not have it.
        if (config != null) outState.putSerializable("web_view_config", config);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments take priority; saved state is used only when no config came from the
        // arguments.
        if (getArguments() != null) config = (WebViewConfig) getArguments().getSerializable("web_view_config");
        if (config == null && savedInstanceState != null) config = (WebViewConfig) savedInstanceState.getSerializable("web_view_config");
        initViews();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_share;
    }

    @Override
    public void release() {
        // The WebView is destroyed before the base release runs.
        if (binding != null && binding.webView != null) binding.webView.destroy();

        super.release();
    }

    @NonNull
    @Override
    public String tag() {
        return "ShareFragment";
    }

    public static void openShare(Context context, String url) {
        // The share page uses the HiNow client with JavaScript on, cache kept, internal links and
        // no cookies.
        openWebView(context, "share", url, false, new HiNowWebViewClient(), true, false, null);
    }

    public static void openWebView(Context context, String className, String url, boolean externalLinks, BaseWebViewClient webViewClient, boolean enableJs, boolean clearCache, Map<String, String> cookies) {
        // The config is built fluently, and className is handed to FragmentContainer2 together
        // with the bundle under web_view_config.
        WebViewConfig webViewConfig = new WebViewConfig().setWebViewClient(webViewClient).setCookies(cookies)
                .setEnableJS(enableJs).setExternalLinks(externalLinks).setClearCache(clearCache).setUrl(url);
        FragmentContainer2.openFragment(context, className, new FragmentSerializableBundle("web_view_config", webViewConfig));
    }

    public void loadUrl(String url) {
        if (binding.webView != null) {
            logInfo("loadUrl");
            // Every load starts the bar visible at 10; onProgressChanged then moves it and hides
            // it at 100.
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.progressBar.setProgress(10);
            binding.webView.loadUrl(ApiInterceptor.webPageUrl(url));
        }
    }
}

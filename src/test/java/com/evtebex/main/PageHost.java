package com.evtebex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.bean.phone.VerifyOtpResult;
import com.evtebex.main.db.model.HiNowDbAccount;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.base.FragmentContainer2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import tv.hinow.mobile.lite.R;

/** Opens the pages the app starts (FragmentContainer2) and reads what they show. */
public final class PageHost {

    private PageHost() {
    }

    /** Signs up by phone at the API server and keeps the session, as the sign-up screens do. */
    static HiNowDbAccount signUp(String phone, String username) throws InterruptedException {
        LoginResult result = DataLayerTest.registerByPhone(phone, username);
        AccountManager.getInstance().saveAccount(result.getCurrentUser());
        Servers.await(() -> AccountManager.getInstance().isLoggedIn());
        return result.getCurrentUser();
    }

    /** A user the server holds, signed up on another phone. */
    static String otherUser(String phone, String username) {
        return DataLayerTest.registerByPhone(phone, username).getCurrentUser().getUserId();
    }

    /** A user the server holds, signed up on another phone with a profile picture. */
    static String otherUser(String phone, String username, String avatar) {
        ApiClient.apiService.sendOtp(phone, 1, "test").compose(ResultTransformer.transformResult()).toBlocking().first();
        VerifyOtpResult verified = ApiClient.apiService.verifyOtp(phone, Servers.api.otpFor(phone))
                .compose(ResultTransformer.<VerifyOtpResult>transformResult()).toBlocking().first();
        return ApiClient.apiService.register(verified.getCustomToken(), avatar, username, "2", "2000-01-01", "test", "")
                .compose(ResultTransformer.<LoginResult>transformResult()).toBlocking().first().getCurrentUser().getUserId();
    }

    /** Lets background work and the main looper run for half a second. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The activity the app started last, or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the FragmentContainer2 the app just started, up to resumed, and returns its page. */
    static <F extends Fragment> F openStartedPage(Class<F> page) throws InterruptedException {
        Intent intent = nextStarted();
        assertNotNull("no page was started", intent);
        assertEquals(FragmentContainer2.class.getName(), intent.getComponent().getClassName());
        FragmentContainer2 activity = Robolectric.buildActivity(FragmentContainer2.class, intent).setup().get();
        Servers.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(page, fragment.getClass());
        return page.cast(fragment);
    }

    /** A page as a web view gets it from its address, with the cookies the app set for it. */
    static String fetch(String url) throws java.io.IOException {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        String cookies = android.webkit.CookieManager.getInstance().getCookie(url);
        if (cookies != null) {
            connection.setRequestProperty("Cookie", cookies);
        }
        try (java.io.InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    /** The address of the page's first link that starts with the prefix. */
    static String link(String html, String prefix) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("href=\"(" + java.util.regex.Pattern.quote(prefix) + "[^\"]*)\"").matcher(html);
        assertTrue("no link " + prefix + " in " + html, matcher.find());
        return matcher.group(1).replace("&amp;", "&");
    }

    /** What a tap on the link does in the web view: its client decides. */
    static void tap(android.webkit.WebView webView, String url) {
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The texts of the visible TextViews under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

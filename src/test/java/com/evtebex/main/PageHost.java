/*
 * Helpers shared by the tests: sign-ups through the app's own API client, starting the activities
 * the app asks for, and reading what the screens show. They expect the servers already started and
 * drive Robolectric's main looper by hand, so work the app posts to it runs only at an idle. The
 * view readers walk the hierarchy depth first, and the web helpers fetch a page as a web view
 * would and pass its links to the view's client.
 */
package com.evtebex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.bean.phone.VerifyOtpResult;
import com.evtebex.base.ui.fragment.BaseFragment;
import com.evtebex.main.databinding.FragmentMeBinding;
import com.evtebex.main.databinding.FragmentMessageBinding;
import com.evtebex.main.db.model.HiNowDbAccount;
import com.evtebex.main.db.repository.AccountRepository;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.MainActivity;
import com.evtebex.main.ui.activity.base.FragmentContainer2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import tv.hinow.mobile.lite.R;

/** What the tests share: users signed up at the API server, the screens the app starts, what they show. */
public final class PageHost {

    private PageHost() {
    }

    /** Phone sign-up through the real client stack: OTP, custom token, register. */
    public static LoginResult registerByPhone(String phone, String username) {
        return registerByPhone(phone, username, "");
    }

    /** The same, with a profile picture (the app drops chat messages of senders without one). */
    public static LoginResult registerByPhone(String phone, String username, String avatar) {
        // The three calls must run in this order: otpFor reads the code the server issued for this
        // number, and verifyOtp's custom token is what register takes. toBlocking().first() makes
        // each call finish on the test thread before the next starts.
        ApiClient.apiService.sendOtp(phone, 1, "test").compose(ResultTransformer.transformResult()).toBlocking().first();
        VerifyOtpResult verified = ApiClient.apiService.verifyOtp(phone, Servers.api.otpFor(phone))
                .compose(ResultTransformer.<VerifyOtpResult>transformResult()).toBlocking().first();
        return ApiClient.apiService.register(verified.getCustomToken(), avatar, username, "1", "2000-01-01", "test", "")
                .compose(ResultTransformer.<LoginResult>transformResult()).toBlocking().first();
    }

    /**
     * Starts the servers, reports a network, signs up by phone and keeps the session, as the
     * sign-up screens leave it.
     */
    public static HiNowDbAccount signUp(String phone, String username) throws Exception {
        // the manifest's Facebook provider starts its SDK on a phone (the app's analytics use it)
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class,
                "tv.hinow.mobile.lite.FacebookInitProvider");
        Servers.start();
        Servers.networkUp();
        // Registration alone leaves the app signed out; saving the account is what signs it in.
        LoginResult result = registerByPhone(phone, username);
        AccountManager.getInstance().saveAccount(result.getCurrentUser());
        // Waits until both the in-memory session and the account repository report the account, so
        // callers can use either at once.
        assertTrue(Servers.await(() -> AccountManager.getInstance().isLoggedIn()
                && AccountRepository.getInstance().getAccount() != null));
        return result.getCurrentUser();
    }

    /** A user the server holds, signed up on another phone. */
    public static String otherUser(String phone, String username) {
        return registerByPhone(phone, username).getCurrentUser().getUserId();
    }

    /** Lets background work and the main looper run for half a second. */
    public static void settle() throws InterruptedException {
        // Ten rounds of idling and a 50 ms sleep give background threads about 500 ms to post
        // results, and each round runs what they posted; the final idle runs whatever the last
        // sleep let through.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    /** A tap as a person makes it: buttons drop a second tap within 600 ms of the last. */
    public static void tap(View view) throws InterruptedException {
        // A real sleep is needed because the button's throttle measures wall time; 650 ms clears
        // the 600 ms window with a margin.
        Thread.sleep(650);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The activity the app started last, or null. */
    public static Intent nextStarted() {
        // Idles first so a start still queued on the main looper is recorded;
        // getNextStartedActivity also consumes the intent, so a second call returns the next start
        // or null.
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity the app last asked for, which must be of the given class. */
    public static <T extends Activity> T startNext(Class<T> type) {
        Intent intent = nextStarted();
        assertNotNull("no activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the app's own intent, so its extras reach it; the network is
        // reported again once setup is done, as in startMain.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Servers.networkUp();
        return activity;
    }

    /** Runs the FragmentContainer2 the app just started, up to resumed, and returns its page. */
    public static <F extends Fragment> F openStartedPage(Class<F> page) throws InterruptedException {
        FragmentContainer2 activity = startNext(FragmentContainer2.class);
        // The page fragment may be added after setup returns, so it is awaited; the class check is
        // exact, so a subclass of the page fails.
        assertTrue(Servers.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null));
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(page, fragment.getClass());
        return page.cast(fragment);
    }

    /** Opens a page the way the app does (Navigator.openPage) and starts the activity it asked for. */
    public static FragmentContainer2 openPage(String page) {
        Application app = RuntimeEnvironment.getApplication();
        // Navigator only records a start request; startNext then builds the activity from that
        // recorded intent.
        Navigator.openPage(app, page);
        return startNext(FragmentContainer2.class);
    }

    /** Starts the launcher's main screen. */
    public static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Servers.networkUp();
        return main;
    }

    /** Starts the main screen and opens its Me tab. */
    public static FragmentMeBinding openMeTab() throws Exception {
        return openMeTab(startMain());
    }

    /** Opens the main screen's Me tab; returns the tab's binding once it is shown. */
    public static FragmentMeBinding openMeTab(MainActivity main) throws Exception {
        return (FragmentMeBinding) openTab(main, 2);
    }

    /** Opens the main screen's message tab; returns the tab's binding once it is shown. */
    public static FragmentMessageBinding openMessageTab(MainActivity main) throws Exception {
        return (FragmentMessageBinding) openTab(main, 1);
    }

    private static ViewDataBinding openTab(MainActivity main, int position) throws Exception {
        // The looper is idled before the click so the bottom list has bound its view holders; an
        // unbound position would give a null holder here.
        RecyclerView tabs = main.findViewById(R.id.bottom_tab_rv);
        ShadowLooper.idleMainLooper();
        tabs.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // Tab fragments are found by the tag "main_tab_" plus their position, and the binding is
        // awaited because the tab's view is created after the click.
        BaseFragment tab = (BaseFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_" + position);
        assertTrue(Servers.await(() -> tab.getViewDataBinding() != null));
        return tab.getViewDataBinding();
    }

    /** A page as a web view gets it from its address, with the cookies the app set for it. */
    static String fetch(String url) throws java.io.IOException {
        // Cookies come from the web view CookieManager so the server sees the session a web view
        // would send; with none set, the request goes without a Cookie header.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        String cookies = android.webkit.CookieManager.getInstance().getCookie(url);
        if (cookies != null) {
            connection.setRequestProperty("Cookie", cookies);
        }
        // The whole body is read as UTF-8, and the connection is disconnected even when reading
        // throws.
        try (java.io.InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    /** The address of the page's first link that starts with the prefix. */
    static String link(String html, String prefix) {
        // The prefix is quoted so its colons, slashes and commas match literally; the capture runs
        // up to the closing quote, and "&amp;" is turned back into "&" because HTML escapes it
        // inside attributes.
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("href=\"(" + java.util.regex.Pattern.quote(prefix) + "[^\"]*)\"").matcher(html);
        assertTrue("no link " + prefix + " in " + html, matcher.find());
        return matcher.group(1).replace("&amp;", "&");
    }

    /** What a tap on the link does in the web view: its client decides. */
    static void tap(android.webkit.WebView webView, String url) {
        // Only the client's shouldOverrideUrlLoading runs and nothing is loaded in the view, so
        // the result is whatever the client starts, such as an activity.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the visible TextViews under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view cuts off its whole subtree, so a visible TextView inside a hidden
        // container is not collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so blank labels add no entries.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first view of the type under the view, depth first, or null. */
    public static <V extends View> V find(View view, Class<V> type) {
        // The root is tested first, so a root of the wanted type is returned before any child.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Each shown row of the list, laid out at phone size: the texts of its visible TextViews, joined by " | ". */
    public static List<String> rows(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        // The list is laid out at 480 by 4000 pixels so it binds rows for that height; only
        // attached children are read, so rows beyond it are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(String.join(" | ", texts(list.getChildAt(i))));
        }
        return rows;
    }

    /** The shown row whose texts include the given one, or null. */
    public static View row(RecyclerView list, String text) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            // Both sides are padded with the separator so only a whole text matches: "Asha" finds
            // "Asha | 2" but not "Ashan | 2".
            if ((" | " + rows.get(i) + " | ").contains(" | " + text + " | ")) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The dialog shown last. */
    public static AlertDialog latestDialog() {
        // The latest dialog must be an AlertDialog; any other dialog class fails the cast.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    /** The dialog's text field. */
    public static EditText editTextOf(AlertDialog dialog) {
        // The first EditText found depth first under the dialog's decor view, or null when there
        // is none.
        return find(dialog.getWindow().getDecorView(), EditText.class);
    }
}

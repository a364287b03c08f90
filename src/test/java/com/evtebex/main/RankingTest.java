/*
 * Checks the ranking page's tabs, which are web views showing pages served by the API server. A
 * gift recorded before the page opens gives Noor an entry; the test reads Noor's link from the
 * served HTML and passes it to the web view's client, so the app's link routing is checked without
 * a browser. The second tab loads only after the pager moves to it, hence the waits, and its
 * request must carry the session token as a cookie.
 */
package com.evtebex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evtebex.main.db.model.HiNowDbAccount;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.activity.UserProfileActivity;
import com.evtebex.main.ui.fragment.rank.RankingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.hinow.mobile.lite.R;

/** The ranking page's two lists are the API server's web pages: a name opens a profile, the menu picks the period. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Before
    public void setUp() throws Exception {
        Servers.start();
        Servers.networkUp();
    }

    @Test
    public void charmingAndTopGiverPagesOpenProfilesAndSwitchPeriods() throws Exception {
        String noor = PageHost.otherUser("+910000000732", "Noor");
        HiNowDbAccount me = PageHost.signUp("+910000000734", "Asha");
        // Noor is registered without keeping a session, so the signed-in user is Asha; the gift,
        // stamped with the current time, falls in today's period.
        Servers.api.recordGift(me.getUserId(), noor, 300, System.currentTimeMillis());

        Navigator.openPage(RuntimeEnvironment.getApplication(), "ranking");
        RankingFragment ranking = PageHost.openStartedPage(RankingFragment.class);

        // first tab: the anchors who received the most today
        WebView charming = webView(ranking, 0);
        // Robolectric records the URL the view was asked to load, not the content, so the page
        // itself is fetched separately below.
        String url = shadowOf(charming).getLastLoadedUrl();
        assertEquals(Servers.api.url() + "/ranking/anchor_daily.html", url);

        // a name opens that user's profile
        PageHost.tap(charming, PageHost.link(PageHost.fetch(url), "hinow:app:page:activity:/main/personal_info:uid," + noor));
        // The link prefix holds the profile route and Noor's id, so link picks Noor's entry only.
        Intent profile = PageHost.nextStarted();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(noor, profile.getStringExtra("uid"));

        // second tab: the users who gave the most, loaded with the session as a cookie
        ViewPager pager = ranking.getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        // The second page may have no view until the pager moves to it, so webView can return null
        // and is awaited along with its first load.
        assertTrue(Servers.await(() -> webView(ranking, 1) != null && shadowOf(webView(ranking, 1)).getLastLoadedUrl() != null));
        String giversUrl = shadowOf(webView(ranking, 1)).getLastLoadedUrl();
        assertEquals(Servers.api.url() + "/ranking/user_daily.html", giversUrl);
        String cookies = CookieManager.getInstance().getCookie(giversUrl);
        // The cookies are the assertion's message, so a failure shows what was actually set.
        assertTrue(cookies, cookies.contains("token=" + me.getToken()));

        // the period menu switches the shown page to this week's
        ranking.getView().findViewById(R.id.time_tv).performClick();
        // settle rather than a single idle gives the popup time to appear before it is read.
        PageHost.settle();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        androidx.recyclerview.widget.RecyclerView menu = popup.getContentView().findViewById(R.id.menu_rv);
        // The second menu entry is the one expected to load the weekly page.
        menu.getChildAt(1).performClick();
        PageHost.settle();
        assertEquals(Servers.api.url() + "/ranking/user_weekly.html", shadowOf(webView(ranking, 1)).getLastLoadedUrl());
    }

    /** The web view of the pager's page at that position, once its view exists. */
    private static WebView webView(RankingFragment ranking, int position) {
        ViewPager pager = ranking.getView().findViewById(R.id.view_pager);
        // Gives null until the page fragment has a view, which lets callers wait on it.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        return page.getView() == null ? null : page.getView().findViewById(R.id.web_view);
    }
}

package com.evtebex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** The ranking page's two lists are web pages the API server computes from the gifts it counted. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Before
    public void setUp() throws Exception {
        Servers.start();
        Servers.networkUp();
    }

    @Test
    public void charmingAndTopGiverPagesRankTheServersGifts() throws Exception {
        String zara = PageHost.otherUser("+910000000731", "Zara");
        String noor = PageHost.otherUser("+910000000732", "Noor");
        String dev = PageHost.otherUser("+910000000733", "Dev");
        HiNowDbAccount me = PageHost.signUp("+910000000734", "Asha");
        long now = System.currentTimeMillis();
        Servers.api.recordGift(dev, zara, 100, now);
        Servers.api.recordGift(me.getUserId(), noor, 300, now);
        Servers.api.recordGift(dev, noor, 20, now);
        Servers.api.recordGift(dev, zara, 500, now - 3 * 24 * 60 * 60 * 1000L);

        Navigator.openPage(RuntimeEnvironment.getApplication(), "ranking");
        RankingFragment ranking = PageHost.openStartedPage(RankingFragment.class);

        // first tab: the anchors who received the most today
        WebView charming = webView(ranking, 0);
        String url = shadowOf(charming).getLastLoadedUrl();
        assertEquals(Servers.api.url() + "/ranking/anchor_daily.html", url);
        String page = PageHost.fetch(url);
        assertTrue(page, page.indexOf(">Noor</a> <span class=\"diamonds\">320<") > 0);
        assertTrue(page, page.indexOf(">Noor<") < page.indexOf(">Zara<"));
        assertTrue(page, page.contains("Not ranked yet"));

        // a name opens that user's profile
        PageHost.tap(charming, PageHost.link(page, "hinow:app:page:activity:/main/personal_info:uid," + noor));
        Intent profile = PageHost.nextStarted();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(noor, profile.getStringExtra("uid"));

        // second tab: the users who gave the most; the session cookie finds the viewer's rank
        ViewPager pager = ranking.getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        assertTrue(Servers.await(() -> webView(ranking, 1) != null && shadowOf(webView(ranking, 1)).getLastLoadedUrl() != null));
        String giversUrl = shadowOf(webView(ranking, 1)).getLastLoadedUrl();
        assertEquals(Servers.api.url() + "/ranking/user_daily.html", giversUrl);
        String givers = PageHost.fetch(giversUrl);
        assertTrue(givers, givers.indexOf(">Asha<") < givers.indexOf(">Dev<") && givers.contains(">Dev</a> <span class=\"diamonds\">120<"));
        assertTrue(givers, givers.contains("Your rank: 1"));

        // the period menu switches the shown page to this week, where Dev's earlier gift counts
        ranking.getView().findViewById(R.id.time_tv).performClick();
        PageHost.settle();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        androidx.recyclerview.widget.RecyclerView menu = popup.getContentView().findViewById(R.id.menu_rv);
        menu.getChildAt(1).performClick();
        PageHost.settle();
        String weeklyUrl = shadowOf(webView(ranking, 1)).getLastLoadedUrl();
        assertEquals(Servers.api.url() + "/ranking/user_weekly.html", weeklyUrl);
        String weekly = PageHost.fetch(weeklyUrl);
        assertTrue(weekly, weekly.indexOf(">Dev<") < weekly.indexOf(">Asha<"));
    }

    /** The web view of the pager's page at that position, once its view exists. */
    private static WebView webView(RankingFragment ranking, int position) {
        ViewPager pager = ranking.getView().findViewById(R.id.view_pager);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        return page.getView() == null ? null : page.getView().findViewById(R.id.web_view);
    }
}

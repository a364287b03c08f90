/*
 * Follows the invite page's app links against the replacement servers. After a sign-up the Me tab
 * opens the share page; the test reads the URL its WebView was given and fetches that page itself,
 * since the shadow WebView records the URL without loading it. It then finds each hinow:app: link
 * in the HTML, taps it in the WebView and checks the clipboard, the started intents and the
 * ranking screen's loaded URL.
 */
package com.evtebex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evtebex.main.db.model.HiNowDbAccount;
import com.evtebex.main.ui.fragment.me.ShareFragment;
import com.evtebex.main.ui.activity.rank.RankingActivity;
import com.evtebex.main.ui.fragment.search.SearchFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.hinow.mobile.lite.R;

/** The invite page comes from the API server; its app links (ProtocolHandler) copy, share and open pages. */
@RunWith(RobolectricTestRunner.class)
public class ShareLinksTest {

    @Before
    public void setUp() throws Exception {
        Servers.start();
        Servers.networkUp();
    }

    @Test
    public void invitePageLinksCopyTheCodeAndOpenPages() throws Exception {
        // The account's serial is what the invite code is checked against below.
        HiNowDbAccount me = PageHost.signUp("+910000000721", "Asha");

        // the Me tab's share row opens it
        Application app = RuntimeEnvironment.getApplication();
        PageHost.tap(PageHost.openMeTab().feedbackItem);
        ShareFragment share = PageHost.openStartedPage(ShareFragment.class);
        WebView webView = share.getView().findViewById(R.id.web_view);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(Servers.api.url() + "/share.html?"));
        String page = PageHost.fetch(url);

        // "copy" puts the invite code on the clipboard
        PageHost.tap(webView, PageHost.link(page, "hinow:app:copy:"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me.getSerial(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // "share" opens the account's share link: its invite page, with the invite code
        PageHost.tap(webView, PageHost.link(page, "hinow:app:share"));
        Intent shared = PageHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, shared.getAction());
        // The shared URL is fetched too, so the check is on the page it leads to, not on the URL's
        // text.
        assertTrue(PageHost.fetch(shared.getDataString()).contains(me.getSerial()));

        // "page" opens the page it names: a page of the app's own ...
        PageHost.tap(webView, PageHost.link(page, "hinow:app:page:fragment:"));
        PageHost.openStartedPage(SearchFragment.class);

        // ... or its ranking screen, which shows the server's ranking pages
        PageHost.tap(webView, PageHost.link(page, "hinow:app:page:activity:"));
        Intent intent = PageHost.nextStarted();
        assertEquals(RankingActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the started intent so the screen gets the extras the link put there; its
        // pages load after setup, hence the wait.
        RankingActivity rankings = Robolectric.buildActivity(RankingActivity.class, intent).setup().get();
        assertTrue(Servers.await(() -> loadedUrl(rankings) != null));
        assertEquals(Servers.api.url() + "/ranking/anchor_daily.html", loadedUrl(rankings));
    }

    /** What the ranking screen's shown page loaded last, once it did. */
    private static String loadedUrl(RankingActivity rankings) {
        ViewPager pager = rankings.findViewById(R.id.view_pager);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page == null ? null : shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }
}

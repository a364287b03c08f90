/*
 * Launches the main screen on a fixed 360x720 dp xhdpi device with native graphics, against an API
 * server seeded with two index types and 52 anchors. It checks the bottom tabs, the first page of
 * 40 English anchors and the tab and language labels, waits out the repeated first-page request,
 * then scrolls and pulls up to load the second page and checks the server saw one request for it.
 * Last it opens the about_us page through Navigator and fetches each document it links.
 * englishList finds the list by tag through nested fragment managers; queries() reads the requests
 * the server recorded.
 */
package com.evtebex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.main.bean.user.HomeAnchor;
import com.evtebex.main.databinding.FragmentAboutUsBinding;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.activity.MainActivity;
import com.evtebex.main.ui.activity.base.FragmentContainer2;
import com.evtebex.main.ui.fragment.anchor.AnchorListFragment;
import com.evtebex.main.ui.fragment.me.settings.AboutUsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import replacement.ApiServer;
import tv.hinow.mobile.lite.R;

/**
 * The app as it starts: the launcher shows the home tab with the anchors the server holds, pages
 * through them, and opens a page of the fragment container. With -Dhinow.start=true it also prints
 * the texts on screen and saves the window to target/start.png (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartAppTest {

    /**
     * 50 English popular anchors split into a full first page of 40 and a second page of 10, which
     * is why the count is 40 before the pull and 50 after.
     */
    private static final int ENGLISH_ANCHORS = 50;

    @Before
    public void setUp() throws Exception {
        Servers.start();
        ApiServer api = Servers.api;
        // Popular carries English and Hindi, New only English; these names are the labels checked
        // on screen.
        api.addIndexType("popular", "Popular", "English", "Hindi");
        api.addIndexType("new", "New", "English");
        String[] countries = {"India", "Philippines", "Brazil", "Colombia", "Vietnam"};
        // The index varies the attributes: countries[i % 5] gives India for 5, 10, ... and
        // Philippines for 1, 6, ...; anchors 7, 14, ..., 49 are offline; every third gets status
        // 20, the rest 10; and 1, 6, ..., 46 are starred.
        for (int i = 1; i <= ENGLISH_ANCHORS; i++) {
            ApiServer.Anchor anchor = api.addAnchor("Anchor " + i, "English", "popular");
            anchor.countryName = countries[i % countries.length];
            anchor.online = i % 7 != 0;
            anchor.availableStatus = i % 3 == 0 ? 20 : 10;
            anchor.star = i % 5 == 1;
        }
        // These two sit outside the English popular list, so they never change its counts.
        api.addAnchor("Priya", "Hindi", "popular").countryName = "India";
        api.addAnchor("Newcomer", "English", "new").countryName = "India";
        Servers.networkUp();
    }

    @Test
    public void launcherShowsHomeAnchorsPagesAndOpensAPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        RecyclerView bottomTabs = activity.findViewById(R.id.bottom_tab_rv);
        assertEquals(3, bottomTabs.getAdapter().getItemCount());

        // the first tab's first language lists the server's anchors, online ones first
        assertTrue(Servers.await(() -> englishList(activity) != null && englishList(activity).getItemCount() > 0));
        AnchorListFragment list = englishList(activity);
        assertEquals(40, list.getItemCount());
        // Anchor 1 is online (1 % 7 is not 0), so it can lead a list that puts online anchors
        // first.
        assertEquals("Anchor 1", list.getItem(0).getUsername());
        // Laid out again so the RecyclerView binds rows for the data that has arrived before the
        // texts are read.
        layout(activity);
        assertTrue(Servers.await(() -> textsOnScreen(activity).contains("Anchor 1")));
        List<String> texts = textsOnScreen(activity);
        assertTrue(texts.toString(), texts.contains("Popular") && texts.contains("New"));
        assertTrue(texts.toString(), texts.contains("English") && texts.contains("Hindi"));

        // Boolean.getBoolean reads the system property, so only -Dhinow.start=true turns on the
        // printing and the screenshot.
        if (Boolean.getBoolean("hinow.start")) {
            System.out.println("Texts on screen:");
            for (String text : texts) {
                System.out.println("  " + text);
            }
            saveWindow(activity, new File("target/start.png"));
        }

        // the list asks for its first page twice as it first shows (before and after the cached
        // page): both answers are in before the next page is asked for
        assertTrue(Servers.await(() -> queries(1).size() == 2));
        long answered = System.currentTimeMillis() + 500;
        // The result of await is ignored: it serves as a 500 ms wait that keeps idling the main
        // looper, so both answers are handled.
        Servers.await(() -> System.currentTimeMillis() > answered);

        // scrolled to the end and pulled on: the next page comes from the server
        RecyclerView rv = list.getRecyclerView();
        // Scrolling to the last item and laying out again puts the list at its end; the gesture is
        // sent to the RecyclerView's parent.
        rv.scrollToPosition(list.getItemCount() - 1);
        layout(activity);
        pullUp((View) rv.getParent());
        // 50 means the second page's 10 anchors were appended to the first 40; exactly one page-2
        // request must have reached the server.
        assertTrue(Servers.await(() -> list.getItemCount() == ENGLISH_ANCHORS));
        assertEquals(1, queries(2).size());
        List<String> names = new ArrayList<>();
        for (HomeAnchor anchor : list.getItems()) {
            names.add(anchor.getUsername());
        }
        assertTrue(names.contains("Anchor 49"));

        // a page of the fragment factory opens in FragmentContainer2
        Navigator.openPage(activity, "about_us");
        // Navigator starts FragmentContainer2 rather than changing the current activity; the page
        // is the fragment in its fragment_container.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FragmentContainer2.class.getName(), next.getComponent().getClassName());
        FragmentContainer2 container = Robolectric.buildActivity(FragmentContainer2.class, next).setup().get();
        Fragment page = container.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(page), page instanceof AboutUsFragment);

        // its documents open from the API host, which serves each one
        FragmentAboutUsBinding about = (FragmentAboutUsBinding) ((AboutUsFragment) page).getViewDataBinding();
        for (View item : List.of(about.privacyPolicyItem, about.paymentPolicyItem, about.exchangeAgreementItem,
                about.communityConventionItem, about.termsOfServiceItem)) {
            // Each item starts an activity whose data is the document's URL; it must be on the API
            // host and end in .pdf, and the server must answer with the PDF content type and a
            // body starting with %PDF-.
            item.performClick();
            String url = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
            assertTrue(url, url.startsWith(Servers.api.url() + "/") && url.endsWith(".pdf"));
            java.net.URLConnection document = new java.net.URL(url).openConnection();
            assertEquals("application/pdf", document.getContentType());
            assertTrue(new String(document.getInputStream().readAllBytes()).startsWith("%PDF-"));
        }
    }

    /** The server's requests for this page of the first tab's English list, 40 anchors a page. */
    private static List<ApiServer.AnchorQuery> queries(int pageNumber) {
        // Keeps only recorded requests for the given page that ask for 40 anchors of the popular
        // index in the English language id, so requests of other tabs or languages are not
        // counted.
        List<ApiServer.AnchorQuery> queries = new ArrayList<>();
        for (ApiServer.AnchorQuery query : Servers.api.anchorQueries()) {
            if (query.pageNumber == pageNumber && query.pageSize == 40 && "popular".equals(query.indexType)
                    && Servers.api.languageId("English").equals(query.langId)) {
                queries.add(query);
            }
        }
        return queries;
    }

    private static AnchorListFragment englishList(MainActivity activity) {
        return englishList(activity.getSupportFragmentManager());
    }

    /** The language pages belong to their tab's own fragment manager. */
    private static AnchorListFragment englishList(FragmentManager manager) {
        // Depth-first: each fragment is checked for the popular_English_AnchorFragment tag, then
        // its child fragment manager is searched; the first match wins, and null means the list is
        // not attached yet.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof AnchorListFragment && "popular_English_AnchorFragment".equals(((AnchorListFragment) fragment).tag())) {
                return (AnchorListFragment) fragment;
            }
            AnchorListFragment nested = englishList(fragment.getChildFragmentManager());
            if (nested != null) {
                return nested;
            }
        }
        return null;
    }

    private static void layout(MainActivity activity) {
        // Measures the decor view exactly at its current size and lays it out again, so the views
        // reflect the latest data and scroll position.
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
    }

    /** A finger drags the view's content up by half its height. */
    private static void pullUp(View view) {
        // From 80% to 30% of the height, through the midpoint, in 50 ms steps; for a 1000 px view
        // that is 800, 550, 300. No looper idle follows, as the caller's await does that.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float from = view.getHeight() * 0.8f;
        float to = view.getHeight() * 0.3f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (from + to) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, to, 0));
    }

    /** The texts of the shown TextViews, in drawing order. */
    private static List<String> textsOnScreen(MainActivity activity) {
        return PageHost.texts(activity.getWindow().getDecorView());
    }

    private static void saveWindow(MainActivity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // the anchors' pictures arrive, then fade in from their first draw: draw again once the fade is over
        long fetched = System.currentTimeMillis() + 1000;
        Servers.await(() -> System.currentTimeMillis() > fetched);
        decor.draw(new Canvas(bitmap));
        // The main looper is advanced one second so the fade finishes, and the window is drawn
        // again over the first drawing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        decor.draw(new Canvas(bitmap));
        // mkdirs creates the target directory when it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}

/*
 * Registers two other accounts and makes each follow the signed-up user through the app's own API
 * client, switching the saved account each time. The user then follows Ravi back. The Me tab's
 * fans count opens ContactsActivity on page 1 listing both fans, and the following word opens it
 * on page 2 listing Ravi. The class runs with native graphics on a 360dp-wide xhdpi screen, so
 * text is really measured. The final loop checks that every tab title lays out on one line at the
 * first title's text size.
 */
package com.evtebex.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evtebex.main.PageHost;
import com.evtebex.main.Servers;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.bean.contacts.FollowStatus;
import com.evtebex.main.databinding.FragmentMeBinding;
import com.evtebex.main.db.model.HiNowDbAccount;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.contacts.ContactsActivity;
import com.evtebex.main.ui.fragment.contacts.FansFragment;
import com.evtebex.main.ui.fragment.contacts.FollowsFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tv.hinow.mobile.lite.R;

/** The Me tab's fans and following counts open the tabs listing who follows me and whom I follow; the tab titles fit a phone's width. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class FansAndFollowsTest {

    /** The signed-in account follows the target, through the app's client. */
    private static void follow(HiNowDbAccount who, String targetUserId) {
        // The client acts as whichever account was saved last. That is why the user's own account
        // is saved again before the third follow.
        AccountManager.getInstance().saveAccount(who);
        // toBlocking().first() waits for the Observable's first item, which makes the call
        // synchronous. transformResult unwraps the response into the FollowStatus.
        FollowStatus status = ApiClient.apiService.updateFollowStatus(targetUserId)
                .compose(ResultTransformer.<FollowStatus>transformResult()).toBlocking().first();
        assertTrue(status.isFollow());
    }

    /**
     * Returns the common_rv list of the first fragment of the given class that has a view. It
     * returns null while the pager has not yet created that page, so callers await a non-null
     * result first.
     */
    private static RecyclerView listOf(ContactsActivity contacts, Class<? extends Fragment> type) {
        for (Fragment fragment : contacts.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.common_rv);
            }
        }
        return null;
    }

    @Test
    public void fansAndFollowsAreListed() throws Exception {
        String me = PageHost.signUp("+910000012701", "Asha").getUserId();
        HiNowDbAccount mine = AccountManager.getInstance().getAccount();
        HiNowDbAccount bina = PageHost.registerByPhone("+910000012702", "Bina").getCurrentUser();
        HiNowDbAccount ravi = PageHost.registerByPhone("+910000012703", "Ravi").getCurrentUser();
        // Bina and Ravi follow me; I follow Ravi back
        follow(bina, me);
        follow(ravi, me);
        follow(mine, ravi.getUserId());

        // the fans count on the Me tab opens the fans tab
        FragmentMeBinding meTab = PageHost.openMeTab();
        // The fans count must read 2 after the two follows.
        assertTrue(Servers.await(() -> "2".contentEquals(meTab.idText.getText())));
        meTab.idText.performClick();
        ContactsActivity contacts = PageHost.startNext(ContactsActivity.class);
        assertTrue(Servers.await(() -> listOf(contacts, FansFragment.class) != null));
        RecyclerView fans = listOf(contacts, FansFragment.class);
        assertTrue(Servers.await(() -> PageHost.rows(fans).size() == 2));
        assertNotNull(PageHost.row(fans, "Bina"));
        assertNotNull(PageHost.row(fans, "Ravi"));

        // Pager position 1 is the fans page; the follows page below is at position 2.
        assertEquals(1, ((ViewPager) contacts.findViewById(R.id.view_pager)).getCurrentItem());

        // the word under the following count opens the follows tab
        assertEquals("1", meTab.likeText.getText().toString());
        meTab.followingText.performClick();
        ContactsActivity following = PageHost.startNext(ContactsActivity.class);
        assertTrue(Servers.await(() -> listOf(following, FollowsFragment.class) != null));
        assertEquals(2, ((ViewPager) following.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView follows = listOf(following, FollowsFragment.class);
        assertTrue(Servers.await(() -> PageHost.rows(follows).size() == 1));
        assertNotNull(PageHost.row(follows, "Ravi"));
        // on a phone's width each tab title shows whole, on one line, at one size
        TabLayout tabs = following.findViewById(R.id.tab_layout);
        // The first title's size is the reference. Each title must have exactly one line and the
        // same size, with zero tolerance, so a title that wraps or shrinks to fit fails.
        float size = PageHost.find(tabs.getTabAt(0).view, TextView.class).getTextSize();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView title = PageHost.find(tabs.getTabAt(i).view, TextView.class);
            assertEquals(title.getText() + " lines", 1, title.getLineCount());
            assertEquals(title.getText() + " size", size, title.getTextSize(), 0);
        }
        // The server's following count agrees with the single follow the user made.
        assertEquals(1, Servers.api.user(me).followingCount);
    }
}

/*
 * Makes Bina and Ravi friends of the signed-up user and opens the contacts from the Me tab's
 * friends count. It blocks Bina through her row's long-press menu and a confirmation, then checks
 * she leaves the list while Ravi stays, and that the API lists her as blocked. It then opens the
 * privacy page's block list and checks her single row shows the block time. It unblocks her from
 * the same menu position and reopens the contacts to find her among the friends again.
 */
package com.evtebex.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.ui.indexable.IndexableLayout;
import com.evtebex.base.util.DateFormatter;
import com.evtebex.main.PageHost;
import com.evtebex.main.Servers;
import com.evtebex.main.databinding.FragmentPrivacyBinding;
import com.evtebex.main.ui.activity.base.FragmentContainer2;
import com.evtebex.main.ui.activity.contacts.ContactsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import tv.hinow.mobile.lite.R;

import static org.robolectric.Shadows.shadowOf;

/** Blocking a friend moves them to the block list, with the time; unblocking moves them back to the friends. */
@RunWith(RobolectricTestRunner.class)
public class BlockListTest {

    @Test
    public void blockedFriendMovesToBlockListAndBack() throws Exception {
        String me = PageHost.signUp("+910000012301", "Asha").getUserId();
        String bina = PageHost.otherUser("+910000012302", "Bina");
        String ravi = PageHost.otherUser("+910000012303", "Ravi");
        Servers.api.makeFriends(me, bina);
        Servers.api.makeFriends(me, ravi);

        PageHost.openMeTab().visitorText.performClick();
        ContactsActivity contacts = PageHost.startNext(ContactsActivity.class);
        RecyclerView friends = ((IndexableLayout) contacts.findViewById(R.id.indexable_layout)).getRecyclerView();
        // The friends load after the activity starts, so Bina's row is awaited.
        assertTrue(Servers.await(() -> PageHost.row(friends, "Bina") != null));

        // long press on Bina: the second option blocks, after a confirmation
        PageHost.row(friends, "Bina").performLongClick();
        // Item 1 of the long-press menu is the block option. Its confirmation then becomes the
        // latest dialog, whose positive button is clicked.
        shadowOf(PageHost.latestDialog()).clickOnItem(1);
        // Taken just before confirming, this is a lower bound for the recorded block time.
        long blockedFrom = System.currentTimeMillis();
        PageHost.latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Servers.await(() -> PageHost.row(friends, "Bina") == null));
        assertNotNull(PageHost.row(friends, "Ravi"));
        assertEquals(Collections.singletonList(bina), Servers.api.blockedBy(me));

        // settings > privacy > block list
        FragmentContainer2 privacy = PageHost.openPage("privacy");
        ((FragmentPrivacyBinding) privacy.getBaseFragment().getViewDataBinding()).blockListLayout.performClick();
        FragmentContainer2 blockPage = PageHost.startNext(FragmentContainer2.class);
        RecyclerView blocked = blockPage.findViewById(R.id.common_rv);
        assertTrue(Servers.await(() -> PageHost.row(blocked, "Bina") != null));
        assertEquals(1, PageHost.rows(blocked).size());
        // the row says when she was blocked (today: the time of day)
        List<String> row = PageHost.texts(PageHost.row(blocked, "Bina"));
        // The expected label is built with the app's own DateFormatter. Either instant is
        // accepted, so the check still passes if the formatted value changes between them, for
        // example when a clock minute turns over between blocking and checking.
        assertTrue(row.toString(), row.contains("block time: " + DateFormatter.formatRelative(blockedFrom))
                || row.contains("block time: " + DateFormatter.formatRelative(System.currentTimeMillis())));

        // long press: the second option unblocks
        PageHost.row(blocked, "Bina").performLongClick();
        // On this page, item 1 unblocks with no confirmation. The row leaves the list and
        // blockedBy becomes empty.
        shadowOf(PageHost.latestDialog()).clickOnItem(1);
        assertTrue(Servers.await(() -> PageHost.row(blocked, "Bina") == null));
        assertTrue(Servers.api.blockedBy(me).isEmpty());

        // the friends list has her again
        PageHost.openMeTab().visitorText.performClick();
        // The Me tab builds a new ContactsActivity, whose friends list must load Bina afresh from
        // the server.
        ContactsActivity again = PageHost.startNext(ContactsActivity.class);
        RecyclerView friendsAgain = ((IndexableLayout) again.findViewById(R.id.indexable_layout)).getRecyclerView();
        assertTrue(Servers.await(() -> PageHost.row(friendsAgain, "Bina") != null));
    }
}

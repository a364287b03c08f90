/*
 * Checks the call history page end to end. Four calls are logged on the test server, and three of
 * them involve the signed-up user. The Me tab's account item then leads to the history page, whose
 * rows are read back as text. The test asserts which calls appear, their order and how each is
 * worded from the user's side. It then checks that tapping a row starts a page carrying the other
 * user's id as the "uid" extra.
 */
package com.evtebex.main.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.main.PageHost;
import com.evtebex.main.Servers;
import com.evtebex.main.ui.activity.MainActivity;
import com.evtebex.main.ui.fragment.me.record.CallHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Me tab → call history: the calls the server logged for the user, newest first, each told from
 * the user's side (outgoing with its length, declined, a voice call not answered); a row opens the
 * other user's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class CallHistoryTest {

    @Test
    public void callHistoryListsTheUsersCallsFromTheirSide() throws Exception {
        String me = PageHost.signUp("+910000110004", "Anil").getUserId();
        String priya = PageHost.otherUser("+910000110005", "Priya");
        String sunita = PageHost.otherUser("+910000110006", "Sunita");
        // what the call endpoints left behind: a 2-minute video call to Priya, her call Anil
        // declined, a voice call to Sunita nobody answered, and a call between the other two
        Servers.api.recordCall(me, priya, "connected", 0, 125, 10);
        Servers.api.recordCall(priya, me, "rejected", 0, 0, 10);
        Servers.api.recordCall(me, sunita, "cancelled", 130, 0, 20);
        // This call involves neither side of the signed-up user, so it must not appear; the list
        // is expected to settle at exactly three rows.
        Servers.api.recordCall(priya, sunita, "connected", 0, 60, 10);

        MainActivity main = PageHost.startMain();
        PageHost.openMeTab(main).accountItem.performClick();
        CallHistoryFragment history = PageHost.openStartedPage(CallHistoryFragment.class);
        RecyclerView list = history.getRecyclerView();
        // Rows arrive asynchronously from the server, so the test waits for the count to reach
        // three before reading any of them.
        assertTrue(Servers.await(() -> PageHost.rows(list).size() == 3));
        List<String> rows = PageHost.rows(list);
        // Newest first reverses the recording order: the unanswered call, logged last, heads the
        // list and the first call logged ends it.
        assertTrue(rows.toString(), rows.get(0).startsWith("Sunita | Voice No answer"));
        assertTrue(rows.toString(), rows.get(1).startsWith("Priya | Declined"));
        // The 125 recorded for this call is shown as 2m 5s (2 × 60 + 5). The trailing separator in
        // the prefix shows that more text follows in the row.
        assertTrue(rows.toString(), rows.get(2).startsWith("Priya | Outgoing call 2m 5s | "));

        // a row opens the other side's profile
        list.getChildAt(0).performClick();
        // Row 0 is the unanswered call, so the page started must carry that callee's id.
        Intent profile = PageHost.nextStarted();
        assertEquals(sunita, profile.getStringExtra("uid"));
    }
}

/*
 * Records one random match between the user and Ravi on the API, sets the user's diamonds to 80,
 * and opens the match records page. It waits for the pager to hold one page whose list shows Ravi.
 * The first tap asks to pay ApiServer.MATCH_CHAT_PRICE; confirming deducts it and opens
 * TextChatActivity. A second tap opens the chat directly and leaves the balance unchanged.
 */
package com.evtebex.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.main.PageHost;
import com.evtebex.main.Servers;
import com.evtebex.main.databinding.FragmentMatchRecordBinding;
import com.evtebex.main.ui.activity.textchat.TextChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.ApiServer;

/**
 * The match records page (a page link opens it) lists the users met in random matches; the chat
 * with one is bought once, then opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchRecordsTest {

    @Test
    public void matchedUserIsListedAndTheChatWithThemIsBought() throws Exception {
        String me = PageHost.signUp("+910000012801", "Asha").getUserId();
        String ravi = PageHost.otherUser("+910000012802", "Ravi");
        Servers.api.recordMatch(me, ravi);
        // A known starting balance lets the checks expect exactly 80 minus the price, e.g. 50 if
        // the price were 30.
        Servers.api.setDiamonds(me, 80);

        FragmentMatchRecordBinding binding = (FragmentMatchRecordBinding) PageHost.openPage("match_records")
                .getBaseFragment().getViewDataBinding();
        assertTrue(Servers.await(() -> binding.viewPager.getAdapter().getItemCount() == 1));
        // The pager's first child is its page list of matched users.
        RecyclerView rows = (RecyclerView) binding.viewPager.getChildAt(0);
        assertTrue(PageHost.rows(rows).get(0), PageHost.rows(rows).get(0).contains("Ravi"));

        // not open yet: the tap asks to pay the server's price
        rows.getChildAt(0).performClick();
        AlertDialog ask = PageHost.latestDialog();
        // The dialog text must contain the server's price, so the amount shown comes from
        // ApiServer and not from a fixed string.
        assertTrue(shadowOf(ask).getMessage().toString().contains(String.valueOf(ApiServer.MATCH_CHAT_PRICE)));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Servers.await(() -> Servers.api.diamonds(me) == 80 - ApiServer.MATCH_CHAT_PRICE));
        PageHost.startNext(TextChatActivity.class);

        // bought once: the next tap opens the chat at no cost
        rows.getChildAt(0).performClick();
        PageHost.startNext(TextChatActivity.class);
        assertEquals(80 - ApiServer.MATCH_CHAT_PRICE, Servers.api.diamonds(me));
    }
}

/*
 * Drives the search page against the replacement servers: a blank keyword is refused, part of a
 * name lists only the matching user, and the keyword is then read from the history page, read back
 * after a simulated restart, and cleared for good. restart() drops the shared instances and reruns
 * DbInit, so whatever is seen afterwards comes from the database file. records() reads the stored
 * keywords straight from SearchRepository rather than from a page.
 */
package com.evtebex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evtebex.main.application.DbInit;
import com.evtebex.main.bean.user.Anchor;
import com.evtebex.main.db.HiNowDbManager;
import com.evtebex.main.db.model.HiNowDbSearch;
import com.evtebex.main.db.repository.AccountRepository;
import com.evtebex.main.db.repository.ChatUserRepository;
import com.evtebex.main.db.repository.MessageRepository;
import com.evtebex.main.db.repository.SearchRepository;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.fragment.search.SearchFragment;
import com.evtebex.main.ui.fragment.search.SearchRecordFragment;
import com.evtebex.main.ui.fragment.search.SearchResultFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import tv.hinow.mobile.lite.R;

/** Search for users by part of their name; the keyword goes into the local history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        Servers.start();
        Servers.networkUp();
    }

    @Test
    public void keywordFindsHeldUserAndHistoryKeepsItUntilCleared() throws Exception {
        // Only Meera's id is kept: "meera" matches her name and not the other two, which the exact
        // list comparison below checks.
        String meeraId = PageHost.otherUser("+910000000701", "Meera Kapoor");
        PageHost.otherUser("+910000000702", "Ravi");
        PageHost.signUp("+910000000703", "Asha");

        Navigator.openPage(RuntimeEnvironment.getApplication(), "search");
        SearchFragment search = PageHost.openStartedPage(SearchFragment.class);
        EditText input = search.getView().findViewById(R.id.search_et);

        // a blank keyword is refused: nothing opens and nothing is stored
        input.setText("   ");
        // setText alone submits nothing; the editor action with IME_ACTION_SEARCH stands in for
        // the keyboard's search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        PageHost.settle();
        assertNull(PageHost.nextStarted());
        // records() waits for the repository's callback, so an empty list here means nothing was
        // stored, not that the load is still running.
        assertTrue(records().isEmpty());

        // part of a name lists that user only
        input.setText("meera");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultFragment result = PageHost.openStartedPage(SearchResultFragment.class);
        // Results come back from the API server asynchronously, so the items are read only once
        // the count is above zero.
        assertTrue(Servers.await(() -> result.getItemCount() > 0));
        List<String> found = new ArrayList<>();
        for (Anchor anchor : result.getItems()) {
            found.add(anchor.getUserId());
        }
        // Comparing with a one-element list checks both that Meera was found and that no one else
        // was.
        assertEquals(List.of(meeraId), found);
        assertTrue(Servers.await(() -> PageHost.texts(result.getView()).contains("Meera Kapoor")));

        // the history page (the search page's menu) shows the keyword
        search.getActivity().findViewById(R.id.menu_iv).performClick();
        SearchRecordFragment history = PageHost.openStartedPage(SearchRecordFragment.class);
        assertTrue(Servers.await(() -> PageHost.texts(history.getView()).contains("meera")));

        // and on the next open after a restart, read back from the database
        restart();
        Navigator.openPage(RuntimeEnvironment.getApplication(), "search_record");
        SearchRecordFragment reopened = PageHost.openStartedPage(SearchRecordFragment.class);
        assertTrue(Servers.await(() -> PageHost.texts(reopened.getView()).contains("meera")));

        // the history page's menu clears it, for good
        reopened.getActivity().findViewById(R.id.menu_iv).performClick();
        assertTrue(Servers.await(() -> !PageHost.texts(reopened.getView()).contains("meera")));
        assertEquals(0, reopened.getItemCount());
        // Settling before the restart lets any work the clear queued run before its instances are
        // dropped; records() then asks a fresh repository, so an empty list shows the deletion
        // reached the file.
        PageHost.settle();
        restart();
        assertTrue(records().isEmpty());
    }

    /** What a process restart does to the history: it is read again from the database. */
    private static void restart() throws Exception {
        Servers.forgetInstances(SearchRepository.class, AccountManager.class, AccountRepository.class,
                ChatUserRepository.class, MessageRepository.class, HiNowDbManager.class);
        new DbInit().initialize(RuntimeEnvironment.getApplication());
    }

    /**
     * A listener cannot assign a local, so the delivered list goes into a holder list; the first
     * delivery is returned, and if none comes within about ten seconds the assertion fails.
     */
    private static List<HiNowDbSearch> records() throws InterruptedException {
        List<List<HiNowDbSearch>> loaded = new ArrayList<>();
        SearchRepository.getInstance().loadRecords(new SearchRepository.ListCallback() {
            @Override
            public void onResult(List<HiNowDbSearch> list) {
                loaded.add(list);
            }
        });
        assertTrue(Servers.await(() -> !loaded.isEmpty()));
        return loaded.get(0);
    }
}

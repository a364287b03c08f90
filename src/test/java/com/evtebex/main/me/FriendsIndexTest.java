/*
 * Makes four friends through the API, opens the contacts from the Me tab's friends count, and
 * waits for the IndexableLayout's list to show seven rows. It then checks the order: one title row
 * per initial, followed by that group's names sorted.
 */
package com.evtebex.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.main.PageHost;
import com.evtebex.main.Servers;
import com.evtebex.main.ui.activity.contacts.ContactsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.stream.Collectors;

import tv.hinow.mobile.lite.R;

/** The friends tab of the contacts lists the server's friends grouped under their initials. */
@RunWith(RobolectricTestRunner.class)
public class FriendsIndexTest {

    @Test
    public void friendsAreGroupedByInitial() throws Exception {
        String me = PageHost.signUp("+910000012101", "Asha").getUserId();
        // Given out of order on purpose. Lowercase ravi must still fall under R, and Bala must
        // come before Bina within B. The loop index appended to the phone prefix makes each number
        // unique.
        String[] names = {"ravi", "Bina", "Bala", "Arjun"};
        for (int i = 0; i < names.length; i++) {
            Servers.api.makeFriends(me, PageHost.otherUser("+91000001211" + i, names[i]));
        }

        // the friends count on the Me tab opens the contacts at the friends tab
        PageHost.openMeTab().visitorText.performClick();
        ContactsActivity contacts = PageHost.startNext(ContactsActivity.class);
        RecyclerView list = ((com.evtebex.base.ui.indexable.IndexableLayout) contacts.findViewById(R.id.indexable_layout)).getRecyclerView();
        // Four friends plus one title for each of the initials A, B and R make 7 rows.
        assertTrue(Servers.await(() -> PageHost.rows(list).size() == 7));

        // a title row per initial, then the friends under it (each row's first text is the name)
        assertEquals(Arrays.asList("A", "Arjun", "B", "Bala", "Bina", "R", "ravi"),
                PageHost.rows(list).stream().map(row -> row.split(" \\| ")[0]).collect(Collectors.toList()));
    }
}

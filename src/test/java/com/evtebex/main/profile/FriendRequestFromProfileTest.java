/*
 * Sends a friend request from a profile's add-friend button and checks it both at the server and
 * after the profile is opened again.
 */
package com.evtebex.main.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evtebex.main.Servers;
import com.evtebex.main.ui.activity.UserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import tv.hinow.mobile.lite.R;

@RunWith(RobolectricTestRunner.class)
public class FriendRequestFromProfileTest {

    /** The add-friend button sends a request the other user finds among their requests. */
    @Test
    public void friendRequestReachesTheOtherUser() throws Exception {
        ProfileScenario scenario = ProfileScenario.start("Ishaan");
        UserProfileActivity activity = scenario.openProfile();
        // The add-friend button has the id message_icon.
        View addFriend = activity.findViewById(R.id.message_icon);
        assertEquals(View.VISIBLE, addFriend.getVisibility());

        addFriend.performClick();
        // The button turns selected once the server has accepted the request.
        assertTrue(Servers.await(addFriend::isSelected));
        // The owner's pending requests hold exactly the viewer.
        assertEquals(Collections.singletonList(scenario.viewerId), Servers.api.friendRequestsTo(scenario.ownerId));

        // opened again, the profile remembers the request
        UserProfileActivity again = scenario.openProfile();
        // A fresh profile activity reads the pending request back from the server, so the state is
        // not held only in the first screen.
        assertTrue(again.findViewById(R.id.message_icon).isSelected());
    }
}

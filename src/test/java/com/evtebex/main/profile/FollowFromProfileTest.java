/*
 * Follows and then unfollows a profile's owner, checking the fans line on screen, the server's
 * followed count and the follow icon's selected state.
 */
package com.evtebex.main.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evtebex.main.Servers;
import com.evtebex.main.ui.activity.UserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.hinow.mobile.lite.R;

@RunWith(RobolectricTestRunner.class)
public class FollowFromProfileTest {

    /** Follow raises the user's fans by one, on screen and at the server; unfollow lowers it again. */
    @Test
    public void followThenUnfollow() throws Exception {
        ProfileScenario scenario = ProfileScenario.start("Meera");
        UserProfileActivity activity = scenario.openProfile();
        TextView fans = activity.findViewById(R.id.fans_count_text);
        // A freshly registered owner starts at 0 fans.
        assertEquals("0 fans", fans.getText().toString());

        activity.findViewById(R.id.follow_icon).performClick();
        assertTrue(Servers.await(() -> "1 fans".equals(fans.getText().toString())));
        assertEquals(1, Servers.api.user(scenario.ownerId).followedCount);
        // Selected marks the icon as following.
        assertTrue(activity.findViewById(R.id.follow_icon).isSelected());

        Thread.sleep(700); // the click guard lets a second tap through only after a pause
        activity.findViewById(R.id.follow_icon).performClick();
        // The same icon now unfollows, returning the count to 0 on screen and at the server.
        assertTrue(Servers.await(() -> "0 fans".equals(fans.getText().toString())));
        assertEquals(0, Servers.api.user(scenario.ownerId).followedCount);
    }
}

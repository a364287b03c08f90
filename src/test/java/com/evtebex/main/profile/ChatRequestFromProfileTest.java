/*
 * Checks that on an offline user's profile the call button sends a chat request, which the server
 * stores against the owner and which changes the button's text.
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

import java.util.Collections;

import tv.hinow.mobile.lite.R;

@RunWith(RobolectricTestRunner.class)
public class ChatRequestFromProfileTest {

    /** An offline user's call button asks them to come online; the server keeps the request. */
    @Test
    public void offlineUserIsAskedToComeOnline() throws Exception {
        ProfileScenario scenario = ProfileScenario.start("Tara");
        UserProfileActivity activity = scenario.openProfile();
        // The view with id edit_text is the call button here.
        TextView call = activity.findViewById(R.id.edit_text);
        assertEquals(activity.getString(R.string.profile_send_request), call.getText().toString());

        call.performClick();
        assertTrue(Servers.await(() -> !Servers.api.chatRequestsTo(scenario.ownerId).isEmpty()));
        // Exactly one request, from the viewer.
        assertEquals(Collections.singletonList(scenario.viewerId), Servers.api.chatRequestsTo(scenario.ownerId));
        // The button leaves the send-request text once the server has replied.
        assertTrue(Servers.await(() -> !activity.getString(R.string.profile_send_request).equals(call.getText().toString())));
    }
}

/*
 * Runs a video call whose caller holds exactly ApiServer.VIDEO_CALL_PRICE diamonds, so the charge
 * for the first minute takes the whole balance. The call is set up through CallScenario:
 * invitation, accept at the server, answer packet, then the other side joins. After that the test
 * moves the main looper's clock forward in steps of 25, 10 and 30 seconds. At each step it checks
 * the screen: first no warning, then the points-insufficient dialog, then the call ended by this
 * side.
 */
package com.evtebex.main.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.evtebex.main.Servers;
import com.evtebex.main.chat.room.RoomInfo;
import com.evtebex.main.dialog.AnchorEvaluationDialog;
import com.evtebex.main.ui.activity.call.OutgoingCallActivity;
import com.evtebex.main.ui.activity.call.video.VideoChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import replacement.ApiServer;
import tv.hinow.mobile.lite.R;

/**
 * A caller whose diamonds pay one minute of video: the call runs, warns when 30 s are left, and
 * ends when the paid time is over.
 */
@RunWith(RobolectricTestRunner.class)
public class CallRunsOutTest {

    @Test
    public void paidTimeRunsDownWarnsAndEndsTheCall() throws Exception {
        // The balance equals one minute's price, so after the first charge nothing is left.
        CallScenario call = CallScenario.start(ApiServer.VIDEO_CALL_PRICE);
        call.openOtherProfile().findViewById(R.id.edit_text).performClick();
        String number = ((RoomInfo) CallScenario.started(OutgoingCallActivity.class).getIntent()
                .getSerializableExtra("ROOM_INFO")).getRoomNumber();
        // The same order as an answered call: shown (25), accepted at the server, then the answer
        // (40).
        assertTrue(call.pushInvitation(25, number, "", null));
        call.postAsOther("/chat/acceptCall", "roomNumber", number);
        assertTrue(call.pushInvitation(40, number, "", null));
        VideoChatActivity screen = CallScenario.started(VideoChatActivity.class).get();
        call.otherJoins(number);
        // Returning from bottomMenu means the chat has started; the list it returns is not needed
        // here.
        CallScenario.bottomMenu(screen.getWindow().getDecorView());
        // the one minute is paid: nothing is left
        assertEquals(0, Servers.api.diamonds(call.me));

        // 25 s in, more than 30 s are left: no warning yet
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        // The title is compared as well, because some other alert dialog may already be the latest
        // one.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog() != null
                && screen.getString(R.string.points_insufficient).equals(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        // 35 s in: the offer to exchange points for time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // 35 s into the paid 60 s, only 25 s are left, which is under the 30 s threshold.
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(warning.isShowing());
        assertEquals(screen.getString(R.string.points_insufficient), shadowOf(warning).getTitle().toString());
        assertFalse(screen.isFinishing());

        // the minute is over: the call ends from this side for want of diamonds, and the rating opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After 25 + 10 + 30 = 65 s the paid minute is over.
        assertTrue(Servers.await(screen::isFinishing));
        assertTrue(Servers.await(() -> Servers.api.callRoom(number).finishedAt != 0));
        assertEquals(call.me, Servers.api.callRoom(number).finishedBy);
        assertEquals("active", Servers.api.callRoom(number).finishAction);
        // The other user gets exactly one packet of type 3011 that names the room, the same count
        // the hang-up in the outgoing test waits for.
        assertTrue(Servers.await(() -> call.countTo(3011, number) == 1));
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.chat_insufficient_points)));
        assertTrue(Servers.await(() -> ShadowDialog.getLatestDialog() instanceof AnchorEvaluationDialog));
        // Ending the call for want of diamonds charged nothing more.
        assertEquals(0, Servers.api.diamonds(call.me));
    }
}

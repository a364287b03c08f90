/*
 * Drives one caller through two refused calls set up by CallScenario. First the caller has 30
 * diamonds and the server declines to create a room. Then, after a top-up to 500, the call goes
 * out and the callee's simulated phone refuses it. The assertions check the server's state (room,
 * acceptance, finish status, balance) and the IM packets the other user was sent. startedSoFar
 * drains Robolectric's queue of started activities, so later lookups only see newer starts.
 */
package com.evtebex.main.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evtebex.main.Servers;
import com.evtebex.main.chat.room.RoomInfo;
import com.evtebex.main.ui.activity.call.OutgoingCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import tv.hinow.mobile.lite.R;

/**
 * Calls that do not become a chat: one the caller's diamonds do not cover, and one the callee
 * refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class CallRefusedTest {

    @Test
    public void tooFewDiamondsAreRefusedAndTheCalleeRefusingEndsTheWaitingScreen() throws Exception {
        CallScenario call = CallScenario.start(30);
        // One call button serves both attempts, since the profile stays open between them.
        View callButton = call.openOtherProfile().findViewById(R.id.edit_text);

        // 30 diamonds do not pay a minute of video: the server refuses the room, the app says why
        // and neither opens the waiting screen nor invites anyone
        callButton.performClick();
        assertTrue(Servers.await(() -> "Insufficient diamonds, please recharge".equals(ShadowToast.getTextOfLatestToast())));
        // No room recorded for this caller shows that the server turned the create request down.
        assertNull(Servers.api.lastCallRoom(call.me));
        assertNull(startedSoFar(OutgoingCallActivity.class));
        // The invitation packets that pushInvitation builds carry a sendUserId key, so counting
        // type -1 packets that hold that key gives zero when no invitation reached the other user.
        assertEquals(0, call.countTo(-1, "sendUserId"));
        // The refused attempt left the balance untouched.
        assertEquals(30, Servers.api.diamonds(call.me));

        // with diamonds bought, the call goes out
        Servers.api.setDiamonds(call.me, 500);
        Thread.sleep(1100);
        callButton.performClick();
        // Waits for the waiting screen to be started, then builds and resumes it.
        ActivityController<OutgoingCallActivity> outgoing = CallScenario.started(OutgoingCallActivity.class);
        // The room number comes from the intent extra, so it can be matched against the server's
        // records and the IM packets.
        String number = ((RoomInfo) outgoing.getIntent().getSerializableExtra("ROOM_INFO")).getRoomNumber();
        assertTrue(Servers.await(() -> call.lastInvitationStatus(number) == 10));

        // the callee's phone shows it, then the callee refuses: its app reports the refusal to
        // the server and answers 50; the waiting screen closes saying so
        assertTrue(call.pushInvitation(25, number, "", null));
        // The refusal is posted to the server as the other user, with status code 110, before the
        // answer packet is pushed, so the server already holds the finish status when the app
        // reacts to the answer.
        call.postAsOther("/chat/finishCall", "roomNumber", number, "action", "active", "statusCode", "110");
        assertTrue(call.pushInvitation(50, number, "", null));
        assertTrue(Servers.await(() -> outgoing.get().isFinishing()));
        assertEquals(outgoing.get().getString(R.string.outgoing_call_invitation_rejected), ShadowToast.getTextOfLatestToast());
        // Tearing the waiting screen down here is what the last assertion checks: doing so must
        // not send another invitation packet.
        outgoing.pause().stop().destroy();

        // no chat happened: nothing was charged, and leaving the screen did not cancel a call
        // already refused
        assertEquals(0, Servers.api.callRoom(number).acceptedAt);
        assertEquals("110", Servers.api.callRoom(number).finishCallStatus);
        assertEquals(500, Servers.api.diamonds(call.me));
        // The last invitation packet the other user got still has status 10, so closing the screen
        // sent no further invitation.
        assertEquals(10, call.lastInvitationStatus(number));
    }

    /** The last activity of that class started so far, or null. */
    private static Intent startedSoFar(Class<? extends Activity> type) {
        // found keeps the last match while the loop goes on draining, so the queue is empty
        // afterwards.
        Intent found = null;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Intents are matched by the class name of their component, since a started intent
            // carries no class object.
            if (type.getName().equals(intent.getComponent().getClassName())) {
                found = intent;
            }
        }
        return found;
    }
}

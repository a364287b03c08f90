/*
 * Plays the caller's side through CallScenario while the device user receives the call. The test
 * creates rooms at the server as the other user and pushes the invitation packets itself. It then
 * checks the ringing screen, what this app sends back, and the server's records. The device user
 * starts with 0 diamonds and the caller with 200, so only the caller's balance moves. The first
 * room is withdrawn, to check that the ringing screen closes. The second is carried through
 * acceptance, the voice chat screen and the caller hanging up.
 */
package com.evtebex.main.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.evtebex.main.Servers;
import com.evtebex.main.chat.room.RoomInfo;
import com.evtebex.main.dialog.AnchorEvaluationDialog;
import com.evtebex.main.ui.activity.call.IncomingCallActivity;
import com.evtebex.main.ui.activity.call.voice.VoiceChatActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.ApiServer;
import tv.hinow.mobile.lite.R;

/**
 * Another user places voice calls to this one: one withdrawn while it rings; the ringing screen,
 * accepting, the voice call, and the caller hanging up.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingVoiceCallTest {

    @Test
    public void voiceCallRingsIsAcceptedRunsAndEndsWhenTheCallerHangsUp() throws Exception {
        // Zero diamonds for this user: the callee is not charged, as the check on the caller's
        // balance shows.
        CallScenario call = CallScenario.start(0);
        Servers.api.setDiamonds(call.other, 200);

        // a call the caller withdraws (30) while it rings: the ringing screen closes
        JSONObject caller = new JSONObject().put("userId", call.other).put("username", "Ravi").put("avatar", "");
        // The same create request as the second room below, whose number is checked to start with
        // "voice_".
        String withdrawn = call.postAsOther("/chat/create1V1Room", "calledUserId", call.me, "chatType", "20").getString("roomNumber");
        // The "voice" extra and the caller's user object make this a voice invitation from Ravi;
        // the ringing screen reads the name from that object.
        assertTrue(call.pushInvitation(10, withdrawn, "voice", caller));
        ActivityController<IncomingCallActivity> first = CallScenario.started(IncomingCallActivity.class);
        assertTrue(call.pushInvitation(30, withdrawn, "", null));
        assertTrue(Servers.await(first.get()::isFinishing));
        // Torn down, so that only the second ringing screen is live below.
        first.pause().stop().destroy();

        // the caller's app opens a voice room at the server and sends the invitation
        JSONObject created = call.postAsOther("/chat/create1V1Room", "calledUserId", call.me, "chatType", "20");
        String number = created.getString("roomNumber");
        // Voice room numbers start with "voice_" followed by the caller's id.
        assertTrue(number, number.startsWith("voice_" + call.other + "_"));
        assertTrue(call.pushInvitation(10, number, "voice", caller));

        // the ringing screen: the caller hears it is shown (25) and the server records it
        ActivityController<IncomingCallActivity> ringing = CallScenario.started(IncomingCallActivity.class);
        IncomingCallActivity incoming = ringing.get();
        assertEquals("Ravi", ((TextView) incoming.findViewById(R.id.username_tv)).getText().toString());
        assertEquals(incoming.getString(R.string.incoming_call_invite_you_voice_chat),
                ((TextView) incoming.findViewById(R.id.call_status_tv)).getText().toString());
        // This app answers 25 once its ringing screen is showing.
        assertTrue(Servers.await(() -> call.lastInvitationStatus(number) == 25));
        // The server also records that this user opened the call dialog for the room.
        assertTrue(Servers.await(() -> call.me.equals(Servers.api.dialogOpenedBy(number))));

        // accepting (the microphone allowed): the server starts the chat, the caller gets 40
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The microphone permission is granted before the tap, so accepting can go ahead.
        incoming.findViewById(R.id.accept_button).performClick();
        assertTrue(Servers.await(() -> Servers.api.callRoom(number).acceptedAt != 0));
        assertTrue(Servers.await(() -> call.lastInvitationStatus(number) == 40));
        // The ringing screen closes and hands over to the voice screen.
        assertTrue(Servers.await(incoming::isFinishing));

        // the voice call screen for that room; the caller's app enters and the chat starts
        ActivityController<VoiceChatActivity> voice = CallScenario.started(VoiceChatActivity.class);
        VoiceChatActivity screen = voice.get();
        RoomInfo room = (RoomInfo) screen.getIntent().getSerializableExtra("ROOM_INFO");
        assertEquals(number, room.getRoomNumber());
        // The room's remote user is the caller.
        assertEquals(call.other, room.getRemoteUid());
        call.otherJoins(number);
        // Returning from bottomMenu means the chat has started; the list it returns is not needed.
        CallScenario.bottomMenu(screen.getWindow().getDecorView());
        // the caller pays the first minute of a voice call
        assertEquals(200 - ApiServer.VOICE_CALL_PRICE, Servers.api.diamonds(call.other));

        // the caller hangs up: this screen closes saying so, and the rating of the caller opens
        call.otherHangsUp(number);
        assertTrue(Servers.await(screen::isFinishing));
        assertEquals(screen.getString(R.string.chat_remote_end_chat, "Ravi"), ShadowToast.getTextOfLatestToast());
        assertTrue(Servers.await(() -> ShadowDialog.getLatestDialog() instanceof AnchorEvaluationDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        // The server records the caller as the one who ended the chat.
        assertEquals(call.other, Servers.api.callRoom(number).finishedBy);
    }
}

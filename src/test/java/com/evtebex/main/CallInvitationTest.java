package com.evtebex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.chat.invitation.InvitationManager;
import com.evtebex.main.chat.room.RoomInfo;
import com.evtebex.main.im.IMClient;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.call.IncomingCallActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

/** Call invitations both ways through the IM server: the ringing screen, and the caller's side. */
@RunWith(RobolectricTestRunner.class)
public class CallInvitationTest {

    @Before
    public void setUp() throws Exception {
        Servers.start();
        Servers.networkUp();
    }

    @Test
    public void invitationsTravelThroughTheImServer() throws Exception {
        String other = DataLayerTest.registerByPhone("+910000000201", "Ravi").getCurrentUser().getUserId();
        LoginResult signedIn = DataLayerTest.registerByPhone("+910000000202", "Asha");
        String me = signedIn.getCurrentUser().getUserId();
        AccountManager.getInstance().saveAccount(signedIn.getCurrentUser());
        assertTrue(Servers.await(() -> Servers.im.isOnline(me) && IMClient.instance().isLoggedIn()));

        // the other user calls: the invitation as a LocalInvitation sends it (state 10)
        String incomingRoom = "voice_" + other + "_" + System.currentTimeMillis();
        JSONObject caller = new JSONObject().put("userId", other).put("username", "Ravi").put("avatar", "http://127.0.0.1/ravi.png");
        assertTrue(Servers.im.push(other, me, -1, invitation(10, other, me, incomingRoom, "voice", caller)));

        // the ringing screen is started for that room
        AtomicReference<Intent> started = new AtomicReference<>();
        assertTrue(Servers.await(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && IncomingCallActivity.class.getName().equals(intent.getComponent().getClassName())) {
                started.set(intent);
            }
            return started.get() != null;
        }));
        RoomInfo ringing = (RoomInfo) started.get().getSerializableExtra("ROOM_INFO");
        assertEquals(incomingRoom, ringing.getRoomNumber());
        assertEquals(other, ringing.getRemoteUid());
        assertTrue(ringing.isVoiceRoom());

        // shown: the caller hears so (state 25) and the server records the opened dialog
        ActivityController<IncomingCallActivity> screen = Robolectric.buildActivity(IncomingCallActivity.class, started.get()).setup();
        assertTrue(Servers.await(() -> hasInvitation(other, incomingRoom, 25)));
        assertTrue(Servers.await(() -> me.equals(Servers.api.dialogOpenedBy(incomingRoom))));

        // the caller hangs up (state 30): the ringing screen closes
        assertTrue(Servers.im.push(other, me, -1, invitation(30, other, me, incomingRoom, "", null)));
        assertTrue(Servers.await(() -> screen.get().isFinishing()));
        screen.pause().stop().destroy();

        // this user calls the other one: the invitation reaches the callee through the server
        String outgoingRoom = "default_" + me + "_" + System.currentTimeMillis();
        RoomInfo room = new RoomInfo().setRemoteUid(other);
        room.setRoomNumber(outgoingRoom);
        InvitationManager.instance().createLocalInvitation(me, room);
        assertTrue(Servers.await(() -> hasInvitation(other, outgoingRoom, 10)));
        JSONObject sent = lastInvitation(other, outgoingRoom);
        assertEquals(me, sent.getString("sendUserId"));
        assertEquals(other, sent.getString("receiveUserId"));
        assertEquals("default", sent.getString("extra"));
        assertEquals(me, sent.getJSONObject("user").getString("userId"));

        // the callee's app shows it (25) and the callee accepts (40)
        assertTrue(Servers.im.push(other, me, -1, invitation(25, other, me, outgoingRoom, "", null)));
        assertTrue(Servers.im.push(other, me, -1, invitation(40, other, me, outgoingRoom, "", null)));
        assertTrue(Servers.await(() -> InvitationManager.instance().containsState(outgoingRoom, 40)));
        assertTrue(InvitationManager.instance().containsState(outgoingRoom, 25));
    }


    /** An InvitationMessage: {"channelName": room, "content": {"type": "call", "status", ...}}. */
    private static String invitation(int status, String from, String to, String room, String extra, JSONObject user) throws Exception {
        JSONObject content = new JSONObject().put("type", "call").put("status", status)
                .put("sendUserId", from).put("receiveUserId", to).put("channelName", room).put("extra", extra);
        if (user != null) {
            content.put("user", user);
        }
        return new JSONObject().put("channelName", room).put("content", content).toString();
    }

    private static boolean hasInvitation(String to, String room, int status) {
        try {
            JSONObject last = lastInvitation(to, room);
            return last != null && last.getInt("status") == status;
        } catch (Exception e) {
            return false;
        }
    }

    /** The content of the last invitation message for this room that the server got for the user. */
    private static JSONObject lastInvitation(String to, String room) throws Exception {
        JSONObject last = null;
        for (replacement.ImServer.Message message : Servers.im.getMessagesTo(to)) {
            JSONObject packet = new JSONObject(message.dataContent);
            if (message.typeu == -1 && room.equals(packet.optString("channelName"))) {
                last = packet.getJSONObject("content");
            }
        }
        return last;
    }
}

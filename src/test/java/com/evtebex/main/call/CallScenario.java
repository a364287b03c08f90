/*
 * Fixture shared by the call tests. start registers a fresh pair of users on the replacement
 * servers and signs "me" in on the device. The instance methods then act for "other" in three
 * ways: by HTTP through its Peer (postAsOther), by IM packets pushed to "me" (pushInvitation), or
 * by a second media engine (otherJoins). lastInvitationStatus and countTo read back what the IM
 * server delivered to "other". The static helpers find and build the activities the app started,
 * and locate lists and rows in view trees. started drains Robolectric's queue of started
 * activities. otherHangsUp depends on otherJoins having run, because it uses the engine that
 * otherJoins creates.
 */
package com.evtebex.main.call;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.main.PageHost;
import com.evtebex.main.Peer;
import com.evtebex.main.Servers;
import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.im.IMClient;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.UserProfileActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import replacement.ImServer;
import tv.hinow.mobile.lite.R;

/**
 * Two users on the replacement servers: "me", signed in on this device, and "other", whose phone
 * the test plays through the servers (its HTTP calls with its token, its IM packets pushed by the
 * IM server, its media engine joining the room's channel).
 */
final class CallScenario {
    /**
     * User id of the account signed in on this device.
     */
    final String me;
    /**
     * User id of the simulated second phone, taken from its Peer.
     */
    final String other;
    private final Peer otherPhone;
    /**
     * Set only by otherJoins, so it stays null until then.
     */
    private RtcEngine otherEngine;

    private CallScenario(String me, Peer otherPhone) {
        this.me = me;
        this.other = otherPhone.userId;
        this.otherPhone = otherPhone;
    }

    /** Registers both users, gives this one the diamonds, signs it in and waits for its IM login. */
    static CallScenario start(int myDiamonds) throws Exception {
        Servers.start();
        Servers.networkUp();
        // nanoTime modulo 10^8 gives up to eight digits, so each run registers new phone numbers;
        // the 71 and 81 prefixes keep the two users apart within one run.
        long n = System.nanoTime() % 100000000L;
        LoginResult other = PageHost.registerByPhone("+9171" + n, "Ravi");
        LoginResult mine = PageHost.registerByPhone("+9181" + n, "Asha");
        CallScenario scenario = new CallScenario(mine.getCurrentUser().getUserId(), Peer.of(other));
        Servers.api.setDiamonds(scenario.me, myDiamonds);
        // The device's saved copy of the account gets the same balance as the server, so the app
        // starts out agreeing with it.
        mine.getCurrentUser().setDiamond(String.valueOf(myDiamonds));
        AccountManager.getInstance().saveAccount(mine.getCurrentUser());
        // the other user's app is in the foreground, so the profile shows them free to call
        scenario.postAsOther("/user/notifyFront", "front", "true");
        // Both sides must agree: the IM server sees "me" online and the client reports that it is
        // logged in.
        if (!Servers.await(() -> Servers.im.isOnline(scenario.me) && IMClient.instance().isLoggedIn())) {
            throw new AssertionError("IM login did not happen");
        }
        return scenario;
    }

    /** Opens the other user's profile as a tap in a list does, and waits for it to load. */
    UserProfileActivity openOtherProfile() throws Exception {
        // A bare activity serves as the context that Navigator starts the profile from.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openUserProfile(list, other);
        // The intent Navigator started is built into the profile by hand.
        Intent intent = shadowOf(list).getNextStartedActivity();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        // The follow icon becoming visible is taken as the sign that the profile data has loaded.
        if (!Servers.await(() -> profile.findViewById(R.id.follow_icon).getVisibility() == View.VISIBLE)) {
            throw new AssertionError("the profile did not load");
        }
        return profile;
    }

    /** The list of the call screen whose rows are the five bottom menus, once it shows. */
    static RecyclerView bottomMenu(View root) throws Exception {
        // A one-element array, so the lambda can store what it finds.
        RecyclerView[] menu = new RecyclerView[1];
        Servers.await(() -> {
            for (RecyclerView list : lists(root)) {
                // A row count of exactly five identifies the menu; if several lists match, the
                // last one in depth-first order wins.
                if (list.getAdapter() != null && list.getAdapter().getItemCount() == 5) {
                    menu[0] = list;
                }
            }
            return menu[0] != null;
        });
        // The result of Servers.await is not used; this null check decides instead.
        if (menu[0] == null) {
            throw new AssertionError("the chat did not start");
        }
        return menu[0];
    }

    /** What the other user's phone sends: a form POST with its token; returns the reply's data. */
    JSONObject postAsOther(String path, String... namesAndValues) throws Exception {
        // The reply is re-parsed from its text, so whatever object post returns only needs to
        // print as JSON.
        JSONObject reply = new JSONObject(otherPhone.post(path, namesAndValues).toString());
        // A non-zero code throws, so a step done for the other phone cannot fail silently; a reply
        // with no data object returns null.
        if (reply.getInt("code") != 0) {
            throw new IllegalStateException(path + " failed: " + reply);
        }
        return reply.optJSONObject("data");
    }

    /** An invitation packet of the other user's app to this one (InvitationMessage). */
    boolean pushInvitation(int status, String room, String extra, JSONObject user) throws Exception {
        // status carries the step of the call; extra and user are only filled in for the first
        // invitation.
        JSONObject content = new JSONObject().put("type", "call").put("status", status)
                .put("sendUserId", other).put("receiveUserId", me).put("channelName", room).put("extra", extra);
        if (user != null) {
            content.put("user", user);
        }
        // The packet is pushed with type -1, the type that lastInvitationStatus filters on; the
        // tests assert on the boolean returned by push.
        return Servers.im.push(other, me, -1, new JSONObject().put("channelName", room).put("content", content).toString());
    }

    /** The status of the last invitation packet for the room that the other user was sent, or -1. */
    int lastInvitationStatus(String room) {
        int status = -1;
        // Messages are walked in the order the server holds them, and each match overwrites
        // status, so the last one wins.
        for (ImServer.Message message : Servers.im.getMessagesTo(other)) {
            // A packet that is not JSON, or that has no content object, throws here and is
            // skipped.
            try {
                JSONObject packet = new JSONObject(message.dataContent);
                if (message.typeu == -1 && room.equals(packet.optString("channelName"))
                        && "call".equals(packet.getJSONObject("content").optString("type"))) {
                    status = packet.getJSONObject("content").getInt("status");
                }
            } catch (Exception ignored) {
                // not an invitation
            }
        }
        return status;
    }

    /** Packets of a type the other user was sent whose content holds the text. */
    int countTo(int typeu, String text) {
        int count = 0;
        for (ImServer.Message message : Servers.im.getMessagesTo(other)) {
            // A plain substring match on the raw content, so text anywhere in the packet counts;
            // for example, countTo(-1, "sendUserId") counts every invitation-type packet holding
            // that key.
            if (message.typeu == typeu && message.dataContent.contains(text)) {
                count++;
            }
        }
        return count;
    }

    /**
     * The other user's app enters the room once this one is in it: it joins the IM channel and,
     * with its own media token, the media channel.
     */
    void otherJoins(String room) throws Exception {
        // The other phone only enters after this app is in the room's IM channel, as a real peer
        // would.
        if (!Servers.await(() -> Servers.im.getChannelMembers(room).contains(me))) {
            throw new AssertionError("this app did not join the IM channel " + room);
        }
        Servers.im.joinChannelAs(other, room);
        // The media token is requested from the server under the other user's identity.
        String token = postAsOther("/chat/getMediaToken", "roomNumber", room).getString("token");
        otherEngine = RtcEngine.create(RuntimeEnvironment.getApplication(), "other-phone", new IRtcEngineEventHandler() {
        });
        // The other user's id is used as the numeric media uid; Integer.parseInt throws if the id
        // is not a number.
        otherEngine.joinChannel(token, room, "", Integer.parseInt(other));
    }

    /** The other user hangs up: its app leaves both channels and ends the chat at the server. */
    void otherHangsUp(String room) throws Exception {
        // Leaves in this order: the media channel, then the IM channel, then ends the chat at the
        // server.
        otherEngine.leaveChannel();
        Servers.im.leaveChannelAs(other, room);
        postAsOther("/chat/finishChat", "roomNumber", room, "action", "active");
    }

    /** The activity of that class the app started last (waiting for it), built and resumed. */
    static <T extends Activity> ActivityController<T> started(Class<T> type) throws Exception {
        // An AtomicReference, so the polling lambda can set the result.
        AtomicReference<Intent> found = new AtomicReference<>();
        Servers.await(() -> {
            Intent intent;
            // Each poll drains the whole queue and keeps the last match, so an intent that has
            // been read is gone afterwards.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (type.getName().equals(intent.getComponent().getClassName())) {
                    found.set(intent);
                }
            }
            return found.get() != null;
        });
        if (found.get() == null) {
            throw new AssertionError(type.getSimpleName() + " was not started");
        }
        // setup runs create, start and resume, so the activity is live when it is returned.
        return Robolectric.buildActivity(type, found.get()).setup();
    }

    /** Lays a window's views out at phone size, so lists create their rows. */
    static void layout(View root) {
        // Fixed 1080×1920 pixels; without a measure and layout pass a RecyclerView binds no rows,
        // and findViewHolderForAdapterPosition returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Every list under the view, depth first. */
    static List<RecyclerView> lists(View view) {
        List<RecyclerView> found = new ArrayList<>();
        // The view itself comes before its children, so lists nested inside lists are found too.
        if (view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(lists(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** Taps the row at the position of a laid-out list. */
    static void tapRow(View root, RecyclerView list, int position) {
        layout(root);
        // Returns null for a row that is not laid out within the 1920-pixel height, which gives
        // the error below.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        holder.itemView.performClick();
    }
}

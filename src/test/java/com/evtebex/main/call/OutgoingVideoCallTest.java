/*
 * Follows a caller with 500 diamonds through the whole flow: a mask file host, a call from the
 * profile, the waiting screen, the callee's answer, the video chat, hanging up and rating. Inside
 * the chat each row of the bottom menu is tapped in turn: text, gift, masks, then more (clear
 * screen and report). Balances are checked as running totals from 500: one minute's
 * VIDEO_CALL_PRICE at the start, then 10 for the gift. The chat list gains one item for each event
 * shown (join, text, gift), so the steps must keep this order.
 */
package com.evtebex.main.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.main.PageHost;
import com.evtebex.main.Servers;
import com.evtebex.main.chat.room.RoomInfo;
import com.evtebex.main.databinding.ActivityVideoChatBinding;
import com.evtebex.main.dialog.AnchorEvaluationDialog;
import com.evtebex.main.dialog.GiftDialog;
import com.evtebex.main.dialog.MaskDialog;
import com.evtebex.main.dialog.MoreDialog;
import com.evtebex.main.dialog.TextChatDialog;
import com.evtebex.main.ui.activity.call.OutgoingCallActivity;
import com.evtebex.main.ui.activity.base.FragmentContainer2;
import com.evtebex.main.ui.activity.call.video.VideoChatActivity;
import com.evtebex.main.ui.adapter.MaskAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import replacement.ApiServer;
import replacement.OssServer;
import tv.hinow.mobile.lite.R;

/**
 * This user calls another from their profile: the ringing screen, the callee's answer, the video
 * call with a gift and a mask, hanging up and rating.
 */
@RunWith(RobolectricTestRunner.class)
public class OutgoingVideoCallTest {

    /** A zip holding one file (an empty JSON object). */
    private static byte[] zipOf(String entry) throws java.io.IOException {
        // Built in memory; the entry name is the given path and its content is the two bytes "{}".
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        // Closing the stream writes the zip's trailing directory, so the bytes are complete only
        // after the try block ends.
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry(entry));
            zip.write("{}".getBytes());
        }
        return bytes.toByteArray();
    }

    @Test
    public void callFromProfileAcceptedGiftHangUpAndRate() throws Exception {
        CallScenario call = CallScenario.start(500);
        // the app's public files hold the effects' config and one mask; the API server lists the masks there
        OssServer files = new OssServer().start(0);
        // The app finds the file host through this system property, and the API server is pointed
        // at the same instance, so the masks it lists are files on that host.
        System.setProperty(OssServer.FILES_PROPERTY, files.filesUrl("hinow-app"));
        Servers.api.ossServer(files);
        // Both archives go into the "hinow-app" bucket: first the effects' config, then a single
        // mask.
        files.putObject("hinow-app", "data/static/lib/aiya_config.zip", zipOf("config/aiya.json"), "application/zip");
        files.putObject("hinow-app", "data/static/mask/bunny.zip", zipOf("bunny/meta.json"), "application/zip");

        // the callee's profile and its call button
        call.openOtherProfile().findViewById(R.id.edit_text).performClick();

        // the server opened a video room, the waiting screen shows it and the invitation went out
        ActivityController<OutgoingCallActivity> outgoing = CallScenario.started(OutgoingCallActivity.class);
        RoomInfo room = (RoomInfo) outgoing.getIntent().getSerializableExtra("ROOM_INFO");
        String number = room.getRoomNumber();
        // Video room numbers start with "default_" followed by the caller's id, where voice rooms
        // start with "voice_".
        assertTrue(number, number.startsWith("default_" + call.me + "_"));
        assertEquals(call.other, room.getRemoteUid());
        assertEquals(call.me, Servers.api.callRoom(number).callerId);
        assertTrue(Servers.await(() -> call.lastInvitationStatus(number) == 10));

        // the callee's phone shows the call (25), then the callee accepts at the server and answers (40)
        assertTrue(call.pushInvitation(25, number, "", null));
        // The waiting screen changes its status text when the 25 arrives.
        assertTrue(Servers.await(() -> outgoing.get().getString(R.string.outgoing_call_wait_for_accept)
                .equals(((android.widget.TextView) outgoing.get().findViewById(R.id.call_status_tv)).getText().toString())));
        call.postAsOther("/chat/acceptCall", "roomNumber", number);
        assertTrue(call.pushInvitation(40, number, "", null));
        // The answer of 40 closes the waiting screen.
        assertTrue(Servers.await(() -> outgoing.get().isFinishing()));

        // the video call screen for the same room; both sides enter the channels and the chat starts
        ActivityController<VideoChatActivity> video = CallScenario.started(VideoChatActivity.class);
        VideoChatActivity screen = video.get();
        assertEquals(number, ((RoomInfo) screen.getIntent().getSerializableExtra("ROOM_INFO")).getRoomNumber());
        call.otherJoins(number);
        View root = screen.getWindow().getDecorView();
        RecyclerView menu = CallScenario.bottomMenu(root);
        RecyclerView texts = null;
        for (RecyclerView list : CallScenario.lists(root)) {
            // texts is reassigned inside the loop, so it is copied into chat, which the lambdas
            // below can then capture; if there are several other lists, the last one wins.
            texts = list != menu ? list : texts;
        }
        RecyclerView chat = texts;
        // the callee entering is the first line of the chat
        assertEquals(1, chat.getAdapter().getItemCount());
        // this app told the callee it saw them join (join_1v1_channel)
        assertTrue(Servers.await(() -> call.countTo(-1, "join_1v1_channel") == 1));
        // the first minute is paid at the start
        assertEquals(500 - ApiServer.VIDEO_CALL_PRICE, Servers.api.diamonds(call.me));

        // the text menu (first): a line typed in the call goes to the room's channel and shows here,
        // filtered by the server as the two are not friends (numbers masked)
        CallScenario.tapRow(root, menu, 0);
        Dialog typing = ShadowDialog.getLatestDialog();
        assertTrue(typing instanceof TextChatDialog);
        ((EditText) typing.findViewById(R.id.message_edt)).setText("Namaste 98765");
        typing.findViewById(R.id.send_button).performClick();
        // Masking works per digit: "98765" arrives at the other user as five asterisks, inside a
        // packet of type 3021.
        assertTrue(Servers.await(() -> call.countTo(3021, "Namaste *****") == 1));
        // Two items: the callee's join line plus the typed line.
        assertTrue(Servers.await(() -> chat.getAdapter().getItemCount() == 2));

        // the gift menu (fourth): a Rose (10 diamonds) is bought and sent to the room
        CallScenario.tapRow(root, menu, 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GiftDialog);
        View panel = dialog.getWindow().getDecorView();
        RecyclerView gifts = panel.findViewById(R.id.gift_rv);
        // The panel lists three gifts; the first one is the Rose.
        assertTrue(Servers.await(() -> gifts.getAdapter() != null && gifts.getAdapter().getItemCount() == 3));
        CallScenario.tapRow(panel, gifts, 0);
        panel.findViewById(R.id.send_button).performClick();
        // For example, 500 − VIDEO_CALL_PRICE − 10 after the Rose.
        assertTrue(Servers.await(() -> Servers.api.diamonds(call.me) == 500 - ApiServer.VIDEO_CALL_PRICE - 10));
        // the callee's app gets the gift in the room's channel, and this screen shows it too
        assertTrue(Servers.await(() -> call.countTo(3021, "giftId") == 1));
        // Three items: the join line, the text line and the gift.
        assertTrue(Servers.await(() -> chat.getAdapter().getItemCount() == 3));
        ActivityVideoChatBinding binding = (ActivityVideoChatBinding) screen.getViewDataBinding();
        // The gift view stub is inflated into a LinearLayout that holds one child for the one gift
        // sent.
        assertTrue(Servers.await(() -> binding.giftViewstub.getRoot() instanceof LinearLayout
                && ((LinearLayout) binding.giftViewstub.getRoot()).getChildCount() == 1));

        // the masks menu (third): the effects' config downloads from the file host, then the masks are
        // listed; the one tapped downloads and unpacks, and the effects' licence is refused, which the
        // call's events record (217)
        CallScenario.tapRow(root, menu, 2);
        assertTrue(Servers.await(() -> ShadowDialog.getLatestDialog() instanceof MaskDialog));
        Dialog maskPanel = ShadowDialog.getLatestDialog();
        RecyclerView maskGrid = maskPanel.findViewById(R.id.mask_recycler_view);
        assertTrue(Servers.await(() -> maskGrid.getAdapter() != null && maskGrid.getAdapter().getItemCount() == 2));
        // The mask at position 1 is the one that downloads and unpacks.
        CallScenario.tapRow(maskPanel.getWindow().getDecorView(), maskGrid, 1);
        // (the downloader hands its results to the main thread a few milliseconds later: time passes)
        assertTrue(Servers.await(() -> {
            // Each poll moves the main looper on by 10 ms, so the downloader's posted results get
            // to run.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            return ((MaskAdapter) maskGrid.getAdapter()).getItem(1).getState() == 1;
        }));
        // The call's events are stored under the room number as the key, in MmkvDataPref.
        assertTrue(MmkvDataPref.getInstance().getString(number, "").contains("\"event\":217"));
        // Dismissed, so that the next getLatestDialog returns the more dialog.
        maskPanel.dismiss();

        // the more menu (fifth); its last item reports the callee for this room
        CallScenario.tapRow(root, menu, 4);
        Dialog more = ShadowDialog.getLatestDialog();
        assertTrue(more instanceof MoreDialog);
        RecyclerView moreItems = more.findViewById(R.id.more_recycler_view);
        // its clear-screen item (before report) hides the call's panel and shows the restore area
        CallScenario.tapRow(more.getWindow().getDecorView(), moreItems, moreItems.getAdapter().getItemCount() - 2);
        // Lets the work posted to the main looper run before the visibilities are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, binding.clearScreenLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.restoreScreenIv.getVisibility());
        CallScenario.tapRow(more.getWindow().getDecorView(), moreItems, moreItems.getAdapter().getItemCount() - 1);
        // started drains the queue, so the second call below finds the submit screen rather than
        // this reasons screen.
        FragmentContainer2 reasons = CallScenario.started(FragmentContainer2.class).get();
        RecyclerView reasonList = reasons.findViewById(R.id.common_rv);
        assertTrue(Servers.await(() -> reasonList.getAdapter() != null && reasonList.getAdapter().getItemCount() > 1));
        CallScenario.tapRow(reasons.getWindow().getDecorView(), reasonList, 1);
        FragmentContainer2 submit = CallScenario.started(FragmentContainer2.class).get();
        submit.findViewById(R.id.submit_tv).performClick();
        assertTrue(Servers.await(() -> !Servers.api.reports().isEmpty()));
        ApiServer.Report report = Servers.api.reports().get(0);
        assertEquals(call.me, report.userId);
        assertEquals(call.other, report.targetUserId);
        assertEquals("2", report.index);
        // The report's content is the room number, which ties it to this call.
        assertEquals(number, report.content);
        assertTrue(Servers.await(submit::isFinishing));

        // hanging up, confirmed: the callee sees this app leave the channel, the server ends the
        // chat, the screen closes and the rating opens
        root.findViewById(R.id.end_chat_iv).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Only the confirming button ends the call; the first tap just opens the confirmation.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Exactly one packet of type 3011 naming the room reaches the callee.
        assertTrue(Servers.await(() -> call.countTo(3011, number) == 1));
        assertTrue(Servers.await(() -> Servers.api.callRoom(number).finishedAt != 0));
        assertEquals(call.me, Servers.api.callRoom(number).finishedBy);
        assertTrue(Servers.await(() -> screen.isFinishing()));
        assertTrue(Servers.await(() -> ShadowDialog.getLatestDialog() instanceof AnchorEvaluationDialog));
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());

        // four stars offer the good impressions; one picked is sent with the stars for the room
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(4);
        ViewGroup tags = rating.findViewById(R.id.tags_layout);
        assertEquals(List.of("Friendly", "Beautiful", "Funny"), PageHost.texts(tags));
        ((ViewGroup) tags.getChildAt(0)).getChildAt(0).performClick();
        rating.findViewById(R.id.submit_tv).performClick();
        assertTrue(Servers.await(() -> Servers.api.callRoom(number).evaluations.containsKey(call.me)));
        // Each evaluation is an array: element 0 holds the stars as text ("4"), and element 1
        // holds the picked tags as a JSON array, here ["1"] for Friendly.
        assertEquals("4", Servers.api.callRoom(number).evaluations.get(call.me)[0]);
        assertEquals("[\"1\"]", Servers.api.callRoom(number).evaluations.get(call.me)[1]);
    }
}

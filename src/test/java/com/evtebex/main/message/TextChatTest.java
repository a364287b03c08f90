/*
 * Runs a one-to-one chat between the app's user and a peer, Bela, through the test API, IM and
 * object-store servers. One activity is driven through each feature in turn. Each step checks
 * three places: the app's list or local repository, the server's stored messages, and what IM
 * relayed to Bela. Step order matters: the recall needs the text sent first, the translation needs
 * Bela's reply, and the picture step's image URL is reused for the one-time picture. The helpers
 * find rows by text, long-press them after scrolling, and look up messages locally, at the server
 * or in IM by id, content or type.
 */
package com.evtebex.main.message;

import static com.evtebex.main.PageHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.main.PageHost;
import com.evtebex.main.Peer;
import com.evtebex.main.Servers;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.bean.user.TextChatUser;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.db.repository.MessageRepository;
import com.evtebex.main.im.IMClient;
import com.evtebex.main.image.AudioRecorder2;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.textchat.TextChatActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import replacement.OssServer;
import tv.hinow.mobile.lite.R;

/**
 * One-to-one chat between the app's user (Asha) and Bela on another phone: texts both ways with a
 * read receipt, an empty text not sent, typing, translation, a voice note and a picture through
 * the object store, a one-time picture, recall on both sides (a VIP privilege), and a gift paid
 * with diamonds and accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class TextChatTest {

    /**
     * Started fresh for each test, so the uploads checked below come only from this run.
     */
    private OssServer oss;

    @Before
    public void setUp() throws Exception {
        Servers.start();
        // Port 0 lets the object store pick a free port; its URL is read afterwards.
        oss = new OssServer().start(0);
        // The store's endpoint and the URL for the "hinow-app" files go into system properties,
        // and the API server is given the store too, before the network is reported up.
        System.setProperty(OssServer.ENDPOINT_PROPERTY, oss.url());
        System.setProperty(OssServer.FILES_PROPERTY, oss.filesUrl("hinow-app"));
        Servers.api.ossServer(oss);
        Servers.networkUp();
    }

    @Test
    public void textsVoicePictureRecallAndGiftReachTheOtherSide() throws Exception {
        Peer bela = Peer.register("+910000000901", "Bela", "avatar/bela.png");
        LoginResult me = PageHost.registerByPhone("+910000000902", "Asha");
        String myId = me.getCurrentUser().getUserId();
        // The two are made friends at the server, so pictures are allowed.
        Servers.api.makeFriends(myId, bela.userId);
        // The 100 diamonds are what the gift step later spends.
        Servers.api.setDiamonds(myId, 100);
        AccountManager.getInstance().saveAccount(me.getCurrentUser());
        assertTrue(Servers.await(() -> IMClient.instance().isLoggedIn()));

        // The chat is opened from a TextChatUser passed as the "text_chat_user" extra, with type 3
        // as for a friend.
        TextChatUser chatUser = new TextChatUser();
        chatUser.setUserId(bela.userId);
        chatUser.setUsername("Bela");
        chatUser.setAvatar("avatar/bela.png");
        chatUser.setChatUserType(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextChatActivity.class).putExtra("text_chat_user", chatUser);
        TextChatActivity chat = Robolectric.buildActivity(TextChatActivity.class, intent).setup().get();
        RecyclerView list = chat.findViewById(R.id.message_rv);
        EditText input = chat.findViewById(R.id.message_edt);
        View send = chat.findViewById(R.id.send_button);

        // an empty text is not sent
        input.setText("   ");
        PageHost.tap(send);
        // settle gives a send time to happen, so the empty checks that follow mean nothing was
        // sent rather than not sent yet.
        PageHost.settle();
        // Spaces alone count as empty: nothing reaches the server and the list stays at 0 items.
        assertTrue(Servers.api.messagesBetween(myId, bela.userId).isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());

        // a text: on screen, at the server for Bela, and pushed to her over IM
        input.setText("Hello Bela");
        PageHost.tap(send);
        // The field is cleared as soon as the text is sent.
        assertEquals("", input.getText().toString());
        assertTrue(Servers.await(() -> texts(list).contains("Hello Bela")));
        assertTrue(Servers.await(() -> serverMessage(myId, bela.userId, "Hello Bela") != null));
        // The server's id of this text is kept for the recall step, where the local copy, the
        // server copy and the IM notice are matched by it.
        String helloId = serverMessage(myId, bela.userId, "Hello Bela").get("id").getAsString();
        assertTrue(Servers.await(() -> relayedTo(bela.userId).stream().anyMatch(m -> m.contains("Hello Bela"))));

        // Bela answers: the text shows in the open chat and, read there, goes back as a read receipt
        String holaId = bela.sendText(myId, "Hola amigo");
        assertTrue(Servers.await(() -> texts(list).contains("Hola amigo")));
        // Reading the reply in the open chat makes the app relay a message to Bela that holds 302
        // and the reply's id.
        assertTrue(Servers.await(() -> relayedTo(bela.userId).stream()
                .anyMatch(m -> m.contains("302") && m.contains(holaId))));

        // her app says she is typing: the title shows it
        JsonObject typing = new JsonObject();
        typing.addProperty("type", 305);
        typing.addProperty("uid", bela.userId);
        JsonObject transmission = new JsonObject();
        transmission.addProperty("type", 30);
        transmission.addProperty("content", typing.toString());
        JsonObject packet = new JsonObject();
        packet.add("content", transmission);
        // The IM server pushes the packet from Bela to Asha; push returns false if it could not
        // deliver.
        assertTrue(Servers.im.push(bela.userId, myId, -1, packet.toString()));
        TextView title = ((com.evtebex.main.databinding.ActivityTextChatBinding) chat.getViewDataBinding()).titleTv;
        assertTrue(Servers.await(() -> chat.getString(R.string.text_chat_typing).contentEquals(title.getText())));

        // her Spanish text, translated into the phone's language by the server's dictionary
        longPress(list, "Hola amigo");
        // The long press opens a list dialog of actions for the received text.
        ShadowAlertDialog received = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        List<String> receivedItems = new ArrayList<>();
        for (CharSequence item : received.getItems()) {
            receivedItems.add(item.toString());
        }
        // The item is chosen by its label, so the order of the menu's items does not matter.
        received.clickOnItem(receivedItems.indexOf(chat.getString(R.string.text_chat_translate)));
        // The translated text is added to the list, and the check waits for it.
        assertTrue(Servers.await(() -> texts(list).contains("hello friend")));

        // a voice note: hold the button a second and a half, let go
        View recorder = chat.findViewById(R.id.audio_button);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A down event, then a long click, start the recorder; the loop then idles the main looper
        // 30 times with 50 ms sleeps, about 1.5 s of recording.
        recorder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        recorder.performLongClick();
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // what the microphone recorded
        byte[] voice = "#!AMR\n voice of Asha".getBytes();
        // The bytes are written to the recorder's output path before the button is let go, so this
        // file is what the release uploads.
        Files.write(new File(AudioRecorder2.getInstance().getOutputPath()).toPath(), voice);
        // The up event is stamped 1600 ms after the down event at 0.
        recorder.dispatchTouchEvent(MotionEvent.obtain(0, 1600, MotionEvent.ACTION_UP, 1, 1, 0));
        // 40 is the message type this test reads the voice note under.
        assertTrue(Servers.await(() -> serverMessageOfType(myId, bela.userId, 40) != null));
        JsonObject audio = content(serverMessageOfType(myId, bela.userId, 40));
        // The note lasts at least one whole second, from the 1.6 s hold.
        assertTrue(audio.get("second").getAsInt() >= 1);
        // The voice URL must contain a key the object store now holds, so the file was uploaded
        // and not only linked.
        assertTrue(Servers.await(() -> oss.keys("hinow-app").stream().anyMatch(key -> audio.get("voiceUrl").getAsString().contains(key))));

        // a picture: friends may send pictures; the gallery answers with one
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_OPENABLE);
        filter.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(gallery, filter);
        com.evtebex.main.databinding.ActivityTextChatBinding binding =
                (com.evtebex.main.databinding.ActivityTextChatBinding) chat.getViewDataBinding();
        PageHost.tap(binding.pictureIv);
        // The picker is not run; the test answers the started intent with a file it writes itself.
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertNotNull("no picker started", pick);
        File picture = new File(chat.getCacheDir(), "gallery/beach.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The bitmap is 40 by 20 pixels, so its width to height ratio is 40 / 20 = 2.0, the
            // imageRatio checked below.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // 60 is the message type this test reads the picture under.
        assertTrue(Servers.await(() -> serverMessageOfType(myId, bela.userId, 60) != null));
        JsonObject image = content(serverMessageOfType(myId, bela.userId, 60));
        assertEquals(2.0, image.get("imageRatio").getAsDouble(), 0.01);
        // The object key is whatever follows "/hinow-app/" in the image URL.
        String imageKey = image.get("imageUrl").getAsString().replaceAll(".*/hinow-app/", "");
        assertTrue(Servers.await(() -> oss.object("hinow-app", imageKey) != null));
        // The stored object must match the picked file byte for byte.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(picture.toPath()), oss.object("hinow-app", imageKey).data));
        assertTrue(Servers.await(() -> relayedTo(bela.userId).stream().anyMatch(m -> m.contains(imageKey))));

        // Bela sends a picture to be seen once: it shows as such, and a tap opens the one-time viewer
        String instantId = bela.post("/message/send", "type", "instantImage", "receiveUserId", myId,
                "content", image.get("imageUrl").getAsString(), "imageRatio", "2.0")
                .getAsJsonObject("data").getAsJsonObject("message").get("id").getAsString();
        // The stored copy must be marked as a one-time picture that the receiver has not yet read.
        assertTrue(Servers.await(() -> localMessage(bela.userId, instantId) != null
                && localMessage(bela.userId, instantId).isInstantPicture()
                && !localMessage(bela.userId, instantId).getInstantPicture().isReceiveUserRead()));
        View instantRow = null;
        // Rows are recognised by their binding class; the loop keeps the last matching attached
        // row.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (androidx.databinding.DataBindingUtil.getBinding(list.getChildAt(i))
                    instanceof com.evtebex.main.databinding.ItemReceiveInstantPictureBinding) {
                instantRow = list.getChildAt(i);
            }
        }
        assertNotNull("no burn-after-reading row", instantRow);
        PageHost.tap(((com.evtebex.main.databinding.ItemReceiveInstantPictureBinding)
                androidx.databinding.DataBindingUtil.getBinding(instantRow)).pictureLayout);
        // The tap starts the one-time viewer with the server id and the picture URL as extras.
        Intent viewer = shadowOf(chat).getNextStartedActivity();
        assertEquals(com.evtebex.main.ui.activity.photo.InstantPictureViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(instantId, viewer.getStringExtra("server_message_id"));
        assertEquals(image.get("imageUrl").getAsString(), viewer.getStringExtra("instant_picture_url"));

        // recall is a VIP privilege: without it the app offers VIP and the message stays
        longPress(list, "Hello Bela");
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        List<String> items = new ArrayList<>();
        for (CharSequence item : menu.getItems()) {
            items.add(item.toString());
        }
        // Recall is picked by its label; the same items list is reused for the second menu below,
        // so both menus must list their items in the same order.
        menu.clickOnItem(items.indexOf(chat.getString(R.string.text_chat_recall)));
        ShadowLooper.idleMainLooper();
        assertEquals(chat.getString(R.string.text_chat_recall_privilege_tip),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // The refused recall leaves the text at the server with type 10.
        assertEquals(10, serverMessage(myId, bela.userId, "Hello Bela").get("type").getAsInt());

        // as a VIP (the server's current user says so) the recall goes through, on both sides
        Servers.api.setVip(myId, true);
        // The server now marks Asha as VIP, and the current user is fetched again and saved, so
        // the app's account knows it too.
        AccountManager.getInstance().saveAccount(ApiClient.apiService.queryCurrentUser()
                .compose(ResultTransformer.<LoginResult>transformResult()).toBlocking().first().getCurrentUser());
        longPress(list, "Hello Bela");
        menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        menu.clickOnItem(items.indexOf(chat.getString(R.string.text_chat_recall)));
        // A recalled message gets type 999, both in the local store and at the server.
        assertTrue(Servers.await(() -> localMessage(bela.userId, helloId).getType() == 999));
        assertEquals(999, Servers.api.messagesBetween(myId, bela.userId).stream()
                .filter(m -> m.get("id").getAsString().equals(helloId)).findFirst().get().get("type").getAsInt());
        // Bela is told of the recall by a relayed message holding 304 and the text's id.
        assertTrue(Servers.await(() -> relayedTo(bela.userId).stream().anyMatch(m -> m.contains("304") && m.contains(helloId))));
        // The recalled text no longer shows in the list.
        assertFalse(texts(list).contains("Hello Bela"));
        // and Bela recalls hers: it goes from this chat too
        assertEquals(0, bela.post("/message/recall", "messageId", holaId, "receiveUserId", myId).get("code").getAsInt());
        // Bela's recall is done through the API; the app must mark her reply 999 locally and drop
        // it from the list.
        assertTrue(Servers.await(() -> localMessage(bela.userId, holaId).getType() == 999 && !texts(list).contains("Hola amigo")));

        // a gift: the rose costs ten diamonds and reaches Bela as a gift message
        PageHost.tap(chat.findViewById(R.id.gift_button));
        Dialog giftDialog = ShadowDialog.getLatestDialog();
        RecyclerView gifts = giftDialog.findViewById(R.id.gift_rv);
        // The gift list is waited for until its 3 gifts are loaded and at least one row is
        // attached, so the first row can be clicked.
        assertTrue(Servers.await(() -> gifts.getAdapter().getItemCount() == 3 && gifts.getChildCount() > 0));
        gifts.getChildAt(0).performClick();
        // The selection is handled before the send button is pressed.
        ShadowLooper.idleMainLooper();
        giftDialog.findViewById(R.id.send_button).performClick();
        assertTrue(Servers.await(() -> serverMessageOfType(myId, bela.userId, 30) != null));
        // 100 - 10 = 90 diamonds left after the rose.
        assertEquals(90, Servers.api.diamonds(myId));
        assertEquals("Rose", content(serverMessageOfType(myId, bela.userId, 30)).get("giftName").getAsString());
        String giftId = serverMessageOfType(myId, bela.userId, 30).get("id").getAsString();
        assertTrue(Servers.await(() -> relayedTo(bela.userId).stream().anyMatch(m -> m.contains("Rose"))));
        // The account's diamond value is a string, so "90" is compared and not a number.
        assertTrue(Servers.await(() -> "90".equals(AccountManager.getInstance().getAccount().getDiamond())
                && localMessage(bela.userId, giftId) != null && localMessage(bela.userId, giftId).isGift()));
        // Bela accepts it: the app hears so
        assertEquals(0, bela.post("/message/giftAccepted", "messageId", giftId).get("code").getAsInt());
        // Bela's acceptance, posted through the API, must reach the local gift message.
        assertTrue(Servers.await(() -> localMessage(bela.userId, giftId).getGiftMessage().isGiftAccepted()));
    }

    /**
     * Rows are tried from the newest (last) adapter position back to the first. The list is forced
     * to measure and lay out at its own size after each scroll, so the rows for that position are
     * attached before they are searched. The first match is long-pressed, and the looper is idled
     * so the menu dialog shows. If no position shows the text, an AssertionError lists what is on
     * screen.
     */
    private static void longPress(RecyclerView list, String text) {
        // as on a phone, the list is scrolled up to a row that lies above the screen
        for (int position = list.getAdapter().getItemCount() - 1; position >= 0; position--) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            for (int i = 0; i < list.getChildCount(); i++) {
                View found = find(list.getChildAt(i), text);
                if (found != null) {
                    found.performLongClick();
                    ShadowLooper.idleMainLooper();
                    return;
                }
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly; returns null
     * when none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Scans the owner's stored messages for one whose id is the server id; null if it is not
     * stored yet.
     */
    private static HiNowDbMessage localMessage(String ownerId, String serverId) {
        for (HiNowDbMessage message : MessageRepository.getInstance().getMessageList(ownerId)) {
            if (serverId.equals(message.getId())) {
                return message;
            }
        }
        return null;
    }

    /**
     * Only messages sent by "from" with exactly this content match, so Bela's replies in the same
     * conversation are skipped; the first match is returned, or null.
     */
    private static JsonObject serverMessage(String from, String to, String content) {
        for (JsonObject message : Servers.api.messagesBetween(from, to)) {
            if (message.get("sendUserId").getAsString().equals(from) && content.equals(message.get("content").getAsString())) {
                return message;
            }
        }
        return null;
    }

    /**
     * Returns the first message of the given type sent by "from", or null; with one message of
     * each type per test, that first one is the one sent.
     */
    private static JsonObject serverMessageOfType(String from, String to, int type) {
        for (JsonObject message : Servers.api.messagesBetween(from, to)) {
            if (message.get("sendUserId").getAsString().equals(from) && message.get("type").getAsInt() == type) {
                return message;
            }
        }
        return null;
    }

    /**
     * The message's content field is itself a JSON string, parsed here into an object.
     */
    private static JsonObject content(JsonObject message) {
        return com.google.gson.JsonParser.parseString(message.get("content").getAsString()).getAsJsonObject();
    }

    /**
     * Gives the data of every message the IM server pushed to the user, so a step can check for a
     * text, an id or a code.
     */
    private static List<String> relayedTo(String userId) {
        return Servers.im.getMessagesTo(userId).stream().map(m -> m.dataContent).collect(Collectors.toList());
    }

}

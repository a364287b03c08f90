/*
 * Walks a friendship from request to free chat. Chen asks to be Asha's friend through the API.
 * Asha's chat with Chen then allows ApiServer.FREE_MESSAGES texts, counting them down in the
 * title, and refuses the next one with a message-pack offer whose other button opens a FAQ page.
 * Asha then agrees on the requests page reached from the message tab's third header. The server
 * records the friendship, Chen gets an IM notice, and the refused text can be resent. Chen's next
 * text lands in the friends' conversation list, and the chat's settings save an alias and a mute
 * at the server.
 */
package com.evtebex.main.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.main.PageHost;
import com.evtebex.main.Peer;
import com.evtebex.main.Servers;
import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.databinding.FragmentMessageBinding;
import com.evtebex.main.db.repository.ChatUserRepository;
import com.evtebex.main.im.IMClient;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.MainActivity;
import com.evtebex.main.ui.activity.base.FragmentContainer2;
import com.evtebex.main.ui.fragment.message.FriendRequestFragment;
import com.evtebex.main.bean.user.TextChatUser;
import com.evtebex.main.databinding.ActivityTextChatBinding;
import com.evtebex.main.databinding.FragmentChatSettingsBinding;
import com.evtebex.main.databinding.ItemSendTextBinding;
import com.evtebex.main.ui.fragment.textchat.ChatSettingsFragment;
import com.evtebex.main.ui.activity.textchat.TextChatActivity;
import com.google.gson.JsonObject;

import android.app.AlertDialog;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import org.robolectric.shadows.ShadowAlertDialog;

import replacement.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import tv.hinow.mobile.lite.R;

/**
 * Writing to a user who is no friend is free for a few messages, then asks for a message pack.
 * A friend request shows in the message tab's header; agreeing on the requests page makes the two
 * friends at the server, the other side hears it, and their texts are no longer a stranger's.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {

    /**
     * Each test starts the servers and marks the network up before anything registers or signs in.
     */
    @Before
    public void setUp() throws Exception {
        Servers.start();
        Servers.networkUp();
    }

    @Test
    public void anAcceptedRequestMakesFriendsWhoWriteForFree() throws Exception {
        Peer chen = Peer.register("+910000000921", "Chen", "avatar/chen.png");
        LoginResult me = PageHost.registerByPhone("+910000000922", "Asha");
        String myId = me.getCurrentUser().getUserId();
        // The apply call is made as Chen through the API; the "requested" relation shows it is
        // pending and not already accepted.
        assertEquals("requested", chen.post("/friend/apply", "targetUserId", myId)
                .getAsJsonObject("data").get("relation").getAsString());

        // Asha is signed in only after the request exists, so the app finds it waiting.
        AccountManager.getInstance().saveAccount(me.getCurrentUser());
        assertTrue(Servers.await(() -> IMClient.instance().isLoggedIn()));

        // not friends yet: a few free messages, then the app offers message packs and explains why
        TextChatUser chenChat = new TextChatUser();
        chenChat.setUserId(chen.userId);
        chenChat.setUsername("Chen");
        chenChat.setAvatar("avatar/chen.png");
        // Chat user type 3 is the one this test's repository checks use for a friend's
        // conversation, so the chat is opened the same way for Chen.
        chenChat.setChatUserType(3);
        TextChatActivity chat = Robolectric.buildActivity(TextChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TextChatActivity.class).putExtra("text_chat_user", chenChat)).setup().get();
        EditText input = chat.findViewById(R.id.message_edt);
        RecyclerView messages = chat.findViewById(R.id.message_rv);
        TextView title = ((ActivityTextChatBinding) chat.getViewDataBinding()).titleTv;
        // After message i the title must read the free-message string with FREE_MESSAGES - i left;
        // for the last message that count is 0 and the title is hidden instead.
        for (int i = 1; i <= ApiServer.FREE_MESSAGES; i++) {
            input.setText("Message " + i);
            PageHost.tap(chat.findViewById(R.id.send_button));
            // left is copied into its own effectively final variable so the lambda passed to await
            // can use it.
            int left = ApiServer.FREE_MESSAGES - i;
            assertTrue(Servers.await(() -> left == 0 ? title.getVisibility() == View.GONE
                    : chat.getString(R.string.text_chat_free_message_number, left).contentEquals(title.getText())));
        }
        input.setText("One more");
        PageHost.tap(chat.findViewById(R.id.send_button));
        assertTrue(Servers.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && chat.getString(R.string.text_chat_buy_message_package_tip).contentEquals(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // The server holds only the free messages; the one past the limit never reached it.
        assertEquals(ApiServer.FREE_MESSAGES, Servers.api.messagesBetween(myId, chen.userId).size());
        // The negative button of the pack offer is the one that explains why messages cost, by
        // opening a page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The looper is idled so the click's work runs and the FAQ activity is started before the
        // test looks for it.
        ShadowLooper.idleMainLooper();
        Intent why = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FragmentContainer2.class.getName(), why.getComponent().getClassName());
        FragmentContainer2 faq = Robolectric.buildActivity(FragmentContainer2.class, why).setup().get();
        View faqWindow = faq.getWindow().getDecorView();
        assertTrue(Servers.await(() -> PageHost.find(faqWindow, WebView.class) != null
                && shadowOf(PageHost.find(faqWindow, WebView.class)).getLastLoadedUrl() != null));
        // The FAQ page for this case uses the id message_not_free on the API server's faq.html.
        assertEquals(Servers.api.url() + "/faq.html?id=message_not_free", shadowOf(PageHost.find(faqWindow, WebView.class)).getLastLoadedUrl());
        faq.finish();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentMessageBinding binding = PageHost.openMessageTab(main);

        // the third header is the friend request waiting for an answer
        assertTrue(Servers.await(() -> PageHost.texts(binding.commonRv.getChildAt(2)).contains("\"Chen\" want to add you as friend")));
        PageHost.tap(binding.commonRv.getChildAt(2));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FragmentContainer2.class.getName(), intent.getComponent().getClassName());
        FragmentContainer2 page = Robolectric.buildActivity(FragmentContainer2.class, intent).setup().get();
        // The requests page is a FragmentContainer2; its fragment is attached later, so the test
        // waits for it.
        assertTrue(Servers.await(() -> page.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FriendRequestFragment));
        RecyclerView requests = page.findViewById(R.id.common_rv);
        assertTrue(Servers.await(() -> requests.getChildCount() == 1
                && PageHost.texts(requests.getChildAt(0)).containsAll(List.of("Chen", page.getString(R.string.contacts_agree)))));

        // agree: friends at the server, Chen's app hears it, the button says so
        TextView agree = find(requests.getChildAt(0), page.getString(R.string.contacts_agree));
        PageHost.tap(agree);
        // An accepted request leaves the server's list of requests to Asha empty.
        assertTrue(Servers.await(() -> Servers.api.friendRequestsTo(myId).isEmpty()));
        // The profile is fetched as Chen, so isFriend reflects the relation from his side.
        JsonObject asChenSees = chen.post("/user/profile", "id", myId).getAsJsonObject("data").getAsJsonObject("record");
        assertTrue(asChenSees.get("isFriend").getAsBoolean());
        // Chen's notice is recognised by a relayed message that names targetUserId and Asha's id.
        assertTrue(Servers.await(() -> Servers.im.getMessagesTo(chen.userId).stream()
                .anyMatch(m -> m.dataContent.contains("targetUserId") && m.dataContent.contains(myId))));
        assertTrue(Servers.await(() -> page.getString(R.string.contacts_friend).contentEquals(agree.getText())));
        // The account keeps the friend count as a string.
        assertEquals("1", AccountManager.getInstance().getAccount().getFriendCount());

        // friends write for free: the message that was refused goes out when sent again
        ItemSendTextBinding failed = DataBindingUtil.getBinding(rowOf(messages, "One more"));
        PageHost.tap(failed.sendStatusView);
        // The resent message brings the server's count to FREE_MESSAGES + 1.
        assertTrue(Servers.await(() -> Servers.api.messagesBetween(myId, chen.userId).size() == ApiServer.FREE_MESSAGES + 1));

        // now Chen's texts are a friend's: in the conversation list, not among the strangers
        chen.sendText(myId, "Thanks for adding me");
        // A conversation of type 3 appears for Chen while the type 2 list stays empty, so his text
        // was not filed as a stranger's.
        assertTrue(Servers.await(() -> ChatUserRepository.getInstance().getChatUser(3, chen.userId) != null));
        assertTrue(ChatUserRepository.getInstance().getChatUsers(2).isEmpty());
        List<JsonObject> held = Servers.api.messagesBetween(myId, chen.userId);
        // The newest held message, the last in the list, is flagged as not from a stranger.
        assertFalse(held.get(held.size() - 1).get("isStranger").getAsBoolean());

        // the chat's settings: an alias shows in the chat's title, muting is kept at the server
        PageHost.tap(chat.findViewById(R.id.settings_iv));
        Intent settingsIntent = shadowOf(chat).getNextStartedActivity();
        assertEquals(FragmentContainer2.class.getName(), settingsIntent.getComponent().getClassName());
        FragmentContainer2 settingsPage = Robolectric.buildActivity(FragmentContainer2.class, settingsIntent).setup().get();
        assertTrue(Servers.await(() -> settingsPage.getBaseFragment() instanceof ChatSettingsFragment));
        FragmentChatSettingsBinding settings = (FragmentChatSettingsBinding) settingsPage.getBaseFragment().getViewDataBinding();
        // The alias is entered through the itemNickname row's dialog and its positive button.
        settings.itemNickname.performClick();
        AlertDialog aliasDialog = ShadowAlertDialog.getLatestAlertDialog();
        PageHost.editTextOf(aliasDialog).setText("Chenny");
        aliasDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The alias is read back from the server first, then looked for in the still-open chat's
        // toolbar.
        assertTrue(Servers.await(() -> "Chenny".equals(Servers.api.alias(myId, chen.userId))));
        assertTrue(Servers.await(() -> PageHost.texts(chat.findViewById(R.id.toolbar)).contains("Chenny")));
        // A tap on the itemSignature row is what the test expects to mute the chat at the server.
        PageHost.tap(settings.itemSignature);
        assertTrue(Servers.await(() -> Servers.api.muted(myId, chen.userId)));
    }

    /**
     * Only rows the RecyclerView has attached are searched, so a row scrolled out of view is not
     * found; the error lists the texts that are shown.
     */
    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (PageHost.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + PageHost.texts(list));
    }

    /**
     * Searches depth first and returns the first TextView whose text equals the given string
     * exactly, or null when none does.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Fills Asha's inbox while she is signed out, then checks the message tab against it. Two texts
 * come from friend Bela, one from stranger Chen, and one system notice that Dev accepted her
 * friend request. After sign-in the tab shows each kind under its header and the title adds up the
 * unread counts. A new text from Bela raises the counts at once. Opening her conversation, then
 * the notifications page, reads them at the server and lowers the title, and the strangers' page
 * lists Chen. The unread helper reads the counts from the local chat-user repository by type and
 * user id.
 */
package com.evtebex.main.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.main.PageHost;
import com.evtebex.main.Peer;
import com.evtebex.main.Servers;
import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.databinding.FragmentMessageBinding;
import com.evtebex.main.db.model.HiNowDbChatUser;
import com.evtebex.main.db.repository.ChatUserRepository;
import com.evtebex.main.im.IMClient;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.MainActivity;
import com.evtebex.main.ui.activity.base.FragmentContainer2;
import com.evtebex.main.ui.activity.textchat.NotificationActivity;
import com.evtebex.main.ui.activity.textchat.TextChatActivity;
import com.evtebex.main.ui.fragment.message.StrangerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import tv.hinow.mobile.lite.R;

/**
 * The message tab: texts and system notices that came while the app was off and texts that come
 * while it is open show as conversations with unread counts (a stranger's under the strangers'
 * header, notices under theirs); opening a conversation reads it, at the server too, and the
 * counts go.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    /**
     * Servers start and the network is marked up before each test, since registration and IM need
     * both.
     */
    @Before
    public void setUp() throws Exception {
        Servers.start();
        Servers.networkUp();
    }

    @Test
    public void unreadConversationsShowAndReadingClearsThem() throws Exception {
        Peer bela = Peer.register("+910000000911", "Bela", "avatar/bela.png");
        Peer chen = Peer.register("+910000000912", "Chen", "avatar/chen.png");
        LoginResult me = PageHost.registerByPhone("+910000000913", "Asha");
        String myId = me.getCurrentUser().getUserId();
        Peer dev = Peer.register("+910000000914", "Dev", "avatar/dev.png");
        // Only Bela is made a friend, so Chen's text counts as a stranger's.
        Servers.api.makeFriends(myId, bela.userId);

        // while Asha's app is not signed in: two texts from her friend, one from a stranger, and
        // the system's notice that Dev accepted the friend request she sent him earlier
        bela.sendText(myId, "Are you there?");
        bela.sendText(myId, "Call me");
        chen.sendText(myId, "Hi from Chen");
        // Asha's request to Dev is sent through her own API session, and Dev's approval makes the
        // server send Asha the notice.
        Peer.of(me).post("/friend/apply", "targetUserId", dev.userId);
        dev.post("/friend/requestAudit", "applyId", myId, "action", "approved");
        // 2 texts from Bela, 1 from Chen and 1 notice give 4 unread at the server.
        assertEquals(4, Servers.api.unreadCount(myId));

        AccountManager.getInstance().saveAccount(me.getCurrentUser());
        assertTrue(Servers.await(() -> IMClient.instance().isLoggedIn()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentMessageBinding binding = PageHost.openMessageTab(main);

        // the server's unread list: Bela's conversation with 2, Chen among the strangers with 1
        assertTrue(Servers.await(() -> unread(3, bela.userId) == 2 && unread(2, chen.userId) == 1 && unread(1, "0") == 1));
        assertTrue(Servers.await(() -> PageHost.texts(binding.commonRv).containsAll(List.of("Bela", "Call me", "2"))));
        // The title shows the server total from above, 4.
        assertEquals("Messages (4)", binding.titleTv.getText().toString());
        assertTrue(PageHost.texts(binding.commonRv).contains("1"));
        assertTrue(PageHost.texts(binding.commonRv.getChildAt(0)).contains("Dev accepted your friend request"));

        // a text while the tab is open comes over IM and counts at once
        bela.sendText(myId, "Still there?");
        // Bela's new text raises her count to 3 and the total to 5, without reloading the tab.
        assertTrue(Servers.await(() -> unread(3, bela.userId) == 3 && "Messages (5)".contentEquals(binding.titleTv.getText())));
        assertTrue(Servers.await(() -> PageHost.texts(binding.commonRv).containsAll(List.of("Still there?", "3"))));

        // opening the conversation shows the texts and reads them: here and at the server
        View row = rowOf(binding.commonRv, "Bela");
        PageHost.tap(row);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(TextChatActivity.class.getName(), intent.getComponent().getClassName());
        TextChatActivity chat = Robolectric.buildActivity(TextChatActivity.class, intent).setup().get();
        RecyclerView messages = chat.findViewById(R.id.message_rv);
        assertTrue(Servers.await(() -> PageHost.texts(messages).containsAll(List.of("Are you there?", "Call me", "Still there?"))));
        // Reading Bela's 3 texts leaves 5 - 3 = 2 at the server: Chen's text and the notice.
        assertTrue(Servers.await(() -> Servers.api.unreadCount(myId) == 2 && unread(3, bela.userId) == 0));
        assertTrue(Servers.await(() -> "Messages (2)".contentEquals(binding.titleTv.getText())));
        // Bela's app hears that everything was read
        assertTrue(Servers.await(() -> Servers.im.getMessagesTo(bela.userId).stream()
                .anyMatch(m -> m.dataContent.contains("303") && m.dataContent.contains(myId))));

        // the notifications page shows the notice and reads it
        chat.finish();
        PageHost.tap(binding.commonRv.getChildAt(0));
        Intent notices = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), notices.getComponent().getClassName());
        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class, notices).setup().get();
        assertTrue(Servers.await(() -> PageHost.texts(notifications.getWindow().getDecorView())
                .contains("Dev accepted your friend request")));
        // Reading the notice leaves 2 - 1 = 1, Chen's text, and clears the local notice row.
        assertTrue(Servers.await(() -> Servers.api.unreadCount(myId) == 1 && unread(1, "0") == 0));
        assertTrue(Servers.await(() -> "Messages (1)".contentEquals(binding.titleTv.getText())));
        notifications.finish();

        // the strangers' page lists Chen
        PageHost.tap(binding.commonRv.getChildAt(1));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FragmentContainer2.class.getName(), page.getComponent().getClassName());
        FragmentContainer2 strangers = Robolectric.buildActivity(FragmentContainer2.class, page).setup().get();
        assertTrue(Servers.await(() -> strangers.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof StrangerFragment));
        assertTrue(Servers.await(() -> PageHost.texts(strangers.findViewById(R.id.fragment_container)).containsAll(List.of("Chen", "Hi from Chen"))));
    }

    /**
     * The repository returns null for a conversation it does not hold; -1 keeps that apart from a
     * real count of 0.
     */
    private static int unread(int chatUserType, String userId) {
        HiNowDbChatUser chatUser = ChatUserRepository.getInstance().getChatUser(chatUserType, userId);
        return chatUser == null ? -1 : chatUser.getUnreadCount();
    }

    /**
     * Searches only the rows the list has attached and fails with the texts on screen when none
     * matches.
     */
    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (PageHost.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + PageHost.texts(list));
    }
}

package com.evtebex.main.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.main.DataLayerTest;
import com.evtebex.main.Servers;
import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.databinding.FragmentMessageBinding;
import com.evtebex.main.db.repository.ChatUserRepository;
import com.evtebex.main.im.IMClient;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.MainActivity;
import com.evtebex.main.ui.activity.base.FragmentContainer2;
import com.evtebex.main.ui.fragment.message.FriendRequestFragment;
import com.evtebex.main.ui.fragment.message.MessageFragment;
import com.google.gson.JsonObject;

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
 * A friend request shows in the message tab's header; agreeing on the requests page makes the two
 * friends at the server, the other side hears it, and their texts are no longer a stranger's.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {

    @Before
    public void setUp() throws Exception {
        Servers.start();
        Servers.api.imServer(Servers.im);
        Servers.networkUp();
    }

    @Test
    public void anAcceptedRequestMakesFriends() throws Exception {
        Peer chen = Peer.register("+910000000921", "Chen", "avatar/chen.png");
        LoginResult me = DataLayerTest.registerByPhone("+910000000922", "Asha");
        String myId = me.getCurrentUser().getUserId();
        assertEquals("requested", chen.post("/friend/apply", "targetUserId", myId)
                .getAsJsonObject("data").get("relation").getAsString());

        AccountManager.getInstance().saveAccount(me.getCurrentUser());
        assertTrue(Servers.await(() -> IMClient.instance().isLoggedIn()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tabs = main.findViewById(R.id.bottom_tab_rv);
        ShadowLooper.idleMainLooper();
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        MessageFragment inbox = (MessageFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        assertTrue(Servers.await(() -> inbox.getViewDataBinding() != null));
        FragmentMessageBinding binding = (FragmentMessageBinding) inbox.getViewDataBinding();

        // the third header is the friend request waiting for an answer
        assertTrue(Servers.await(() -> TextChatTest.texts(binding.commonRv.getChildAt(2)).contains("\"Chen\" want to add you as friend")));
        Peer.tap(binding.commonRv.getChildAt(2));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FragmentContainer2.class.getName(), intent.getComponent().getClassName());
        FragmentContainer2 page = Robolectric.buildActivity(FragmentContainer2.class, intent).setup().get();
        assertTrue(Servers.await(() -> page.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FriendRequestFragment));
        RecyclerView requests = page.findViewById(R.id.common_rv);
        assertTrue(Servers.await(() -> requests.getChildCount() == 1
                && TextChatTest.texts(requests.getChildAt(0)).containsAll(List.of("Chen", page.getString(R.string.contacts_agree)))));

        // agree: friends at the server, Chen's app hears it, the button says so
        TextView agree = find(requests.getChildAt(0), page.getString(R.string.contacts_agree));
        Peer.tap(agree);
        assertTrue(Servers.await(() -> Servers.api.friendRequestsTo(myId).isEmpty()));
        JsonObject asChenSees = chen.post("/user/profile", "id", myId).getAsJsonObject("data").getAsJsonObject("record");
        assertTrue(asChenSees.get("isFriend").getAsBoolean());
        assertTrue(Servers.await(() -> Servers.im.getMessagesTo(chen.userId).stream()
                .anyMatch(m -> m.dataContent.contains("targetUserId") && m.dataContent.contains(myId))));
        assertTrue(Servers.await(() -> page.getString(R.string.contacts_friend).contentEquals(agree.getText())));
        assertEquals("1", AccountManager.getInstance().getAccount().getFriendCount());

        // now Chen's texts are a friend's: in the conversation list, not among the strangers
        chen.sendText(myId, "Thanks for adding me");
        assertTrue(Servers.await(() -> ChatUserRepository.getInstance().getChatUser(3, chen.userId) != null));
        assertTrue(ChatUserRepository.getInstance().getChatUsers(2).isEmpty());
        assertFalse(Servers.api.messagesBetween(myId, chen.userId).get(0).get("isStranger").getAsBoolean());
    }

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

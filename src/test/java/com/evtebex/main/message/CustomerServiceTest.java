/*
 * Drives the customer-service chat from the message tab against the test servers. A question sent
 * from the open chat must come back with its FAQ answer below it. The server must hold the
 * question and the reply from the customer-service id in that order, and the menu must open the
 * FAQ page in a web view. Closing the chat clears the one unread reply at the server. Reopening it
 * loads the server's history into the stored list without moving the reply above its question. A
 * help icon on the points page shows a single question and answer in a dialog.
 */
package com.evtebex.main.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.main.PageHost;
import com.evtebex.main.Servers;
import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.db.repository.MessageRepository;
import com.evtebex.main.im.IMClient;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.MainActivity;
import com.evtebex.main.ui.activity.base.FragmentContainer2;
import com.evtebex.main.ui.activity.money.PointsActivity;
import com.evtebex.main.ui.activity.textchat.CustomerServiceActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import replacement.ApiServer;
import tv.hinow.mobile.lite.R;

/**
 * Customer service, opened from the message tab: a question goes to the server and its reply shows
 * in the open chat, which is read when closed, and below the question when reopened; the menu opens the FAQ centre, and a help icon shows one answer.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    /**
     * The test servers are started and the network is reported as up before each test, so sign-up
     * and the IM login below can reach them.
     */
    @Before
    public void setUp() throws Exception {
        Servers.start();
        Servers.networkUp();
    }

    @Test
    public void questionsGetTheServersRepliesAndTheFaqAnswers() throws Exception {
        LoginResult me = PageHost.registerByPhone("+910000000931", "Asha");
        String myId = me.getCurrentUser().getUserId();
        // Saving the account is what starts the IM login; the wait that follows makes sure pushed
        // replies can arrive before the chat is opened.
        AccountManager.getInstance().saveAccount(me.getCurrentUser());
        assertTrue(Servers.await(() -> IMClient.instance().isLoggedIn()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // the message tab's customer-service button opens the chat
        View button = PageHost.openMessageTab(main).customerServiceButton;
        PageHost.tap(button);
        // Robolectric does not launch activities by itself: the test takes the started intent and
        // builds the chat from it, which also proves the button targets CustomerServiceActivity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomerServiceActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept so the chat can later be paused, stopped and destroyed in order,
        // as happens when it is closed.
        org.robolectric.android.controller.ActivityController<CustomerServiceActivity> controller =
                Robolectric.buildActivity(CustomerServiceActivity.class, intent).setup();
        CustomerServiceActivity chat = controller.get();
        RecyclerView list = chat.findViewById(R.id.message_rv);
        EditText input = chat.findViewById(R.id.message_edt);
        View send = chat.findViewById(R.id.send_button_iv);

        // a question the FAQ covers: the answer comes back into the open chat
        input.setText("How do I check in?");
        PageHost.tap(send);
        assertTrue(Servers.await(() -> PageHost.texts(list).containsAll(
                List.of("How do I check in?", "Check in every day to earn points."))));
        // the reply shows below its question
        List<String> shown = PageHost.texts(list);
        // Comparing the two indexes checks the order on screen; an index of -1 for a missing text
        // would fail the earlier containsAll wait first.
        assertTrue(shown.toString(), shown.indexOf("How do I check in?") < shown.indexOf("Check in every day to earn points."));
        List<JsonObject> held = Servers.api.messagesBetween(myId, ApiServer.CUSTOMER_SERVICE_ID);
        // Exactly two messages: the question from this user, then the reply sent from the
        // customer-service id.
        assertEquals(2, held.size());
        assertEquals(myId, held.get(0).get("sendUserId").getAsString());
        assertEquals(ApiServer.CUSTOMER_SERVICE_ID, held.get(1).get("sendUserId").getAsString());

        // the menu opens the FAQ centre
        PageHost.tap(chat.findViewById(R.id.menu_iv));
        Intent faqIntent = shadowOf(chat).getNextStartedActivity();
        assertNotNull(faqIntent);
        FragmentContainer2 faqPage = Robolectric.buildActivity(FragmentContainer2.class, faqIntent).setup().get();
        View faqWindow = faqPage.getWindow().getDecorView();
        assertTrue(Servers.await(() -> PageHost.find(faqWindow, WebView.class) != null
                && shadowOf(PageHost.find(faqWindow, WebView.class)).getLastLoadedUrl() != null));
        // The FAQ page is loaded from the API server's own URL with an empty id, so the test waits
        // until the web view exists and has loaded something before comparing.
        assertEquals(Servers.api.url() + "/faq.html?id=", shadowOf(PageHost.find(faqWindow, WebView.class)).getLastLoadedUrl());

        // the reply came while the chat was open: closing it marks it read at the server
        assertEquals(1, Servers.api.unreadCount(myId));
        // Destroying the chat runs its closing steps, after which the server count must drop from
        // 1 to 0.
        controller.pause().stop().destroy();
        assertTrue(Servers.await(() -> Servers.api.unreadCount(myId) == 0));

        // reopened, the chat merges the server's history into the stored one: the reply stays below its question
        List<HiNowDbMessage> stored = MessageRepository.getInstance().getMessageList(ApiServer.CUSTOMER_SERVICE_ID);
        PageHost.tap(button);
        CustomerServiceActivity reopened = Robolectric.buildActivity(CustomerServiceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(Servers.await(() -> MessageRepository.getInstance().getMessageList(ApiServer.CUSTOMER_SERVICE_ID) != stored));
        // settle lets the reopened list bind the merged messages before its texts are read.
        PageHost.settle();
        List<String> again = PageHost.texts(reopened.findViewById(R.id.message_rv));
        assertTrue(again.toString(), again.indexOf("How do I check in?") < again.indexOf("Check in every day to earn points."));

        // a help icon shows one answer from /faqInfo
        PointsActivity points = Robolectric.buildActivity(PointsActivity.class).setup().get();
        // The points page is built directly; its question icon fetches the answer from the server,
        // so the dialog is waited for.
        PageHost.tap(points.findViewById(R.id.question_iv));
        assertTrue(Servers.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's title is the question and its body the answer, each as the server gives it.
        assertEquals("Q: Points", shadowOf(dialog).getTitle().toString());
        assertTrue(PageHost.texts(dialog.getWindow().getDecorView()).contains(
                "A: Points come from gifts you receive; swap them for rewards."));
    }
}

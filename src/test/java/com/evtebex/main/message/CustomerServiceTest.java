package com.evtebex.main.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.main.DataLayerTest;
import com.evtebex.main.PageHost;
import com.evtebex.main.Servers;
import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.im.IMClient;
import com.evtebex.main.image.Navigator;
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

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import replacement.ApiServer;
import tv.hinow.mobile.lite.R;

/**
 * Customer service answers what it is asked: a question the FAQ covers with its answer, anything
 * else with a ticket; the FAQ centre lists the questions and answers them, and a help icon shows
 * one answer.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    @Before
    public void setUp() throws Exception {
        Servers.start();
        Servers.networkUp();
    }

    @Test
    public void questionsGetTheServersRepliesAndTheFaqAnswers() throws Exception {
        LoginResult me = DataLayerTest.registerByPhone("+910000000931", "Asha");
        String myId = me.getCurrentUser().getUserId();
        AccountManager.getInstance().saveAccount(me.getCurrentUser());
        assertTrue(Servers.await(() -> IMClient.instance().isLoggedIn()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Navigator.openCustomerService(main);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomerServiceActivity.class.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<CustomerServiceActivity> controller =
                Robolectric.buildActivity(CustomerServiceActivity.class, intent).setup();
        CustomerServiceActivity chat = controller.get();
        RecyclerView list = chat.findViewById(R.id.message_rv);
        EditText input = chat.findViewById(R.id.message_edt);
        View send = chat.findViewById(R.id.send_button_iv);

        // a question the FAQ covers: the answer comes back into the open chat
        input.setText("How do I check in?");
        Peer.tap(send);
        assertTrue(Servers.await(() -> PageHost.texts(list).containsAll(
                List.of("How do I check in?", "Check in every day to earn points."))));
        // the reply shows below its question
        List<String> shown = PageHost.texts(list);
        assertTrue(shown.toString(), shown.indexOf("How do I check in?") < shown.indexOf("Check in every day to earn points."));
        List<JsonObject> held = Servers.api.messagesBetween(myId, ApiServer.CUSTOMER_SERVICE_ID);
        assertEquals(2, held.size());
        assertEquals(myId, held.get(0).get("sendUserId").getAsString());
        assertEquals(ApiServer.CUSTOMER_SERVICE_ID, held.get(1).get("sendUserId").getAsString());

        // anything else gets a ticket naming the question
        input.setText("My call dropped");
        Peer.tap(send);
        assertTrue(Servers.await(() -> PageHost.texts(list).stream()
                .anyMatch(text -> text.startsWith("Ticket ") && text.endsWith("\"My call dropped\" within 24 hours."))));

        // the menu opens the FAQ centre: every question links to its answer
        Peer.tap(chat.findViewById(R.id.menu_iv));
        Intent faqIntent = shadowOf(chat).getNextStartedActivity();
        assertNotNull(faqIntent);
        FragmentContainer2 faqPage = Robolectric.buildActivity(FragmentContainer2.class, faqIntent).setup().get();
        assertTrue(Servers.await(() -> webView(faqPage.getWindow().getDecorView()) != null
                && shadowOf(webView(faqPage.getWindow().getDecorView())).getLastLoadedUrl() != null));
        String url = shadowOf(webView(faqPage.getWindow().getDecorView())).getLastLoadedUrl();
        assertEquals(Servers.api.url() + "/faq.html?id=", url);
        String questions = fetch(url);
        assertTrue(questions, questions.contains("<a href=\"faq.html?id=check_in\">Check in?</a>"));
        String answer = fetch(Servers.api.url() + "/faq.html?id=check_in");
        assertTrue(answer, answer.contains("Check in every day to earn points."));

        // the replies came while the chat was open: closing it marks them read at the server
        assertEquals(2, Servers.api.unreadCount(myId));
        controller.pause().stop().destroy();
        assertTrue(Servers.await(() -> Servers.api.unreadCount(myId) == 0));

        // a help icon shows one answer from /faqInfo
        PointsActivity points = Robolectric.buildActivity(PointsActivity.class).setup().get();
        Peer.tap(points.findViewById(R.id.question_iv));
        assertTrue(Servers.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Q: Points", shadowOf(dialog).getTitle().toString());
        assertTrue(PageHost.texts(dialog.getWindow().getDecorView()).contains(
                "A: Points come from gifts you receive; swap them for rewards."));
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String fetch(String url) throws java.io.IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}

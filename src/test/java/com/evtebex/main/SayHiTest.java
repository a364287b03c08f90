/*
 * Follows the greeting flow after sign-up. Two users with avatars are registered first, Zara
 * marked as a super star, then the main screen is built and Asha signed up, so the say-hi page has
 * both to offer. One tap must finish the page, bring up the check-in dialog on the main screen,
 * record one greeting per user at the server and keep the sent greeting in the local message
 * store. A second opening must close the page by itself and add no greeting.
 */
package com.evtebex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evtebex.main.bean.user.Anchor;
import com.evtebex.main.db.model.HiNowDbAccount;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.db.repository.MessageRepository;
import com.evtebex.main.dialog.CheckInDialog;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.activity.MainActivity;
import com.evtebex.main.ui.fragment.anchor.SayHiFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import replacement.ApiServer;
import tv.hinow.mobile.lite.R;

/**
 * After sign-up the say-hi page offers users to greet; one tap greets them all, once, and the check-in
 * is offered.
 */
@RunWith(RobolectricTestRunner.class)
public class SayHiTest {

    @Before
    public void setUp() throws Exception {
        Servers.start();
        Servers.networkUp();
    }

    @Test
    public void greetingsReachTheOfferedUsersOnce() throws Exception {
        String zara = Peer.register("+910000000711", "Zara", "avatar/zara.png").userId;
        String noor = Peer.register("+910000000712", "Noor", "avatar/noor.png").userId;
        Servers.api.markSuperStar(zara);
        // the main screen is up before the sign-up, as on a first start
        Robolectric.buildActivity(MainActivity.class).setup();
        // The main screen is built before the sign-up so it exists when the sign-up finishes; it
        // is the screen that later shows the check-in dialog.
        HiNowDbAccount me = PageHost.signUp("+910000000713", "Asha");

        Navigator.openPage(RuntimeEnvironment.getApplication(), "say_hi");
        SayHiFragment page = PageHost.openStartedPage(SayHiFragment.class);
        // The offered users are loaded after the page opens, so the count of exactly two is
        // awaited.
        assertTrue(Servers.await(() -> page.getItemCount() == 2));
        List<String> offered = new ArrayList<>();
        for (Anchor anchor : page.getItems()) {
            offered.add(anchor.getUserId());
        }
        // List.equals compares by position, so the offer order must be Zara then Noor.
        assertEquals(List.of(zara, noor), offered);
        // The names must be drawn in visible views, not only held by the page's items.
        assertTrue(Servers.await(() -> PageHost.texts(page.getView()).containsAll(List.of("Zara", "Noor"))));

        View button = page.getView().findViewById(R.id.say_hi_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // No idle follows the click, so finishing must begin inside the click handler itself.
        assertTrue(page.getActivity().isFinishing());
        // and the main screen offers the new user the daily check-in
        assertTrue(Servers.await(() -> ShadowDialog.getLatestDialog() instanceof CheckInDialog));

        // each offered user has a greeting from the new user at the server
        assertTrue(Servers.await(() -> Servers.api.greetingsTo(zara).size() == 1 && Servers.api.greetingsTo(noor).size() == 1));
        ApiServer.Greeting greeting = Servers.api.greetingsTo(zara).get(0);
        assertEquals(me.getUserId(), greeting.fromUserId);
        // The greeting text is "Hi ", the user's name and "!".
        assertEquals("Hi Zara!", greeting.content);

        // and the sent greeting is in the new user's conversation with that user
        PageHost.settle();
        // settle above gives the local save time to finish; loadMessageList reports through
        // onListLoaded, so its list is collected and awaited.
        List<List<HiNowDbMessage>> loaded = new ArrayList<>();
        MessageRepository.getInstance().loadMessageList(noor, new MessageRepository.MessageCallbackAdapter() {
            @Override
            public void onListLoaded(String uid, List<HiNowDbMessage> list) {
                loaded.add(list);
            }
        });
        assertTrue(Servers.await(() -> !loaded.isEmpty()));
        // Exactly one stored message shows the greeting was saved once in Noor's conversation.
        assertEquals(1, loaded.get(0).size());
        HiNowDbMessage sent = loaded.get(0).get(0);
        assertEquals("Hi Noor!", sent.getContent());
        assertEquals(me.getUserId(), sent.getSendUserId());

        // the page is offered once: opened again, it closes itself and nobody is greeted twice
        Navigator.openPage(RuntimeEnvironment.getApplication(), "say_hi");
        SayHiFragment again = PageHost.openStartedPage(SayHiFragment.class);
        // The second opening finishes its activity without any tap, and Noor's greeting count
        // stays at one.
        assertTrue(Servers.await(() -> again.getActivity().isFinishing()));
        assertEquals(1, Servers.api.greetingsTo(noor).size());
    }
}

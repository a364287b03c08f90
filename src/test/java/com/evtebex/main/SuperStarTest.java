/*
 * Checks that the home screen's star page lists exactly the anchors filed under the "star" index
 * type, in the order they were added, and that tapping one leads through her profile to a greeting
 * chat, the message tab and a voice call. The test seeds the replacement servers first and only
 * then builds MainActivity. Every later check polls with Servers.await, because the app loads its
 * data asynchronously. superStars digs the page out of the nested fragment managers afresh on each
 * call, since the page may not be attached yet.
 */
package com.evtebex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evtebex.main.bean.user.HomeAnchor;
import com.evtebex.main.databinding.FragmentMessageBinding;
import com.evtebex.main.ui.activity.MainActivity;
import com.evtebex.main.ui.activity.UserProfileActivity;
import com.evtebex.main.ui.activity.textchat.TextChatActivity;
import com.evtebex.main.ui.fragment.anchor.AnchorPrimaryTabFragment;
import com.evtebex.main.ui.fragment.anchor.SuperStarFragment;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import tv.hinow.mobile.lite.R;

/** The home screen's "star" tab is the super-star list, filled from the server's super stars; a star's profile opens, greets her in a chat (listed under her name on the message tab) and calls. */
@RunWith(RobolectricTestRunner.class)
public class SuperStarTest {

    @Before
    public void setUp() throws Exception {
        // Both run before each test, so every activity the test builds talks to running servers
        // that the app can reach.
        Servers.start();
        Servers.networkUp();
    }

    @Test
    public void starTabListsTheServersSuperStars() throws Exception {
        Servers.api.addIndexType("star", "Super stars");
        String zara = Servers.api.addAnchor("Zara", "English", "star").userId;
        // Noor is filed under "hot" rather than "star", so she must stay off the star list; the
        // expected list is Zara, then Meera.
        Servers.api.addAnchor("Noor", "English", "hot");
        String meera = Servers.api.addAnchor("Meera", "Hindi", "star").userId;
        String me = PageHost.signUp("+910000000744", "Asha").getUserId();
        Servers.api.setDiamonds(me, 100);
        // Marking Zara as voice-only is what makes her profile's call button read "Voice call" and
        // what makes the call room at the end a voice room.
        Servers.api.user(zara).onlyVoice = true;

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // superStars returns null until the page is attached, so the null test must come first; a
        // count of 2 means both stars arrived and Noor did not.
        assertTrue(Servers.await(() -> superStars(main) != null && superStars(main).getItemCount() == 2));
        List<String> shown = new ArrayList<>();
        for (HomeAnchor anchor : superStars(main).getItems()) {
            shown.add(anchor.getUserId());
        }
        // The order follows the order in which the two stars were added on the server.
        assertEquals(List.of(zara, meera), shown);
        assertTrue(Servers.await(() -> PageHost.texts(superStars(main).getView()).containsAll(List.of("Zara", "Meera"))));

        // a star is a user the server knows: a tap opens her profile, whose call button places a
        // voice call, as Zara takes voice calls only
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // (the list's first row is its header)
        superStars(main).getRecyclerView().getChildAt(1).performClick();
        // PageHost.nextStarted hands over the intent that the click started, and the profile is
        // built from it by hand, because Robolectric never launches a started activity by itself.
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, PageHost.nextStarted()).setup().get();
        TextView callButton = profile.findViewById(R.id.edit_text);
        // The label depends on Zara's data from the server, so it is awaited rather than read at
        // once.
        assertTrue(Servers.await(() -> "Voice call".equals(callButton.getText().toString())));
        assertEquals("Zara", ((TextView) profile.findViewById(R.id.nickname_text)).getText().toString());
        // her chat button greets her and opens the chat with the greeting
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        PageHost.tap(profile.findViewById(R.id.chat_icon));
        assertTrue(Servers.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        TextChatActivity chat = PageHost.startNext(TextChatActivity.class);
        assertTrue(Servers.await(() -> PageHost.texts(chat.findViewById(R.id.message_rv)).contains("Hi Zara!")));
        // the message tab lists the conversation under her name
        FragmentMessageBinding messages = PageHost.openMessageTab(main);
        assertTrue(Servers.await(() -> PageHost.row(messages.commonRv, "Hi Zara!") != null));
        // The row is found by its greeting text and must also carry her nickname.
        assertTrue(PageHost.texts(PageHost.row(messages.commonRv, "Hi Zara!")).contains("Zara"));
        // The profile built above is still live, so its call button can be tapped after the chat
        // and the message tab.
        callButton.performClick();
        assertTrue(Servers.await(() -> Servers.api.lastCallRoom(zara) != null));
        assertTrue(Servers.api.lastCallRoom(zara).voice);
        // The caller recorded by the server must be the id this user got at sign-up.
        assertEquals(me, Servers.api.lastCallRoom(zara).callerId);
    }

    /**
     * Searches the top-level fragments for the anchor tab, then that tab's child fragments for the
     * star page, and returns the first match.
     */
    private static SuperStarFragment superStars(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof AnchorPrimaryTabFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page instanceof SuperStarFragment) {
                        return (SuperStarFragment) page;
                    }
                }
            }
        }
        // Null while the tab or its page is not added yet, which is why the awaits above poll
        // through it.
        return null;
    }
}

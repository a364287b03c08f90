/*
 * Walks phone login from the signed-out main screen through the real screens: login dialog, number
 * entry, area code list and OTP pad. Each new screen is a startActivity that follow turns into a
 * FragmentContainer2, so the activities are built in the order the app asked for them. The send
 * button gets real touch events so a disabled button can be seen to ignore them, while tabs, rows
 * and pad keys are clicked directly. A wrong OTP comes before the right one, to show that a
 * failure keeps the user on the OTP page and signed out.
 */
package com.evtebex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.main.dialog.LoginDialog;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.MainActivity;
import com.evtebex.main.ui.activity.base.FragmentContainer2;
import com.evtebex.main.ui.fragment.me.MeFragment;
import com.evtebex.main.ui.fragment.phone.VerifyOtpFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import replacement.ApiServer;
import tv.hinow.mobile.lite.R;

/** Phone login from the app's start: area code, number, OTP (a wrong one first), logged in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    @Before
    public void setUp() throws Exception {
        Servers.start();
        Servers.networkUp();
        // a device creates the manifest's providers at start; Robolectric leaves Firebase's to us
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class,
                "tv.hinow.mobile.lite.firebaseinitprovider");
    }

    @Test
    public void phoneNumberOtpLogsIn() throws Exception {
        // The main screen is built before any login, so the Me tab sees a signed-out user.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(AccountManager.getInstance().isLoggedIn());

        // signed out, the Me tab offers the login options; the phone entry opens the number page
        tab(main, 2).performClick();
        ShadowLooper.idleMainLooper();
        // Signed out, the click on tab 2 must leave a LoginDialog as the latest dialog, and it
        // must be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        dialog.findViewById(R.id.content_layout).performClick();
        ShadowLooper.idleMainLooper();
        FragmentContainer2 enter = follow();
        EditText number = enter.findViewById(R.id.phone_number_edt);
        TextView areaCode = enter.findViewById(R.id.area_code_tv);
        View send = enter.findViewById(R.id.next_button);
        // The area code is filled in after the page starts, so it is awaited before use.
        assertTrue(Servers.await(() -> "+91".equals(areaCode.getText().toString())));

        // an empty number is refused: the send button stays off, a tap sends nothing
        tap(send);
        // The tap above, with no text, must be ignored; typing "7" enables the button and clearing
        // it disables it again, so the second tap also lands on a disabled view and no OTP or page
        // start follows.
        number.setText("7");
        assertTrue(send.isEnabled());
        number.setText("");
        tap(send);
        assertFalse(send.isEnabled());
        assertNull(Servers.api.otpFor("91"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // the area code list (from the app's asset): pick the United Kingdom
        areaCode.performClick();
        ShadowLooper.idleMainLooper();
        FragmentContainer2 areaCodes = follow();
        View list = areaCodes.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(Servers.await(() -> findText(list, "+44") != null));
        // The click goes to the list row that holds the "+44" text, found by climbing up from that
        // text view.
        rowOf(findText(list, "+44")).performClick();
        ShadowLooper.idleMainLooper();
        // Picking a code finishes the list page and shows the code on the number page.
        assertTrue(areaCodes.isFinishing());
        assertEquals("+44", areaCode.getText().toString());

        // a number typed with its area code loses it; send asks the server for an OTP
        number.setText("+447700900123");
        // The area code is stripped from the typed number, "+447700900123" becoming "7700900123",
        // while the server keys the OTP by code digits then number, "447700900123".
        assertEquals("7700900123", number.getText().toString());
        tap(send);
        assertTrue(Servers.await(() -> Servers.api.otpFor("447700900123") != null));
        String otp = Servers.api.otpFor("447700900123");
        FragmentContainer2 verify = follow();
        assertTrue(enter.isFinishing());
        RecyclerView keys = verify.findViewById(R.id.number_soft_keyboard).findViewById(R.id.recycler_view);

        // a wrong OTP: the server's error is shown and the OTP page stays
        String wrong = otp.equals("000000") ? "111111" : "000000";
        // The wrong code is chosen to differ from the issued one: "111111" when the OTP is
        // "000000", otherwise "000000".
        type(keys, wrong);
        assertTrue(Servers.await(() -> "Invalid verification code".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(verify.isFinishing());
        assertTrue(verify.getSupportFragmentManager().getFragments().get(0) instanceof VerifyOtpFragment);
        assertFalse(AccountManager.getInstance().isLoggedIn());

        // the right one, after deleting the wrong digits: a new account, logged in
        for (int i = 0; i < 6; i++) {
            // Position 11 is the delete key, and six presses clear the six wrong digits before the
            // right code is typed.
            keys.findViewHolderForAdapterPosition(11).itemView.performClick();
        }
        type(keys, otp);
        assertTrue(Servers.await(() -> AccountManager.getInstance().isLoggedIn()));
        assertTrue(verify.isFinishing());
        ApiServer.User user = Servers.api.user(AccountManager.getInstance().getUserId());
        assertEquals("447700900123", user.phoneNumber);
        assertNotNull(AccountManager.getInstance().getAccount().getToken());
        // a first login goes on to "say hi" over the main screen
        Intent sayHi = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity consumes the say-hi start; the test only checks it and never
        // opens that page.
        assertEquals("say_hi", sayHi.getStringExtra("fragment_tag"));

        // back on the main screen, logged in: the Me tab opens without the login dialog
        assertFalse(main.isFinishing());
        tab(main, 2).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab_2") instanceof MeFragment);
        // An old LoginDialog may still be the latest dialog, so only a showing one counts as a
        // failure.
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoginDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    static View tab(MainActivity main, int position) {
        RecyclerView tabs = main.findViewById(R.id.bottom_tab_rv);
        return tabs.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The page the last startActivity asked for. */
    static FragmentContainer2 follow() throws InterruptedException {
        // Waits for a recorded start, consumes it and builds a FragmentContainer2 from it without
        // checking the intent's class.
        assertTrue(Servers.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentContainer2 activity = Robolectric.buildActivity(FragmentContainer2.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Taps the digits on the number pad (1-9, then blank, 0, delete). */
    static void type(RecyclerView keys, String digits) {
        for (char c : digits.toCharArray()) {
            // Pad positions are 0 to 8 for '1' to '9' (c - '1') and 10 for '0': "305" taps
            // positions 2, 10 and 4.
            keys.findViewHolderForAdapterPosition(c == '0' ? 10 : c - '1').itemView.performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * A finger's tap on the middle of the view: down and up, delivered to its window as the touch
     * system does, so only a view with a size, not covered by another, gets it (a disabled view
     * ignores it).
     */
    static void tap(View view) {
        // Only a view with a size can be tapped; the point is its window location plus half its
        // size, e.g. a 200 by 100 view at (40, 300) is tapped at (140, 350).
        assertTrue("nothing to tap", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Events go to the root view so touch dispatch picks the view on top at that point; the
        // looper is idled after each so what they post runs before the next.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    static TextView findText(View view, String text) {
        // contentEquals compares the whole text, so only an exact match is found, first depth
        // first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row holding the view. */
    static View rowOf(View view) {
        // The climb stops only at a direct child of a RecyclerView, so the view must sit inside a
        // list.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}

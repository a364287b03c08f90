/*
 * Takes one phone account through three session endings against the replacement servers. It saves
 * a signed-up account, resets the session singletons and reruns DbInit to show the session is
 * rebuilt from the database, logs out through the settings page and checks both the app and the
 * server, then signs in again, ends that session on the server directly and pulls to refresh on
 * the Me page so the app meets the refused token. endSessionOnServer and currentUserCode talk to
 * the API server over plain HTTP, outside the app.
 */
package com.evtebex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.evtebex.main.application.DbInit;
import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.db.HiNowDbManager;
import com.evtebex.main.db.repository.AccountRepository;
import com.evtebex.main.dialog.LoginDialog;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.MainActivity;
import com.evtebex.main.ui.activity.base.FragmentContainer2;
import com.evtebex.main.ui.fragment.me.MeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;

import tv.hinow.mobile.lite.R;

/** The session: kept over a restart, ended by log out from settings, and by the server (expiry). */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void setUp() throws Exception {
        Servers.start();
        Servers.networkUp();
    }

    @Test
    public void sessionSurvivesRestartEndsAtLogoutAndAtExpiry() throws Exception {
        // a phone sign-up in an earlier run of the app
        LoginResult signedUp = PageHost.registerByPhone("+910000000021", "Ravi");
        // Saving the server's user here takes the place of a sign-up in an earlier run; the id
        // read back is compared after the restart.
        AccountManager.getInstance().saveAccount(signedUp.getCurrentUser());
        String userId = AccountManager.getInstance().getUserId();
        // The account reaches the repository asynchronously; it has to be stored before the
        // restart below or there would be nothing to read back.
        assertTrue(Servers.await(() -> AccountRepository.getInstance().getAccount() != null));

        // restart: the session comes back from the database; the Me tab opens without a login
        Servers.forgetInstances(AccountManager.class, HiNowDbManager.class, AccountRepository.class);
        // Checked before DbInit runs, to show that the fresh AccountManager knows nothing until
        // the database is read.
        assertFalse(AccountManager.getInstance().isLoggedIn());
        new DbInit().initialize(RuntimeEnvironment.getApplication());
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals(userId, AccountManager.getInstance().getUserId());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Tab 2 is the Me tab, whose fragment is tagged main_tab_2; a signed-in user gets no
        // LoginDialog when opening it.
        PhoneLoginTest.tab(main, 2).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab_2") instanceof MeFragment);
        View me = main.getSupportFragmentManager().findFragmentByTag("main_tab_2").getView();

        // log out from settings (without a backup): signed out, stored account gone, main screen
        me.findViewById(R.id.settings_layout).performClick();
        ShadowLooper.idleMainLooper();
        FragmentContainer2 settings = PhoneLoginTest.follow();
        settings.findViewById(R.id.logout_tv).performClick();
        ShadowLooper.idleMainLooper();
        // The last dialog shown is the logout confirmation; its backup box starts unchecked, so
        // confirming logs out without a backup.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(((CheckBox) confirm.findViewById(R.id.back_up_check_box)).isChecked());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(AccountManager.getInstance().isLoggedIn());
        // the server was told: the session's token is refused from now on
        assertTrue(Servers.await(() -> currentUserCode(signedUp.getCurrentUser().getToken()) == 3300));
        // Logging out finishes the settings page and starts a new MainActivity; the stored account
        // is removed asynchronously, hence the wait.
        assertTrue(settings.isFinishing());
        assertTrue(Servers.await(() -> AccountRepository.getInstance().getAccount() == null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Built from the started intent, so the new main screen sees whatever extras the logout
        // put in it.
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        PhoneLoginTest.tab(main, 2).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        // Dismissed so that the final check, which also needs isShowing(), can only pass on a
        // dialog shown later.
        ShadowDialog.getLatestDialog().dismiss();

        // signed in again; the server ends that session; the next request the app makes (a pull
        // on the Me page) is refused, and the app signs out and shows the login dialog again
        LoginResult again = PageHost.registerByPhone("+910000000021", "Ravi");
        // The logging-out flag is cleared before the new account is saved, so the second session
        // starts with it off.
        AccountManager.getInstance().setLoggingOut(false);
        AccountManager.getInstance().saveAccount(again.getCurrentUser());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        PhoneLoginTest.tab(main, 2).performClick();
        ShadowLooper.idleMainLooper();
        // The session is ended before the pull, so the pull's request carries a token the server
        // no longer accepts.
        endSessionOnServer(again.getCurrentUser().getToken());
        pull(main.getSupportFragmentManager().findFragmentByTag("main_tab_2").getView().findViewById(R.id.refresh_layout));
        assertTrue(Servers.await(() -> !AccountManager.getInstance().isLoggedIn()));
        assertTrue(main.isFinishing());
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The restart intent asks for the login dialog through the show_login_dialog extra; an
        // activity built from it must end up with a LoginDialog that is showing.
        assertTrue(next.getBooleanExtra("show_login_dialog", false));
        Robolectric.buildActivity(MainActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
    }

    /** What the server's own log-out does to a token (as when the account signs out elsewhere). */
    private static void endSessionOnServer(String token) throws Exception {
        // Sends the token as a header to /user/logout and requires a 200; closing the stream ends
        // the exchange.
        HttpURLConnection connection = (HttpURLConnection) new URL(Servers.api.url() + "/user/logout").openConnection();
        connection.setRequestProperty("token", token);
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().close();
    }

    /** The server's answer code to a current-user request with this token. */
    private static int currentUserCode(String token) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Servers.api.url() + "/user/current").openConnection();
            connection.setRequestProperty("token", token);
            try (java.io.InputStream in = connection.getInputStream()) {
                return new com.google.gson.JsonParser().parse(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject().get("code").getAsInt();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger pulling the view down by 400 px. */
    private static void pull(View view) {
        // DOWN at y 10, MOVE to 210 and 410 in 100 ms steps, UP at 410: a 400 px drag in two 200
        // px moves at x 10; the looper is idled afterwards so what the gesture posts runs.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, 210, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_MOVE, 10, 410, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 10, 410, 0));
        ShadowLooper.idleMainLooper();
    }
}

/*
 * Drives one signed-in user through the IM session against the in-process servers: saving the
 * account logs the IM client in, server pushes reach the screen as a toast and then a dialog, and
 * a fired alarm raises the heartbeat count. setUp must start the servers and report a network
 * before the test runs, because registration calls the API server. The heartbeat step needs its
 * alarm scheduled first and the test clock moved to the alarm's trigger time before the alarm is
 * fired.
 */
package com.evtebex.main;

import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.dialog.BindWhatsappDialog;
import com.evtebex.main.im.IMClient;
import com.evtebex.main.im.task.HeartBeatTask;
import com.evtebex.main.session.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import replacement.ImServer;

import static org.robolectric.Shadows.shadowOf;

/** Sign-in starts the IM session, which shows pushed notices and requests, and its heartbeat keeps it (texts: message.TextChatTest). */
@RunWith(RobolectricTestRunner.class)
// the IM tasks read the time from System.currentTimeMillis(): instrumented, they see the clock the test advances
@Config(instrumentedPackages = "com.evtebex.main.im")
public class MessagingTest {

    @Before
    public void setUp() throws Exception {
        Servers.start();
        Servers.networkUp();
    }

    @Test
    public void signInStartsTheImSessionAndItsHeartbeat() throws Exception {
        // Registration goes through the API server only, so the IM client stays logged out until
        // the account is saved below.
        LoginResult me = PageHost.registerByPhone("+910000000102", "Asha");
        String myId = me.getCurrentUser().getUserId();

        // signing in logs the IM client in
        AccountManager.getInstance().saveAccount(me.getCurrentUser());
        // Both sides are checked: the server must see the user online and the client must report
        // itself logged in, so a connection known to only one side fails here.
        assertTrue(Servers.await(() -> Servers.im.isOnline(myId) && IMClient.instance().isLoggedIn()));

        // a notice pushed over IM shows as a toast
        Servers.im.push(ImServer.SERVER_ID, myId, -1, "{\"content\":{\"type\":20,\"content\":\"{\\\"toast\\\":\\\"Welcome back\\\"}\"}}");
        // The push arrives on the IM connection rather than the test thread, so the toast is
        // awaited instead of read at once.
        assertTrue(Servers.await(() -> "Welcome back".equals(ShadowToast.getTextOfLatestToast())));

        // one heartbeat interval later the alarm sends a heartbeat and the server's answer arrives
        AtomicReference<ShadowAlarmManager.ScheduledAlarm> alarm = new AtomicReference<>();
        // The alarm is scheduled some time after login, so the lookup is retried inside await; the
        // AtomicReference carries the alarm it finds out of the lambda.
        assertTrue(Servers.await(() -> {
            alarm.set(heartbeatAlarm());
            return alarm.get() != null;
        }));
        // The count is read before firing, so the check below proves that a new answer arrived
        // after this alarm.
        int beats = HeartBeatTask.instance().getContinuousHeartBeatNumber();
        // Moves elapsed time exactly to the trigger: a trigger at 30000 with elapsed time 10000
        // advances the clock 20000 ms, so the instrumented IM code sees a full interval passed
        // when the alarm fires.
        ShadowSystemClock.advanceBy(Duration.ofMillis(alarm.get().triggerAtTime - SystemClock.elapsedRealtime()));
        alarms().fireAlarm(alarm.get());
        assertTrue(Servers.await(() -> HeartBeatTask.instance().getContinuousHeartBeatNumber() > beats));

        // the server's request to bind WhatsApp, arriving on the IM thread, opens its dialog on the open screen
        PageHost.startMain();
        // The main screen is started just before this push so the dialog has an open activity to
        // show on.
        Servers.im.push(ImServer.SERVER_ID, myId, -1, "{\"content\":{\"type\":30,\"content\":\"{\\\"type\\\":70}\"}}");
        assertTrue(Servers.await(() -> ShadowDialog.getLatestDialog() instanceof BindWhatsappDialog));
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Scans every scheduled alarm and returns the first whose PendingIntent carries the heartbeat
     * action; alarms without an operation are skipped, and null means no heartbeat is scheduled
     * yet.
     */
    private static ShadowAlarmManager.ScheduledAlarm heartbeatAlarm() {
        for (ShadowAlarmManager.ScheduledAlarm scheduled : alarms().getScheduledAlarms()) {
            Intent intent = scheduled.operation == null ? null : shadowOf(scheduled.operation).getSavedIntent();
            if (intent != null && "tv.hinow.mobile.lite.action.SEND_HEART_BEAT".equals(intent.getAction())) {
                return scheduled;
            }
        }
        return null;
    }
}

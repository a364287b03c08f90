package com.evtebex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.db.repository.MessageRepository;
import com.evtebex.main.im.IMClient;
import com.evtebex.main.im.task.HeartBeatTask;
import com.evtebex.main.message.ApiMessageSender;
import com.evtebex.main.session.AccountManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import replacement.ImServer;

import static org.robolectric.Shadows.shadowOf;

/** Sign-in starts the IM session; texts come in over IM and go out through the chat screen's path. */
@RunWith(RobolectricTestRunner.class)
// the IM tasks read the time from System.currentTimeMillis(): instrumented, they see the clock the test advances
@Config(instrumentedPackages = "com.evtebex.main.im")
public class MessagingTest {

    @Before
    public void setUp() throws Exception {
        Servers.start();
        Servers.api.imServer(Servers.im);
        Servers.networkUp();
    }

    @Test
    public void imSessionHeartbeatAndTextsBothWays() throws Exception {
        String other = DataLayerTest.registerByPhone("+910000000101", "Ravi").getCurrentUser().getUserId();
        LoginResult me = DataLayerTest.registerByPhone("+910000000102", "Asha");
        String myId = me.getCurrentUser().getUserId();

        // signing in logs the IM client in
        AccountManager.getInstance().saveAccount(me.getCurrentUser());
        assertTrue(Servers.await(() -> Servers.im.isOnline(myId) && IMClient.instance().isLoggedIn()));

        // one heartbeat interval later the alarm sends a heartbeat and the server's answer arrives
        AtomicReference<ShadowAlarmManager.ScheduledAlarm> alarm = new AtomicReference<>();
        assertTrue(Servers.await(() -> {
            alarm.set(heartbeatAlarm());
            return alarm.get() != null;
        }));
        int beats = HeartBeatTask.instance().getContinuousHeartBeatNumber();
        ShadowSystemClock.advanceBy(Duration.ofMillis(alarm.get().triggerAtTime - SystemClock.elapsedRealtime()));
        alarms().fireAlarm(alarm.get());
        assertTrue(Servers.await(() -> HeartBeatTask.instance().getContinuousHeartBeatNumber() > beats));

        // a text from the other user, as the backend relays it
        JSONObject text = new JSONObject()
                .put("id", "7001").put("type", 10)
                .put("sendUserId", other).put("sendUsername", "Ravi").put("sendUserAvatar", "http://127.0.0.1/ravi.png")
                .put("receiveUserId", myId).put("content", "Namaste Asha").put("createdTime", System.currentTimeMillis());
        String packet = new JSONObject().put("content", new JSONObject().put("type", 10).put("message", text)).toString();
        assertTrue(Servers.im.push(other, myId, -1, packet));
        assertTrue(Servers.await(() -> stored(other).stream().anyMatch(m -> "Namaste Asha".equals(m.getContent()) && "7001".equals(m.getId()))));

        // the chat screen's send path: saved locally, sent to the API, pushed to the other user
        ApiMessageSender.sendTextMessage(-1, other, "Ravi", "http://127.0.0.1/ravi.png", "Hello Ravi", null);
        assertTrue(Servers.await(() -> Servers.im.getMessagesTo(other).stream().anyMatch(m -> m.dataContent.contains("Hello Ravi"))));
        ImServer.Message relayed = Servers.im.getMessagesTo(other).stream().filter(m -> m.dataContent.contains("Hello Ravi")).findFirst().get();
        assertEquals(-1, relayed.typeu);
        JSONObject sent = new JSONObject(relayed.dataContent).getJSONObject("content").getJSONObject("message");
        assertEquals(myId, sent.getString("sendUserId"));
        assertEquals("Hello Ravi", sent.getString("content"));
        // the local row takes the server's id once the API answered
        assertTrue(Servers.await(() -> stored(other).stream().anyMatch(m -> "Hello Ravi".equals(m.getContent())
                && sent.optString("id").equals(m.getId()) && m.isSendSuccess())));
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    private static ShadowAlarmManager.ScheduledAlarm heartbeatAlarm() {
        for (ShadowAlarmManager.ScheduledAlarm scheduled : alarms().getScheduledAlarms()) {
            Intent intent = scheduled.operation == null ? null : shadowOf(scheduled.operation).getSavedIntent();
            if (intent != null && "tv.hinow.mobile.lite.action.SEND_HEART_BEAT".equals(intent.getAction())) {
                return scheduled;
            }
        }
        return null;
    }

    private static List<HiNowDbMessage> stored(String ownerId) {
        return MessageRepository.getInstance().getMessageDao().getMessagesByOwner(ownerId);
    }
}

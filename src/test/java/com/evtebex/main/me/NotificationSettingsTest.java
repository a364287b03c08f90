/*
 * Checks that the notification settings page sends the online-notification switch and its
 * frequency to the server and that the signed-in account picks up both. The test signs up a user,
 * opens the page and picks a frequency from the dialog. It waits for the local account to report 6
 * and then reads the same value from the server's stored profile. It then turns the switch off and
 * checks the account, the server, the unchanged frequency and the hidden frequency row.
 */
package com.evtebex.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.evtebex.main.PageHost;
import com.evtebex.main.Servers;
import com.evtebex.main.databinding.FragmentNotificationBinding;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.base.FragmentContainer2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings > Notifications: the online-notification switch and its frequency are kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    @Test
    public void onlineNotificationSwitchAndFrequencyAreSaved() throws Exception {
        String userId = PageHost.signUp("+910000012701", "Asha").getUserId();
        FragmentContainer2 page = PageHost.openPage("notification");
        // The page's fragment exposes its data binding, so the test clicks the real layout views
        // instead of calling the fragment's handlers.
        FragmentNotificationBinding binding = (FragmentNotificationBinding) page.getBaseFragment().getViewDataBinding();

        // a frequency picked (the third option: every 6 hours) is kept by the server, then by the account
        binding.onlineNotificationFrequencyLayout.performClick();
        // Dialog items are zero-based, so index 2 is the third entry.
        shadowOf(PageHost.latestDialog()).clickOnItem(2);
        // The account is updated only after the server answers, so the check polls through
        // Servers.await rather than asserting at once.
        assertTrue(Servers.await(() -> AccountManager.getInstance().getAccount().getReminderFrequency() == 6));
        // The server keeps the value as a number in the profile under "reminderFrequency".
        assertEquals(6, Servers.api.user(userId).profile.get("reminderFrequency").getAsInt());

        // switched off (the frequency sent unchanged): the switch and the account follow, the frequency row goes
        binding.onlineNotificationLayout.performClick();
        assertTrue(Servers.await(() -> !AccountManager.getInstance().getAccount().isReminder()));
        assertFalse(Servers.api.user(userId).profile.get("isReminder").getAsBoolean());
        // Turning the switch off must not reset the frequency: the server still holds 6.
        assertEquals(6, Servers.api.user(userId).profile.get("reminderFrequency").getAsInt());
        // The frequency row is hidden outright (GONE), so it takes no space, rather than being
        // made invisible.
        assertEquals(View.GONE, binding.onlineNotificationFrequencyLayout.getVisibility());
    }
}

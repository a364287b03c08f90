/*
 * End-to-end Robolectric test of chat backup and restore against local servers. A peer sends a
 * text to a newly signed-up user, who backs up from the Privacy page. The chat user and messages
 * are then deleted locally. A restore from the same page must bring back the same text and sender.
 * Every cross-thread step is checked with Servers.await. The two helpers read the chat user and
 * message tables directly.
 */
package com.evtebex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.evtebex.main.databinding.FragmentPrivacyBinding;
import com.evtebex.main.databinding.FragmentSettingsBinding;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.db.repository.ChatUserRepository;
import com.evtebex.main.db.repository.MessageRepository;
import com.evtebex.main.im.IMClient;
import com.evtebex.main.ui.activity.base.FragmentContainer2;
import com.evtebex.main.ui.fragment.me.settings.PrivacyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import replacement.OssServer;
import tv.hinow.mobile.lite.R;

/** A chat is backed up from Settings > Privacy to the object store and restored there after the local copy was cleared. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    /**
     * Static, so the object store server is started only once and shared by all tests of this
     * class. setUp restarts the other servers and republishes the store's URL each time.
     */
    private static OssServer oss;

    @Before
    public void setUp() throws Exception {
        Servers.start();
        if (oss == null) {
            oss = new OssServer().start(0);
        }
        System.setProperty(OssServer.ENDPOINT_PROPERTY, oss.url());
        Servers.api.ossServer(oss);
        Servers.networkUp();
    }

    @Test
    public void chatIsBackedUpAndRestored() throws Exception {
        Peer ravi = Peer.register("+910000000301", "Ravi", "avatar/ravi.png");
        String me = PageHost.signUp("+910000000302", "Asha").getUserId();
        assertTrue(Servers.await(() -> IMClient.instance().isLoggedIn()));
        ravi.sendText(me, "Are you free tonight?");
        assertTrue(Servers.await(() -> stored(ravi.userId).size() == 1 && hasChatUser(ravi.userId)));

        // Me > Settings > Privacy > Back up data, confirmed
        PageHost.tap(PageHost.openMeTab().settingsItem);
        FragmentContainer2 settings = PageHost.startNext(FragmentContainer2.class);
        PageHost.tap(((FragmentSettingsBinding) settings.getBaseFragment().getViewDataBinding()).privacyLayout);
        PrivacyFragment privacy = PageHost.openStartedPage(PrivacyFragment.class);
        FragmentPrivacyBinding binding = (FragmentPrivacyBinding) privacy.getViewDataBinding();
        PageHost.tap(binding.backupDataLayout);
        PageHost.latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Servers.await(() -> privacy.getString(R.string.settings_backup_data_success).equals(ShadowToast.getTextOfLatestToast())));
        // The backup lands under the signed-in user's id in this bucket, so the restore below can
        // find it only under that same key.
        assertNotNull(oss.object("hinow-app", "data/static/backup/" + me + "/chat_user.zip"));

        // the chat is deleted on this device
        ChatUserRepository.getInstance().deleteChatUser(3, ravi.userId);
        AtomicBoolean cleared = new AtomicBoolean();
        // Message deletion finishes through the callback. The flag plus the table checks confirm
        // the local copy is gone before the restore starts.
        MessageRepository.getInstance().deleteMessageListByUid(ravi.userId, new MessageRepository.MessageCallbackAdapter() {
            @Override
            public void onFinished() {
                cleared.set(true);
            }
        });
        assertTrue(Servers.await(() -> cleared.get() && stored(ravi.userId).isEmpty() && !hasChatUser(ravi.userId)));

        // Restore data, confirmed: the chat and its text are back
        PageHost.tap(binding.restoreDataLayout);
        PageHost.latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Servers.await(() -> privacy.getString(R.string.settings_restore_data_success).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Servers.await(() -> stored(ravi.userId).size() == 1 && hasChatUser(ravi.userId)));
        // Reading stored() again after the await checks the restored row itself, not just the
        // count: the same text, with the peer as sender.
        assertEquals("Are you free tonight?", stored(ravi.userId).get(0).getContent());
        assertEquals(ravi.userId, stored(ravi.userId).get(0).getSendUserId());
    }

    private static boolean hasChatUser(String uid) {
        return ChatUserRepository.getInstance().getChatUserDao().getAll().stream().anyMatch(u -> uid.equals(u.getUserId()));
    }

    /**
     * Messages are looked up by owner. Here the owner is the peer's id, so a chat's messages are
     * filed under the other party.
     */
    private static List<HiNowDbMessage> stored(String ownerId) {
        return MessageRepository.getInstance().getMessageDao().getMessagesByOwner(ownerId);
    }
}

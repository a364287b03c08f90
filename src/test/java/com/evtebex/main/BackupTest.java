package com.evtebex.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evtebex.main.backup.BackupManager;
import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.db.repository.ChatUserRepository;
import com.evtebex.main.db.repository.MessageRepository;
import com.evtebex.main.session.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import replacement.OssServer;

/** A chat is backed up to the object store and comes back after the local copy was cleared. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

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
        String other = PageHost.registerByPhone("+910000000301", "Ravi").getCurrentUser().getUserId();
        LoginResult signedIn = PageHost.registerByPhone("+910000000302", "Asha");
        String me = signedIn.getCurrentUser().getUserId();
        AccountManager.getInstance().saveAccount(signedIn.getCurrentUser());

        MessageRepository.getInstance().saveMessage(text(other, other, me, "Are you free tonight?"), null);
        MessageRepository.getInstance().saveMessage(text(other, me, other, "After nine"), null);
        assertTrue(Servers.await(() -> stored(other).size() == 2 && hasChatUser(other)));

        AtomicBoolean backedUp = new AtomicBoolean();
        BackupManager.getInstance().backup(null, new BackupManager.BackupListener() {
            @Override
            public void onSuccess() {
                backedUp.set(true);
            }

            @Override
            public void onFailed(String error) {
            }

            @Override
            public void onBusy() {
            }
        });
        assertTrue(Servers.await(backedUp::get));
        assertNotNull(oss.object("hinow-app", "data/static/backup/" + me + "/chat_user.zip"));

        // the chat is deleted on this device
        ChatUserRepository.getInstance().deleteChatUser(3, other);
        AtomicBoolean cleared = new AtomicBoolean();
        MessageRepository.getInstance().deleteMessageListByUid(other, new MessageRepository.MessageCallbackAdapter() {
            @Override
            public void onFinished() {
                cleared.set(true);
            }
        });
        assertTrue(Servers.await(() -> cleared.get() && stored(other).isEmpty() && !hasChatUser(other)));

        AtomicBoolean restored = new AtomicBoolean();
        BackupManager.getInstance().restore(null, new BackupManager.EmptyRestoreListener() {
            @Override
            public void onSuccess() {
                restored.set(true);
            }

            @Override
            public void onFailed(String error) {
            }

            @Override
            public void onCanceled() {
            }
        });
        assertTrue(Servers.await(() -> restored.get() && stored(other).size() == 2));
        assertTrue(hasChatUser(other));
        assertNotNull(ChatUserRepository.getInstance().getChatUser(3, other));
        assertTrue(stored(other).stream().anyMatch(m -> "Are you free tonight?".equals(m.getContent()) && other.equals(m.getSendUserId())));
        assertTrue(stored(other).stream().anyMatch(m -> "After nine".equals(m.getContent()) && me.equals(m.getSendUserId())));
    }

    private static HiNowDbMessage text(String owner, String from, String to, String content) {
        HiNowDbMessage message = new HiNowDbMessage();
        message.setType(10);
        message.setOwnerId(owner);
        message.setSendUserId(from);
        message.setReceiveUserId(to);
        message.setSendUserAvatar("http://127.0.0.1/avatar.png");
        message.setContent(content);
        message.setCreatedTime(System.currentTimeMillis());
        message.setSendStatus(1);
        message.setChatUserType(3);
        return message;
    }

    private static boolean hasChatUser(String uid) {
        return ChatUserRepository.getInstance().getChatUserDao().getAll().stream().anyMatch(u -> uid.equals(u.getUserId()));
    }

    private static List<HiNowDbMessage> stored(String ownerId) {
        return MessageRepository.getInstance().getMessageDao().getMessagesByOwner(ownerId);
    }
}

/*
 * Runs a one-to-one chat page. onCreate finds the partner, marks the chat as open in
 * MemoryDataCache and posts action 6 so other chat pages close. It then wires the view models,
 * list, input, recorder and bottom bar, marks the conversation read, loads the messages and asks
 * for the partner's profile. Outgoing messages are saved and sent by ApiMessageSender, and changes
 * to stored messages return as TextChatEvents that the adapter applies on the main thread. Other
 * EventBus events update the unread badge, free-message tip, typing notice and alias. userDetail
 * stays null until a profile arrives, and release undoes the open-chat state and marks messages
 * read if the list changed.
 */
package com.evtebex.main.ui.activity.textchat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.n.cache.MemoryDataCache;
import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.activity.PermissionActivity;
import com.evtebex.base.ui.slideback.SlideBack;
import com.evtebex.base.ui.statusbar.statusbar.StatusBarCompat;
import com.evtebex.base.util.ClipboardUtil;
import com.evtebex.base.util.FileUtil;
import com.evtebex.base.util.GsonUtil;
import com.evtebex.base.util.NotificationUtil;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.base.util.permission.PermissionUtil;
import com.evtebex.main.backup.CallSoundPlayer;
import com.evtebex.main.backup.NetworkMonitor;
import com.evtebex.main.bean.message.text.AudioMessage;
import com.evtebex.main.bean.message.text.GiftMessage;
import com.evtebex.main.bean.message.text.NormalPicture;
import com.evtebex.main.bean.message.text.NormalVideo;
import com.evtebex.main.bean.user.TextChatUser;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.constant.PermissionGroup;
import com.evtebex.main.databinding.ActivityTextChatBinding;
import com.evtebex.main.db.model.HiNowDbChatUser;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.db.repository.ChatUserRepository;
import com.evtebex.main.db.repository.MessageRepository;
import com.evtebex.main.event.FaqEvent;
import com.evtebex.main.event.FreeMessageNumberEvent;
import com.evtebex.main.event.FriendEvent;
import com.evtebex.main.event.NewCallEvent;
import com.evtebex.main.event.TextChatEvent;
import com.evtebex.main.event.TotalUnreadNumberEvent;
import com.evtebex.main.event.TypingMessageEvent;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.image.ViewUtil;
import com.evtebex.main.message.ApiMessageSender;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.adapter.TextMessageAdapter;
import com.evtebex.main.ui.fragment.webview.WebViewFragment;
import com.evtebex.main.ui.view.AudioRecorder;
import com.evtebex.main.viewmodel.CallViewModel;
import com.evtebex.main.viewmodel.GiftViewModel;
import com.evtebex.main.viewmodel.MessageViewModel;
import com.evtebex.main.viewmodel.UserInfoViewModel;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.hinow.mobile.lite.R;

/**
 * One-to-one text chat with the TextChatUser passed under "text_chat_user" (or restored from saved
 * state): the message list, text, voice notes, pictures and videos sent through ApiMessageSender,
 * gifts, translation, recall, and a call button. The partner's profile (relationship, block and
 * media flags) is bound to the header and bottom bar as it loads.
 */
public class TextChatActivity extends PermissionActivity {

    /**
     * chatType of chat/create1V1Room for a video call and a voice call (20 is voice, as in CallHistory).
     */
    private static final int CALL_TYPE_VIDEO = 10;
    private static final int CALL_TYPE_VOICE = 20;

    /**
     * These request codes are shared by permission requests (RC_CALL, RC_*_STORAGE) and Matisse
     * picks (RC_CHOOSE_*). onPermissionsGranted and onActivityResult route on them.
     */
    private static final int RC_CALL = 2001;
    private static final int RC_PICTURE_STORAGE = 2003;
    private static final int RC_VIDEO_STORAGE = 2004;
    private static final int RC_CHOOSE_PICTURE = 2005;
    private static final int RC_CHOOSE_VIDEO = 2006;

    /**
     * How long "typing" stays in the title after the partner's last typing notice.
     */
    private static final long TYPING_SHOW_TIME = 3000;

    private ActivityTextChatBinding binding;

    private TextMessageAdapter adapter;

    private LinearLayoutManager layoutManager;

    private MessageViewModel messageViewModel;

    private UserInfoViewModel userInfoViewModel;

    private GiftViewModel giftViewModel;

    private CallViewModel callViewModel;

    private TextChatUser chatUser;

    /**
     * The partner's profile, null until the cached or server copy arrives. The call, media and
     * settings handlers check it before acting.
     */
    private UserDetail userDetail;

    /**
     * Set by dataObserver, reset in initAdapter and read by release to decide whether to mark the
     * conversation read on close.
     */
    private boolean dataChanged;

    /**
     * Receipts and gift states are asked from the server once, for the first list shown.
     */
    private boolean statesSynced;

    /**
     * Free messages left, read from "free_message_number" at start and replaced by
     * FreeMessageNumberEvent. Any value above 0 shows in the title line.
     */
    private int freeMessageNumber;

    /**
     * Posted after each typing notice. Restoring the free-message tip is what replaces "typing" in
     * the title once the notice expires.
     */
    private final Runnable hideTypingRunnable = this::showFreeMessageTip;

    /**
     * Any change or insert seen by the adapter marks the conversation to be read again on close.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            dataChanged = true;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            dataChanged = true;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        // The intent extra comes first. Saved state is only a fallback after the page is
        // recreated.
        chatUser = (TextChatUser) getIntent().getSerializableExtra("text_chat_user");
        if (chatUser == null && state != null) {
            chatUser = (TextChatUser) state.getSerializable("text_chat_user");
        }
        if (chatUser == null) {
            logError("text_chat_user is null");
            finish();
            return;
        }
        // The partner's uid is also the id of its message notification.
        NotificationUtil.cancelNotification(Integer.parseInt(chatUser.getUserId()));
        // Marks this uid as the conversation on screen. release sets it back to "-1".
        MemoryDataCache.getInstance().put("in_text_chat_activity_uid", chatUser.getUserId());
        // action 6: other open chat pages close themselves
        EventBus.getDefault().post(new TextChatEvent().setUid(chatUser.getUserId()).setAction(6));
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_white));
        StatusBarCompat.changeToLightStatusBar(this);
        if (MmkvDataPref.getInstance().getBoolean("slide_back", true) && !ViewUtil.isRtl()) {
            SlideBack.create().attachToActivity(this);
        }

        binding = (ActivityTextChatBinding) getViewDataBinding();
        binding.setActivity(this);
        // A non-empty alias wins over the username. applyUserDetail and receiveFriendEvent change
        // this label later.
        binding.setUsername(TextUtils.isEmpty(chatUser.getAlias()) ? chatUser.getUsername() : chatUser.getAlias());
        // Starting value of the unread badge. TotalUnreadNumberEvent keeps it current afterwards.
        binding.setCount(ChatUserRepository.getInstance().getTotalUnreadCount());
        binding.navigationIv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        freeMessageNumber = MmkvDataPref.getInstance().getInt("free_message_number", 0);
        // Shows the tip now, so the title line matches freeMessageNumber before any event arrives.
        showFreeMessageTip();

        // The order matters. View models must exist before markChatRead, loadMessages and the
        // profile loads, and the adapter must exist before the list is attached and filled.
        initViewModels();
        initAdapter();
        initRecyclerView();
        initInput();
        initAudioRecorder();
        initBottomBar();
        markChatRead();
        loadMessages();
        // The stored profile shows at once; the server's copy replaces it when it arrives.
        userInfoViewModel.loadCachedUserDetail(chatUser.getUserId());
        userInfoViewModel.loadUserDetail(chatUser.getUserId());
    }

    private void initViewModels() {
        messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        giftViewModel = new ViewModelProvider(this).get(GiftViewModel.class);
        callViewModel = new ViewModelProvider(this).get(CallViewModel.class);
        userInfoViewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        // The cached copy is applied only while no profile is set. A cached result arriving after
        // the server's copy therefore cannot replace the newer data.
        userInfoViewModel.getCachedUserDetail().observe(this, detail -> {
            if (detail != null && userDetail == null) {
                applyUserDetail(detail);
            }
        });
        userInfoViewModel.getUserDetail().observe(this, detail -> {
            // The server's copy is always applied, replacing a cached one shown earlier.
            if (detail != null) {
                applyUserDetail(detail);
            }
        });
    }

    private void applyUserDetail(UserDetail detail) {
        // Kept in a field for the button handlers and receiveFriendEvent, which read it later.
        userDetail = detail;
        binding.setUserDetail(detail);
        // The binding shows the friend alias when there is one, otherwise this name.
        binding.setUsername(detail.getUsername());
    }

    private void initAdapter() {
        dataChanged = false;
        adapter = new TextMessageAdapter();
        adapter.setActivityRef(this);
        adapter.setListener(new TextMessageAdapter.DefaultMessageListener() {
            @Override
            public void onAudioPlay(boolean selfSend, String audioPath) {
                // Only the path is used to start playback. The selfSend flag does not change
                // anything here.
                playAudio(audioPath);
            }

            @Override
            public void onResendClick(int position, HiNowDbMessage message) {
                resendMessage(message);
            }

            @Override
            public void onTranslationToggle(int position, HiNowDbMessage message, boolean isShow) {
                if (isShow) {
                    if (!TextUtils.isEmpty(message.getTranslation())) {
                        // A stored translation only needs its visible flag switched on in the
                        // repository, with no new request.
                        MessageRepository.getInstance().updateTranslationState(message.getOwnerId(), message.getLocalId(), true, "");
                        // The last row grows with its translation; keep its bottom in view.
                        if (position == adapter.getItemCount() - 1) {
                            // Integer.MIN_VALUE is LinearLayoutManager's invalid-offset value, so
                            // the grown last row is only brought into view, not pinned at an
                            // offset.
                            layoutManager.scrollToPositionWithOffset(position, Integer.MIN_VALUE);
                        }
                    } else {
                        // No stored translation yet, so one is requested in the device's system
                        // language.
                        messageViewModel.translateMessage(TextChatActivity.this, message, DeviceUtil.getSystemLanguage());
                    }
                } else {
                    MessageRepository.getInstance().updateTranslationState(message.getOwnerId(), message.getLocalId(), false, "");
                }
            }

            @Override
            public void onTextLongClick(int position, HiNowDbMessage message) {
                showTranslationDialog(message);
            }

            /**
             * Only a received gift that can still be accepted reports a click.
             */
            @Override
            public void onItemClick(int position, HiNowDbMessage message) {
                if (message.isGift()) {
                    // The gift is accepted by its server id for this partner.
                    giftViewModel.acceptGift(TextChatActivity.this, chatUser.getUserId(), message.getId());
                }
            }

            @Override
            public void onItemLongClick(int position, HiNowDbMessage message) {
                showMessageDialog(position, message);
            }
        });
        // release unregisters this observer, which stops dataChanged from flipping during
        // shutdown.
        adapter.registerAdapterDataObserver(dataObserver);
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        // The newest message stays at the bottom, next to the input.
        layoutManager.setStackFromEnd(true);
        binding.messageRv.setLayoutManager(layoutManager);
        binding.messageRv.setItemAnimator(null);
        binding.messageRv.setAdapter(adapter);
    }

    /**
     * The send button is the one with the send_button id.
     */
    private void initInput() {
        binding.messageEdt.setHint(R.string.text_chat_enter_message);
        binding.endChatIv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Input is trimmed: " hi " sends "hi", and whitespace-only input sends nothing.
                String content = binding.messageEdt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // The field is cleared before the send starts, so a quick second tap cannot repeat
                // the message.
                binding.messageEdt.setText("");
                // -1 marks a new message. ScrollOnSavedCallback moves the list to it once it is
                // saved.
                ApiMessageSender.sendTextMessage(-1, chatUser.getUserId(), chatUser.getUsername(),
                        chatUser.getAvatar(), content, new ScrollOnSavedCallback());
            }
        });
    }

    private void initAudioRecorder() {
        binding.audioRecorder.init(new WeakReference<>(this), new AudioRecorder.OnAudioRecordListener() {
            @Override
            public void onRecordError(String msg) {
                toast(msg);
            }

            @Override
            public void onRecordFinished(String duration, String audioPath) {
                int second;
                try {
                    // The duration arrives as a string of whole seconds. "7" sends a 7-second
                    // note, while "0", an empty or a non-numeric value becomes 0 and shows the
                    // zero-length tip instead.
                    second = Integer.parseInt(duration);
                } catch (NumberFormatException e) {
                    second = 0;
                }
                if (second <= 0) {
                    toast(R.string.text_chat_record_time_zero);
                    return;
                }
                // The new note has an empty server path and 0 in the slot where a resend passes
                // the recorded failure reason.
                ApiMessageSender.sendAudioMessage(-1, chatUser.getUserId(), chatUser.getUsername(),
                        chatUser.getAvatar(), audioPath, "", second, 0, new ScrollOnSavedCallback());
            }

            @Override
            public void onRecordCancel() {
                logInfo("audio record canceled");
            }
        });
    }

    /**
     * Call, picture, video and gift. Pictures and videos are for friends and VIPs; a call is
     * refused while the profile carries a chat error.
     */
    private void initBottomBar() {
        binding.callIv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Taps before any profile has loaded are ignored.
                if (userDetail == null) {
                    return;
                }
                // A non-empty chat error blocks the call and is shown as a toast instead.
                if (!TextUtils.isEmpty(userDetail.getChatErrorInfo())) {
                    toast(userDetail.getChatErrorInfo());
                    return;
                }
                // Voice-only partners need only the audio permissions, and everyone else needs the
                // video-recording ones. startCall picks the matching call type.
                String[] permissions = userDetail.isOnlyVoice() ? PermissionGroup.AUDIO_RECORD : PermissionGroup.RECORD_VIDEO;
                if (PermissionUtil.hasPermissions(TextChatActivity.this, permissions)) {
                    startCall();
                } else {
                    // If the user grants the permissions, the call starts later from
                    // onPermissionsGranted under RC_CALL.
                    PermissionUtil.requestPermissions(TextChatActivity.this, RC_CALL, permissions);
                }
            }
        });
        binding.pictureIv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // With no profile yet, or a profile that disallows media, the tip is shown instead
                // of opening the picker.
                if (userDetail == null || !userDetail.enableSendPhotoAndVideo()) {
                    toast(R.string.text_chat_disable_send_picture_tip);
                    return;
                }
                if (PermissionUtil.hasPermissions(TextChatActivity.this, PermissionGroup.STORAGE)) {
                    choosePicture();
                } else {
                    PermissionUtil.requestPermissions(TextChatActivity.this, RC_PICTURE_STORAGE, PermissionGroup.STORAGE);
                }
            }
        });
        binding.videoIv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (userDetail == null || !userDetail.enableSendPhotoAndVideo()) {
                    toast(R.string.text_chat_disable_send_video_tip);
                    return;
                }
                if (PermissionUtil.hasPermissions(TextChatActivity.this, PermissionGroup.STORAGE)) {
                    chooseVideo();
                } else {
                    PermissionUtil.requestPermissions(TextChatActivity.this, RC_VIDEO_STORAGE, PermissionGroup.STORAGE);
                }
            }
        });
        // The header's more button opens this partner's chat settings (alias, mute, block...).
        findViewById(R.id.settings_iv).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Taps before the profile loads do nothing, since the settings page is opened with
                // the profile.
                if (userDetail != null) {
                    Navigator.openChatSettings(TextChatActivity.this, userDetail);
                }
            }
        });
        // The gift button of the input bar opens the same gift panel as the one in the header.
        binding.backIv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The profile is passed as it is, possibly still null if it has not loaded.
                Navigator.onGiftShowAction(TextChatActivity.this, userDetail);
            }
        });
    }

    private void startCall() {
        // A voice-only partner gets CALL_TYPE_VOICE (20). Anyone else, including a partner whose
        // profile has not loaded, gets CALL_TYPE_VIDEO (10).
        callViewModel.startOutgoingCall(this, chatUser.getUserId(),
                userDetail != null && userDetail.isOnlyVoice() ? CALL_TYPE_VOICE : CALL_TYPE_VIDEO);
    }

    private void choosePicture() {
        // The picker accepts JPEG and PNG only, one item at a time. The result returns to
        // onActivityResult under RC_CHOOSE_PICTURE.
        SelectionCreator creator = Matisse.from(this).choose(EnumSet.of(MimeType.JPEG, MimeType.PNG));
        creator.showSingleMediaType(true);
        creator.maxSelectable(1);
        creator.restrictOrientation(1);
        creator.thumbnailScale(0.85f);
        creator.forResult(RC_CHOOSE_PICTURE);
    }

    private void chooseVideo() {
        // Same picker set up for a single MP4, returned under RC_CHOOSE_VIDEO.
        SelectionCreator creator = Matisse.from(this).choose(EnumSet.of(MimeType.MP4));
        creator.showSingleMediaType(true);
        creator.maxSelectable(1);
        creator.restrictOrientation(1);
        creator.thumbnailScale(0.85f);
        creator.forResult(RC_CHOOSE_VIDEO);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Resumes the action that was waiting on the permission the user just granted.
        switch (requestCode) {
            case RC_CALL:
                startCall();
                break;
            case RC_PICTURE_STORAGE:
                choosePicture();
                break;
            case RC_VIDEO_STORAGE:
                chooseVideo();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data sends nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Only the two media picks are handled here; other request codes are left to the
        // superclass.
        if (requestCode != RC_CHOOSE_PICTURE && requestCode != RC_CHOOSE_VIDEO) {
            return;
        }
        List<Uri> uriList = Matisse.obtainResult(data);
        // Only the first selected URI is used. It is turned into a file path, and an empty
        // selection or an unresolvable URI gives no path.
        String path = uriList.isEmpty() ? null : FileUtil.getRealPathFromUri(this, uriList.get(0));
        if (TextUtils.isEmpty(path)) {
            logError("choose media failed -> no file path");
            toast(R.string.common_unknown_exception);
            return;
        }
        if (requestCode == RC_CHOOSE_PICTURE) {
            sendPicture(path);
        } else {
            sendVideo(path);
        }
    }

    /**
     * The ratio is width / height, which the rows use to size the picture.
     */
    private void sendPicture(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image size into options without building a bitmap, so
        // only outWidth and outHeight matter after the call.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // For example, 1200×1600 gives 0.75. A file whose size cannot be read leaves a
        // non-positive width or height and falls back to 1.
        double ratio = options.outWidth > 0 && options.outHeight > 0 ? 1.0 * options.outWidth / options.outHeight : 1;
        // A new picture has an empty server path, 0 seconds and 0 reason. resendMessage uses the
        // same -60 for pictures.
        ApiMessageSender.sendFileMessage(-1, chatUser.getUserId(), chatUser.getUsername(), chatUser.getAvatar(),
                -60, path, "", ratio, 0, 0, new ScrollOnSavedCallback());
    }

    /**
     * The length is sent in whole seconds.
     */
    private void sendVideo(String path) {
        // These defaults are sent when the metadata cannot be read: ratio 1 and 0 seconds.
        double ratio = 1;
        int seconds = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            // A missing rotation parses to 0 and is treated as unrotated.
            int rotation = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            // For example, 1920×1080 with rotation 90 gives 1080/1920 = 0.5625, and with rotation
            // 0 gives 1920/1080 ≈ 1.78.
            if (width > 0 && height > 0) {
                // A video recorded upright is stored sideways with a rotation of 90 or 270.
                ratio = rotation % 180 == 0 ? 1.0 * width / height : 1.0 * height / width;
            }
            // The duration is in milliseconds: 12500 becomes 12.5 and rounds to 13 seconds. A
            // missing value gives 0.
            seconds = Math.round(parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000f);
        } catch (RuntimeException e) {
            logError("read video metadata failed -> " + e.getMessage());
        } finally {
            try {
                // The retriever is released in finally whether or not reading succeeded. A failure
                // while releasing is only logged.
                retriever.release();
            } catch (Exception e) {
                logError("release MediaMetadataRetriever failed -> " + e.getMessage());
            }
        }
        // The video is sent even when its metadata could not be read, using the defaults set
        // above.
        ApiMessageSender.sendFileMessage(-1, chatUser.getUserId(), chatUser.getUsername(), chatUser.getAvatar(),
                -70, path, "", ratio, seconds, 0, new ScrollOnSavedCallback());
    }

    /**
     * Lenient parsing for metadata strings: null, empty and non-numeric values all become 0
     * instead of throwing.
     */
    private static int parseInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A failed message is sent again from the step it failed at, which its failure reason records
     * (-1 upload, -2 API call, -3 missing message package).
     */
    private void resendMessage(HiNowDbMessage message) {
        // Every branch passes the stored local id where a new send passes -1. The callback is
        // null, so a resend does not scroll the list.
        String uid = chatUser.getUserId();
        if (message.isText()) {
            ApiMessageSender.sendTextMessage(message.getLocalId(), uid, chatUser.getUsername(), chatUser.getAvatar(),
                    message.getContent(), null);
        } else if (message.isAudio()) {
            AudioMessage audio = message.getAudioMessage();
            // The local and server paths and the recorded failure reason are handed over. Missing
            // audio details fall back to 0 seconds.
            ApiMessageSender.sendAudioMessage(message.getLocalId(), uid, chatUser.getUsername(), chatUser.getAvatar(),
                    message.getLocalSavePath(), message.getServerSavePath(), audio != null ? audio.getSecond() : 0,
                    message.getSendFailedReason(), null);
        } else if (message.isNormalPicture()) {
            NormalPicture picture = message.getNormalPicture();
            // Missing picture details fall back to a ratio of 1.
            ApiMessageSender.sendFileMessage(message.getLocalId(), uid, chatUser.getUsername(), chatUser.getAvatar(),
                    -60, message.getLocalSavePath(), message.getServerSavePath(),
                    picture != null ? picture.getImageRatio() : 1, 0, message.getSendFailedReason(), null);
        } else if (message.isNormalVideo()) {
            NormalVideo video = message.getNormalVideo();
            ApiMessageSender.sendFileMessage(message.getLocalId(), uid, chatUser.getUsername(), chatUser.getAvatar(),
                    -70, message.getLocalSavePath(), message.getServerSavePath(),
                    video != null ? video.getImageRatio() : 1, video != null ? video.getDuration() : 0,
                    message.getSendFailedReason(), null);
        } else {
            // Any other message type is only logged and is not resent.
            logError("resend unsupported message type(" + message.getType() + ")");
        }
    }

    /**
     * Tapping the playing note again stops it; the row's animation ends with the playback.
     */
    private void playAudio(String audioPath) {
        // Both callbacks switch to the UI thread before touching the adapter or showing a toast.
        CallSoundPlayer.getInstance().playAudioUrl(this, audioPath, new CallSoundPlayer.AudioCallback() {
            @Override
            public void onError(String error) {
                runOnUiThread(() -> {
                    if (adapter != null) {
                        adapter.clearAudioAnim();
                    }
                    toast(R.string.text_chat_play_audio_failed);
                });
            }

            @Override
            public void onComplete(String audioUrl) {
                runOnUiThread(() -> {
                    if (adapter != null) {
                        adapter.clearAudioAnim();
                    }
                });
            }
        });
    }

    /**
     * Copy and translate for a text; a message of this user that reached the server can also be
     * recalled, which is a VIP privilege.
     */
    private void showMessageDialog(final int position, HiNowDbMessage message) {
        final List<String> items = new ArrayList<>();
        // For example, a received text whose translation is hidden offers copy and translate, and
        // this user's sent text with a server id offers copy and recall.
        if (message.isText()) {
            items.add(getString(R.string.text_chat_copy));
            if (!message.isMySend() && !message.isShowTranslation()) {
                items.add(getString(R.string.text_chat_translate));
            }
        }
        // Recall is offered only for this user's messages that were sent successfully and have a
        // server id.
        if (message.isMySend() && message.isSendSuccess() && !TextUtils.isEmpty(message.getId())) {
            items.add(getString(R.string.text_chat_recall));
        }
        // A message with nothing to offer, such as a received picture, opens no dialog.
        if (items.isEmpty()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (message.isText()) {
            builder.setTitle(message.getContent());
        }
        // The tapped item is identified by comparing its label, because positions shift with which
        // items were added.
        builder.setItems(items.toArray(new CharSequence[0]), (dialog, which) -> {
            String item = items.get(which);
            if (item.equals(getString(R.string.text_chat_copy))) {
                ClipboardUtil.copyToClipboard(this, message.getContent());
                toast(R.string.common_copy_success);
            } else if (item.equals(getString(R.string.text_chat_translate))) {
                // A stored translation is just switched visible; otherwise one is requested, as in
                // onTranslationToggle.
                if (!TextUtils.isEmpty(message.getTranslation())) {
                    MessageRepository.getInstance().updateTranslationState(message.getOwnerId(), message.getLocalId(), true, "");
                    if (position == adapter.getItemCount() - 1) {
                        layoutManager.scrollToPositionWithOffset(position, Integer.MIN_VALUE);
                    }
                } else {
                    messageViewModel.translateMessage(this, message, DeviceUtil.getSystemLanguage());
                }
            } else if (item.equals(getString(R.string.text_chat_recall))) {
                recallMessage(message);
            }
        });
        builder.show();
    }

    private void recallMessage(HiNowDbMessage message) {
        // Without VIP the user only gets the buy-VIP prompt, and nothing is recalled.
        if (!AccountManager.getInstance().getAccount().isNewVip()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.common_tips);
            builder.setMessage(R.string.text_chat_recall_privilege_tip);
            builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss());
            builder.setPositiveButton(R.string.vip_buy, (dialog, which) -> Navigator.openBuyVip(this));
            builder.show();
            return;
        }
        // The recall request is made with the message's server id for this partner.
        messageViewModel.recallMessage(this, chatUser.getUserId(), message.getId());
    }

    /**
     * The translation is what the title shows; copy and hide act on it.
     */
    private void showTranslationDialog(HiNowDbMessage message) {
        // Item 0 copies the translation, and any other item hides it again.
        final CharSequence[] items = {getString(R.string.text_chat_copy), getString(R.string.text_chat_hide_translation)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(message.getTranslation());
        builder.setItems(items, (dialog, item) -> {
            if (item == 0) {
                ClipboardUtil.copyToClipboard(this, message.getTranslation());
                toast(R.string.common_copy_success);
            } else {
                MessageRepository.getInstance().updateTranslationState(message.getOwnerId(), message.getLocalId(),
                        false, "");
            }
        });
        builder.show();
    }

    private void markChatRead() {
        // The conversation is looked up by chat-user type and uid.
        HiNowDbChatUser hiNowDbChatUser = ChatUserRepository.getInstance().getChatUser(chatUser.getChatUserType(), chatUser.getUserId());
        // A request is made only when the conversation has unread messages, so opening an
        // already-read chat sends none.
        if (hiNowDbChatUser != null && hiNowDbChatUser.getUnreadCount() > 0) {
            messageViewModel.markMessagesRead(null, chatUser.getChatUserType(), chatUser.getUserId(), true);
        }
    }

    /**
     * Messages in memory are shown at once, otherwise they are read from the database first;
     * either way the recent server page (page 1, 50 items) is merged in afterwards.
     */
    private void loadMessages() {
        // The repository's in-memory list for this uid. Null or empty means the database has to be
        // read first.
        List<HiNowDbMessage> messageCacheList = MessageRepository.getInstance().getMessageList(chatUser.getUserId());
        if (messageCacheList != null && !messageCacheList.isEmpty()) {
            adapter.updateList(messageCacheList);
            syncMessageStates(messageCacheList);
            messageViewModel.loadRecentMessages(chatUser, 1, 50);
        } else {
            MessageRepository.getInstance().loadMessageList(chatUser.getUserId(), new MessageRepository.MessageCallbackAdapter() {
                @Override
                public void onListLoaded(String userId, List<HiNowDbMessage> dbMessageList) {
                    // The load is asynchronous. Its result is applied only if the page is still
                    // available and the result is for this partner.
                    if (isAvailable() && userId.equals(chatUser.getUserId())) {
                        adapter.updateList(dbMessageList);
                        syncMessageStates(dbMessageList);
                    }
                    // The server's recent page is requested whether or not the database result was
                    // applied.
                    messageViewModel.loadRecentMessages(chatUser, 1, 50);
                }
            });
        }
    }

    /**
     * Asks once whether the partner has read this user's messages that carry receipts, and
     * whether the gifts this user sent were accepted; both answers update the stored messages.
     */
    private void syncMessageStates(List<HiNowDbMessage> messageList) {
        // Runs at most once per page. A null list does not use up that single run, but an empty
        // list does, with nothing sent.
        if (statesSynced || messageList == null) {
            return;
        }
        // Set before scanning, so a later list, for example from action 5, does not trigger a
        // second request.
        statesSynced = true;
        List<String> unreadIds = new ArrayList<>();
        List<String> giftIds = new ArrayList<>();
        // Loops over a copy, so changes to the passed list during the loop do not affect it.
        for (HiNowDbMessage message : new ArrayList<>(messageList)) {
            // Only this user's messages that were sent successfully and have a server id can have
            // receipts or gift states to check.
            if (!message.isMySend() || !message.isSendSuccess() || TextUtils.isEmpty(message.getId())) {
                continue;
            }
            if (message.isEnableReceipt() && !message.isMessageRead()) {
                unreadIds.add(message.getId());
            }
            if (message.isGift()) {
                GiftMessage gift = message.getGiftMessage();
                if (gift != null && !gift.isGiftAccepted()) {
                    giftIds.add(message.getId());
                }
            }
        }
        if (!unreadIds.isEmpty()) {
            // The ids go to the server as a JSON array string, such as ["m1","m2"].
            messageViewModel.syncReadStatus(chatUser.getUserId(), GsonUtil.getInstance().getGson().toJson(unreadIds));
        }
        if (!giftIds.isEmpty()) {
            messageViewModel.checkGiftReceived(chatUser.getUserId(), GsonUtil.getInstance().getGson().toJson(giftIds));
        }
    }

    private void scrollToBottom() {
        // Skipped when the adapter is missing or the list is empty, where position -1 would be
        // invalid.
        if (adapter != null && adapter.getItemCount() > 0) {
            binding.messageRv.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * The title line shows how many messages can still be sent for free.
     */
    private void showFreeMessageTip() {
        // Guards against calls from the typing runnable or an event arriving when the binding has
        // not been set.
        if (binding == null) {
            return;
        }
        // For example, 3 free messages shows the formatted count, while 0 clears the line and
        // hides it.
        if (freeMessageNumber > 0) {
            binding.titleTv.setVisibility(View.VISIBLE);
            binding.titleTv.setText(getString(R.string.text_chat_free_message_number, freeMessageNumber));
        } else {
            binding.titleTv.setText("");
            binding.titleTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("text_chat_user", chatUser);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_text_chat;
    }

    @NonNull
    @Override
    public String tag() {
        return "TextChatActivity";
    }

    @Override
    public boolean requireEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNewCallEvent(NewCallEvent event) {
        logInfo("receiveNewCallEvent");
        finish();
    }

    /**
     * "Why not free?" of the buy-package prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveFaqEvent(FaqEvent event) {
        // An event without a URL opens nothing.
        if (!TextUtils.isEmpty(event.getUrl())) {
            WebViewFragment.open(this, event.getUrl());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveFreeMessageNumberEvent(FreeMessageNumberEvent event) {
        // The event's number replaces the stored count, and the tip is redrawn at once.
        freeMessageNumber = event.getNumber();
        showFreeMessageTip();
    }

    /**
     * An alias changed in the chat settings shows at once; any other change of the relationship
     * (friend, block, free chat) is read again from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveFriendEvent(FriendEvent event) {
        // Events about other users are ignored.
        if (!chatUser.getUserId().equals(event.getUid())) {
            return;
        }
        // Action 3 carries the new alias, which is applied locally without a server round trip.
        if (event.getAction() == 3) {
            chatUser.setAlias(event.getAlias());
            if (userDetail != null) {
                userDetail.setFriendAlias(event.getAlias());
            }
            // An empty alias falls back to the partner's username.
            binding.setUsername(TextUtils.isEmpty(event.getAlias()) ? chatUser.getUsername() : event.getAlias());
        } else {
            // The reloaded profile arrives through the getUserDetail observer, which passes it to
            // applyUserDetail.
            userInfoViewModel.loadUserDetail(chatUser.getUserId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveTotalUnreadNumberEvent(TotalUnreadNumberEvent event) {
        binding.setCount(event.getUnreadNumber());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveTypingMessageEvent(TypingMessageEvent event) {
        if (!chatUser.getUserId().equals(event.getUid())) {
            return;
        }
        // Removing the pending runnable before posting it again restarts the 3-second timer.
        // Notices one second apart keep "typing" shown until 3 seconds after the last one.
        binding.titleTv.removeCallbacks(hideTypingRunnable);
        binding.titleTv.setVisibility(View.VISIBLE);
        binding.titleTv.setText(R.string.text_chat_typing);
        binding.titleTv.postDelayed(hideTypingRunnable, TYPING_SHOW_TIME);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveTextChatEvent(TextChatEvent event) {
        logInfo("receiveTextChatEvent -> " + event.toString());
        // Events for other partners are dropped, except action 6, which every open chat page must
        // see.
        if (event.getAction() != 6 && !event.getUid().equals(chatUser.getUserId())) {
            return;
        }
        if (adapter == null) {
            return;
        }
        switch (event.getAction()) {
            // insert, a message moved to the end, update
            case 1:
            case 3:
            case 4:
                // Actions 1, 3 and 4 are applied to the adapter one by one, with scrollToBottom
                // passed for when the newest row must be followed.
                adapter.applyListEvent(event, layoutManager, this::scrollToBottom);
                break;
            case 5: {
                // Action 5 reloads the whole list from the repository, redraws it and scrolls to
                // the newest. It also syncs states if that has not happened yet.
                List<HiNowDbMessage> messageList = MessageRepository.getInstance().getMessageList(event.getUid());
                adapter.updateList(messageList);
                adapter.notifyDataSetChanged();
                scrollToBottom();
                syncMessageStates(messageList);
            }
            break;
            // another chat page opened
            case 6: {
                // This page posts action 6 with its own uid on creation, so only a page opened for
                // a different partner closes this one.
                if (isAvailable() && !event.getUid().equals(chatUser.getUserId())) {
                    finish();
                }
            }
            break;
        }
    }

    /**
     * Clears the open-chat marker, stops a playing voice note and marks the conversation read if
     * messages arrived while it was open.
     */
    @Override
    public void release() {
        super.release();
        // A page that finished in onCreate for lack of a partner set nothing up to release.
        if (chatUser == null) {
            return;
        }
        // The open-chat marker goes back to "-1" only while ChatUserRepository.isChatOpen holds
        // for this uid.
        if (ChatUserRepository.isChatOpen(chatUser.getUserId())) {
            MemoryDataCache.getInstance().put("in_text_chat_activity_uid", "-1");
        }
        // A pending hide of the typing notice is dropped, so it cannot run after the page is gone.
        binding.titleTv.removeCallbacks(hideTypingRunnable);
        // Stops any voice note that is still playing; the adapter's playing animation is cleared
        // right after.
        CallSoundPlayer.getInstance().releasePlayer();
        if (adapter != null) {
            adapter.clearAudioAnim();
            if (dataObserver != null) {
                adapter.unregisterAdapterDataObserver(dataObserver);
                // Set to null so a repeated release does not unregister the observer twice.
                dataObserver = null;
            }
        }
        // The read request is sent only when online and when the list changed while the page was
        // open.
        if (NetworkMonitor.getInstance().isOnline() && dataChanged) {
            messageViewModel.markMessagesRead(null, chatUser.getChatUserType(), chatUser.getUserId(), true);
        }
    }

    /**
     * A message this user sends is saved before it goes out; the list then follows it down.
     */
    private class ScrollOnSavedCallback extends MessageRepository.MessageCallbackAdapter {
        @Override
        public void onMessageSaved(HiNowDbMessage message, int position) {
            // Goes through runOnUiThread so the list is scrolled on the main thread, whatever
            // thread reports the save.
            runOnUiThread(TextChatActivity.this::scrollToBottom);
        }
    }
}

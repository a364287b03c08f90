/*
 * Sends chat messages (text, customer-service text, voice, picture and video) through the HTTP API
 * and keeps the matching local database rows in step. A public send method given a negative local
 * id first saves a new row through one of the save...ToDb builders. In the save callback it
 * uploads the file, if there is one, through OssUploadManager and then calls the API. Given an id
 * of zero or more it resends an existing row, and for voice and files sendMode decides whether to
 * upload again or only repeat the API call. Every API result is written back through
 * MessageRepository: success hands over the server's id, content and time, and failure sets send
 * status -1 with a reason code.
 */
package com.evtebex.main.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.activity.BaseActivity;
import com.evtebex.base.util.ActivityStack;
import com.evtebex.base.util.ContextToast;
import com.evtebex.base.util.FileUtil;
import com.evtebex.base.util.GsonUtil;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ExceptionHandler;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.backup.NetworkMonitor;
import com.evtebex.main.backup.OssUploadManager;
import com.evtebex.main.backup.StorageUtil;
import com.evtebex.main.bean.message.SendMessageResult;
import com.evtebex.main.bean.message.text.AudioMessage;
import com.evtebex.main.bean.message.text.NormalPicture;
import com.evtebex.main.bean.message.text.NormalVideo;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.db.repository.MessageRepository;
import com.evtebex.main.event.FaqEvent;
import com.evtebex.main.event.FreeMessageNumberEvent;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.textchat.TextChatActivity;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import tv.hinow.mobile.lite.R;

public class ApiMessageSender {

    /**
     * add is true when an existing row is being resent, and false when saveTextMessageToDb has
     * just created the row. Only a resend resets the status to 0 before the call. Only a fresh row
     * is marked failed when the device is offline, so an offline resend leaves its row as it was.
     */
    private static void sendTextByApi(final boolean add, final long localMessageId, final String ownerUid, final String content) {

        if (!NetworkMonitor.getInstance().isOnline()) {
            LogFacade.error("ApiMessageSender",
                    "sendTextByApi localMessageId(" + localMessageId + ") failed  -> Network is unavailable");

            // The toast is shown only if the top activity still exists and is not destroyed; the
            // cast requires every activity on the stack to be a BaseActivity.
            WeakReference<Activity> activityWeakReference = ActivityStack.getInstance().getTopActivity();
            if (activityWeakReference != null && activityWeakReference.get() != null
                    && !activityWeakReference.get().isDestroyed()) {
                ((BaseActivity) activityWeakReference.get()).toast(R.string.common_network_error);
            }

            if (!add) {
                MessageRepository.getInstance().updateSendStatus(ownerUid, localMessageId, -1,
                        -2, "");
            }

            return;
        }

        if (add) {
            MessageRepository.getInstance().updateSendStatus(ownerUid, localMessageId, 0,
                    -2, "");
        }

        // ResultTransformer unwraps the response into SendMessageResult, and ioToMain runs the
        // request off the main thread and delivers the callbacks on it.
        ApiClient.apiService.sendTextMessage("text", ownerUid, content)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<SendMessageResult>() {

                    @Override
                    protected void onSuccess(SendMessageResult data) {
                        if (data != null) {
                            // Stores the server's remaining free-message count and posts it on
                            // EventBus so subscribers can refresh what they show.
                            MmkvDataPref.getInstance().put("free_message_number", data.getFreeSendMessageBonusCount());
                            EventBus.getDefault().post(new FreeMessageNumberEvent(data.getFreeSendMessageBonusCount()));

                            HiNowDbMessage message = data.getMessage();
                            if (message != null) {
                                // localMessageId links the local row to the server's message id;
                                // the remark passed here is empty.
                                MessageRepository.getInstance().updateMessageIfSendByApiSuccess(localMessageId,
                                        message.getId(), ownerUid, message.getContent(), message.getCreatedTime(),
                                        message.isFriend(), false, "", message.getTag(), message.isEnableReceipt());
                            }
                        }
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException e) {
                        // 4000: sending requires a message package
                        if (e.getCode() == 4000) {
                            // A 4000 error gives reason -3 with the purchase tip as its text. Any
                            // other error shows the default toast and gives reason -2. A later
                            // resend with sendMode -3 or -2 only repeats the API call.
                            handleMessagePackageMissing();
                            MessageRepository.getInstance().updateSendStatus(ownerUid, localMessageId, -1,
                                    -3, ContextToast.getInstance().getString(R.string.text_chat_buy_message_package_tip));
                        } else {
                            super.showErrorToast(e);
                            MessageRepository.getInstance().updateSendStatus(ownerUid, localMessageId, -1,
                                    -2, "");
                        }
                    }
                });
    }

    /**
     * Package-private, so other code in this package can trigger the same purchase dialog.
     */
    static void handleMessagePackageMissing() {
        showBuyPackageDialog();
    }

    /**
     * Builds an outgoing text row for the current user with status 0 and reason -2; text rows have
     * nothing to upload. saveMessage reports the stored row through the callback, and the send
     * methods wait for that callback before calling the API.
     */
    private static void saveTextMessageToDb(final String ownerUid, final String username, final String uAvatar, final String content,
                                            final String remark, MessageRepository.MessageCallbackAdapter callback) {
        LogFacade.debug("ApiMessageSender", "saveTextMessageToDb ownerUid(" + ownerUid + ") content(" + content + ")");

        HiNowDbMessage message = new HiNowDbMessage();
        // Chats with user 5086 use their own message type and chat user type
        if ("5086".equals(ownerUid)) {
            // Math.abs turns the negated constant into the stored positive type: 210 for owner
            // "5086" and 10 for everyone else.
            message.setType(Math.abs(-210));
        } else {
            message.setType(Math.abs(-10));
        }
        message.setOwnerId(ownerUid);
        message.setSendUserId(AccountManager.getInstance().getUserId());
        message.setReceiveUserId(ownerUid);
        message.setSendUsername(username);
        message.setSendUserAvatar(uAvatar);
        message.setContent(content);
        message.setCreatedTime(System.currentTimeMillis());
        message.setSendStatus(0);
        message.setSendFailedReason(-2);
        message.setStranger(false);
        if ("5086".equals(ownerUid)) {
            // Owner "5086" gets chat user type 5; every other owner gets 3.
            message.setChatUserType(5);
        } else {
            message.setChatUserType(3);
        }
        message.setRemark(remark);

        MessageRepository.getInstance().saveMessage(message, callback);
    }

    /**
     * fileType -70 is sent as "video" and -60 as "image". Any other value is logged and dropped
     * without touching the row's status. content is the uploaded file path; imageRatio and
     * videoLength are passed through unchanged.
     */
    static void sendFileByApi(final String ownerUid, final long localMessageId, final int fileType, final String content,
                              final double imageRatio, final int videoLength) {
        String type;
        if (fileType == -70) {
            type = "video";
        } else if (fileType == -60) {
            type = "image";
        } else {
            type = null;
        }
        if (TextUtils.isEmpty(type)) {
            LogFacade.error("ApiMessageSender", "sendFileByApi -> unknown type");
            return;
        }

        ApiClient.apiService.sendFileMessage(type, ownerUid, content, imageRatio, videoLength)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<SendMessageResult>() {

                    @Override
                    protected void onSuccess(SendMessageResult data) {
                        if (data != null) {
                            MmkvDataPref.getInstance().put("free_message_number", data.getFreeSendMessageBonusCount());
                            EventBus.getDefault().post(new FreeMessageNumberEvent(data.getFreeSendMessageBonusCount()));

                            HiNowDbMessage message = data.getMessage();
                            if (message != null) {
                                MessageRepository.getInstance().updateMessageIfSendByApiSuccess(localMessageId,
                                        message.getId(), ownerUid, message.getContent(), message.getCreatedTime(),
                                        message.isFriend(), false, "", message.getTag(), message.isEnableReceipt());
                            }
                        }
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException e) {
                        // Uses the same 4000 handling as the text path: the purchase dialog plus
                        // reason -3, or the default toast plus reason -2.
                        if (e.getCode() == 4000) {
                            handleMessagePackageMissing();
                            MessageRepository.getInstance().updateSendStatus(ownerUid, localMessageId, -1,
                                    -3, ContextToast.getInstance().getString(R.string.text_chat_buy_message_package_tip));
                        } else {
                            super.showErrorToast(e);
                            MessageRepository.getInstance().updateSendStatus(ownerUid, localMessageId, -1,
                                    -2, "");
                        }
                    }
                });
    }

    /**
     * Works like sendTextByApi against the customer-service endpoint, with two differences.
     * Success does not touch the free-message count, and the remark is passed on to the row
     * update. Every error, 4000 included, only shows the default toast and gives reason -2.
     */
    private static void sendCustomerServiceTextByApi(final boolean add, final long localMessageId, final String ownerUid,
                                                     final String content, final String remark) {
        if (!NetworkMonitor.getInstance().isOnline()) {
            LogFacade.error("ApiMessageSender",
                    "sendCustomerServiceTextByApi localMessageId(" + localMessageId + ") failed  -> Network is unavailable");

            WeakReference<Activity> activityWeakReference = ActivityStack.getInstance().getTopActivity();
            if (activityWeakReference != null && activityWeakReference.get() != null
                    && !activityWeakReference.get().isDestroyed()) {
                ((BaseActivity) activityWeakReference.get()).toast(R.string.common_network_error);
            }

            if (!add) {
                MessageRepository.getInstance().updateSendStatus(ownerUid, localMessageId, -1,
                        -2, "");
            }

            return;
        }

        if (add) {
            MessageRepository.getInstance().updateSendStatus(ownerUid, localMessageId, 0,
                    -2, "");
        }

        ApiClient.apiService.sendCustomerServiceMessage("text", ownerUid, content)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<SendMessageResult>() {

                    @Override
                    protected void onSuccess(SendMessageResult data) {
                        if (data != null) {
                            HiNowDbMessage message = data.getMessage();
                            if (message != null) {
                                MessageRepository.getInstance().updateMessageIfSendByApiSuccess(localMessageId,
                                        message.getId(), ownerUid, message.getContent(), message.getCreatedTime(),
                                        message.isFriend(), false, remark, message.getTag(), message.isEnableReceipt());
                            }
                        }
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException e) {
                        // No 4000 branch here, so the purchase dialog never appears for
                        // customer-service messages.
                        super.showErrorToast(e);
                        MessageRepository.getInstance().updateSendStatus(ownerUid, localMessageId, -1,
                                -2, "");
                    }
                });
    }

    /**
     * Builds a voice row (type 40) whose content is an AudioMessage JSON with an empty voice URL
     * and the length in seconds; the recording path is kept in localSavePath. The row starts with
     * reason -1, the value sendAudioMessage treats as needing a fresh upload.
     */
    public static void saveAudioMessageToDb(String ownerUid, String username, String uAvatar,
                                            String localPath, int second, String remark, MessageRepository.MessageCallbackAdapter callback) {
        LogFacade.debug("ApiMessageSender", "saveAudioMessageToDb ownerUid(" + ownerUid + ") localFilePath(" + localPath + ")");

        HiNowDbMessage message = new HiNowDbMessage();
        message.setCreatedTime(System.currentTimeMillis());
        message.setType(Math.abs(-40));
        message.setOwnerId(ownerUid);
        message.setSendUserId(AccountManager.getInstance().getUserId());
        message.setReceiveUserId(ownerUid);
        message.setSendUsername(username);
        message.setSendUserAvatar(uAvatar);
        AudioMessage audioMessage = new AudioMessage();
        audioMessage.setVoiceUrl("");
        audioMessage.setSecond(second);
        message.setContent(GsonUtil.getInstance().getGson().toJson(audioMessage));
        message.setLocalSavePath(localPath);
        message.setCreatedTime(System.currentTimeMillis());
        message.setSendStatus(0);
        message.setSendFailedReason(-1);
        message.setStranger(false);
        message.setChatUserType(3);
        message.setRemark(remark);

        MessageRepository.getInstance().saveMessage(message, callback);
    }

    /**
     * Does not check the network; sendAudioMessage checks it before any upload or call. url is the
     * server path returned by the upload, and length is the recording length in seconds.
     */
    private static void sendAudioByApi(final String ownerUid, final long localMessageId, String url, final int length) {
        ApiClient.apiService.sendAudioMessage("voice", ownerUid, url, length)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<SendMessageResult>() {

                    @Override
                    protected void onSuccess(SendMessageResult data) {
                        if (data != null) {
                            MmkvDataPref.getInstance().put("free_message_number", data.getFreeSendMessageBonusCount());
                            EventBus.getDefault().post(new FreeMessageNumberEvent(data.getFreeSendMessageBonusCount()));

                            HiNowDbMessage message = data.getMessage();
                            if (message != null) {
                                MessageRepository.getInstance().updateMessageIfSendByApiSuccess(localMessageId,
                                        message.getId(), ownerUid, message.getContent(), message.getCreatedTime(),
                                        message.isFriend(), false, "", message.getTag(), message.isEnableReceipt());
                            }
                        }
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException e) {
                        // A 4000 error gives reason -3 and other errors give -2; with either
                        // reason a resend reuses the stored server path instead of uploading
                        // again.
                        if (e.getCode() == 4000) {
                            handleMessagePackageMissing();
                            MessageRepository.getInstance().updateSendStatus(ownerUid, localMessageId, -1,
                                    -3, ContextToast.getInstance().getString(R.string.text_chat_buy_message_package_tip));
                        } else {
                            super.showErrorToast(e);
                            MessageRepository.getInstance().updateSendStatus(ownerUid, localMessageId, -1,
                                    -2, "");
                        }
                    }
                });
    }

    /**
     * Does nothing unless the top activity is alive and is a TextChatActivity, so a 4000 error on
     * any other screen only updates the row. The button lambdas read the weak reference again when
     * clicked: "Why not free?" posts a FaqEvent carrying the FAQ string, and "Buy" opens the mall
     * at index 0.
     */
    private static void showBuyPackageDialog() {
        WeakReference<Activity> activityWeakReference = ActivityStack.getInstance().getTopActivity();
        if (activityWeakReference != null && activityWeakReference.get() != null
                && !activityWeakReference.get().isDestroyed()
                && activityWeakReference.get() instanceof TextChatActivity) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activityWeakReference.get());
            builder.setTitle(R.string.common_tips);
            builder.setMessage(R.string.text_chat_buy_message_package_tip);
            builder.setNeutralButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss());
            builder.setNegativeButton("Why not free?", (dialog, which) -> {
                String url = activityWeakReference.get().getString(R.string.faq_message_not_free);
                EventBus.getDefault().post(new FaqEvent(url));
            });
            builder.setPositiveButton("Buy", (dialog, which) -> Navigator.openMallAtIndex(activityWeakReference.get(), 0));
            builder.show();

        }
    }

    /**
     * Stores Math.abs(fileType) as the type, so -60 becomes 60 and -70 becomes 70. A picture gets
     * NormalPicture JSON holding the local path and ratio. A video gets NormalVideo JSON with the
     * local path, ratio, duration and a cover image. Any other fileType leaves the content unset.
     * The work runs on the calling thread, including the thumbnail decoding.
     */
    public static void saveFileMessageToDb(String ownerUid, String username, String uAvatar, final int fileType, String localPath,
                                           double ratio, final int length, String remark, MessageRepository.MessageCallbackAdapter callback) {
        LogFacade.debug("ApiMessageSender", "saveFileMessageToDb ownerUid(" + ownerUid + ") localFilePath(" + localPath + ")");

        HiNowDbMessage message = new HiNowDbMessage();
        message.setCreatedTime(System.currentTimeMillis());
        message.setType(Math.abs(fileType));
        message.setOwnerId(ownerUid);
        message.setSendUserId(AccountManager.getInstance().getUserId());
        message.setReceiveUserId(ownerUid);
        message.setSendUsername(username);
        message.setSendUserAvatar(uAvatar);
        switch (fileType) {
            case -60: {
                NormalPicture picture = new NormalPicture();
                picture.setImageRatio(ratio);
                picture.setImageUrl(localPath);
                message.setContent(GsonUtil.getInstance().getGson().toJson(picture));
                break;
            }
            case -70: {
                NormalVideo video = new NormalVideo();
                video.setImageRatio(ratio);
                video.setVideoUrl(localPath);

                long t = System.currentTimeMillis();
                // When no frame can be decoded the bitmap is null and the video is saved without a
                // cover URL.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(localPath, MediaStore.Images.Thumbnails.MINI_KIND);
                if (bitmap != null) {
                    // The cover frame is written to a new local picture file, and that local path
                    // becomes the cover URL.
                    String coverUrl = StorageUtil.createPictureFilePath();

                    FileUtil.saveBitmap(bitmap, coverUrl);
                    video.setCoverUrl(coverUrl);
                }
                LogFacade.info("ApiMessageSender", "create coverUrl took " + (System.currentTimeMillis() - t) + "ms");

                video.setDuration(length);
                message.setContent(GsonUtil.getInstance().getGson().toJson(video));
                break;
            }
            default:
        }

        message.setLocalSavePath(localPath);
        message.setCreatedTime(System.currentTimeMillis());
        message.setSendStatus(0);
        message.setSendFailedReason(-1);
        message.setStranger(false);
        message.setChatUserType(3);
        message.setRemark(remark);

        MessageRepository.getInstance().saveMessage(message, callback);
    }

    public static void sendCustomerServiceTextMessage(final long localMessageId, String ownerUid, final String content,
                                                      final String remark, final MessageRepository.MessageCallbackAdapter callback) {
        // An id of zero or more resends an existing row. A negative id saves a new row with empty
        // username and avatar, forwards onMessageSaved to the caller, and then sends with the
        // saved row's getLocalId.
        if (localMessageId >= 0) {
            sendCustomerServiceTextByApi(true, localMessageId, ownerUid, content, remark);
        } else {
            saveTextMessageToDb(ownerUid, "", "", content, remark, new MessageRepository.MessageCallbackAdapter() {
                        @Override
                        public void onMessageSaved(HiNowDbMessage localMessage, int localMessageId) {
                            if (callback != null) {
                                callback.onMessageSaved(localMessage, localMessageId);
                            }

                            sendCustomerServiceTextByApi(false, localMessage.getLocalId(), ownerUid, content, remark);
                        }
                    }
            );
        }
    }

    public static void sendTextMessage(final long localMessageId, String ownerUid, String username, String uAvatar,
                                       final String content, final MessageRepository.MessageCallbackAdapter callback) {
        // Uses the same split as the customer-service method, but passes the sender's username and
        // avatar to the new row.
        if (localMessageId >= 0) {
            sendTextByApi(true, localMessageId, ownerUid, content);
        } else {
            saveTextMessageToDb(ownerUid, username, uAvatar, content, "", new MessageRepository.MessageCallbackAdapter() {
                        @Override
                        public void onMessageSaved(HiNowDbMessage localMessage, int localMessageId) {
                            if (callback != null) {
                                callback.onMessageSaved(localMessage, localMessageId);
                            }

                            // Sends with the id from the stored row, not the callback's int
                            // parameter.
                            sendTextByApi(false, localMessage.getLocalId(), ownerUid, content);
                        }
                    }
            );
        }
    }

    public static void sendAudioMessage(final long localMessageId, String ownerUid, String username, String uAvatar,
                                        final String localFilePath, String url,
                                        final int length, final int sendMode, final MessageRepository.MessageCallbackAdapter callback) {
        // Offline, only a resend (id zero or more) is stopped. It gets reason -2 if url already
        // holds a server path and -1 otherwise, so the next resend either only calls the API or
        // uploads again. An offline new message falls through and is still saved and uploaded.
        if (!NetworkMonitor.getInstance().isOnline()) {
            LogFacade.error("ApiMessageSender",
                    "sendAudioMessage localMessageId(" + localMessageId + ") failed  -> Network is unavailable");

            if (localMessageId >= 0) {
                ContextToast.getInstance().showToastRes(R.string.common_network_error);
                if (!TextUtils.isEmpty(url)) {
                    MessageRepository.getInstance().updateSendStatus(ownerUid, localMessageId, -1,
                            -2, "");
                } else {
                    MessageRepository.getInstance().updateSendStatus(ownerUid, localMessageId, -1,
                            -1, "");
                }
                return;
            }
        }

        if (localMessageId >= 0) {
            // Resets the row to status 0 with reason 0 before resending.
            MessageRepository.getInstance().updateSendStatus(ownerUid, localMessageId, 0,
                    0, "");

            // -1: the upload failed, upload again; -2 / -3: only the API call has to be repeated
            switch (sendMode) {
                case -2:
                case -3:
                    sendAudioByApi(ownerUid, localMessageId, url, length);
                    break;
                case -1: {
                    // On success the server path is stored on the row before the API call uses it.
                    // An upload error marks the row failed with reason -1, so the next resend
                    // uploads again.
                    OssUploadManager.getInstance().uploadFile(null, 10, -1, localFilePath, AccountManager.getInstance().getUserId(), ownerUid, new OssUploadManager.DefaultCallback() {
                        @Override
                        public void onUploadSuccess(String filePath) {
                            MessageRepository.getInstance().updateServerSavePath(ownerUid, localMessageId, filePath);
                            sendAudioByApi(ownerUid, localMessageId, filePath, length);
                        }

                        @Override
                        public void onUploadError(String filePath) {
                            MessageRepository.getInstance().updateSendStatus(ownerUid, localMessageId,
                                    -1, -1, "");
                        }
                    });
                    break;
                }
            }
        } else {
            // Saves the new voice row first and notifies the caller, then uploads. Every later
            // update uses the saved row's getLocalId, since the outer localMessageId is negative.
            saveAudioMessageToDb(ownerUid, username, uAvatar, localFilePath, length, "", new MessageRepository.MessageCallbackAdapter() {
                        @Override
                        public void onMessageSaved(HiNowDbMessage localMessage, int localMessageId) {
                            if (callback != null) {
                                callback.onMessageSaved(localMessage, localMessageId);
                            }

                            OssUploadManager.getInstance().uploadFile(null, 10, -1, localFilePath, AccountManager.getInstance().getUserId(), ownerUid, new OssUploadManager.DefaultCallback() {
                                @Override
                                public void onUploadSuccess(String filePath) {
                                    MessageRepository.getInstance().updateServerSavePath(ownerUid, localMessage.getLocalId(), filePath);
                                    sendAudioByApi(ownerUid, localMessage.getLocalId(), filePath, length);
                                }

                                @Override
                                public void onUploadError(String filePath) {
                                    MessageRepository.getInstance().updateSendStatus(ownerUid, localMessage.getLocalId(),
                                            -1, -1, "");
                                }
                            });
                        }
                    }
            );
        }
    }

    public static void sendFileMessage(final long localMessageId, String ownerUid, String username, String uAvatar,
                                       final int fileType, final String localFilePath, final String url,
                                       final double ratio, final int length, final int sendMode, final MessageRepository.MessageCallbackAdapter callback) {
        // Has the same offline rule as sendAudioMessage. The check comes before the fileType
        // check, so an offline resend of an unsupported type is still marked failed.
        if (!NetworkMonitor.getInstance().isOnline()) {
            LogFacade.error("ApiMessageSender",
                    "sendFileMessage localMessageId(" + localMessageId + ") failed  -> Network is unavailable");

            if (localMessageId >= 0) {
                ContextToast.getInstance().showToastRes(R.string.common_network_error);
                if (!TextUtils.isEmpty(url)) {
                    MessageRepository.getInstance().updateSendStatus(ownerUid, localMessageId, -1,
                            -2, "");
                } else {
                    MessageRepository.getInstance().updateSendStatus(ownerUid, localMessageId, -1,
                            -1, "");
                }
                return;
            }
        }

        // Upload parent type and file type for pictures and videos
        int serverFileParentType = -1;
        int serverFileType = -1;
        // Pictures (-60) upload with types 20 and 24, and videos (-70) with 30 and 33; any other
        // fileType keeps -1 for both.
        switch (fileType) {
            case -60:
                serverFileParentType = 20;
                serverFileType = 24;
                break;
            case -70:
                serverFileParentType = 30;
                serverFileType = 33;
                break;
            default:
        }

        // Final copies so the anonymous upload callbacks can capture them.
        final int parentType = serverFileParentType;
        final int childType = serverFileType;

        // Reached only for a fileType other than -60 or -70. The method returns before any row is
        // saved or updated, so the caller's callback is never called.
        if (parentType == -1) {
            LogFacade.error("ApiMessageSender", "sendFileMessage failed -> unknown parentType");
            return;
        }

        if (localMessageId >= 0) {
            // Unlike sendAudioMessage, the row keeps sendMode as its reason while the resend runs;
            // a failure then overwrites it.
            MessageRepository.getInstance().updateSendStatus(ownerUid, localMessageId, 0,
                    sendMode, "");

            // -1: the upload failed, upload again; -2 / -3: only the API call has to be repeated
            switch (sendMode) {
                case -2:
                case -3:
                    sendFileByApi(ownerUid, localMessageId, fileType, url, ratio, length);
                    break;
                case -1: {
                    // Uses the same upload-then-send chain as the voice path, with the mapped
                    // parent and child types. The stored server path lets a later -2 or -3 resend
                    // skip the upload.
                    OssUploadManager.getInstance().uploadFile(null, parentType, childType, localFilePath, AccountManager.getInstance().getUserId(), ownerUid, new OssUploadManager.DefaultCallback() {
                        @Override
                        public void onUploadSuccess(String filePath) {
                            MessageRepository.getInstance().updateServerSavePath(ownerUid, localMessageId, filePath);
                            sendFileByApi(ownerUid, localMessageId, fileType, filePath, ratio, length);
                        }

                        @Override
                        public void onUploadError(String filePath) {
                            MessageRepository.getInstance().updateSendStatus(ownerUid, localMessageId,
                                    -1, -1, "");
                        }
                    });
                    break;
                }
            }
        } else {
            // saveFileMessageToDb builds any video thumbnail synchronously before the row is
            // stored. The upload starts only in the save callback and uses the stored row's
            // getLocalId.
            saveFileMessageToDb(ownerUid, username, uAvatar, fileType, localFilePath, ratio, length, "",
                    new MessageRepository.MessageCallbackAdapter() {
                        @Override
                        public void onMessageSaved(HiNowDbMessage localMessage, int localMessageId) {
                            if (callback != null) {
                                callback.onMessageSaved(localMessage, localMessageId);
                            }

                            OssUploadManager.getInstance().uploadFile(null, parentType, childType, localFilePath, AccountManager.getInstance().getUserId(), ownerUid, new OssUploadManager.DefaultCallback() {
                                @Override
                                public void onUploadSuccess(String filePath) {
                                    MessageRepository.getInstance().updateServerSavePath(ownerUid, localMessage.getLocalId(), filePath);
                                    sendFileByApi(ownerUid, localMessage.getLocalId(), fileType, filePath, ratio, length);
                                }

                                @Override
                                public void onUploadError(String filePath) {
                                    MessageRepository.getInstance().updateSendStatus(ownerUid, localMessage.getLocalId(),
                                            -1, -1, "");
                                }
                            });
                        }
                    }
            );
        }
    }
}

/*
 * Room entity for one chat message that also acts as a data-binding view model: setters that call
 * notifyPropertyChanged refresh bound list rows, and static binding adapters size avatars and
 * bubbles. The int type code decides how content is read. Some codes keep content as plain text.
 * Others hold JSON that Gson parses on demand into picture, video, audio, gift, notification or
 * status beans. getParseContent turns any code into a one-line preview string. Sender checks
 * compare sendUserId with AccountManager's current user id, send status and receipt state pick the
 * status icons, and update merges a newer copy of the same message into this instance.
 */
package com.evtebex.main.db.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.library.baseAdapters.BR;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.n.cache.MemoryDataCache;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.ContextToast;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.base.util.GsonUtil;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.bean.message.customerService.CustomerServicePicture;
import com.evtebex.main.bean.message.customerService.CustomerServiceVideo;
import com.evtebex.main.bean.message.text.AudioMessage;
import com.evtebex.main.bean.message.text.ChatStatus;
import com.evtebex.main.bean.message.text.GiftMessage;
import com.evtebex.main.bean.message.text.GuardianNotification;
import com.evtebex.main.bean.message.text.InstantPicture;
import com.evtebex.main.bean.message.text.InstantVideo;
import com.evtebex.main.bean.message.text.NormalPicture;
import com.evtebex.main.bean.message.text.NormalVideo;
import com.evtebex.main.bean.message.text.NotificationText;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.FrescoUtil;

import java.io.Serializable;

import tv.hinow.mobile.lite.R;

/**
 * Room maps each non-static field to a column, named by its ColumnInfo or else by the field name.
 * BaseObservable supplies notifyPropertyChanged for the Bindable getters, and the ordering used by
 * Comparable is defined in compareTo.
 */
@Entity
public class HiNowDbMessage extends BaseObservable implements Comparable, Serializable {
    private static final String TAG = "HiNowDbMessage";

    public static final String TAG_FRIEND = "Friend";

    /**
     * Values for chatUserType. getChatUserType reports a stored 0 as NORMAL, so rows that never
     * set the column read as 3.
     */
    public static final int NOTIFICATION = 1;
    public static final int STRANGER = 2;
    public static final int NORMAL = 3;
    public static final int FRIEND_REQUEST = 4;
    //hi - customer service
    public static final int CUSTOMER_SERVICE = 5;

    /**
     * Room assigns this row key on insert and stores it in the column "id". It is separate from
     * the server id held in the field named id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long localId;

    /**
     * Server-side id kept as a string in its own column. update never overwrites it.
     */
    @ColumnInfo(name = "message_server_id")
    private String id;

    /**
     * Conversation partner id: createChatUser uses it as the chat user's id, and isChatWithTheUser
     * compares it with the id of the open chat screen.
     */
    @ColumnInfo(name = "owner_id")
    private String ownerId;

    /**
     * Message types:
     * 10: text message
     * 20: chat status
     * 30: gift
     * 40: audio message
     * 60: picture message
     * 70: video message
     * 80: instant picture message
     * 90: instant video message
     */
    private int type;

    /**
     * isMySend compares this with the logged-in user id. isNotification and isCustomerService
     * compare it with fixed string literals.
     */
    @ColumnInfo(name = "send_user_id")
    private String sendUserId;

    @ColumnInfo(name = "send_user_avatar")
    private String sendUserAvatar;

    @ColumnInfo(name = "send_username")
    private String sendUsername;

    @ColumnInfo(name = "receive_user_id")
    private String receiveUserId;

    /**
     * Holds plain text for the text-like type codes and JSON for the structured types. The typed
     * getters below parse it again on every call, with no caching.
     */
    private String content;

    private boolean read;

    /**
     * Sort key used by compareTo, where larger values come first. update copies it whenever the
     * two values differ.
     */
    @ColumnInfo(name = "created_time")
    private long createdTime;

    /**
     * Send status
     * -1: send fail, 0: sending, 1: success
     */
    @ColumnInfo(name = "send_status")
    private int sendStatus;

    /**
     * audio playing state
     */
    @Deprecated
    @ColumnInfo(name = "audio_message_played")
    private boolean audioMessagePlayed;

    /**
     * send failed reason:
     * 0: none, -1: upload file failed, -2: send message failed
     * -3: insufficient points
     */
    public static final int FAILED_REASON_NULL = 0;
    public static final int FAILED_REASON_UPLOAD = -1;
    public static final int FAILED_REASON_API = -2;
    public static final int FAILED_REASON_INSUFFICIENT_POINTS = -3;

    /**
     * Holds one of the FAILED_REASON_* codes. Its setter does not notify, so bound views see a
     * change only when another bound property refreshes.
     */
    @ColumnInfo(name = "send_failed_reason")
    private int sendFailedReason;

    @ColumnInfo(name = "local_save_path")
    private String localSavePath;

    @ColumnInfo(name = "server_save_path")
    private String serverSavePath;

    @ColumnInfo(name = "is_robot")
    private boolean isRobot;


    /**
     * Shows or hides the translation line. Its setter notifies BR.showTranslation, and update
     * syncs it from the incoming copy.
     */
    @ColumnInfo(name = "show_translation")
    private boolean showTranslation;
    private String translation;


    /**
     * Raw stored flag. isStranger() also requires that the message is neither from a friend nor
     * from a robot.
     */
    @ColumnInfo(name = "is_stranger")
    private boolean isStranger;

    /**
     * Stored as written. A 0 is reported as NORMAL only by the getter, not in the column.
     */
    @ColumnInfo(name = "chat_user_type")
    private int chatUserType;

    @ColumnInfo(name = "is_friend")
    private boolean isFriend;

    private String remark;

    private String tag;

    @Deprecated
    @ColumnInfo(name = "enable_add_friend")
    private boolean enableAddFriend;

    /**
     * Plain stored flag with no notification on change. It is separate from the type-12 guardian
     * notification check.
     */
    @ColumnInfo(name = "is_guardian")
    private boolean isGuardian;

    /**
     * Receipt states:
     * -1: message not receipt
     * 0: message has been received but has not read
     * 1: message read
     */
    public static final int NOT_RECEIVED = -1;
    public static final int RECEIVED = 0;
    public static final int READ = 1;
    /**
     * Holds NOT_RECEIVED, RECEIVED or READ. getReceiptDrawable treats any value other than -1 and
     * 1 as received.
     */
    @ColumnInfo(name = "receipt_state")
    private int receiptState;

    /**
     * Per-message switch only. isEnableReceipt also limits receipts to four type codes and to
     * non-robot messages.
     */
    @ColumnInfo(name = "enable_receipt")
    private boolean enableReceipt;

    /**
     * Bindable getters pair with setters that call notifyPropertyChanged with their BR id, so the
     * UI refreshes.
     */
    @Bindable
    public int getReceiptState() {
        return receiptState;
    }

    public void setReceiptState(int receiptState) {
        this.receiptState = receiptState;
        notifyPropertyChanged(BR.receiptState);
    }

    /**
     * Builds a conversation summary whose last message is this one. A fresh chat user starts with
     * an unread count of either 0 or 1, never more.
     */
    public HiNowDbChatUser createChatUser() {
        HiNowDbChatUser chatUser = new HiNowDbChatUser();
        chatUser.setUserId(getOwnerId());
        // Notification and customer-service messages leave the avatar and username unset, so only
        // ordinary senders supply display details.
        if (!this.isNotification() && !isCustomerService()) {
            chatUser.setAvatar(getSendUserAvatar());
            chatUser.setUsername(getSendUsername());
        }
        chatUser.setLastMessage(this);
        // The count is 0 when the user is already on this chat screen or wrote the message.
        // Otherwise it is 1. For example, an incoming message while another screen is open gives
        // 1.
        chatUser.setUnreadCount(this.isChatWithTheUser() || this.isMySend() ? 0 : 1);
        return chatUser;
    }

    /**
     * Orders messages newest first by createdTime. Any argument that is not a HiNowDbMessage
     * compares as equal (0).
     */
    @Override
    public int compareTo(Object o) {
        int result = 0;
        if (o instanceof HiNowDbMessage) {
            HiNowDbMessage message = (HiNowDbMessage) o;
            long preId = createdTime;
            long id = message.createdTime;
            // Example: this createdTime 200 and the other 100 give 100 > 0, so the result is -1
            // and this message sorts ahead of the older one.
            if (preId - id > 0) {
                result = -1;
            } else if (preId == id) {
                result = 0;
            } else {
                result = 1;
            }
        }
        return result;
    }

    /**
     * Maps the type code to a preview string for list rows. Structured types parse their JSON and
     * pick the sender-side or receiver-side text through isMySend. Media types return fixed
     * resource strings. Unknown codes fall to an "unsupported" tip.
     */
    @Bindable
    public String getParseContent() {
        switch (type) {
            //system
            case 11:
                // A type-11 message whose content fails to parse yields an empty preview instead
                // of a placeholder.
                NotificationText text = getNotificationText();
                if (text != null) {
                    return this.isMySend() ? text.getNotificationTextForSendUser() : text.getNotificationTextForReceiveUser();
                }
                return "";
            case 12:
                GuardianNotification notification = getGuardianNotification();
                if (notification != null) {
                    return this.isMySend() ? notification.getNotificationTextForSendUser() : notification.getNotificationTextForReceiveUser();
                }
                return "";
            case 20:
                // getChatStatusMessage returns null when the content is not valid JSON.
                ChatStatus chatStatus = getChatStatusMessage();
                if (chatStatus != null) {
                    return chatStatus.getContent(false);
                }
                return "";
            //message
            case 10:
            case 110:
                return content;
            // The gift preview needs a non-empty gift name. Without one, or when the JSON is
            // unparsable, the code falls through to the generic gift string below.
            case 30:
                GiftMessage gift = getGiftMessage();
                if (gift != null) {
                    if (!TextUtils.isEmpty(gift.getGiftName())) {
                        if (this.isMySend()) {
                            // A missing amount is shown as "1". For example, a gift named Rose
                            // with an empty amount formats the sender string with ("Rose", "1").
                            return ContextToast.getInstance().getContext().getString(R.string.message_gift_send_num, gift.getGiftName(), TextUtils.isEmpty(gift.getGiftAmount()) ? "1" : gift.getGiftAmount());
                        } else {
                            // The receiver sees the name-and-amount text only after the gift is
                            // accepted. Before that the receiver gets the generic gift string.
                            if (gift.isGiftAccepted()) {
                                return ContextToast.getInstance().getContext().getString(R.string.message_gift_receive_num, gift.getGiftName(), TextUtils.isEmpty(gift.getGiftAmount()) ? "1" : gift.getGiftAmount());
                            } else {
                                return ContextToast.getInstance().getString(R.string.message_gift);
                            }
                        }
                    }
                }
                return ContextToast.getInstance().getString(R.string.message_gift);

            case 40:
                return ContextToast.getInstance().getString(R.string.message_audio);
            case 60:
            case 260:
                return ContextToast.getInstance().getString(R.string.message_picture);
            case 70:
            case 270:
                return ContextToast.getInstance().getString(R.string.message_video);
            case 80:
                return ContextToast.getInstance().getString(R.string.message_instant_picture);
            case 90:
                return ContextToast.getInstance().getString(R.string.message_instant_video);
            case 210:
                return content;

            // Type 999 gives the current user a fixed string. Other users get a string formatted
            // with the sender's username.
            case 999:
                return isMySend() ?
                        ContextToast.getInstance().getString(R.string.text_chat_recall_message) :
                        ContextToast.getInstance().getContext().getString(R.string.text_chat_message_recalled, getSendUsername());
            //unsupported
            case -1:
                return content;
            default:
                return ContextToast.getInstance().getString(R.string.message_unsupported_tip);
        }
    }

    @Bindable
    public String getTranslation() {
        return translation;
    }

    /**
     * True only for incoming messages from a non-robot sender whose type is not 12, 11 or 20. All
     * five conditions must hold.
     */
    public boolean needResponseInput() {
        return !this.isMySend() && !this.isRobot() && !this.isGuardianNotification() && !this.isNotificationText() && !this.isChatStatus();
    }

    @Bindable
    public boolean isFriend() {
        return isFriend;
    }

    @Bindable
    public String getRemark () {
        return remark;
    }

    @Bindable
    public String getTag() {
        return tag;
    }

    public void setAudioMessagePlayed(boolean audioMessagePlayed) {
        this.audioMessagePlayed = audioMessagePlayed;
    }

    /**
     * Compares sendUserId with the literal "0". The string is checked with equals on the literal,
     * so a null sendUserId gives false.
     */
    public boolean isNotification() {
        return "0".equals(sendUserId);
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    @Bindable
    public String getSendUserAvatar() {
        return sendUserAvatar;
    }

    public void setSendUserAvatar(String sendUserAvatar) {
        this.sendUserAvatar = sendUserAvatar;
        notifyPropertyChanged(BR.sendUserAvatar);
    }

    public void setSendUsername(String sendUsername) {
        this.sendUsername = sendUsername;
    }

    public String getSendUsername() {
        return sendUsername;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    /**
     * Compares the account's user id with sendUserId on every call, so the answer follows
     * whichever account is currently logged in.
     */
    public boolean isMySend() {
        return AccountManager.getInstance().getUserId().equals(this.sendUserId);
    }

    /**
     * @return true if the chat screen with this message's owner is currently open
     */
    public boolean isChatWithTheUser() {
        // Reads the uid that the chat screen keeps in MemoryDataCache under
        // "in_text_chat_activity_uid". When no value is stored it compares against "-1".
        return ownerId.equals(MemoryDataCache.getInstance().getString("in_text_chat_activity_uid", "-1"));
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setLocalSavePath(String localSavePath) {
        this.localSavePath = localSavePath;
    }

    public void setServerSavePath(String serverSavePath) {
        this.serverSavePath = serverSavePath;
    }

    public void setRobot(boolean robot) {
        isRobot = robot;
    }

    public void setShowTranslation(boolean showTranslation) {
        this.showTranslation = showTranslation;
        notifyPropertyChanged(BR.showTranslation);
    }

    @Bindable
    public boolean isShowTranslation() {
        return showTranslation;
    }

    @Bindable
    public String getContent() {
        return content;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
        notifyPropertyChanged(BR.translation);
    }

    public void setContent(String content) {
        this.content = content;
        notifyPropertyChanged(BR.content);
    }

    /**
     * True only when sendUserId equals the literal "5086". createChatUser and getParseContent
     * branch on this.
     */
    public boolean isCustomerService() {
        return "5086".equals(sendUserId);
    }

    public boolean isText() {
        return type == 10;
    }

    public boolean isCustomerServiceText() {
        return type == 210;
    }

    public boolean isCustomerServiceVideo() {
        return type == 270;
    }

    public boolean isCustomerServicePicture() {
        return type == 260;
    }

    public boolean isNotificationText() {
        return type == 11;
    }

    public boolean isNormalPicture() {
        return type == 60;
    }

    public boolean isNormalVideo() {
        return type == 70;
    }

    public boolean isGift() {
        return type == 30;
    }

    public boolean isChatStatus() {
        return type == 20;
    }

    public boolean isAudio() {
        return type == 40;
    }

    public boolean isInstantPicture() {
        return type == 80;
    }

    public boolean isInstantVideo() {
        return type == 90;
    }

    public String getLocalSavePath() {
        return localSavePath;
    }

    public String getServerSavePath() {
        return serverSavePath;
    }

    @Bindable
    public int getType() {
        return type;
    }

    /**
     * get sending drawable
     *
     * @return send status drawable
     */
    public Drawable getSendStatusDrawable(int position) {
        // No icon for messages from other users or for ones already sent. Status 0 (SENDING) gets
        // the sending icon, and any other value, including SEND_FAILED (-1), gets the error tip.
        if (!isSendSuccess() && isMySend()) {
            if (isSending()) {
                return ContextToast.getInstance().getDrawable2(R.drawable.ic_message_sending);
            } else {
                return ContextToast.getInstance().getDrawable2(R.drawable.ic_network_error_tip);
            }
        }

        return null;
    }

    public boolean isSendSuccess() {
        return SEND_SUCCESS == sendStatus;
    }

    public boolean isSendFailed() {
        return SEND_FAILED == sendStatus;
    }

    public boolean isSending() {
        return SENDING == sendStatus;
    }

    @Bindable
    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
        notifyPropertyChanged(BR.sendStatus);
    }

    public int getSendFailedReason() {
        return sendFailedReason;
    }

    public void setSendFailedReason(int sendFailedReason) {
        this.sendFailedReason = sendFailedReason;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setType(int type) {
        this.type = type;
        notifyPropertyChanged(BR.type);
    }


    public void setStranger(boolean stranger) {
        isStranger = stranger;
    }

    public boolean isStranger() {
        // The stored flag is masked by friend and robot state. For example, a stranger row that
        // later has isFriend set to true reports false.
        return isStranger && !isFriend && !isRobot;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
        // The getter is isFriend, so data binding generates the id BR.friend rather than
        // BR.isFriend.
        notifyPropertyChanged(BR.friend);
    }

    public boolean isRobot() {
        return isRobot;
    }

    public void setRemark (String remark) {
        this.remark = remark;
        notifyPropertyChanged(BR.remark);
    }

    public void setTag(String tag) {
        this.tag = tag;
        notifyPropertyChanged(BR.tag);
    }

    public boolean isEnableAddFriend() {
        return enableAddFriend;
    }

    public void setEnableAddFriend(boolean enableAddFriend) {
        this.enableAddFriend = enableAddFriend;
    }

    public boolean isRead() {
        return read;
    }

    public int getChatUserType() {
        // Example: a row saved with chatUserType 0 returns 3 (NORMAL), while a stored 2 returns
        // STRANGER unchanged.
        return chatUserType == 0 ? NORMAL : chatUserType;
    }

    public void setChatUserType(int chatUserType) {
        this.chatUserType = chatUserType;
    }

    public boolean isAudioMessagePlayed() {
        return audioMessagePlayed;
    }

    /**
     * Delegates to the overload with this message's own content. That overload still checks that
     * the type is 80.
     */
    public InstantPicture getInstantPicture() {
        return getInstantPicture(content);
    }

    public InstantVideo getInstantVideo() {
        return getInstantVideo(content);
    }

    public GiftMessage getGiftMessage() {
        return getGiftMessage(content);
    }

    /**
     * Each typed getter follows the same pattern. It returns null when the type code does not
     * match, and otherwise parses content with the shared Gson instance. It logs any parse
     * exception and returns null, so callers must handle null.
     */
    public NormalPicture getNormalPicture() {
        if(!isNormalPicture()) {
            return null;
        }

        try {
            return GsonUtil.getInstance().getGson().fromJson(content,
                    NormalPicture.class);
        } catch (Exception e) {
            LogFacade.error(TAG, "getNormalPicture failed -> " +e.getMessage());
        }

        return null;
    }

    public CustomerServicePicture getCustomerServicePicture() {
        if(!isCustomerServicePicture()) {
            return null;
        }

        try {
            return GsonUtil.getInstance().getGson().fromJson(content,
                    CustomerServicePicture.class);
        } catch (Exception e) {
            LogFacade.error(TAG, "getCustomerServicePicture failed -> " +e.getMessage());
        }

        return null;
    }

    public NormalVideo getNormalVideo() {
        if(!isNormalVideo()) {
            return null;
        }

        try {
            return GsonUtil.getInstance().getGson().fromJson(content,
                    NormalVideo.class);
        } catch (Exception e) {
            LogFacade.error(TAG, "getNormalVideo failed -> " +e.getMessage());
        }

        return null;
    }

    public CustomerServiceVideo getCustomerServiceVideo() {
        if(!isCustomerServiceVideo()) {
            return null;
        }

        try {
            return GsonUtil.getInstance().getGson().fromJson(content,
                    CustomerServiceVideo.class);
        } catch (Exception e) {
            LogFacade.error(TAG, "getCustomerServiceVideo failed -> " +e.getMessage());
        }

        return null;
    }

    public NotificationText getNotificationText() {
        if(!isNotificationText()) {
            return null;
        }

        try {
            return GsonUtil.getInstance().getGson().fromJson(content,
                    NotificationText.class);
        } catch (Exception e) {
            LogFacade.error(TAG, "getNotificationText failed -> " +e.getMessage());
        }

        return null;
    }

    public ChatStatus getChatStatusMessage() {
        if(!isChatStatus()) {
            return null;
        }

        try {
            return GsonUtil.getInstance().getGson().fromJson(content,
                    ChatStatus.class);
        } catch (Exception e) {
            LogFacade.error(TAG, "getChatStatusMessage failed -> " +e.getMessage());
        }

        return null;
    }

    public AudioMessage getAudioMessage() {
        if(!isAudio()) {
            return null;
        }

        try {
            return GsonUtil.getInstance().getGson().fromJson(content,
                    AudioMessage.class);
        } catch (Exception e) {
            LogFacade.error(TAG, "getAudioMessage failed -> " +e.getMessage());
        }

        return null;
    }

    /**
     * The JSON comes from the argument, but the type check still uses this message's type. A
     * caller therefore gets null for type codes other than 80, whatever string it passes.
     */
    public InstantPicture getInstantPicture(String content) {
        if(!isInstantPicture()) {
            return null;
        }

        try {
            return GsonUtil.getInstance().getGson().fromJson(content, InstantPicture.class);
        } catch (Exception e) {
            LogFacade.error(TAG, "getInstantPicture failed -> " + e.getMessage());
        }

        return null;
    }

    public InstantVideo getInstantVideo(String content) {
        if(!isInstantVideo()) {
            return null;
        }

        try {
            return GsonUtil.getInstance().getGson().fromJson(content, InstantVideo.class);
        } catch (Exception e) {
            LogFacade.error(TAG, "getInstantVideo failed -> " +e.getMessage());
        }

        return null;
    }

    public GiftMessage getGiftMessage(String content) {
        if(!isGift()) {
            return null;
        }

        try {
            return GsonUtil.getInstance().getGson().
                    fromJson(content, GiftMessage.class);
        } catch (Exception e) {
            LogFacade.error(TAG, "getGiftMessage failed -> " +e.getMessage());
        }

        return null;
    }

    public boolean isGuardianNotification() {
        return type == 12;
    }

    public boolean isGuardian() {
        return isGuardian;
    }

    public void setGuardian(boolean guardian) {
        isGuardian = guardian;
    }

    public GuardianNotification getGuardianNotification() {
        if(!isGuardianNotification()) {
            return null;
        }

        try{
            return GsonUtil.getInstance().getGson().fromJson(content, GuardianNotification.class);
        } catch (Exception e) {
            LogFacade.error(TAG, "getGuardianNotification failed -> " + e.getMessage());
        }

        return null;
    }

    public void setEnableReceipt(boolean enableReceipt) {
        this.enableReceipt = enableReceipt;
    }

    public boolean isEnableReceipt() {
        // Receipts apply only when the flag is set, the type is 10, 40, 60 or 70, and the sender
        // is not a robot. For example, a gift (30) never shows a receipt.
        return enableReceipt
                && (isText() || isAudio() || isNormalPicture() || isNormalVideo())
                && !isRobot();
    }

    public boolean showReceipt(int messagePosition) {
        // Shown only on the current user's own messages that finished sending. A message still
        // sending or failed shows the status icon from getSendStatusDrawable instead.
        return isSendSuccess() && isEnableReceipt() && isMySend();
    }

    public Drawable getReceiptDrawable(int messagePosition) {
        // The checks run in a fixed order: -1 (NOT_RECEIVED) first, then 1 (READ). Every other
        // value falls back to the received icon.
        if(showReceipt(messagePosition)) {
            int receiptRes;
            if(isNotReceived()) {
                receiptRes = R.drawable.ic_message_not_received;
            } else if(isMessageRead()) {
                receiptRes = R.drawable.ic_message_read;
            } else {
                receiptRes = R.drawable.ic_message_received;
            }
            return ContextToast.getInstance().getDrawable2(receiptRes);
        }

        return null;
    }

    public boolean isNotReceived() {
        return receiptState == NOT_RECEIVED;
    }

    public boolean isMessageRead() {
        return receiptState == READ;
    }

    public boolean isReceived() {
        return receiptState == RECEIVED;
    }

    @Override
    public String toString() {
        return "HiNowDbMessage{" +
                "localId=" + localId +
                ", id='" + id + '\'' +
                ", ownerId='" + ownerId + '\'' +
                ", type=" + type +
                ", sendUserId='" + sendUserId + '\'' +
                ", sendUserAvatar='" + sendUserAvatar + '\'' +
                ", sendUsername='" + sendUsername + '\'' +
                ", receiveUserId='" + receiveUserId + '\'' +
                ", content='" + content + '\'' +
                ", read=" + read +
                ", createdTime=" + createdTime +
                ", sendStatus=" + sendStatus +
                ", audioMessagePlayed=" + audioMessagePlayed +
                ", sendFailedReason=" + sendFailedReason +
                ", localSavePath='" + localSavePath + '\'' +
                ", serverSavePath='" + serverSavePath + '\'' +
                ", isRobot=" + isRobot +
                ", showTranslation=" + showTranslation +
                ", translation='" + translation + '\'' +
                ", isStranger=" + isStranger +
                ", chatUserType=" + chatUserType +
                ", isFriend=" + isFriend +
                ", remark='" + remark + '\'' +
                ", tag='" + tag + '\'' +
                ", enableAddFriend=" + enableAddFriend +
                ", isGuardian=" + isGuardian +
                ", receiptState=" + receiptState +
                ", enableReceipt=" + enableReceipt +
                '}';
    }

    /**
     * Merges a newer copy of the same message into this instance and does nothing for null. Fields
     * that change through notifying setters refresh bound views.
     */
    public void update(HiNowDbMessage message) {
        if (null == message) {
            return;
        }

        // Avatar, username and content change only when both the current and incoming values are
        // non-empty and differ. An empty value on either side keeps the old one, so a blank
        // incoming field never wipes data.
        if(!TextUtils.isEmpty(sendUserAvatar)
                && !TextUtils.isEmpty(message.getSendUserAvatar())
                && !sendUserAvatar.equals(message.getSendUserAvatar())) {
            setSendUserAvatar(message.getSendUserAvatar());
        }

        if(!TextUtils.isEmpty(sendUsername)
                && !TextUtils.isEmpty(message.getSendUsername())
                && !sendUsername.equals(message.getSendUsername())) {
            setSendUsername(message.getSendUsername());
        }

        if(!TextUtils.isEmpty(content)
                && !TextUtils.isEmpty(message.getContent())
                && !content.equals(message.getContent())) {
            setContent(message.getContent());
        }

        // These numeric fields are copied whenever they differ, so the incoming copy always wins
        // for time, status and failure reason.
        if(createdTime != message.getCreatedTime()) {
            setCreatedTime(message.getCreatedTime());
        }

        if(sendStatus != message.getSendStatus()) {
            setSendStatus(message.getSendStatus());
        }

        if(sendFailedReason != message.getSendFailedReason()) {
            setSendFailedReason(message.getSendFailedReason());
        }

        // Paths are replaced when the current value is empty or differs. In effect the incoming
        // value is taken even when it is null, except when both are equal and non-empty.
        if(TextUtils.isEmpty(localSavePath)
                || !localSavePath.equals(message.getLocalSavePath())) {
            setLocalSavePath(message.getLocalSavePath());
        }

        if(TextUtils.isEmpty(serverSavePath)
                || !serverSavePath.equals(message.getServerSavePath())) {
            setServerSavePath( message.getServerSavePath());
        }

        if(showTranslation != message.showTranslation) {
            setShowTranslation(message.showTranslation);
        }

        // The same take-incoming rule applies as for the paths. A null incoming translation
        // replaces a stored one through setTranslation, which notifies the view.
        if(TextUtils.isEmpty(translation)
                || !translation.equals(message.getTranslation())) {
            setTranslation(message.getTranslation());
        }

        // Copies the raw fields, not the masked isStranger() result, so the stored flag keeps its
        // own value.
        if (isStranger != message.isStranger) {
            setStranger(message.isStranger);
        }

        if (isFriend != message.isFriend) {
            setFriend(message.isFriend);
        }
    }

    /**
     * Sets the avatar URL and decode sizes on the Fresco view. With requireAll false, any size
     * attribute the layout omits arrives as 0 and selects a computed default. Non-zero sizes are
     * in dp and are converted to pixels.
     */
    @BindingAdapter(value = {"messageAvatar", "ossWidth", "ossHeight", "resizeWidth",
            "resizeHeight"}, requireAll = false)
    public static void loadMessageAvatar(SimpleDraweeView avatar, String avatarUrl,
                                         int ossWidth, int ossHeight, int resizeWidth, int resizeHeight) {
        // Returns without loading when the view or its context is missing, or when the URL is
        // empty. The view then keeps whatever image it already shows.
        if(null == avatar
                || null == avatar.getContext()
                || TextUtils.isEmpty(avatarUrl)) {
            return;
        }

        Context context = avatar.getContext();
        // Default width is half the screen width minus 1.5 dp, rounded. For example, a 1080 px
        // screen where 1.5 dp is 5 px gives (1080 − 5) / 2 = 537.5, which rounds to 538.
        int width = (ossWidth == 0) ?
                Math.round((DeviceUtil.getScreenWidth(context) - DensityUtil.dpToPx(context,
                        1.5f)) / 2f) :
                DensityUtil.dpToPx(context, ossWidth);
        // Default height is 1.1 times the width. Continuing the example, 538 × 1.1 = 591.8, which
        // rounds to 592.
        int height = (ossHeight == 0) ? Math.round(width * 1.1f) :
                DensityUtil.dpToPx(context, ossHeight);

        FrescoUtil.FrescoConfig frescoConfig = new FrescoUtil.FrescoConfig();
        frescoConfig.setUrl(avatarUrl);
        frescoConfig.setOssProcess(true);
        frescoConfig.setWidth(width);
        frescoConfig.setHeight(height);

        // A resize value left at 0 reuses the final width or height chosen above, so the decode
        // size matches the requested image size.
        frescoConfig.setResizeWidth(resizeWidth == 0 ?
                width :
                DensityUtil.dpToPx(context, resizeWidth));
        frescoConfig.setResizeHeight(resizeHeight == 0 ?
                height :
                DensityUtil.dpToPx(context, resizeHeight));
        FrescoUtil.loadImage(avatar, frescoConfig);
    }

    @BindingAdapter("myAudioMessage")
    public static void setAudioDrawable(ImageView img, boolean isMyMessage) {
        // Both branches use the same animation frame in white or black, depending on whether the
        // message is the user's own.
        img.setImageDrawable(ContextToast.getInstance().getDrawable2(isMyMessage ? R.drawable.ic_audio_anim_3_white : R.drawable.ic_audio_anim_3_black));
    }

    @BindingAdapter("setMessageMaxWidth")
    public static void setMessageMaxWidth(TextView messageTV, boolean isMyMessage) {
        // The max-width adapters below share this guard. They act only for the user's own messages
        // and a non-null view, so other rows keep whatever max width the layout gives them.
        if(!isMyMessage || null == messageTV) {
            return;
        }

        Context context = messageTV.getContext();
        // Max width is the screen width minus a fixed dp margin. For example, if dpToPx gives 324
        // px for 108 dp on a 1080 px screen, the max width is 756 px.
        messageTV.setMaxWidth(DeviceUtil.getScreenWidth(context) - DensityUtil.dpToPx(context, 108));
    }

    @BindingAdapter("setTranslationMaxWidth")
    public static void setTranslationMaxWidth(TextView translationTV, boolean isMyMessage) {
        if(!isMyMessage || null == translationTV) {
            return;
        }

        Context context = translationTV.getContext();
        translationTV.setMaxWidth(DeviceUtil.getScreenWidth(context) - DensityUtil.dpToPx(context, 146));
    }

    @BindingAdapter("setNotificationTextMaxWidth")
    public static void setNotificationTextMaxWidth(TextView translationTV, boolean isMyMessage) {
        if(!isMyMessage || null == translationTV) {
            return;
        }

        Context context = translationTV.getContext();
        translationTV.setMaxWidth(DeviceUtil.getScreenWidth(context) - DensityUtil.dpToPx(context, 24));
    }

    @BindingAdapter("setNotificationMaxWidth")
    public static void setNotificationMaxWidth(TextView translationTV, boolean isMyMessage) {
        if(!isMyMessage || null == translationTV) {
            return;
        }

        Context context = translationTV.getContext();
        translationTV.setMaxWidth(DeviceUtil.getScreenWidth(context) - DensityUtil.dpToPx(context, 85));
    }

    @BindingAdapter("setSendMessageMaxWidth")
    public static void setSendMessageMaxWidth(TextView translationTV, boolean isMyMessage) {
        if(!isMyMessage || null == translationTV) {
            return;
        }

        Context context = translationTV.getContext();
        translationTV.setMaxWidth(DeviceUtil.getScreenWidth(context) - DensityUtil.dpToPx(context, 122));
    }

    @BindingAdapter("setReceiveMessageMaxWidth")
    public static void setReceiveMessageMaxWidth(TextView translationTV, boolean isMyMessage) {
        if(!isMyMessage || null == translationTV) {
            return;
        }

        Context context = translationTV.getContext();
        translationTV.setMaxWidth(DeviceUtil.getScreenWidth(context) - DensityUtil.dpToPx(context, 122));
    }

    /**
     * Shares its attribute name with the TextView overload above. Data binding picks the overload
     * by the type of view the attribute is set on.
     */
    @BindingAdapter("setReceiveMessageMaxWidth")
    public static void setReceiveMessageMaxWidth(ConstraintLayout layout, boolean isMyMessage) {
        if(!isMyMessage || null == layout) {
            return;
        }

        Context context = layout.getContext();
        layout.setMaxWidth(DeviceUtil.getScreenWidth(context) - DensityUtil.dpToPx(context, 122));
    }

    @BindingAdapter("setNotificationTransitionMaxWidth")
    public static void setNotificationTransitionMaxWidth(TextView translationTV, boolean isMyMessage) {
        if(!isMyMessage || null == translationTV) {
            return;
        }

        Context context = translationTV.getContext();
        translationTV.setMaxWidth(DeviceUtil.getScreenWidth(context) - DensityUtil.dpToPx(context, 117));
    }

    @BindingAdapter("setNotificationTransitionLayoutMaxWidth")
    public static void setNotificationTransitionLayoutMaxWidth(ConstraintLayout layout, boolean isMyMessage) {
        if(!isMyMessage || null == layout) {
            return;
        }

        Context context = layout.getContext();
        layout.setMaxWidth(DeviceUtil.getScreenWidth(context) - DensityUtil.dpToPx(context, 85));
    }

    /**
     * Values for sendStatus, checked by isSendSuccess, isSending and isSendFailed. A freshly
     * constructed message has status 0, so it counts as sending until its status is set.
     */
    public static final int SEND_SUCCESS = 1;
    public static final int SENDING = 0;
    public static final int SEND_FAILED = -1;
}

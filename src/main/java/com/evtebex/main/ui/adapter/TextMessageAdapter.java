/*
 * Renders a chat conversation in a RecyclerView, one row per stored message. getItemViewType turns
 * each message into a signed view type, and onCreateViewHolder maps that type to a layout and a
 * holder. Each holder either binds extra views in setItem, such as media sizing and image loading,
 * or wires clicks that call the shared listener with the row position and message. All holders
 * share one audio-animation state, so at most one icon animates at a time. applyListEvent turns
 * TextChatEvent changes into RecyclerView notifications, and the two static binding adapters are
 * called from layout attributes.
 */
package com.evtebex.main.ui.adapter;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.ui.adapter.MultipleAdapter;
import com.evtebex.base.util.ContextToast;
import com.evtebex.base.util.DateFormatter;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.event.TextChatEvent;
import com.evtebex.main.bean.message.customerService.CustomerServicePicture;
import com.evtebex.main.bean.message.customerService.CustomerServiceVideo;
import com.evtebex.main.bean.message.text.AudioMessage;
import com.evtebex.main.bean.message.text.ChatStatus;
import com.evtebex.main.bean.message.text.GiftMessage;
import com.evtebex.main.bean.message.text.InstantPicture;
import com.evtebex.main.bean.message.text.InstantVideo;
import com.evtebex.main.bean.message.text.NormalPicture;
import com.evtebex.main.bean.message.text.NormalVideo;
import com.evtebex.main.databinding.ItemReceiveAudioBinding;
import com.evtebex.main.databinding.ItemReceiveChatStatusBinding;
import com.evtebex.main.databinding.ItemReceiveCustomerServicePictureBinding;
import com.evtebex.main.databinding.ItemReceiveCustomerServiceTextBinding;
import com.evtebex.main.databinding.ItemReceiveCustomerServiceVideoBinding;
import com.evtebex.main.databinding.ItemReceiveGiftBinding;
import com.evtebex.main.databinding.ItemReceiveInstantPictureBinding;
import com.evtebex.main.databinding.ItemReceiveInstantVideoBinding;
import com.evtebex.main.databinding.ItemReceiveNormalPictureBinding;
import com.evtebex.main.databinding.ItemReceiveNormalVideoBinding;
import com.evtebex.main.databinding.ItemReceiveRecallBinding;
import com.evtebex.main.databinding.ItemReceiveTextBinding;
import com.evtebex.main.databinding.ItemReceiveTextNotificationBinding;
import com.evtebex.main.databinding.ItemSendAudioBinding;
import com.evtebex.main.databinding.ItemSendChatStatusBinding;
import com.evtebex.main.databinding.ItemSendCustomerServiceTextBinding;
import com.evtebex.main.databinding.ItemSendNormalPictureBinding;
import com.evtebex.main.databinding.ItemSendNormalVideoBinding;
import com.evtebex.main.databinding.ItemSendTextBinding;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.FrescoUtil;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.activity.photo.NormalPictureViewerActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tv.hinow.mobile.lite.R;

/**
 * 聊天消息适配器
 */
public class TextMessageAdapter extends MultipleAdapter<HiNowDbMessage> {

    /**
     * 播放音频动画
     */
    private WeakReference<ImageView> audioAnimTarget;

    /**
     * Tells which side's icon is animating now. clearAudioAnim reads it to pick the white or black
     * resting frame, so it must still hold the old value when clearAudioAnim runs, before a click
     * handler overwrites it.
     */
    private boolean playingFromSelf;

    /**
     * Key of the message whose audio is animating, or null. startAudioAnim stores its third
     * argument here, and both audio holders pass the message id. clearAudioAnim resets it to null.
     */
    private String playingPath;

    /**
     * Returns the key last given to startAudioAnim, or null after clearAudioAnim.
     */
    public String getPlayingPath() {
        return playingPath;
    }

    /**
     * Declares no methods; the adapter stores and calls a DefaultMessageListener instead.
     */
    public interface MessageListener {
    }

    /**
     * Callbacks that the holders' click and long-click handlers fire, each with getPos() and the
     * bound message. A subclass is installed through setListener, and every call site checks the
     * listener for null, so taps do nothing until one is set.
     */
    public static class DefaultMessageListener implements MessageListener {

        /**
         * SendAudioViewHolder passes selfSend true with a local file path or the voice URL, and
         * ReceiveAudioViewHolder passes false with the voice URL. The icon animation has already
         * started when this is called.
         */
        public void onAudioPlay(boolean selfSend, String audioPath) {
        }

        /**
         * 重发消息
         */
        public void onResendClick(int position, HiNowDbMessage message) {
        }

        /**
         * 显示或隐藏译文
         */
        public void onTranslationToggle(int position, HiNowDbMessage message, boolean isShow) {
            throw null;
        }

        /**
         * Fired by long presses on a translation layout or a notification layout. Text, audio and
         * media bubbles fire onItemLongClick instead.
         */
        public void onTextLongClick(int position, HiNowDbMessage message) {
            throw null;
        }

        /**
         * Only ReceiveGiftViewHolder fires this, and only for a gift that has not expired and has
         * not been accepted.
         */
        public void onItemClick(int position, HiNowDbMessage message) {

        }

        /**
         * Fired by long presses on bubbles. Text and audio handlers report the press as consumed
         * only when a listener exists, while picture and video thumbnails always consume it.
         */
        public void onItemLongClick(int position, HiNowDbMessage message) {
            throw null;
        }
    }

    /**
     * Null until setListener runs. Handlers read this field when the event happens, not when the
     * holder is built.
     */
    private DefaultMessageListener listener;


    /**
     * Returned for any sent robot message before the sign rule runs, so it must not equal any
     * negated message type.
     */
    public static final int VIEW_TYPE_SEND_SAY_HI = -9999;

    /**
     * 撤回
     */
    public static final int VIEW_TYPE_SEND_RECALL = -999;
    /**
     * Pairs with VIEW_TYPE_SEND_RECALL under the sign rule of getItemViewType: a received recall
     * keeps 999 and a sent one becomes -999.
     */
    public static final int VIEW_TYPE_RECEIVE_RECALL = 999;
    /**
     * 未知
     */
    public static final int VIEW_TYPE_UNKNOWN = -1;
    /**
     * 普通文字
     */
    public static final int VIEW_TYPE_TEXT = 10;
    /**
     * 通知文字
     */
    public static final int VIEW_TYPE_NOTIFICATION_TEXT = 11;
    /**
     * 监护人通知文字
     */
    public static final int VIEW_TYPE_GUARDIAN_NOTIFICATION_TEXT = 12;

    /**
     * 聊天状态
     */
    public static final int VIEW_TYPE_CHAT_STATUS = 20;

    /**
     * 礼物
     */
    public static final int VIEW_TYPE_GIFT = 30;

    /**
     * 声音
     */
    public static final int VIEW_TYPE_AUDIO = 40;

    /**
     * 普通图片
     */
    public static final int VIEW_TYPE_NORMAL_PICTURE = 60;

    /**
     * 普通视频
     */
    public static final int VIEW_TYPE_NORMAL_VIDEO = 70;

    /**
     * 阅后即焚图片
     */
    public static final int VIEW_TYPE_INSTANT_PICTURE = 80;

    /**
     * 阅后即焚视频
     */
    public static final int VIEW_TYPE_INSTANT_VIDEO = 90;

    /**
     * 通知文字
     */
    public static final int VIEW_TYPE_TEXT_NOTIFICATION = 110;

    /**
     * 客服文字
     */
    public static final int VIEW_TYPE_CUSTOMER_SERVICE_TEXT = 210;

    /**
     * 客服图片
     */
    public static final int VIEW_TYPE_CUSTOMER_SERVICE_PICTURE = 260;

    /**
     * 客服视频
     */
    public static final int VIEW_TYPE_CUSTOMER_SERVICE_VIDEO = 270;

    /**
     * A positive type means a received row and a negative type means a sent row, with the same
     * magnitude as the message type. Example: type 10 received gives 10, ReceiveTextViewHolder;
     * type 10 sent gives -10, SendTextViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        HiNowDbMessage message = this.getItem(position);
        // A null item gives -1, which has no case in onCreateViewHolder and so falls to the
        // unsupported layout.
        if (message == null) {
            return VIEW_TYPE_UNKNOWN;
        }

        // Checked first, so a robot message the user sent always gets the say-hi layout whatever
        // its type.
        if (message.isMySend() && message.isRobot()) {
            return VIEW_TYPE_SEND_SAY_HI;
        }

        // The row counts as received when the sender id equals the owner id.
        boolean received = message.getSendUserId().equals(message.getOwnerId());
        int viewType = message.getType();
        // Example: a sent audio message of type 40 becomes -40 and is built by
        // SendAudioViewHolder.
        return received ? viewType : -viewType;
    }

    /**
     * Each supported signed type gets its own layout and holder. Signs with no case, such as -80
     * for a sent instant picture, -260, -270 or -110, fall to the unsupported holder.
     */
    @NonNull
    @Override
    public MultipleAdapter<HiNowDbMessage>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_SEND_SAY_HI:
                // attachToParent is false because RecyclerView attaches item views itself.
                return new SendSayHiViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_send_say_hi, parent, false));
            case VIEW_TYPE_SEND_RECALL:
                return new SendRecallViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_send_recall, parent, false));
            case VIEW_TYPE_TEXT:
                return new ReceiveTextViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_receive_text, parent, false));
            case -VIEW_TYPE_TEXT:
                return new SendTextViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_send_text, parent, false));
            case VIEW_TYPE_NOTIFICATION_TEXT:
                return new ReceiveNotificationTextViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_receive_notification_text, parent, false));
            case -VIEW_TYPE_NOTIFICATION_TEXT:
                return new SendNotificationTextViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_send_notification_text, parent, false));
            case VIEW_TYPE_GUARDIAN_NOTIFICATION_TEXT:
                return new ReceiveGuardianNotificationViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_receive_guardian_notification, parent, false));
            case -VIEW_TYPE_GUARDIAN_NOTIFICATION_TEXT:
                return new SendGuardianNotificationViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_send_guardian_notification, parent, false));
            case VIEW_TYPE_CHAT_STATUS:
                return new ReceiveChatStatusViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_receive_chat_status, parent, false));
            case -VIEW_TYPE_CHAT_STATUS:
                return new SendChatStatusViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_send_chat_status, parent, false));
            case VIEW_TYPE_GIFT:
                return new ReceiveGiftViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_receive_gift, parent, false));
            case -VIEW_TYPE_GIFT:
                return new SendGiftViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_send_gift, parent, false));
            case VIEW_TYPE_AUDIO:
                return new ReceiveAudioViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_receive_audio, parent, false));
            case -VIEW_TYPE_AUDIO:
                return new SendAudioViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_send_audio, parent, false));
            case VIEW_TYPE_NORMAL_PICTURE:
                return new ReceiveNormalPictureViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_receive_normal_picture, parent, false));
            case -VIEW_TYPE_NORMAL_PICTURE:
                return new SendNormalPictureViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_send_normal_picture, parent, false));
            case VIEW_TYPE_NORMAL_VIDEO:
                return new ReceiveNormalVideoViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_receive_normal_video, parent, false));
            case -VIEW_TYPE_NORMAL_VIDEO:
                return new SendNormalVideoViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_send_normal_video, parent, false));
            case VIEW_TYPE_INSTANT_PICTURE:
                return new ReceiveInstantPictureViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_receive_instant_picture, parent, false));
            case VIEW_TYPE_INSTANT_VIDEO:
                return new ReceiveInstantVideoViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_receive_instant_video, parent, false));
            case VIEW_TYPE_TEXT_NOTIFICATION:
                return new ReceiveTextNotificationViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_receive_text_notification, parent, false));
            case VIEW_TYPE_CUSTOMER_SERVICE_TEXT:
                return new ReceiveCustomerServiceTextViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_receive_customer_service_text, parent, false));
            case -VIEW_TYPE_CUSTOMER_SERVICE_TEXT:
                return new SendCustomerServiceTextViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_send_customer_service_text, parent, false));
            case VIEW_TYPE_CUSTOMER_SERVICE_PICTURE:
                return new ReceiveCustomerServicePictureViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_receive_customer_service_picture, parent, false));
            case VIEW_TYPE_CUSTOMER_SERVICE_VIDEO:
                return new ReceiveCustomerServiceVideoViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_receive_customer_service_video, parent, false));
            case VIEW_TYPE_RECEIVE_RECALL:
                return new ReceiveRecallViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_receive_recall, parent, false));

            // Catches -1, any message type this switch does not list, and the negative forms of
            // receive-only types.
            default:
                return new UnsupportedViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_receive_unsupported, parent, false));
        }
    }

    /**
     * Shows a change of the chat's stored list that TextChatEvent reports: an insert (action 1),
     * a message moved to the end (3) or an update (4). An insert or a move follows the list down
     * only when its end was in view. Positions outside the list (a stale event) are skipped.
     */
    public void applyListEvent(TextChatEvent event, LinearLayoutManager layoutManager, Runnable scrollToBottom) {
        // The action values are read as plain numbers here. Any value other than 1, 3 or 4 is
        // ignored.
        switch (event.getAction()) {
            case 1: {
                // Measured before notifyItemInserted, so it reflects the layout before the change.
                // The end counts as in view when the last fully visible row sits at count minus
                // two; with 30 items counted, position 28 leads to a scroll and 27 does not.
                boolean needScrollToBottom = layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 2;
                // Only the notification is skipped for an out-of-range position. The scroll
                // decision below still runs.
                if (event.getInsertPosition() >= 0 && event.getInsertPosition() < getItemCount()) {
                    notifyItemInserted(event.getInsertPosition());
                }
                if (needScrollToBottom) {
                    scrollToBottom.run();
                }
            }
            break;
            case 3: {
                int start = event.getDeletePosition(), end = event.getInsertPosition();
                // A move compares against the very last row instead, count minus one; with 30
                // items, a fully visible position 29 leads to a scroll.
                boolean needScrollToBottom = layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
                // Both ends must lie within the current item count, or no notification is sent.
                if (start >= 0 && start < getItemCount() && end >= 0 && end < getItemCount()) {
                    notifyItemMoved(start, end);
                    // Rebinds every row between the two ends. For example, start 4 and end 9 give
                    // a start of 4 and a count of 6, so rows 4 through 9 rebind. Each of those
                    // rows now has a different neighbour above, and bindCreatedTime reads that
                    // neighbour.
                    notifyItemRangeChanged(Math.min(start, end), Math.abs(start - end) + 1);
                }
                if (needScrollToBottom) {
                    scrollToBottom.run();
                }
            }
            break;
            case 4: {
                // An update only rebinds the single row, and it never scrolls.
                if (event.getUpdatePosition() >= 0 && event.getUpdatePosition() < getItemCount()) {
                    notifyItemChanged(event.getUpdatePosition());
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Handlers look up the listener field when they fire, so rows already on screen use the new
     * listener at once.
     */
    public void setListener(DefaultMessageListener listener) {
        this.listener = listener;
    }

    /**
     * 清除播放音频动画
     */
    public void clearAudioAnim() {
        // Failures are logged and swallowed, so a click handler that calls this always goes on to
        // start the next animation.
        try {
            // Cleared before the target check, so the path resets even when no view is held.
            playingPath = null;
            // get() returns null once the view has been collected, because the reference is weak
            // and does not keep a recycled view alive.
            if (audioAnimTarget != null && audioAnimTarget.get() != null) {
                LogFacade.info("TextChatMessageAdapter", "clearAudioAnim");
                audioAnimTarget.get().clearAnimation();
                // Shows the last frame of the animation, white for the user's own bubble and black
                // for a received one, based on the side that was playing.
                audioAnimTarget.get().setImageResource(playingFromSelf ? R.drawable.ic_audio_anim_3_white : R.drawable.ic_audio_anim_3_black);
                // Dropping the reference makes a second call a no-op for this view.
                audioAnimTarget.clear();
            }
        } catch (Exception ex) {
            LogFacade.error("TextChatMessageAdapter", "clearAudioAnim -> " + ex.getMessage());
        }
    }

    /**
     * 开启播放音频动画
     */
    private void startAudioAnim(ImageView imageView, boolean selfSend, String audioPath) {
        // A null view leaves both playingPath and the current target untouched.
        if (imageView == null) {
            return;
        }

        // Set before the try block, so the key is recorded even if building the animation throws.
        playingPath = audioPath;

        try {
            // Picks the white animation for the user's own bubble and the black one for a received
            // bubble. A failed cast or lookup lands in the catch block.
            AnimationDrawable animationDrawable = (AnimationDrawable) ContextToast.getInstance().getDrawable2(selfSend ? R.drawable.audio_anim_white : R.drawable.audio_anim_black);
            imageView.setImageDrawable(animationDrawable);
            animationDrawable.start();

            // Recorded only after start() succeeds, so clearAudioAnim never touches a view whose
            // animation failed to start.
            audioAnimTarget = new WeakReference<>(imageView);
        } catch (Exception ex) {
            LogFacade.error("TextChatMessageAdapter", "startAudioAnim -> " + ex.getMessage());
        }
    }

    /**
     * Called by data binding when a layout sets all three attributes. It shows a time label on the
     * first row, and on any later row created at least five minutes after the row above; otherwise
     * it hides the label.
     */
    @BindingAdapter({"adapter", "position", "message"})
    public static void bindCreatedTime(TextView textView, TextMessageAdapter adapter, int position, HiNowDbMessage message) {
        if (textView == null || adapter == null || message == null) {
            return;
        }

        long showTime = 0;
        // With an empty adapter, showTime stays 0 and the label is hidden.
        if (!adapter.isEmpty()) {
            if (position == 0) {
                showTime = message.getCreatedTime();
            } else {
                // Reads the row above, so this label depends on the neighbour. This is why moves
                // and inserts must rebind the rows below them.
                HiNowDbMessage lastMessage = adapter.getItem(position - 1);
                // The threshold is 300000 ms. With the previous message at 10:00:00, a message at
                // 10:04:59 hides the label and one at 10:05:00 shows it.
                if (message.getCreatedTime() - lastMessage.getCreatedTime() >= 5 * 60 * 1000) {
                    // 超过五分钟
                    showTime = message.getCreatedTime();
                }
            }
        }

        // A created time of 0 or below also leaves the label hidden, even on the first row.
        if (showTime > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(DateFormatter.formatRelative(showTime));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the send status to the indicator: 0 animates a sending spinner, 1 hides it, and -1
     * shows a tappable error icon. Any other value leaves the view as the last bind set it.
     */
    @BindingAdapter("sendStatus")
    public static void bindSendStatus(ImageView imageView, int sendStatus) {
        if (imageView == null) {
            return;
        }

        switch (sendStatus) {
            case 0:
                // 发送中
                imageView.setVisibility(View.VISIBLE);
                // The drawable is loaded each time this case binds, and the cast assumes the
                // resource is an AnimationDrawable.
                AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getContext().getResources().getDrawable(R.drawable.anim_sending);
                imageView.setImageDrawable(animationDrawable);
                animationDrawable.start();
                break;
            case 1:
                // 发送成功
                imageView.setVisibility(View.GONE);
                // Once the message is sent, the icon is made non-clickable so the hidden status
                // icon can no longer trigger a resend.
                imageView.setClickable(false);
                // Stops any view animation left from an earlier bind of this recycled view.
                imageView.clearAnimation();
                break;
            case -1:
                // 发送失败
                imageView.setVisibility(View.VISIBLE);
                imageView.clearAnimation();
                // Replaces the sending animation with the static error image.
                imageView.setImageResource(R.drawable.ic_network_error_tip);
                // Makes the icon accept taps again after a success state turned them off, so the
                // holders' resend handlers can receive the click.
                imageView.setClickable(true);
                break;
        }
    }

    //region 消息ViewHolder

    private class SendSayHiViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {

        public SendSayHiViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }
    }

    /**
     * Adds nothing to the base holder; the sent recall row uses only what its layout binds.
     */
    private class SendRecallViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {

        public SendRecallViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }
    }

    /**
     * Fills the recall notice in code with the sender's username inserted into the
     * recalled-message string.
     */
    private class ReceiveRecallViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {

        public ReceiveRecallViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void setItem(int position, HiNowDbMessage item) {
            // Each setItem override here calls the base method first and then adjusts its own
            // views.
            super.setItem(position, item);

            ItemReceiveRecallBinding viewDataBinding = (ItemReceiveRecallBinding) getViewDataBinding();
            // Uses getActivity() for the string, so the text follows that context's locale and
            // resources.
            viewDataBinding.notificationText.setText(getActivity().getString(R.string.text_chat_message_recalled, item.getSendUsername()));
        }
    }

    /**
     * Built for -1 and for every signed type that onCreateViewHolder has no case for.
     */
    private class UnsupportedViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {

        public UnsupportedViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }
    }

    /**
     * Text bubble sent by the user: a long press reports the message, and a tap on the status icon
     * asks for a resend.
     */
    private class SendTextViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {

        public SendTextViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
            ItemSendTextBinding viewDataBinding2 = (ItemSendTextBinding) viewDataBinding;
            // Returns true only with a listener present; otherwise it returns false so the view's
            // default long-press handling still runs.
            viewDataBinding2.contentText.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onItemLongClick(getPos(), getItem());
                    return true;
                }

                return false;
            });

            // Forwards only when the message is marked as failed, matching the state in which
            // bindSendStatus made the icon clickable.
            viewDataBinding2.sendStatusView.setOnClickListener(v -> {
                if(listener != null && getItem().isSendFailed()) {
                    listener.onResendClick(getPos(), getItem());
                }
            });
        }
    }

    /**
     * Received text bubble: tapping the text or its translation toggles the translation, and a
     * long press opens item or text actions.
     */
    private class ReceiveTextViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {

        public ReceiveTextViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
            ItemReceiveTextBinding viewDataBinding2 = (ItemReceiveTextBinding) viewDataBinding;
            viewDataBinding2.contentText.setOnLongClickListener(v -> {
                if(listener != null) {
                    listener.onItemLongClick(getPos(), getItem());
                    return true;
                }

                return false;
            });

            viewDataBinding2.contentText.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if(listener != null) {
                        HiNowDbMessage message = getItem();
                        // Passes the opposite of the current flag. If the translation is shown,
                        // this asks to hide it (false); if it is hidden, it asks to show it
                        // (true).
                        listener.onTranslationToggle(getPos(), message, !message.isShowTranslation());
                    }
                }
            });

            // Always consumes the long press, even without a listener, so no default long-press
            // handling runs on the translation.
            viewDataBinding2.translationLayout.setOnLongClickListener(v -> {
                if(listener != null) {
                    listener.onTextLongClick(getPos(), getItem());
                }

                return true;
            });

            // Same toggle as the text tap, so either area flips the translation.
            viewDataBinding2.translationLayout.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if(listener != null) {
                        HiNowDbMessage message = getItem();
                        listener.onTranslationToggle(getPos(), message, !message.isShowTranslation());
                    }
                }
            });
        }
    }

    /**
     * Adds nothing to the base holder; the notification text comes from its layout.
     */
    private class ReceiveNotificationTextViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {

        public ReceiveNotificationTextViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }
    }

    private class SendNotificationTextViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {

        public SendNotificationTextViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }
    }

    private class ReceiveGuardianNotificationViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {

        public ReceiveGuardianNotificationViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }
    }

    private class SendGuardianNotificationViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {

        public SendGuardianNotificationViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }
    }

    /**
     * Received text notification: the sender name and the body follow the same tap and long-press
     * rules as a received text bubble.
     */
    private class ReceiveTextNotificationViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {

        public ReceiveTextNotificationViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);

            final ItemReceiveTextNotificationBinding binding = (ItemReceiveTextNotificationBinding) viewDataBinding;

            // Consumes the press only when a listener exists.
            binding.senderNameText.setOnLongClickListener(v -> {
                if(listener != null) {
                    listener.onItemLongClick(getPos(), getItem());
                    return true;
                }

                return false;
            });

            // Tapping the sender name toggles the translation, just as tapping the body does.
            binding.senderNameText.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if(listener != null) {
                        HiNowDbMessage message = getItem();
                        listener.onTranslationToggle(getPos(), message, !message.isShowTranslation());
                    }
                }
            });

            // Always consumes the press on the body, with or without a listener.
            binding.notificationLayout.setOnLongClickListener(v -> {
                if(listener != null) {
                    listener.onTextLongClick(getPos(), getItem());
                }

                return true;
            });

            binding.notificationLayout.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if(listener != null) {
                        HiNowDbMessage message = getItem();
                        listener.onTranslationToggle(getPos(), message, !message.isShowTranslation());
                    }
                }
            });
        }
    }

    /**
     * Received call-status row: its icon size depends on whether the call was a voice chat.
     */
    private class ReceiveChatStatusViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {

        public ReceiveChatStatusViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void setItem(int position, HiNowDbMessage item) {
            super.setItem(position, item);

            // A null status takes the else branch below, so the row still gets the non-voice size.
            ChatStatus chatStatus = item.getChatStatusMessage();
            ItemReceiveChatStatusBinding viewDataBinding2 = (ItemReceiveChatStatusBinding) getViewDataBinding();

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewDataBinding2.statusIcon.getLayoutParams();
            // A voice chat gets a square 20 by 20 dp icon; anything else gets 27 dp wide by 18 dp
            // tall. Both branches set both sizes because a recycled view may still carry the other
            // size.
            if (chatStatus != null && chatStatus.isVoiceChat()) {
                layoutParams.height = DensityUtil.dpToPx(getActivity(), 20f);
                layoutParams.width = DensityUtil.dpToPx(getActivity(), 20f);
            } else {
                layoutParams.height = DensityUtil.dpToPx(getActivity(), 18f);
                layoutParams.width = DensityUtil.dpToPx(getActivity(), 27f);
            }

            // The params object was changed in place, but it is assigned back so the view requests
            // a new layout.
            viewDataBinding2.statusIcon.setLayoutParams(layoutParams);

        }
    }

    /**
     * Sent call-status row: the same sizing rule applied to iconView.
     */
    private class SendChatStatusViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {

        public SendChatStatusViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void setItem(int position, HiNowDbMessage item) {
            super.setItem(position, item);

            ChatStatus chatStatus = item.getChatStatusMessage();
            ItemSendChatStatusBinding viewDataBinding2 = (ItemSendChatStatusBinding) getViewDataBinding();

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewDataBinding2.iconView.getLayoutParams();
            if (chatStatus != null && chatStatus.isVoiceChat()) {
                layoutParams.height = DensityUtil.dpToPx(getActivity(), 20f);
                layoutParams.width = DensityUtil.dpToPx(getActivity(), 20f);
            } else {
                layoutParams.height = DensityUtil.dpToPx(getActivity(), 18f);
                layoutParams.width = DensityUtil.dpToPx(getActivity(), 27f);
            }

            viewDataBinding2.iconView.setLayoutParams(layoutParams);
        }
    }


    /**
     * Received gift: a tap is forwarded only while the gift can still be accepted.
     */
    private class ReceiveGiftViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {
        public ReceiveGiftViewHolder(ItemReceiveGiftBinding viewDataBinding2) {
            super(viewDataBinding2);

            viewDataBinding2.giftLayout.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The message is read at tap time, so the check uses the current bound item.
                    GiftMessage gift = getItem().getGiftMessage();
                    // Example: with an expiry time earlier than now, or the gift already accepted,
                    // the tap is ignored. A null gift is also ignored.
                    if(gift != null && gift.getGiftAcceptExpiredTime() > System.currentTimeMillis()
                            && !gift.isGiftAccepted()) {
                        if(listener != null) {
                            listener.onItemClick(getPos(), getItem());
                        }
                    }
                }
            });
        }
    }

    /**
     * Adds nothing to the base holder; sent gifts have no click handling here.
     */
    private class SendGiftViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {
        public SendGiftViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }
    }

    /**
     * Received voice message: a tap restarts the shared animation on this icon and asks the
     * listener to play the remote voice URL.
     */
    private class ReceiveAudioViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {

        public ReceiveAudioViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
            final ItemReceiveAudioBinding audioBinding = (ItemReceiveAudioBinding) viewDataBinding;
            audioBinding.audioLayout.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // 开始播放动画
                    clearAudioAnim();
                    // Set only after clearAudioAnim has used the old value to reset the previous
                    // icon.
                    playingFromSelf = false;
                    // Passes the message id as the key, which is what getPlayingPath later
                    // returns.
                    getOuterAdapter().startAudioAnim(audioBinding.audioIcon, false, getItem().getId());

                    // The animation starts even without a listener; only playback depends on it.
                    if (listener != null) {
                        AudioMessage audio = getItem().getAudioMessage();
                        // With no audio payload, an error toast is shown instead of a playback
                        // request.
                        if (audio != null) {
                            listener.onAudioPlay(false, audio.getVoiceUrl());
                        } else {
                            LogFacade.error("TextChatMessageAdapter", "audio message is null");
                            ContextToast.getInstance().showToastRes(R.string.common_unknown_exception);
                        }
                    }
                }
            });
        }

        /**
         * Exposes the enclosing adapter so the handler can call its private startAudioAnim.
         */
        final TextMessageAdapter getOuterAdapter() {
            return TextMessageAdapter.this;
        }
    }

    /**
     * Sent voice message: prefers the local recording and falls back to the remote URL, with the
     * same shared animation rules as received audio.
     */
    private class SendAudioViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {

        public SendAudioViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);

            final ItemSendAudioBinding audioBinding = (ItemSendAudioBinding) viewDataBinding;
            // Consumes the long press only when a listener exists.
            audioBinding.audioLayout.setOnLongClickListener(v -> {
                if(listener != null) {
                    listener.onItemLongClick(getPos(), getItem());
                    return true;
                }

                return false;
            });

            audioBinding.audioLayout.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // 开始播放动画
                    clearAudioAnim();
                    // true selects the white animation, and later the white resting frame in
                    // clearAudioAnim.
                    playingFromSelf = true;
                    getOuterAdapter().startAudioAnim(audioBinding.audioIcon, true, getItem().getId());
                    if (listener != null) {
                        HiNowDbMessage message = getItem();
                        // Order of choice: a non-empty local path whose file exists, then the
                        // voice URL, then an error toast.
                        if (!TextUtils.isEmpty(message.getLocalSavePath())) {
                            // A stored path whose file has been deleted is logged and falls
                            // through to the remote URL.
                            if (new File(message.getLocalSavePath()).exists()) {
                                listener.onAudioPlay(true, message.getLocalSavePath());
                            } else {
                                LogFacade.error("TextChatMessageAdapter", "local audio file has been deleted");
                                AudioMessage audio = message.getAudioMessage();
                                if (audio != null) {
                                    listener.onAudioPlay(true, audio.getVoiceUrl());
                                } else {
                                    LogFacade.error("TextChatMessageAdapter", "audio message is null");
                                    ContextToast.getInstance().showToastRes(R.string.common_unknown_exception);
                                }
                            }
                        } else {
                            // With no local path at all, it goes straight to the remote URL.
                            AudioMessage audio = message.getAudioMessage();
                            if (audio != null) {
                                listener.onAudioPlay(true, audio.getVoiceUrl());
                            } else {
                                LogFacade.error("TextChatMessageAdapter", "audio message is null");
                                ContextToast.getInstance().showToastRes(R.string.common_unknown_exception);
                            }
                        }
                    }
                }
            });

            // Resend is forwarded only for a failed message, as with sent text.
            audioBinding.sendStatusView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (listener != null && getItem().isSendFailed()) {
                        listener.onResendClick(getPos(), getItem());
                    }
                }
            });
        }

        /**
         * Same role as in ReceiveAudioViewHolder: reaching the adapter's private startAudioAnim.
         */
        final TextMessageAdapter getOuterAdapter() {
            return TextMessageAdapter.this;
        }
    }

    /**
     * Received view-once video: it shows a blurred snapshot, and a tap opens the player once;
     * after it has been read, a tap only shows a toast.
     */
    private class ReceiveInstantVideoViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {

        public ReceiveInstantVideoViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);

            ItemReceiveInstantVideoBinding viewDataBinding2 = (ItemReceiveInstantVideoBinding) viewDataBinding;
            viewDataBinding2.videoLayout.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    HiNowDbMessage dbMessage = getItem();
                    InstantVideo instantVideo = getItem().getInstantVideo();
                    if (instantVideo == null) {
                        return;
                    }

                    // The read flag comes from the payload at tap time. Once it is set, the player
                    // is never opened from this row.
                    if (instantVideo.isReceiveUserRead()) {
                        ContextToast.getInstance().showToastRes(R.string.text_chat_burn_after_reading);
                    } else {
                        // Passes the message id and the owner id along with the URL to the player.
                        Navigator.openInstantVideoPlayer(getActivity(), instantVideo.getVideoUrl(), dbMessage.getId(), dbMessage.getOwnerId());
                    }
                }
            });
        }

        @Override
        public void setItem(int position, HiNowDbMessage item) {
            super.setItem(position, item);

            // The binding is taken from the holder, because setItem receives only the message.
            ItemReceiveInstantVideoBinding viewDataBinding2 = (ItemReceiveInstantVideoBinding) getViewDataBinding();
            InstantVideo instantVideo = item.getInstantVideo();
            if (instantVideo == null) {
                return;
            }

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewDataBinding2.pictureImage.getLayoutParams();
            // A ratio of 0 is replaced with 1 and written back onto the payload, so later binds
            // and the sizing below see 1.
            if (instantVideo.getImageRatio() == 0) {
                instantVideo.setImageRatio(1);
            }
            // Wide frames, with a ratio above 1, get a 76 dp row; square or tall ones get 152 dp.
            // Example at 3 px per dp: a ratio of 2 gives 228 px, and a ratio of 0.5 gives 456 px.
            final int height = DensityUtil.dpToPx(getActivity(), instantVideo.getImageRatio() > 1 ? 76f : 152f);

            // Caps the width at the screen width less 122 dp. On a 1080 px screen at 3 px per dp,
            // that is 1080 - 366 = 714 px.
            final int maxWidth = DeviceUtil.getScreenWidth(getActivity()) - DensityUtil.dpToPx(getActivity(), 122f);
            // First guess from the stored ratio: a ratio of 2 at 228 px gives 456 px, which is
            // below the 714 cap and is kept.
            int width = (int) Math.round((instantVideo.getImageRatio() * height));
            layoutParams.width = width > maxWidth ? maxWidth : width;

            layoutParams.height = height;
            viewDataBinding2.pictureImage.setLayoutParams(layoutParams);

            // Requests a snapshot from the video URL with the pixel height computed above
            // appended.
            final String url = instantVideo.getVideoUrl() + "?x-oss-process=video/snapshot,t_1000,h_" + height;

            // A row already read hides its progress bar at once instead of waiting for the image.
            if (instantVideo.isReceiveUserRead()) {
                viewDataBinding2.loadingProgressBar.hide();
            }

            FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
            config.setUrl(url);
            // Turns on the blur setting with radius 30 for this view-once preview.
            config.setBlurTransform(true);
            config.setBlurRadius(30);
            // The callback captures the final layoutParams and height, and corrects the width once
            // the real image size is known.
            config.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    // Example: a decoded 1280x720 frame gives r of about 1.78; at 228 px tall that
                    // rounds to 405 px, then the cap applies.
                    double r = 1.0f * imageInfo.getWidth() / imageInfo.getHeight();
                    int w = (int) Math.round(height * r);
                    layoutParams.width = w > maxWidth ? maxWidth : w;
                    viewDataBinding2.pictureImage.setLayoutParams(layoutParams);
                    viewDataBinding2.loadingProgressBar.hide();
                    // Reads the read flag again at callback time, so the play icon shows only
                    // while the video is still unread.
                    viewDataBinding2.playIcon.setVisibility(item.getInstantVideo().isReceiveUserRead() ? View.GONE : View.VISIBLE);
                    LogFacade.debug("TextChatMessageAdapter", "InstantVideo onFinalImageSet width(" + w + ") height(" + height + ")");
                }
            });

            FrescoUtil.loadImage(viewDataBinding2.pictureImage, config);
        }
    }

    /**
     * Received ordinary video: a snapshot preview, and a tap opens the player with the message id.
     */
    private class ReceiveNormalVideoViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {

        public ReceiveNormalVideoViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);

            ItemReceiveNormalVideoBinding viewDataBinding2 = (ItemReceiveNormalVideoBinding) viewDataBinding;
            viewDataBinding2.pictureLayout.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // With no video payload, the tap does nothing.
                    NormalVideo normalVideo = getItem().getNormalVideo();
                    if (normalVideo != null) {
                        Navigator.openNormalVideoPlayerWithId(getActivity(), normalVideo.getVideoUrl(), getItem().getId());
                    }
                }
            });
        }

        @Override
        public void setItem(int position, HiNowDbMessage item) {
            super.setItem(position, item);

            ItemReceiveNormalVideoBinding viewDataBinding2 = (ItemReceiveNormalVideoBinding) getViewDataBinding();
            // The rest of this method follows the instant-video holder without blur or a read
            // state.
            final NormalVideo normalVideo = item.getNormalVideo();
            if (normalVideo == null) {
                return;
            }

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewDataBinding2.pictureImage.getLayoutParams();
            if (normalVideo.getImageRatio() == 0) {
                normalVideo.setImageRatio(1);
            }
            // Same height rule: 76 dp above a ratio of 1, otherwise 152 dp.
            final int height = DensityUtil.dpToPx(getActivity(), normalVideo.getImageRatio() > 1 ? 76f : 152f);
            final int maxWidth = DeviceUtil.getScreenWidth(getActivity()) - DensityUtil.dpToPx(getActivity(), 122f);
            int width = (int) Math.round((normalVideo.getImageRatio() * height));
            layoutParams.width = width > maxWidth ? maxWidth : width;
            layoutParams.height = height;
            viewDataBinding2.pictureImage.setLayoutParams(layoutParams);

            // The snapshot is requested at the same pixel height as the row.
            final String url = normalVideo.getVideoUrl() + "?x-oss-process=video/snapshot,t_1000,h_" + height;

            FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
            config.setUrl(url);
            config.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    double r = 1.0f * imageInfo.getWidth() / imageInfo.getHeight();
                    int w = (int) Math.round(height * r);
                    layoutParams.width = w > maxWidth ? maxWidth : w;
                    viewDataBinding2.pictureImage.setLayoutParams(layoutParams);
                    viewDataBinding2.loadingProgressBar.hide();
                    // The play icon is always shown once the preview loads.
                    viewDataBinding2.playIcon.setVisibility(View.VISIBLE);
                    LogFacade.debug("TextChatMessageAdapter", "NormalVideo onFinalImageSet width(" + w + ") height(" + height + ")");
                }
            });

            FrescoUtil.loadImage(viewDataBinding2.pictureImage, config);
        }
    }

    /**
     * Received view-once picture: a blurred low-quality preview, and a single view through the
     * viewer.
     */
    private class ReceiveInstantPictureViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {

        public ReceiveInstantPictureViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);

            ItemReceiveInstantPictureBinding viewDataBinding2 = (ItemReceiveInstantPictureBinding) viewDataBinding;
            viewDataBinding2.pictureLayout.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    HiNowDbMessage dbMessage = getItem();
                    InstantPicture instantPicture = getItem().getInstantPicture();
                    if (instantPicture == null) {
                        return;
                    }

                    // After it has been read, a tap only shows the read-once toast.
                    if (instantPicture.isReceiveUserRead()) {
                        ContextToast.getInstance().showToastRes(R.string.text_chat_burn_after_reading);
                    } else {
                        // Passes the message id and the owner id to the viewer along with the URL.
                        Navigator.openInstantPictureViewer(getActivity(), instantPicture.getImageUrl(), dbMessage.getId(), dbMessage.getOwnerId());
                    }
                }
            });
        }

        @Override
        public void setItem(int position, HiNowDbMessage item) {
            super.setItem(position, item);

            ItemReceiveInstantPictureBinding viewDataBinding2 = (ItemReceiveInstantPictureBinding) getViewDataBinding();
            InstantPicture instantPicture = item.getInstantPicture();
            if (instantPicture == null) {
                return;
            }

            // Pictures always use a 152 dp height, with no wide-frame case as videos have.
            final int height = DensityUtil.dpToPx(getActivity(), 152f);
            // Asks for a resize to the row height at quality 30, lower than the 80 used for
            // ordinary pictures.
            final String url = instantPicture.getImageUrl() + "?x-oss-process=image/resize,h_" + height + "/quality,Q_30";

            // A picture already read hides its progress bar before loading starts.
            if (instantPicture.isReceiveUserRead()) {
                viewDataBinding2.progressBar.hide();
            }

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewDataBinding2.pictureView.getLayoutParams();
            // A ratio of 0 is stored back as 1, as in the video holders.
            if (instantPicture.getImageRatio() == 0) {
                instantPicture.setImageRatio(1);
            }
            final int maxWidth = DeviceUtil.getScreenWidth(getActivity()) - DensityUtil.dpToPx(getActivity(), 122f);
            int width = (int) Math.round((instantPicture.getImageRatio() * height));
            // Only the width is set here; the height comes from the layout.
            layoutParams.width = width > maxWidth ? maxWidth : width;
            viewDataBinding2.pictureView.setLayoutParams(layoutParams);

            FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
            config.setUrl(url);
            config.setBlurTransform(true);
            // The blur radius here is 20, against 30 for view-once video.
            config.setBlurRadius(20);
            config.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    // Truncates instead of rounding. Example: 1000x750 at 456 px tall gives 608
                    // px.
                    int w = (int) (imageInfo.getWidth() * 1.0f / imageInfo.getHeight() * height);
                    layoutParams.width = w > maxWidth ? maxWidth : w;
                    viewDataBinding2.pictureView.setLayoutParams(layoutParams);
                    viewDataBinding2.progressBar.hide();
                    LogFacade.debug("TextChatMessageAdapter", "InstantPicture onFinalImageSet width(" + w + ") height(" + height + ")");
                }
            });

            FrescoUtil.loadImage(viewDataBinding2.pictureView, config);
        }
    }

    /**
     * Received ordinary picture: a tap opens the picture viewer with that one URL and the message
     * id.
     */
    private class ReceiveNormalPictureViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {

        public ReceiveNormalPictureViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);

            ItemReceiveNormalPictureBinding viewDataBinding2 = (ItemReceiveNormalPictureBinding) viewDataBinding;
            viewDataBinding2.pictureLayout.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    HiNowDbMessage dbMessage = getItem();
                    NormalPicture normalPicture = dbMessage.getNormalPicture();
                    if (normalPicture != null) {
                        // The viewer gets a one-element list holding the full image URL, without
                        // the resize query used for the preview.
                        List<String> urls = new ArrayList<>();
                        urls.add(normalPicture.getImageUrl());
                        NormalPictureViewerActivity.startWithMessage(getActivity(), urls, dbMessage.getId());
                    }
                }
            });
        }

        @Override
        public void setItem(int position, HiNowDbMessage item) {
            super.setItem(position, item);

            ItemReceiveNormalPictureBinding viewDataBinding2 = (ItemReceiveNormalPictureBinding) getViewDataBinding();
            NormalPicture normalPicture = item.getNormalPicture();
            if (normalPicture == null) {
                return;
            }

            // The fixed 152 dp height sets both the resize request and the width calculation.
            final int height = DensityUtil.dpToPx(getActivity(), 152f);
            // Quality 80 is requested for ordinary pictures.
            final String url = normalPicture.getImageUrl() + "?x-oss-process=image/resize,h_" + height + "/quality,Q_80";

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewDataBinding2.pictureImage.getLayoutParams();
            if (normalPicture.getImageRatio() == 0) {
                normalPicture.setImageRatio(1);
            }
            final int maxWidth = DeviceUtil.getScreenWidth(getActivity()) - DensityUtil.dpToPx(getActivity(), 122f);
            int width = (int) Math.round((normalPicture.getImageRatio() * height));
            layoutParams.width = width > maxWidth ? maxWidth : width;
            viewDataBinding2.pictureImage.setLayoutParams(layoutParams);

            FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
            config.setUrl(url);
            config.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    // Recomputes the width from the decoded size, truncating, and caps it at
                    // maxWidth.
                    int w = (int) (imageInfo.getWidth() * 1.0f / imageInfo.getHeight() * height);
                    layoutParams.width = w > maxWidth ? maxWidth : w;
                    viewDataBinding2.pictureImage.setLayoutParams(layoutParams);
                    viewDataBinding2.loadingProgressBar.hide();
                    LogFacade.debug("TextChatMessageAdapter", "NormalPicture onFinalImageSet width(" + w + ") height(" + height + ")");
                }
            });

            FrescoUtil.loadImage(viewDataBinding2.pictureImage, config);
        }
    }

    /**
     * Received support-chat picture: the same layout logic as an ordinary picture, but the viewer
     * opens without a message id.
     */
    private class ReceiveCustomerServicePictureViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {

        public ReceiveCustomerServicePictureViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);

            ItemReceiveCustomerServicePictureBinding viewDataBinding2 = (ItemReceiveCustomerServicePictureBinding) viewDataBinding;
            viewDataBinding2.pictureLayout.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    CustomerServicePicture customerServicePicture = getItem().getCustomerServicePicture();
                    if (customerServicePicture != null) {
                        List<String> urls = new ArrayList<>();
                        urls.add(customerServicePicture.getImageUrl());
                        // Uses start rather than startWithMessage, so no message id goes to the
                        // viewer.
                        NormalPictureViewerActivity.start(getActivity(), urls);
                    }
                }
            });
        }

        @Override
        public void setItem(int position, HiNowDbMessage item) {
            super.setItem(position, item);

            ItemReceiveCustomerServicePictureBinding viewDataBinding2 = (ItemReceiveCustomerServicePictureBinding) getViewDataBinding();
            CustomerServicePicture customerServicePicture = item.getCustomerServicePicture();
            if (customerServicePicture == null) {
                return;
            }

            // The height and quality rules match ReceiveNormalPictureViewHolder.
            final int height = DensityUtil.dpToPx(getActivity(), 152f);
            final String url = customerServicePicture.getImageUrl() + "?x-oss-process=image/resize,h_" + height + "/quality,Q_80";

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewDataBinding2.pictureView.getLayoutParams();
            if (customerServicePicture.getImageRatio() == 0) {
                customerServicePicture.setImageRatio(1);
            }
            final int maxWidth = DeviceUtil.getScreenWidth(getActivity()) - DensityUtil.dpToPx(getActivity(), 122f);
            int width = (int) Math.round((customerServicePicture.getImageRatio() * height));
            layoutParams.width = width > maxWidth ? maxWidth : width;
            viewDataBinding2.pictureView.setLayoutParams(layoutParams);

            FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
            config.setUrl(url);
            config.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    int w = (int) (imageInfo.getWidth() * 1.0f / imageInfo.getHeight() * height);
                    layoutParams.width = w > maxWidth ? maxWidth : w;
                    viewDataBinding2.pictureView.setLayoutParams(layoutParams);
                    viewDataBinding2.loadingProgressBar.hide();
                    LogFacade.debug("TextChatMessageAdapter", "CustomerServicePicture onFinalImageSet width(" + w + ") height(" + height + ")");
                }
            });

            FrescoUtil.loadImage(viewDataBinding2.pictureView, config);
        }
    }

    /**
     * Received support-chat video: a snapshot preview, and a tap opens the player with only the
     * video URL.
     */
    private class ReceiveCustomerServiceVideoViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {

        public ReceiveCustomerServiceVideoViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);

            ItemReceiveCustomerServiceVideoBinding viewDataBinding2 = (ItemReceiveCustomerServiceVideoBinding) viewDataBinding;
            viewDataBinding2.videoLayout.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    CustomerServiceVideo customerServiceVideo = getItem().getCustomerServiceVideo();
                    if (customerServiceVideo != null) {
                        // Only the URL is passed; no message id goes to the player.
                        Navigator.openNormalVideoPlayer(getActivity(), customerServiceVideo.getVideoUrl());
                    }
                }
            });
        }

        @Override
        public void setItem(int position, HiNowDbMessage item) {
            super.setItem(position, item);

            ItemReceiveCustomerServiceVideoBinding viewDataBinding2 = (ItemReceiveCustomerServiceVideoBinding) getViewDataBinding();
            final CustomerServiceVideo customerServiceVideo = item.getCustomerServiceVideo();
            if (customerServiceVideo == null) {
                return;
            }

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewDataBinding2.pictureView.getLayoutParams();
            if (customerServiceVideo.getImageRatio() == 0) {
                customerServiceVideo.setImageRatio(1);
            }
            // The same 76 or 152 dp height rule as the other video rows.
            final int height = DensityUtil.dpToPx(getActivity(), customerServiceVideo.getImageRatio() > 1 ? 76f : 152f);
            final int maxWidth = DeviceUtil.getScreenWidth(getActivity()) - DensityUtil.dpToPx(getActivity(), 122f);
            int width = (int) Math.round((customerServiceVideo.getImageRatio() * height));
            layoutParams.width = width > maxWidth ? maxWidth : width;
            layoutParams.height = height;
            viewDataBinding2.pictureView.setLayoutParams(layoutParams);

            final String url = customerServiceVideo.getVideoUrl() + "?x-oss-process=video/snapshot,t_1000,h_" + height;

            FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
            config.setUrl(url);
            config.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    double r = 1.0f * imageInfo.getWidth() / imageInfo.getHeight();
                    int w = (int) Math.round(height * r);
                    layoutParams.width = w > maxWidth ? maxWidth : w;
                    viewDataBinding2.pictureView.setLayoutParams(layoutParams);
                    viewDataBinding2.loadingProgressBar.hide();
                    // The play overlay appears only after the preview has loaded.
                    viewDataBinding2.videoPlayView.setVisibility(View.VISIBLE);
                    LogFacade.debug("TextChatMessageAdapter", "CustomerServiceVideo onFinalImageSet width(" + w + ") height(" + height + ")");
                }
            });

            FrescoUtil.loadImage(viewDataBinding2.pictureView, config);
        }
    }

    /**
     * Sent picture: it shows the local file while one exists, otherwise the uploaded image, and
     * handles resend and viewing.
     */
    private class SendNormalPictureViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {

        public SendNormalPictureViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);

            ItemSendNormalPictureBinding viewDataBinding2 = (ItemSendNormalPictureBinding) viewDataBinding;
            // Forwards every tap on the error icon to onResendClick without checking the send
            // status.
            viewDataBinding2.errorIcon.setOnClickListener(v -> {
                        if(listener != null) {
                            listener.onResendClick(getPos(), getItem());
                        }
                    }
            );

            // Always consumes the long press.
            viewDataBinding2.picture.setOnLongClickListener(v -> {
                if(listener != null) {
                    listener.onItemLongClick(getPos(), getItem());
                }

                return true;
            });

            viewDataBinding2.picture.setOnClickListener(v -> {
                HiNowDbMessage messageDb = getItem();
                NormalPicture normalPicture = messageDb.getNormalPicture();
                if (normalPicture != null) {
                    List<String> urls = new ArrayList<>();
                    String url = null;
                    if (!TextUtils.isEmpty(messageDb.getLocalSavePath()) && new File(messageDb.getLocalSavePath()).exists()) {
                        url = "file://" + messageDb.getLocalSavePath();
                    } else if (!TextUtils.isEmpty(normalPicture.getImageUrl())) {
                        url = normalPicture.getImageUrl().startsWith("http") ? normalPicture.getImageUrl() : "file://" + normalPicture.getImageUrl();
                    }

                    urls.add(url);
                    NormalPictureViewerActivity.start(getActivity(), urls);
                }
            });
        }

        @Override
        public void setItem(int position, HiNowDbMessage item) {
            super.setItem(position, item);

            ItemSendNormalPictureBinding viewDataBinding2 = (ItemSendNormalPictureBinding) getViewDataBinding();
            NormalPicture normalPicture = item.getNormalPicture();
            if (normalPicture == null) {
                return;
            }

            // Fixed 152 dp height, as for the received pictures.
            final int height = DensityUtil.dpToPx(getActivity(), 152f);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewDataBinding2.picture.getLayoutParams();
            if (normalPicture.getImageRatio() == 0) {
                normalPicture.setImageRatio(1);
            }
            final int maxWidth = DeviceUtil.getScreenWidth(getActivity()) - DensityUtil.dpToPx(getActivity(), 122f);
            int width = (int) Math.round((normalPicture.getImageRatio() * height));
            layoutParams.width = width > maxWidth ? maxWidth : width;
            viewDataBinding2.picture.setLayoutParams(layoutParams);

            String url = null;
            // Same order of choice as the tap handler: the local file first, then the image URL.
            if (!TextUtils.isEmpty(item.getLocalSavePath()) && new File(item.getLocalSavePath()).exists()) {
                url = "file://" + item.getLocalSavePath();
            } else if (!TextUtils.isEmpty(normalPicture.getImageUrl())) {
                url = normalPicture.getImageUrl().startsWith("http") ? normalPicture.getImageUrl() + "?x-oss-process=image/resize,h_" + height + "/quality,Q_80" : "file://" + normalPicture.getImageUrl();
            }

            // With neither source, no image is requested and the views keep what they showed.
            if (!TextUtils.isEmpty(url)) {
                FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
                config.setUrl(url);
                config.setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        double r = 1.0f * imageInfo.getWidth() / imageInfo.getHeight();
                        int w = (int) Math.round(height * r);
                        layoutParams.width = w > maxWidth ? maxWidth : w;
                        viewDataBinding2.picture.setLayoutParams(layoutParams);
                        viewDataBinding2.progressBar.hide();
                        LogFacade.debug("TextChatMessageAdapter", "SendNormalPicture onFinalImageSet width(" + w + ") height(" + height + ")");
                    }
                });

                FrescoUtil.loadImage(viewDataBinding2.picture, config);
            }
        }
    }

    /**
     * Sent video: a thumbnail from a local cover or a remote snapshot, and playback from the local
     * file or the URL.
     */
    private class SendNormalVideoViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {

        public SendNormalVideoViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);

            ItemSendNormalVideoBinding viewDataBinding2 = (ItemSendNormalVideoBinding) viewDataBinding;
            // Forwards every tap on the status view to onResendClick without checking the send
            // status.
            viewDataBinding2.statusView.setOnClickListener(v -> {
                if(listener != null) {
                    listener.onResendClick(getPos(), getItem());
                }
            });

            // Always consumes the long press.
            viewDataBinding2.thumbnailView.setOnLongClickListener(v -> {
                if(listener != null) {
                    listener.onItemLongClick(getPos(), getItem());
                }

                return true;
            });

            viewDataBinding2.thumbnailView.setOnClickListener(v -> {
                HiNowDbMessage dbMessage = getItem();
                // Plays the local file when its path is set and the file exists; otherwise it
                // plays the remote video URL.
                if (!TextUtils.isEmpty(dbMessage.getLocalSavePath()) && new File(dbMessage.getLocalSavePath()).exists()) {
                    Navigator.openNormalVideoPlayer(getActivity(), dbMessage.getLocalSavePath());
                } else {
                    NormalVideo normalVideo = getItem().getNormalVideo();
                    if (normalVideo != null) {
                        Navigator.openNormalVideoPlayer(getActivity(), normalVideo.getVideoUrl());
                    }
                }
            });
        }

        @Override
        public void setItem(int position, HiNowDbMessage item) {
            super.setItem(position, item);

            ItemSendNormalVideoBinding viewDataBinding2 = (ItemSendNormalVideoBinding) getViewDataBinding();
            final NormalVideo normalVideo = item.getNormalVideo();
            if (normalVideo == null) {
                return;
            }

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewDataBinding2.thumbnailView.getLayoutParams();
            if (normalVideo.getImageRatio() == 0) {
                normalVideo.setImageRatio(1);
            }
            // Chosen before the width because the width is ratio times height: a ratio of 2 at 228
            // px gives 456 px, then the cap applies.
            final int height = DensityUtil.dpToPx(getActivity(), normalVideo.getImageRatio() > 1 ? 76f : 152f);
            layoutParams.height = height;
            final int maxWidth = DeviceUtil.getScreenWidth(getActivity()) - DensityUtil.dpToPx(getActivity(), 122f);
            int width = (int) Math.round((normalVideo.getImageRatio() * height));
            layoutParams.width = width > maxWidth ? maxWidth : width;
            viewDataBinding2.thumbnailView.setLayoutParams(layoutParams);

            String url = null;
            // A cover that is set and does not start with http is taken as a local file. An http
            // cover is not loaded; the code falls to the remote snapshot instead.
            if (!TextUtils.isEmpty(normalVideo.getCoverUrl()) && !normalVideo.getCoverUrl().startsWith("http")) {
                url = "file://" + normalVideo.getCoverUrl();
            } else {
                // With no local cover, a preview is only built when the video URL is remote.
                if (normalVideo.getVideoUrl().startsWith("http")) {
                    url = normalVideo.getVideoUrl() + "?x-oss-process=video/snapshot,t_1000,h_" + height;
                }
            }

            // With no usable URL, nothing is loaded and the progress bar stays as it was.
            if (!TextUtils.isEmpty(url)) {
                FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
                config.setUrl(url);
                config.setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        viewDataBinding2.progressBar.hide();
                        viewDataBinding2.extraView.setVisibility(View.VISIBLE);
                        LogFacade.debug("TextChatMessageAdapter", "SendNormalVideo onFinalImageSet width(" + layoutParams.width + ") height(" + layoutParams.height + ")");
                    }
                });

                FrescoUtil.loadImage(viewDataBinding2.thumbnailView, config);
            }
        }
    }

    /**
     * Sent support-chat text: a long press on the title reports the item, and a tap on the icon
     * resends a failed message.
     */
    private class SendCustomerServiceTextViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {

        public SendCustomerServiceTextViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);

            ItemSendCustomerServiceTextBinding viewDataBinding2 = (ItemSendCustomerServiceTextBinding) viewDataBinding;
            // Consumes the press only when a listener exists.
            viewDataBinding2.titleView.setOnLongClickListener(v -> {
                if(listener != null) {
                    listener.onItemLongClick(getPos(), getItem());
                    return true;
                }

                return false;
            });

            viewDataBinding2.iconView.setOnClickListener(v -> {
                // Resend is forwarded only for a failed message.
                if(listener != null && getItem().isSendFailed()) {
                    listener.onResendClick(getPos(), getItem());
                }
            });
        }
    }

    /**
     * Received support-chat text: the same tap and long-press rules as ReceiveTextViewHolder.
     */
    private class ReceiveCustomerServiceTextViewHolder extends MultipleAdapter<HiNowDbMessage>.ViewHolder {

        public ReceiveCustomerServiceTextViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);

            final ItemReceiveCustomerServiceTextBinding binding = (ItemReceiveCustomerServiceTextBinding) viewDataBinding;

            binding.contentText.setOnLongClickListener(v -> {
                if(listener != null) {
                    listener.onItemLongClick(getPos(), getItem());
                    return true;
                }

                return false;
            });

            binding.contentText.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if(listener != null) {
                        HiNowDbMessage message = getItem();
                        // Requests the opposite of the current translation flag, as in the other
                        // text holders.
                        listener.onTranslationToggle(getPos(), message, !message.isShowTranslation());
                    }
                }
            });

            // Always consumes the long press on the translation.
            binding.translationLayout.setOnLongClickListener(v -> {
                if(listener != null) {
                    listener.onTextLongClick(getPos(), getItem());
                }

                return true;
            });

            binding.translationLayout.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if(listener != null) {
                        HiNowDbMessage message = getItem();
                        listener.onTranslationToggle(getPos(), message, !message.isShowTranslation());
                    }
                }
            });
        }
    }

    //endregion
}

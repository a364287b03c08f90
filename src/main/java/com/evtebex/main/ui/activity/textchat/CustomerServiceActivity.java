/*
 * Runs a customer-service chat page. onCreate finds the partner in the intent or in saved state,
 * marks the conversation as open in MemoryDataCache and posts a TextChatEvent so other chat pages
 * close. It then builds the list, has CustomerServiceViewModel mark the messages read, and loads
 * history from MessageRepository. Sending and resending go through ApiMessageSender. Changes to
 * the stored messages come back as TextChatEvents, and receiveTextChatEvent applies them to the
 * adapter on the main thread. An adapter observer records whether the list changed, and release
 * uses that flag to mark the messages read once more when the page closes while online.
 */
package com.evtebex.main.ui.activity.textchat;

import android.app.AlertDialog;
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
import com.evtebex.base.util.NotificationUtil;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.backup.NetworkMonitor;
import com.evtebex.main.bean.user.TextChatUser;
import com.evtebex.main.databinding.ActivityCustomerServiceBinding;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.db.repository.ChatUserRepository;
import com.evtebex.main.db.repository.MessageRepository;
import com.evtebex.main.event.NewCallEvent;
import com.evtebex.main.event.TextChatEvent;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.ViewUtil;
import com.evtebex.main.message.ApiMessageSender;
import com.evtebex.main.ui.adapter.TextMessageAdapter;
import com.evtebex.main.ui.fragment.webview.WebViewFragment;
import com.evtebex.main.viewmodel.CustomerServiceViewModel;
import com.evtebex.main.viewmodel.MessageViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.hinow.mobile.lite.R;

/**
 * Chat with customer service, the TextChatUser passed under "text_chat_user" (user "5086", chat
 * user type 5) or restored from saved state. Only text is sent; the messages go through the
 * customer-service endpoints and land in the same message store as other chats.
 */
public class CustomerServiceActivity extends PermissionActivity {

    private ActivityCustomerServiceBinding binding;

    private TextMessageAdapter adapter;

    private LinearLayoutManager layoutManager;

    private CustomerServiceViewModel customerServiceViewModel;

    private MessageViewModel messageViewModel;

    private TextChatUser chatUser;

    /**
     * Set by dataObserver on any change or insert and reset only in initAdapter. release reads it
     * to decide whether the messages need marking read again.
     */
    private boolean dataChanged;

    /**
     * Messages arriving while the page is open are marked read again when it closes.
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
        // The intent extra comes first. Saved state is used only when the intent lacks it, and
        // onSaveInstanceState makes that fallback available after the page is recreated.
        chatUser = (TextChatUser) getIntent().getSerializableExtra("text_chat_user");
        if (chatUser == null && state != null) {
            chatUser = (TextChatUser) state.getSerializable("text_chat_user");
        }
        if (chatUser == null) {
            logError("text_chat_user is null");
            finish();
            return;
        }
        // The uid is parsed as an int to serve as the notification id, so a non-numeric uid throws
        // NumberFormatException here before anything else is set up.
        NotificationUtil.cancelNotification(Integer.parseInt(chatUser.getUserId()));
        // While open, messages of this conversation count as read and raise no notification.
        MemoryDataCache.getInstance().put("in_text_chat_activity_uid", chatUser.getUserId());
        // action 6: other open chat pages close themselves
        EventBus.getDefault().post(new TextChatEvent().setUid(chatUser.getUserId()).setAction(6));
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_white));
        StatusBarCompat.changeToLightStatusBar(this);
        // Swipe-back is attached only when the "slide_back" preference is on (default true) and
        // the layout direction is not right-to-left.
        if (MmkvDataPref.getInstance().getBoolean("slide_back", true) && !ViewUtil.isRtl()) {
            SlideBack.create().attachToActivity(this);
        }

        binding = (ActivityCustomerServiceBinding) getViewDataBinding();
        // Without a username the generic customer-service string is the title, so an empty name
        // still shows a label.
        binding.titleTv.setText(TextUtils.isEmpty(chatUser.getUsername())
                ? getString(R.string.message_customer_service) : chatUser.getUsername());
        binding.navigationIv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        // The FAQ centre answers the common questions without waiting for an agent.
        binding.menuIv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                WebViewFragment.open(CustomerServiceActivity.this, getString(R.string.faq_base_url, ""));
            }
        });
        // Customer service takes text only; there is no sent-picture row for this chat.
        binding.pictureIv.setVisibility(View.GONE);
        binding.sendButtonIv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                sendText();
            }
        });

        initAdapter();
        initRecyclerView();
        // Both view models must exist before the next two calls, because marking read and
        // loadMessages both go through customerServiceViewModel.
        customerServiceViewModel = new ViewModelProvider(this).get(CustomerServiceViewModel.class);
        messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        // Runs on every open, whatever the list holds. release repeats it only if the list changed
        // while the page was open.
        customerServiceViewModel.markCustomerServiceMessagesRead();
        loadMessages();
    }

    private void initAdapter() {
        // Reset before the observer is registered, so only changes seen from here on count toward
        // marking read on close.
        dataChanged = false;
        adapter = new TextMessageAdapter();
        adapter.setActivityRef(this);
        adapter.setListener(new TextMessageAdapter.DefaultMessageListener() {
            @Override
            public void onResendClick(int position, HiNowDbMessage message) {
                // A resend passes the failed message's local id and remark, where a new send
                // passes -1 and "". No callback is given, so the list does not scroll after a
                // resend.
                ApiMessageSender.sendCustomerServiceTextMessage(message.getLocalId(), chatUser.getUserId(),
                        message.getContent(), message.getRemark(), null);
            }

            @Override
            public void onTranslationToggle(int position, HiNowDbMessage message, boolean isShow) {
                if (isShow) {
                    if (!TextUtils.isEmpty(message.getTranslation())) {
                        MessageRepository.getInstance().updateTranslationState(message.getOwnerId(), message.getLocalId(), true, "");
                        // The last row grows with its translation; keep its bottom in view.
                        if (position == adapter.getItemCount() - 1) {
                            // Integer.MIN_VALUE is LinearLayoutManager's invalid-offset value. The
                            // row is therefore only brought into view rather than pinned at a
                            // fixed offset from the top.
                            layoutManager.scrollToPositionWithOffset(position, Integer.MIN_VALUE);
                        }
                    } else {
                        // No stored translation yet, so one is requested in the device's system
                        // language.
                        messageViewModel.translateMessage(CustomerServiceActivity.this, message, DeviceUtil.getSystemLanguage());
                    }
                } else {
                    MessageRepository.getInstance().updateTranslationState(message.getOwnerId(), message.getLocalId(), false, "");
                }
            }

            @Override
            public void onItemLongClick(int position, HiNowDbMessage message) {
                showCopyDialog(message.getContent());
            }

            @Override
            public void onTextLongClick(int position, HiNowDbMessage message) {
                // Long-pressing the translation copies the translation, not the original. When
                // there is none, showCopyDialog returns without a dialog.
                showCopyDialog(message.getTranslation());
            }
        });
        // release unregisters this observer and sets it to null, so the flag stops changing once
        // the page is closing.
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
     * Messages in memory are shown at once, otherwise they are read from the database first;
     * either way the recent server page (page 1, 50 items) is merged in afterwards.
     */
    private void loadMessages() {
        // The repository's in-memory list for this uid. Null or empty means nothing is cached yet,
        // and the database is read instead.
        List<HiNowDbMessage> messageCacheList = MessageRepository.getInstance().getMessageList(chatUser.getUserId());
        if (messageCacheList != null && !messageCacheList.isEmpty()) {
            adapter.updateList(messageCacheList);
            // Page 1 with 50 items is requested even when the cache is already shown, so the
            // server's recent messages are merged into it.
            customerServiceViewModel.loadRecentMessages(chatUser, 1, 50);
        } else {
            MessageRepository.getInstance().loadMessageList(chatUser.getUserId(), new MessageRepository.MessageCallbackAdapter() {
                @Override
                public void onListLoaded(String userId, List<HiNowDbMessage> dbMessageList) {
                    // The load is asynchronous. Its result is applied only if the page is still
                    // available and the result is for this partner, but the server page is
                    // requested in every case.
                    if (isAvailable() && userId.equals(chatUser.getUserId())) {
                        adapter.updateList(dbMessageList);
                    }
                    customerServiceViewModel.loadRecentMessages(chatUser, 1, 50);
                }
            });
        }
    }

    private void sendText() {
        // Input is trimmed, so " hi " sends "hi". Whitespace-only input sends nothing and leaves
        // the field as it is.
        String content = binding.messageEdt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The field is cleared before the send starts, so a second tap finds it empty and cannot
        // send the same text again.
        binding.messageEdt.setText("");
        // -1 as the local id marks a new message, unlike the resend path, which passes the stored
        // id.
        ApiMessageSender.sendCustomerServiceTextMessage(-1, chatUser.getUserId(), content, "",
                new MessageRepository.MessageCallbackAdapter() {
                    @Override
                    public void onMessageSaved(HiNowDbMessage message, int position) {
                        // saved on the database thread: the list is touched on the main thread only
                        runOnUiThread(CustomerServiceActivity.this::scrollToBottom);
                    }
                });
    }

    private void scrollToBottom() {
        // An empty list is skipped because scrolling to position -1 would be invalid.
        if (adapter.getItemCount() > 0) {
            binding.messageRv.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private void showCopyDialog(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The single choice copies the text shown as the dialog title. Picking it copies that text
        // and shows a toast.
        final CharSequence[] items = {getString(R.string.text_chat_copy)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(text);
        builder.setItems(items, (dialog, item) -> {
            ClipboardUtil.copyToClipboard(this, text);
            toast(R.string.common_copy_success);
        });
        builder.show();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the partner across recreation; onCreate reads it back when the intent no longer
        // carries it.
        outState.putSerializable("text_chat_user", chatUser);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_customer_service;
    }

    @NonNull
    @Override
    public String tag() {
        return "CustomerServiceActivity";
    }

    @Override
    public boolean requireEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNewCallEvent(NewCallEvent event) {
        logInfo("receiveNewCallEvent");
        // An incoming call closes this chat page.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveTextChatEvent(TextChatEvent event) {
        logInfo("receiveTextChatEvent -> " + event.toString());
        // Events for other partners are dropped. Action 6 is the exception, because it announces
        // another page opening and must reach every open chat.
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
                // Actions 1, 3 and 4 are applied to the adapter one by one. It is given
                // scrollToBottom to call when the newest row needs to be followed.
                adapter.applyListEvent(event, layoutManager, this::scrollToBottom);
                break;
            case 5: {
                // Action 5 replaces the whole list with the repository's current copy for this
                // uid, redraws every row and scrolls to the newest.
                adapter.updateList(MessageRepository.getInstance().getMessageList(event.getUid()));
                adapter.notifyDataSetChanged();
                scrollToBottom();
            }
            break;
            // another chat page opened
            case 6: {
                // This page posts action 6 with its own uid on creation, so its own event never
                // closes it. For example, with a page for A open, opening a page for B closes A.
                if (isAvailable() && !event.getUid().equals(chatUser.getUserId())) {
                    finish();
                }
            }
            break;
        }
    }

    @Override
    public void release() {
        super.release();
        // When onCreate finished early for lack of a partner, nothing was set up, so there is
        // nothing to undo.
        if (chatUser == null) {
            return;
        }
        // The open-chat marker is set back to "-1" only while ChatUserRepository.isChatOpen holds
        // for this uid.
        if (ChatUserRepository.isChatOpen(chatUser.getUserId())) {
            MemoryDataCache.getInstance().put("in_text_chat_activity_uid", "-1");
        }
        if (adapter != null && dataObserver != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
            // Set to null so a second release does not try to unregister the observer again.
            dataObserver = null;
        }
        // Skipped when offline or when nothing changed while the page was open, so a quiet visit
        // sends no second read request.
        if (NetworkMonitor.getInstance().isOnline() && dataChanged) {
            customerServiceViewModel.markCustomerServiceMessagesRead();
        }
    }
}

/*
 * Shows one text-chat conversation as a bottom-anchored message list, with copy and translate
 * dialogs. The conversation's user comes from the intent extra or from saved state. onCreate
 * cancels that user's notification, announces itself over EventBus and builds the empty view,
 * adapter, list and view model in that order. It then marks the chat read and fills the list from
 * the repository cache or an async load, each followed by loadRecentMessages with 1 and 50. After
 * that the list changes only through TextChatEvent notifications, and release marks messages read
 * again if the list changed while the screen was open.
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
import com.evtebex.main.bean.user.TextChatUser;
import com.evtebex.main.backup.NetworkMonitor;
import com.evtebex.main.databinding.ActivityNotificationBinding;
import com.evtebex.main.db.model.HiNowDbChatUser;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.db.repository.ChatUserRepository;
import com.evtebex.main.db.repository.MessageRepository;
import com.evtebex.main.event.NewCallEvent;
import com.evtebex.main.event.TextChatEvent;
import com.evtebex.main.event.TotalUnreadNumberEvent;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.ViewUtil;
import com.evtebex.main.ui.adapter.TextMessageAdapter;
import com.evtebex.main.ui.view.EmptyView;
import com.evtebex.main.viewmodel.MessageViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.hinow.mobile.lite.R;

public class NotificationActivity extends PermissionActivity {

    private ActivityNotificationBinding binding;

    private TextMessageAdapter adapter;

    private LinearLayoutManager layoutManager;

    private MessageViewModel viewModel;

    private TextChatUser chatUser;

    /**
     * Reset to false in initAdapter and set true by dataObserver on any inserted or changed range;
     * release reads it. onChanged, which notifyDataSetChanged fires, is not overridden, so that
     * call alone does not set it.
     */
    private boolean dataChanged;

    /**
     * Lets showList switch from the empty page to the list only once.
     */
    private boolean firstLoad = true;

    /**
     * Only range inserts and changes are tracked. A notifyItemMoved alone would not set
     * dataChanged, but case 3 follows it with notifyItemRangeChanged, which does.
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

    /**
     * Asks the view model to mark messages read only when the stored chat row exists and has
     * unread messages, so a missing row or a zero count does nothing.
     */
    private void markChatRead() {
        HiNowDbChatUser hiNowDbChatUser = ChatUserRepository.getInstance().getChatUser(chatUser.getChatUserType(), chatUser.getUserId());
        if (hiNowDbChatUser != null && hiNowDbChatUser.getUnreadCount() > 0) {
            viewModel.markMessagesRead(null, chatUser.getChatUserType(), chatUser.getUserId(), true);
        }
    }

    /**
     * Later calls do nothing, so callers can invoke this on every load or insert without repeating
     * the view changes.
     */
    private void showList() {
        if (firstLoad) {
            firstLoad = false;
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.pageStateView.hideEmpty();
            binding.pageStateView.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        dataChanged = false;
        adapter = new TextMessageAdapter();
        adapter.setActivityRef(this);
        adapter.setListener(new TextMessageAdapter.DefaultMessageListener() {
            @Override
            public void onTranslationToggle(int position, HiNowDbMessage message, boolean isShow) {
                // An already-stored translation is only switched to shown. Otherwise a translation
                // into the system language is requested through the view model.
                if (isShow) {
                    if (!TextUtils.isEmpty(message.getTranslation())) {
                        MessageRepository.getInstance().updateTranslationState(message.getOwnerId(), message.getLocalId(), true, "");
                        // Only the last item gets the extra scroll, for the reason given in the
                        // log text.
                        if (position == adapter.getItemCount() - 1) {
                            logInfo("the message is in the end, may be translation will be hide, scroll to the end");
                            layoutManager.scrollToPositionWithOffset(position, Integer.MIN_VALUE);
                        }
                    } else {
                        viewModel.translateMessage(NotificationActivity.this, message, DeviceUtil.getSystemLanguage());
                    }
                } else {
                    MessageRepository.getInstance().updateTranslationState(message.getOwnerId(), message.getLocalId(), false, "");
                }
            }

            @Override
            public void onItemLongClick(int position, HiNowDbMessage message) {
                showMessageDialog(position, message);
            }

            @Override
            public void onTextLongClick(int position, HiNowDbMessage message) {
                showTranslationDialog(message);
            }
        });
        // Registered on each new adapter and unregistered in release, so dataChanged reflects only
        // changes to this adapter.
        adapter.registerAdapterDataObserver(dataObserver);
    }

    private void initRecyclerView() {
        // The layout manager and view settings are created once, and later calls only reattach the
        // adapter. Stacking from the end keeps the newest messages at the bottom, and with no item
        // animator, updates show without animation.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setStackFromEnd(true);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setItemAnimator(null);
            binding.recyclerView.setItemViewCacheSize(1000);
        }
        binding.recyclerView.setAdapter(adapter);
    }

    private void initViewModel() {
        // Scoped to this activity, so the same MessageViewModel instance is returned for the
        // activity's lifetime.
        viewModel = new ViewModelProvider(this).get(MessageViewModel.class);
    }

    private void initEmptyView() {
        binding.pageStateView.register(new EmptyView(this)
                .setTextColor(getResources().getColor(R.color.color_content))
                .setTip(getString(R.string.text_chat_notification_empty)));
        binding.pageStateView.showEmpty();
    }

    private void loadMessages() {
        // A cache hit shows the list at once and then asks for recent messages. A miss loads
        // asynchronously and does the same in the callback.
        List<HiNowDbMessage> messageCacheList = MessageRepository.getInstance().getMessageList(chatUser.getUserId());
        if (messageCacheList != null && !messageCacheList.isEmpty()) {
            showList();
            adapter.updateList(messageCacheList);
            viewModel.loadRecentMessages(chatUser, 1, 50);
        } else {
            MessageRepository.getInstance().loadMessageList(chatUser.getUserId(), new MessageRepository.MessageCallbackAdapter() {
                @Override
                public void onListLoaded(String userId, List<HiNowDbMessage> dbMessageList) {
                    // The callback carries the user id it loaded, so results for another user, or
                    // results arriving after the activity is no longer available, are not applied;
                    // loadRecentMessages still runs either way.
                    if (isAvailable() && userId.equals(chatUser.getUserId())) {
                        if (dbMessageList != null && !dbMessageList.isEmpty()) {
                            showList();
                        }
                        adapter.updateList(dbMessageList);
                    }
                    viewModel.loadRecentMessages(chatUser, 1, 50);
                }
            });
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        // The intent extra wins, and saved state is read only when the extra is missing;
        // onSaveInstanceState writes under the same key.
        chatUser = (TextChatUser) getIntent().getSerializableExtra("text_chat_user");
        if (chatUser == null && state != null) {
            chatUser = (TextChatUser) state.getSerializable("text_chat_user");
        }
        if (chatUser != null) {
            // The notification id is the user id parsed as an int, so a non-numeric id throws
            // NumberFormatException here.
            NotificationUtil.cancelNotification(Integer.parseInt(chatUser.getUserId()));
        }
        // Records the open conversation's uid; release() resets it to "-1" while it still holds it.
        MemoryDataCache.getInstance().put("in_text_chat_activity_uid", chatUser.getUserId());
        // action 6: other open chat pages for a different user close themselves
        EventBus.getDefault().post(new TextChatEvent().setUid(chatUser.getUserId()).setAction(6));
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_white));
        StatusBarCompat.changeToLightStatusBar(this);
        // Swipe-to-go-back is attached only when the "slide_back" preference is true (default
        // true) and the layout is not right-to-left.
        if (MmkvDataPref.getInstance().getBoolean("slide_back", true) && !ViewUtil.isRtl()) {
            SlideBack.create().attachToActivity(this);
        }
        binding = (ActivityNotificationBinding) getViewDataBinding();
        binding.setActivity(this);
        binding.setChatUser(chatUser);
        binding.iconIv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        // Seeds the unread badge by calling the subscriber directly with the repository's current
        // total, before any event arrives.
        receiveTotalUnreadNumberEvent(new TotalUnreadNumberEvent(ChatUserRepository.getInstance().getTotalUnreadCount()));
        // The order matters: the adapter must exist before initRecyclerView attaches it, and the
        // view model must exist before markChatRead and loadMessages use it. The empty view stays
        // up until showList hides it.
        initEmptyView();
        initAdapter();
        initRecyclerView();
        initViewModel();
        markChatRead();
        loadMessages();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("text_chat_user", chatUser);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_notification;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNewCallEvent(NewCallEvent event) {
        logInfo("receiveNewCallEvent");
        // Any incoming call closes this chat page.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveTextChatEvent(TextChatEvent event) {
        logInfo("receiveTextChatEvent -> " + event.toString());
        // Action 6 passes for any uid, and every other action only for this conversation's uid.
        if (event.getAction() != 6 && !event.getUid().equals(chatUser.getUserId())) {
            return;
        }

        if (adapter == null) {
            return;
        }

        switch (event.getAction()) {
            // insert
            case 1: {
                // The range check below requires the insert position to lie within the adapter's
                // count, so the new item is already counted here. "Last fully visible equals count
                // minus 2" therefore means the previous last message was fully visible. For
                // example, 10 messages grow to 11, and last visible 9 equals 11 - 2, so the list
                // scrolls to 10.
                boolean needScrollToBottom = layoutManager != null
                        && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 2;
                logDebug("TextChatEvent.INSERT -> needScrollToBottom " + needScrollToBottom);
                if (event.getInsertPosition() >= 0 && event.getInsertPosition() < adapter.getItemCount()) {
                    adapter.notifyItemInserted(event.getInsertPosition());
                }
                if (needScrollToBottom && binding.recyclerView != null) {
                    binding.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }
                showList();
            }
            break;
            // delete and insert, i.e. a message moved
            case 3: {
                // A move does not change the count, so here the bottom test compares against count
                // minus 1.
                int start = event.getDeletePosition(), end = event.getInsertPosition();
                boolean needScrollToBottom = layoutManager != null
                        && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
                logDebug("TextChatEvent.DELETE_AND_INSERT -> needScrollToBottom " + needScrollToBottom);
                if (start >= 0 && start < adapter.getItemCount() && end >= 0 && end < adapter.getItemCount()) {
                    adapter.notifyItemMoved(start, end);
                    // Rebinds every row between the two positions. For example, start 7 and end 2
                    // rebind from position 2 with count |7 - 2| + 1 = 6, which covers positions 2
                    // to 7.
                    adapter.notifyItemRangeChanged(Math.min(start, end),
                            Math.abs(start - end) + 1);
                }
                if (needScrollToBottom && binding.recyclerView != null) {
                    binding.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }
            }
            break;
            // single item updated
            case 4: {
                // Out-of-range positions are ignored rather than passed to the adapter.
                if (event.getUpdatePosition() >= 0 && event.getUpdatePosition() < adapter.getItemCount()) {
                    adapter.notifyItemChanged(event.getUpdatePosition());
                }
            }
            break;
            // whole list reloaded
            case 5: {
                // Replaces the whole list from the repository cache for the event's uid, which the
                // filter above has already matched to this user. It then rebinds everything and
                // jumps to the last message.
                adapter.updateList(MessageRepository.getInstance().getMessageList(event.getUid()));
                adapter.notifyDataSetChanged();
                binding.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                showList();
            }
            break;
            // another chat page opened
            case 6: {
                // The event this activity posts in onCreate carries its own uid, so it never
                // closes itself.
                if (isAvailable() && !event.getUid().equals(chatUser.getUserId())) {
                    finish();
                }
            }
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveTotalUnreadNumberEvent(TotalUnreadNumberEvent event) {
        logInfo("receiveTotalUnreadNumberEvent -> " + event.toString());
        // Updates the badge count through the data-binding variable.
        binding.setNotificationCount(event.getUnreadNumber());
    }

    @Override
    public boolean requireEventBus() {
        return true;
    }

    @NonNull
    @Override
    public String tag() {
        return "NotificationActivity";
    }

    @Override
    public void release() {
        super.release();
        if (ChatUserRepository.isChatOpen(chatUser.getUserId())) {
            MemoryDataCache.getInstance().put("in_text_chat_activity_uid", "-1");
        }
        // The observer is nulled after unregistering, so a second release skips this block.
        if (adapter != null && dataObserver != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
            dataObserver = null;
        }
        // Marks messages read once more only when online and the adapter saw inserts or changes
        // while open.
        if (NetworkMonitor.getInstance().isOnline() && dataChanged) {
            viewModel.markMessagesRead(null, chatUser.getChatUserType(), chatUser.getUserId(), true);
        }
    }

    public void showTranslationDialog(HiNowDbMessage message) {
        // The dialog title is the translation text. The chosen row is identified by comparing its
        // label with the string resources rather than by index.
        final CharSequence[] items = {getString(R.string.text_chat_copy), getString(R.string.text_chat_hide_translation)};

        String dialogMessage = message.getTranslation();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(dialogMessage);
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals(getString(R.string.text_chat_copy))) {
                ClipboardUtil.copyToClipboard(this, message.getTranslation());
            } else if (items[item].equals(getString(R.string.text_chat_hide_translation))) {
                // update translation state
                MessageRepository.getInstance().updateTranslationState(message.getOwnerId(), message.getLocalId(),
                        false, "");
            }
        });
        builder.show();
    }

    private void showMessageDialog(final int position, HiNowDbMessage message) {
        final CharSequence[] items;
        // "Translate" is offered only while the translation is hidden. Choosing it follows the
        // same path as showing a translation through the toggle: reuse a stored translation, or
        // request one in the system language.
        if (message.isShowTranslation()) {
            items = new CharSequence[]{getString(R.string.text_chat_copy)};
        } else {
            items = new CharSequence[]{getString(R.string.text_chat_copy), getString(R.string.text_chat_translate)};
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(message.getContent());
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals(getString(R.string.text_chat_copy))) {
                ClipboardUtil.copyToClipboard(this, message.getContent());
            } else if (items[item].equals(getString(R.string.text_chat_translate))) {
                if (!TextUtils.isEmpty(message.getTranslation())) {
                    MessageRepository.getInstance().updateTranslationState(message.getOwnerId(), message.getLocalId(),
                            true, "");
                    if (position == adapter.getItemCount() - 1) {
                        logInfo("the message is in the end, may be translation will be hide, scroll to the end");
                        layoutManager.scrollToPositionWithOffset(position, Integer.MIN_VALUE);
                    }
                } else {
                    viewModel.translateMessage(this, message, DeviceUtil.getSystemLanguage());
                }
            }
        });
        builder.show();
    }
}

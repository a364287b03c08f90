/*
 * Shows a refreshable list of type-2 chat users from ChatUserRepository and keeps it in step
 * through EventBus events rather than reloading on each change. onViewCreated creates the view
 * models, wires the mark-all-read menu, then calls receiveChatUserEvent with type -1, which loads
 * the list and recomputes the unread count. Later type-2 events only send adapter notifications
 * for the given positions, so the list redraws without fetching data again. receiveChatUserEvent
 * drops every event while messageViewModel reports a sync in progress. The title text and the
 * menu's visibility follow the unread total through receiveUnreadNumberEvent.
 */
package com.evtebex.main.ui.fragment.message;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.util.GsonUtil;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.backup.NetworkMonitor;
import com.evtebex.main.db.model.HiNowDbChatUser;
import com.evtebex.main.db.repository.ChatUserRepository;
import com.evtebex.main.event.ChatUserEvent;
import com.evtebex.main.event.UnreadNumberEvent;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.fragment.base.RefreshFragment;
import com.evtebex.main.viewmodel.ContactsViewModel;
import com.evtebex.main.viewmodel.MessageViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.hinow.mobile.lite.R;

public class StrangerFragment extends RefreshFragment<HiNowDbChatUser> {

    /**
     * Stays null until initRecyclerView runs, which is why the type-2 branch of
     * receiveChatUserEvent checks it before notifying.
     */
    private BaseAdapter<HiNowDbChatUser> chatUserAdapter;

    private MessageViewModel messageViewModel;

    private ContactsViewModel contactsViewModel;

    // 列表最后一次刷新的时间
    private long lastRefreshTime;

    /**
     * Kept so the insert handler can tell whether the first row is on screen before scrolling to
     * the top.
     */
    private LinearLayoutManager layoutManager;

    @Override
    public String getEmptyText() {
        return getString(R.string.message_empty_2);
    }

    @Override
    public void initRecyclerView() {
        chatUserAdapter = new BaseAdapter<>(R.layout.item_stranger_message);
        // A long press opens the delete/block dialog for that row's user.
        chatUserAdapter.setOnItemLongClickListener((v, data, index) -> {
            showChatUserMenu(data);
        });
        chatUserAdapter.setOnItemClickListener((data, index) -> {
            // A tap opens a text chat built from the row's chat user.
            Navigator.openTextChat(getContext(), data.createTextChatUser());
        });
        setAdapter(chatUserAdapter);
        setLayoutManager(layoutManager = new LinearLayoutManager(getContext()));

        super.initRecyclerView();
    }

    /**
     * Lets the first onResume pass without refreshing, because onViewCreated has just loaded the
     * list through the type -1 event.
     */
    private boolean hasResumed = false;

    @Override
    public void onResume() {
        super.onResume();

        if (!hasResumed) {
            hasResumed = true;
        } else {
            // 距上次刷新超过3分钟,自动刷新消息列表
            if (System.currentTimeMillis() - lastRefreshTime > 3 * 60 * 1000L
                    && !messageViewModel.isSyncing() && NetworkMonitor.getInstance().isOnline()) {
                logError("auto refresh message list, last refresh time " + lastRefreshTime
                        + ", current refresh time " + System.currentTimeMillis());
                // Reloads page 1; the refresh override below also asks the view model for the
                // unread message list.
                refresh(1, getPageSize());
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setMainTitle(getString(R.string.message_stranger));

        initMessageViewModel();
        initContactsViewModel();

        // 初始化 top bar 右侧菜单项点击事件
        setMenu(R.drawable.selector_topbar_clear_unread, new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // 标记所有未读消息已读
                List<Object> chatUserIds = new ArrayList<>();
                for (HiNowDbChatUser chatUser : chatUserAdapter.getItems()) {
                    if (chatUser.getUnreadCount() > 0) {
                        chatUserIds.add(chatUser.getUserId());
                    }
                }

                if (!chatUserIds.isEmpty()) {
                    messageViewModel.confirmSetStrangerAllRead(getContext(), GsonUtil.getInstance().getGson().toJson(chatUserIds));
                }
            }
        });

        // The first load goes through the same handler as a refresh event, so it also stamps
        // lastRefreshTime and updates the unread title. It is skipped if a sync is already
        // running.
        receiveChatUserEvent(new ChatUserEvent().setChatUserType(-1));
    }

    /**
     * 初始化消息 ViewModel,并添加监听事件
     */
    private void initMessageViewModel() {
        // The ViewModel is scoped to this fragment, so both observers below stop with its
        // lifecycle.
        messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        // 监听标记未读消息为已读事件
        messageViewModel.getReadUserIdLiveData().observe(this, userId -> {
            // 删除聊天记录
            ChatUserRepository.getInstance().deleteChatUser(2, userId);
        });

        // 监听标记所有未读消息为已读事件
        messageViewModel.getRefreshLiveData().observe(this, unused -> {
            // Clears the repository's unread counts for type 2 after the view model signals that
            // everything was marked read.
            ChatUserRepository.getInstance().clearUnread(2);
        });
    }

    private void initContactsViewModel() {
        contactsViewModel = new ViewModelProvider(this).get(ContactsViewModel.class);
    }

    private void loadChatUsers() {
        // Hands the repository's full type-2 list to the base class's data handling, which fills
        // the adapter and empty view.
        handleData(ChatUserRepository.getInstance().getChatUsers(2));
    }

    private void postUnreadNumberEvent() {
        // Calls this fragment's own handler directly with the repository's current type-2 unread
        // count; nothing is posted to EventBus.
        receiveUnreadNumberEvent(new UnreadNumberEvent(2, ChatUserRepository.getInstance().getUnreadCount(2)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveChatUserEvent(ChatUserEvent event) {
        logInfo("receiveChatUserEvent -> " + event.toString());

        // Events that arrive during a sync are dropped, not queued.
        if (messageViewModel.isSyncing()) {
            logError("message list is refreshing now, ignore ChatUserEvent");
            return;
        }
        switch (event.getChatUserType()) {
            case -1:
                // 刷新列表时加载列表，并更新未读消息数
                lastRefreshTime = System.currentTimeMillis();
                loadChatUsers();
                postUnreadNumberEvent();
                break;
            case 2: {
                // 陌生人消息事件
                if (chatUserAdapter == null) {
                    return;
                }

                switch (event.getAction()) {
                    case 1:
                        // 添加数据
                        if (event.getInsertPosition() >= 0 && event.getInsertPosition() < chatUserAdapter.getItemCount()) {
                            chatUserAdapter.notifyItemInserted(event.getInsertPosition());
                        }

                        hideEmpty();

                        // 如果列表当前显示在顶部，则滚动到列表最上方
                        if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
                            getRecyclerView().smoothScrollToPosition(0);
                        }
                        break;
                    case 2:
                        // 删除数据
                        if (event.getDeletePosition() >= 0 && event.getDeletePosition() <= chatUserAdapter.getItemCount()) {
                            chatUserAdapter.notifyItemRemoved(event.getDeletePosition());
                        }

                        if (chatUserAdapter.isEmpty()) {
                            showEmpty();
                        }
                        break;
                    case 3:
                        // 移动数据
                        int deletePosition = event.getDeletePosition();
                        int insertPosition = event.getInsertPosition();
                        if (deletePosition >= 0 && deletePosition < chatUserAdapter.getItemCount()
                                && insertPosition >= 0 && insertPosition < chatUserAdapter.getItemCount()) {
                            chatUserAdapter.notifyItemMoved(deletePosition, insertPosition);
                            // Rows between the two positions shift by one, so the whole span is
                            // rebound. For example, a move from 5 to 2 rebinds positions 2 through
                            // 5, a count of |5-2|+1 = 4.
                            chatUserAdapter.notifyItemRangeChanged(Math.min(deletePosition, insertPosition),
                                    Math.abs(deletePosition - insertPosition) + 1);
                        }
                        break;
                    case 4:
                        // 更新数据
                        if (event.getUpdatePosition() >= 0 && event.getUpdatePosition() < chatUserAdapter.getItemCount()) {
                            chatUserAdapter.notifyItemChanged(event.getUpdatePosition());
                        }
                        break;
                    case 5:
                        // 整个列表数据变更，刷新RecyclerView
                        chatUserAdapter.notifyDataSetChanged();
                        if (chatUserAdapter.isEmpty()) {
                            showEmpty();
                        } else {
                            hideEmpty();
                        }
                        break;
                    default:
                        break;
                }
                break;
            }
        }
    }

    /**
     * 收到未读消息数量事件
     *
     * @param event {@link UnreadNumberEvent}
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUnreadNumberEvent(UnreadNumberEvent event) {
        logInfo("receiveUnreadNumberEvent -> " + event.toString());
        // Only the type-2 count matters here. A count of 0 shows the plain title and hides the
        // clear-unread menu; any other count puts the number in the title and shows the menu.
        if (event.getChatUserType() == 2) {
            setMainTitle(event.getUnreadNumber() == 0 ? getString(R.string.message_stranger)
                    : getString(R.string.message_stranger_num, event.getUnreadNumber()));
            setMenuVisible(event.getUnreadNumber() != 0);
        }
    }

    @Override
    public void refresh(int page, int pageSize) {
        super.refresh(page, pageSize);

        // Besides the base page refresh, starts the view model's unread-message load, which
        // isSyncing presumably tracks.
        messageViewModel.loadUnreadMessageList();
    }

    private void showChatUserMenu(HiNowDbChatUser chatUser) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(chatUser.getUsername());
        builder.setItems(new CharSequence[]{
                getString(R.string.message_delete_chat),
                getString(R.string.message_block)
        }, (dialog, which) -> {
            // which is the index in the items array above: 0 is delete chat and 1 is block.
            switch (which) {
                case 0:
                    // 删除聊天
                    if (chatUser.getUnreadCount() > 0) {
                        messageViewModel.markMessagesRead(getContext(), 2, chatUser.getUserId(), false);
                    } else {
                        ChatUserRepository.getInstance().deleteChatUser(2, chatUser.getUserId());
                    }
                    break;
                case 1:
                    // 拉黑
                    contactsViewModel.showBlockDialog(getContext(), 2, chatUser.getUserId());
                    break;
                default:
                    break;
            }
        });
        builder.show();
    }

    @Override
    public boolean shouldRefreshOnVisible() {
        // Refreshes come only from the onResume timer, refresh calls and chat-user events, not
        // from becoming visible.
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // The whole list comes from the repository at once, so there is no paging.
        return false;
    }

    @Override
    public boolean requireEventBus() {
        // Opts in to EventBus delivery for the two @Subscribe handlers above.
        return true;
    }

    @Override
    @NonNull
    public String tag() {
        return "StrangerFragment";
    }
}

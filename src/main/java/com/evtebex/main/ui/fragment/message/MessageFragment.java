package com.evtebex.main.ui.fragment.message;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.ui.adapter.HeaderAdapter;
import com.evtebex.base.ui.fragment.BaseFragment;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.backup.NetworkMonitor;
import com.evtebex.main.bean.contacts.FriendRequest;
import com.evtebex.main.bean.user.TextChatUser;
import com.evtebex.main.databinding.FragmentMessageBinding;
import com.evtebex.main.databinding.MessageHeaderFriendRequestBinding;
import com.evtebex.main.databinding.MessageHeaderNotificationBinding;
import com.evtebex.main.databinding.MessageHeaderStrangerBinding;
import com.evtebex.main.db.model.HiNowDbChatUser;
import com.evtebex.main.db.repository.ChatUserRepository;
import com.evtebex.main.event.ChatUserEvent;
import com.evtebex.main.event.IMStatusEvent;
import com.evtebex.main.event.NetworkStateEvent;
import com.evtebex.main.event.TotalUnreadNumberEvent;
import com.evtebex.main.event.UnreadNumberEvent;
import com.evtebex.main.im.IMClient;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.view.EmptyView;
import com.evtebex.main.viewmodel.ContactsViewModel;
import com.evtebex.main.viewmodel.CustomerServiceViewModel;
import com.evtebex.main.viewmodel.MessageViewModel;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.hinow.mobile.lite.R;

/**
 * Message tab of the main screen: the conversation list (chat user type 3) under three headers for
 * the latest notification (type 1), the latest stranger conversation (type 2) and the latest
 * pending friend request, with the total unread count in the title and the customer-service
 * unread count beside its button. The lists are the live ones of ChatUserRepository, kept in step
 * by ChatUserEvent and UnreadNumberEvent posts.
 */
public class MessageFragment extends BaseFragment {

    private FragmentMessageBinding binding;

    private MessageHeaderNotificationBinding notificationHeader;
    private MessageHeaderStrangerBinding strangerHeader;
    private MessageHeaderFriendRequestBinding friendRequestHeader;

    private BaseAdapter<HiNowDbChatUser> chatUserAdapter;
    private HeaderAdapter headerAdapter;
    private LinearLayoutManager layoutManager;

    private MessageViewModel messageViewModel;
    private ContactsViewModel contactsViewModel;
    private CustomerServiceViewModel customerServiceViewModel;

    // 列表最后一次刷新的时间
    private long lastRefreshTime;

    private FriendRequest pendingFriendRequest;

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        binding = (FragmentMessageBinding) getViewDataBinding();
        binding.setFragment(this);

        initViewModels();
        initHeaderBar();
        initRecyclerView();
        initRefreshLayout();
        initPageStateView();

        binding.networkErrorTipView.setVisibility(NetworkMonitor.getInstance().isOnline() ? View.GONE : View.VISIBLE);
        binding.onlineView.setVisibility(IMClient.instance().isLoggedIn() ? View.VISIBLE : View.GONE);

        // Shows what the repository already holds (loaded at start from the database), then asks
        // the server for what came in meanwhile.
        bindAll();
        refresh();
    }

    private void initViewModels() {
        messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        // Deleting a chat with unread messages marks them read on the server first; the row goes
        // once the server has confirmed.
        messageViewModel.getReadUserIdLiveData().observe(this,
                userId -> ChatUserRepository.getInstance().deleteChatUser(3, userId));

        contactsViewModel = new ViewModelProvider(this).get(ContactsViewModel.class);
        contactsViewModel.getFriendRequestList().observe(this, this::bindFriendRequests);

        customerServiceViewModel = new ViewModelProvider(this).get(CustomerServiceViewModel.class);
    }

    private void initHeaderBar() {
        // Marks every message read, after a confirmation; SetAllReadCallback clears the counts.
        binding.clearIv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                messageViewModel.setAllMessageRead(getContext(), true);
            }
        });
        binding.friendIv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Navigator.openContacts(getContext(), 0);
            }
        });
    }

    private void initRecyclerView() {
        chatUserAdapter = new BaseAdapter<>(R.layout.item_message);
        // The row's avatar opens the profile through the fragment variable of the row binding.
        chatUserAdapter.setFragmentRef(this);
        chatUserAdapter.setOnItemClickListener((data, index) -> Navigator.openTextChat(getContext(), toTextChatUser(data)));
        chatUserAdapter.setOnItemLongClickListener((v, data, index) -> showChatUserMenu(data));
        // The adapter shows the repository's own list, so the positions in ChatUserEvent apply to
        // it directly.
        chatUserAdapter.updateList(ChatUserRepository.getInstance().getChatUsers(3));

        // The headers are inflated against the list, which needs its layout manager for that.
        layoutManager = new LinearLayoutManager(getContext());
        binding.commonRv.setLayoutManager(layoutManager);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        notificationHeader = DataBindingUtil.inflate(inflater, R.layout.message_header_notification, binding.commonRv, false);
        notificationHeader.getRoot().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Navigator.openNotification(getContext());
            }
        });
        strangerHeader = DataBindingUtil.inflate(inflater, R.layout.message_header_stranger, binding.commonRv, false);
        strangerHeader.getRoot().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Navigator.openPage(getContext(), "message_stranger");
            }
        });
        friendRequestHeader = DataBindingUtil.inflate(inflater, R.layout.message_header_friend_request, binding.commonRv, false);
        friendRequestHeader.getRoot().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Navigator.openPage(getContext(), "friend_request");
            }
        });

        headerAdapter = new HeaderAdapter(chatUserAdapter);
        headerAdapter.addHeaderView(notificationHeader.getRoot());
        headerAdapter.addHeaderView(strangerHeader.getRoot());
        headerAdapter.addHeaderView(friendRequestHeader.getRoot());

        binding.commonRv.setAdapter(headerAdapter);
    }

    private void initRefreshLayout() {
        ProgressLayout headerView = new ProgressLayout(getContext());
        binding.refreshLayout.setHeaderView(headerView);
        binding.refreshLayout.setHeaderHeight(140f);
        binding.refreshLayout.setMaxHeadHeight(240f);
        binding.refreshLayout.setTargetView(binding.commonRv);
        binding.refreshLayout.setEnableRefresh(true);
        // Every conversation is in the local list, there is no next page.
        binding.refreshLayout.setEnableLoadmore(false);
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    private void initPageStateView() {
        binding.pageStateView.register(new EmptyView(getContext())
                .setTextColor(getResources().getColor(R.color.color_content))
                .setTip(getString(R.string.message_empty)));
        initPageStateView(binding.pageStateView);
    }

    /**
     * Asks the server for unread conversations, the unread total, the customer-service unread list
     * and the first page of friend requests. The conversation sync ends with a ChatUserEvent of
     * type -1, which rebinds the screen and stops the refresh animation.
     */
    private void refresh() {
        lastRefreshTime = System.currentTimeMillis();
        if (!AccountManager.getInstance().isLoggedIn()) {
            binding.refreshLayout.finishRefreshing();
            return;
        }
        messageViewModel.loadUnreadMessageList();
        messageViewModel.loadUnreadNumber();
        customerServiceViewModel.loadUnreadCustomerServiceList();
        contactsViewModel.loadFriendRequests(1, 20);
    }

    private void bindAll() {
        chatUserAdapter.notifyDataSetChanged();
        bindNotificationHeader();
        bindStrangerHeader(ChatUserRepository.getInstance().getUnreadCount(2));
        bindCustomerServiceUnread(ChatUserRepository.getInstance().getUnreadCount(5));
        bindTotalUnread(ChatUserRepository.getInstance().getTotalUnreadNumber());
        updateEmptyState();
    }

    private void bindNotificationHeader() {
        notificationHeader.setChatUser(first(ChatUserRepository.getInstance().getChatUsers(1)));
        notificationHeader.executePendingBindings();
    }

    private void bindStrangerHeader(int unreadNumber) {
        strangerHeader.setChatUser(first(ChatUserRepository.getInstance().getChatUsers(2)));
        strangerHeader.executePendingBindings();
        strangerHeader.redDotTv.setVisibility(unreadNumber > 0 ? View.VISIBLE : View.GONE);
        strangerHeader.redDotTv.setText(unreadNumber > 99 ? "99+" : String.valueOf(unreadNumber));
    }

    /**
     * The header shows the first request still waiting for an answer (result 10), or the empty
     * text when there is none.
     */
    private void bindFriendRequests(List<FriendRequest> requests) {
        FriendRequest pending = null;
        if (requests != null) {
            for (FriendRequest request : requests) {
                if (request.getResult() == 10) {
                    pending = request;
                    break;
                }
            }
        }
        bindFriendRequestHeader(pending);
    }

    private void bindFriendRequestHeader(FriendRequest request) {
        pendingFriendRequest = request;
        friendRequestHeader.setFriendRequest(request);
        friendRequestHeader.executePendingBindings();
        updateEmptyState();
    }

    private void bindCustomerServiceUnread(int unreadNumber) {
        binding.customerServiceUnreadTv.setVisibility(unreadNumber > 0 ? View.VISIBLE : View.GONE);
        binding.customerServiceUnreadTv.setText(unreadNumber > 99 ? "99+" : String.valueOf(unreadNumber));
    }

    private void bindTotalUnread(int unreadNumber) {
        binding.titleTv.setText(unreadNumber == 0 ? getString(R.string.message_title)
                : getString(R.string.message_num, unreadNumber));
        // Nothing to clear without unread messages.
        binding.clearIv.setVisibility(unreadNumber == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The empty tip is shown only when there is nothing at all: no conversation, no notification,
     * no stranger message and no pending friend request; otherwise the headers carry the screen.
     */
    private void updateEmptyState() {
        ChatUserRepository repository = ChatUserRepository.getInstance();
        if (chatUserAdapter.isEmpty() && repository.getChatUsers(1).isEmpty()
                && repository.getChatUsers(2).isEmpty() && pendingFriendRequest == null) {
            showEmpty();
        } else {
            hideEmpty();
        }
    }

    private static HiNowDbChatUser first(List<HiNowDbChatUser> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /**
     * A row pinned before any message was exchanged has no last message, so its chat type cannot
     * be read from it; such a row is a normal chat.
     */
    private static TextChatUser toTextChatUser(HiNowDbChatUser chatUser) {
        if (chatUser.getLastMessage() != null) {
            return chatUser.createTextChatUser();
        }
        TextChatUser textChatUser = new TextChatUser();
        textChatUser.setUserId(chatUser.getUserId());
        textChatUser.setUsername(chatUser.getUsername());
        textChatUser.setAlias(chatUser.getUsername());
        textChatUser.setAvatar(chatUser.getAvatar());
        textChatUser.setChatUserType(3);
        return textChatUser;
    }

    private void showChatUserMenu(HiNowDbChatUser chatUser) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(chatUser.getUsername());
        builder.setItems(new CharSequence[]{
                getString(chatUser.isStickyOnTop() ? R.string.message_remote_from_top : R.string.message_sticky_on_top),
                getString(R.string.message_delete_chat)
        }, (dialog, which) -> {
            switch (which) {
                case 0:
                    if (chatUser.isStickyOnTop()) {
                        ChatUserRepository.getInstance().cancelStickyOnTop(chatUser);
                    } else {
                        ChatUserRepository.getInstance().setStickyOnTop(chatUser);
                    }
                    break;
                case 1:
                    // 删除聊天
                    if (chatUser.getUnreadCount() > 0) {
                        messageViewModel.markMessagesRead(getContext(), 3, chatUser.getUserId(), false);
                    } else {
                        ChatUserRepository.getInstance().deleteChatUser(3, chatUser.getUserId());
                    }
                    break;
                default:
                    break;
            }
        });
        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasLazyLoaded() || binding == null) {
            return;
        }
        binding.networkErrorTipView.setVisibility(NetworkMonitor.getInstance().isOnline() ? View.GONE : View.VISIBLE);
        // 距上次刷新超过3分钟,自动刷新消息列表
        if (System.currentTimeMillis() - lastRefreshTime > 3 * 60 * 1000L
                && !messageViewModel.isSyncing() && NetworkMonitor.getInstance().isOnline()) {
            logInfo("auto refresh message list, last refresh time " + lastRefreshTime);
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveChatUserEvent(ChatUserEvent event) {
        if (binding == null) {
            logError("not lazy load yet, ignore ChatUserEvent");
            return;
        }
        logInfo("receiveChatUserEvent -> " + event.toString());
        // A sync replaces the lists; it ends with its own type -1 event.
        if (messageViewModel.isSyncing()) {
            logError("message list is refreshing now, ignore ChatUserEvent");
            return;
        }
        switch (event.getChatUserType()) {
            case -1:
                // 刷新列表时加载列表，并更新未读消息数
                lastRefreshTime = System.currentTimeMillis();
                binding.refreshLayout.finishRefreshing();
                bindAll();
                break;
            case 1:
                bindNotificationHeader();
                updateEmptyState();
                break;
            case 2:
                bindStrangerHeader(ChatUserRepository.getInstance().getUnreadCount(2));
                updateEmptyState();
                break;
            case 3:
                applyListEvent(event);
                break;
            case 5:
                bindCustomerServiceUnread(ChatUserRepository.getInstance().getUnreadCount(5));
                break;
            default:
                break;
        }
    }

    /**
     * The repository has already changed its list; the event says where, so only those rows are
     * redrawn. Positions outside the list (a stale event) are skipped.
     */
    private void applyListEvent(ChatUserEvent event) {
        int count = chatUserAdapter.getItemCount();
        switch (event.getAction()) {
            case ChatUserEvent.INSERT:
                if (event.getInsertPosition() >= 0 && event.getInsertPosition() < count) {
                    chatUserAdapter.notifyItemInserted(event.getInsertPosition());
                    // 如果列表当前显示在顶部，则滚动到列表最上方
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        binding.commonRv.scrollToPosition(0);
                    }
                }
                break;
            case ChatUserEvent.DELETE:
                if (event.getDeletePosition() >= 0 && event.getDeletePosition() <= count) {
                    chatUserAdapter.notifyItemRemoved(event.getDeletePosition());
                }
                break;
            case ChatUserEvent.DELETE_AND_INSERT: {
                int deletePosition = event.getDeletePosition();
                int insertPosition = event.getInsertPosition();
                if (deletePosition >= 0 && deletePosition < count && insertPosition >= 0 && insertPosition < count) {
                    // Every row between the two places changed index, so the whole span is drawn
                    // again.
                    chatUserAdapter.notifyItemRangeChanged(Math.min(deletePosition, insertPosition),
                            Math.abs(deletePosition - insertPosition) + 1);
                }
                break;
            }
            case ChatUserEvent.UPDATE:
                if (event.getUpdatePosition() >= 0 && event.getUpdatePosition() < count) {
                    chatUserAdapter.notifyItemChanged(event.getUpdatePosition());
                }
                break;
            case ChatUserEvent.REFRESH_ALL:
                chatUserAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        updateEmptyState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUnreadNumberEvent(UnreadNumberEvent event) {
        if (binding == null) {
            return;
        }
        switch (event.getChatUserType()) {
            case 1:
                // The header reads the count from the chat user itself.
                bindNotificationHeader();
                break;
            case 2:
                bindStrangerHeader(event.getUnreadNumber());
                break;
            case 5:
                bindCustomerServiceUnread(event.getUnreadNumber());
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveTotalUnreadNumberEvent(TotalUnreadNumberEvent event) {
        if (binding == null) {
            return;
        }
        bindTotalUnread(event.getUnreadNumber());
    }

    /**
     * FriendRequestFragment posts the next request still waiting after one was answered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveFriendRequest(FriendRequest request) {
        if (binding == null) {
            return;
        }
        bindFriendRequestHeader(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNetworkStateEvent(NetworkStateEvent event) {
        if (binding == null) {
            return;
        }
        binding.networkErrorTipView.setVisibility(event.isAvailable() ? View.GONE : View.VISIBLE);
        if (event.isAvailable() && !messageViewModel.isSyncing()) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveIMStatusEvent(IMStatusEvent event) {
        if (binding == null) {
            return;
        }
        binding.onlineView.setVisibility(event.isOnline() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_message;
    }

    @Override
    public boolean requireLazyLoad() {
        return true;
    }

    @Override
    public boolean requireEventBus() {
        return true;
    }

    @NonNull
    @Override
    public String tag() {
        return "MessageFragment";
    }
}

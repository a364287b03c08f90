/*
 * Shows the friend list in an IndexableLayout instead of the base adapter. Its getDataSuccess puts
 * data straight into that adapter and chains page requests until a page comes back short. Tapping
 * a friend opens a text chat, and a long press offers delete or block through ContactsViewModel
 * dialogs. FriendEvents from the event bus remove a friend or rename one in the loaded list, but
 * only after the lazy first load has run.
 */
package com.evtebex.main.ui.fragment.contacts;

import android.app.AlertDialog;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtebex.base.ui.indexable.IndexableLayout;
import com.evtebex.main.bean.contacts.Friend;
import com.evtebex.main.databinding.FragmentFriendBinding;
import com.evtebex.main.event.FriendEvent;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.adapter.IndexableFragmentAdapter;
import com.evtebex.main.ui.fragment.base.RefreshFragment;
import com.evtebex.main.viewmodel.ContactsViewModel;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.hinow.mobile.lite.R;

public class FriendFragment extends RefreshFragment<Friend> {

    private FragmentFriendBinding binding;

    private ContactsViewModel viewModel;
    private IndexableLayout indexableLayout;
    private IndexableFragmentAdapter<Friend> friendAdapter;

    private void initRefreshLayout() {
        viewModel = new ViewModelProvider(this).get(ContactsViewModel.class);
        // Results go to handleData, which is expected to reach the getDataSuccess override below.
        viewModel.getFriendList().observe(this, this::handleData);

        viewModel.getErrorState().observe(this, errorState -> {
            handleData(null, errorState.getState() == 1, errorState.getMsg());
        });
    }

    private void initIndexableList() {
        friendAdapter = new IndexableFragmentAdapter<>(this, R.layout.item_friend_title, R.layout.item_friend_content);
        // Long-press handler returns true so the press is consumed once the options dialog opens.
        friendAdapter.setFragment(this);
        friendAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, friend) -> {
            Navigator.openTextChat(getContext(), friend.createTextChatUser());
        });
        friendAdapter.setOnItemContentLongClickListener((v, originalPosition, currentPosition, friend) -> {
            showFriendOptions(friend);
            return true;
        });
        indexableLayout = binding.indexableLayout;
        indexableLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        indexableLayout.setAdapter(friendAdapter);
        indexableLayout.setStickyEnable(false);
        // Sticky headers are off and the index overlay is centered.
        indexableLayout.setOverlayStyle_Center();
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.contacts_friends_empty);
    }

    @Override
    public void getDataSuccess(boolean refresh, List<Friend> items) {
        // A refresh resets to page 1 and replaces the data. When the page is full (100 items, from
        // getPageSize), the next page is requested at once. For example, 100 items give
        // loadMore(2, 100).
        if (refresh) {
            setPageNumber(1);
            friendAdapter.setData(items);
            if (items.isEmpty()) {
                showEmpty();
            } else {
                if (items.size() == getPageSize())
                    loadMore(getPageNumber() + 1, getPageSize());
                hideEmpty();
            }

            hideLoading();
            hideNetworkError();
            hideServerError();
        } else {
            // A load-more result moves the page number on first, then appends. Tracing the
            // example: page 2 returns 100 items, so the page becomes 2 and loadMore(3, 100)
            // follows. If page 3 returns 40 items, the chain stops.
            setPageNumber(getPageNumber() + 1);
            friendAdapter.getItems().addAll(items);
            friendAdapter.notifyDataSetChanged();
            if (items.size() == getPageSize())
                loadMore(getPageNumber() + 1, getPageSize());
        }
    }

    @Override
    public void hideEmpty() {
        super.hideEmpty();
        // indexableLayout is null until initIndexableList runs, and hide/show may be called before
        // that, hence the null checks here and in showEmpty.
        if (indexableLayout != null) indexableLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFirstUserVisible() {
        // Order matters: observers first, then the base setup, then the binding is read from
        // getViewDataBinding and the indexable list is built from it. friendAdapter does not exist
        // until the last step.
        initRefreshLayout();
        super.onFirstUserVisible();
        binding = (FragmentFriendBinding) getViewDataBinding();
        initIndexableList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveFriendEvent(FriendEvent event) {
        logInfo("receiveFriendEvent -> " + event.toString());
        // Before the lazy load, neither the adapter nor the binding is set up, so events that
        // arrive early are dropped.
        if (!hasLazyLoaded()) {
            logError("not lazy load yet, ignore receiveFriendEvent");
            return;
        }

        switch (event.getAction()) {
            case 1:
            case 4:
                // remove the friend from the list
                if (friendAdapter.getItems() != null) {
                    // An explicit Iterator is used so the matching friend can be removed while
                    // walking the list without a ConcurrentModificationException. Only the first
                    // match is removed.
                    Iterator<Friend> friendIterator = friendAdapter.getItems().iterator();
                    while (friendIterator.hasNext()) {
                        Friend friend = friendIterator.next();
                        if (friend.getUserId().equals(event.getUid())) {
                            friendIterator.remove();
                            break;
                        }
                    }
                    friendAdapter.notifyDataSetChanged();

                    // The empty state is checked again after removal, so deleting the last friend
                    // shows the empty view.
                    if (friendAdapter.getItems().isEmpty()) {
                        showEmpty();
                    } else {
                        hideEmpty();
                    }
                }

                break;
            case 3:
                // show the new alias as the friend's name
                if (friendAdapter.getItems() != null) {
                    Iterator<Friend> friendIterator = friendAdapter.getItems().iterator();
                    while (friendIterator.hasNext()) {
                        Friend friend = friendIterator.next();
                        // Only the displayed username of the first matching friend changes; the
                        // list is redrawn even when no uid matches.
                        if (friend.getUserId().equals(event.getUid())) {
                            friend.setUsername(event.getAlias());
                            break;
                        }
                    }
                    friendAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        if (indexableLayout != null) indexableLayout.setVisibility(View.GONE);
    }

    private void showFriendOptions(Friend friend) {
        AlertDialog.Builder listDialog = new AlertDialog.Builder(getContext());
        listDialog.setTitle(friend.getUsername());
        // The order of the array fixes the dialog indices: 0 is delete, 1 is block.
        String[] items = new String[]{getString(R.string.text_chat_delete_friend), getString(R.string.message_block)};
        listDialog.setItems(items, (dialog, which) -> {
            switch (which) {
                case 0:
                    viewModel.showDeleteFriendDialog(getContext(), friend.getUserId(), friend.getUsername());
                    break;
                case 1:
                    // Block is requested with the constant 3 and the friend's user id.
                    viewModel.showBlockDialog(getContext(), 3, friend.getUserId());
                    break;
                default:
                    break;
            }
        });
        listDialog.show();
    }

    @Override
    public void refresh(int number, int size) {
        super.refresh(number, size);
        viewModel.loadFriendList(number, size);
    }

    @Override
    public void loadMore(int number, int size) {
        super.loadMore(number, size);
        viewModel.loadFriendList(number, size);
    }

    @Override
    public boolean shouldRefreshOnVisible() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public int getPageSize() {
        // Friends are fetched 100 at a time; getDataSuccess compares each page's size with this
        // value to decide whether to fetch more.
        return 100;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_friend;
    }

    @Override
    public boolean requireEventBus() {
        return true;
    }

    @NonNull
    @Override
    public String tag() {
        return "FriendFragment";
    }

    @Override
    public boolean requireLazyLoad() {
        return true;
    }
}

/*
 * Shows a paged list of friend requests. refresh and loadMore ask the view model for a page, and
 * its LiveData results and error state go to handleData. When a request is handled, the matching
 * item's result becomes 20 and the first item still at 10 is posted on the default EventBus.
 */
package com.evtebex.main.ui.fragment.message;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.main.bean.contacts.FriendRequest;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.fragment.base.RefreshFragment;
import com.evtebex.main.viewmodel.ContactsViewModel;

import org.greenrobot.eventbus.EventBus;

import tv.hinow.mobile.lite.R;

public class FriendRequestFragment extends RefreshFragment<FriendRequest> {
    private ContactsViewModel viewModel;

    private void initRefreshLayout() {
        viewModel = new ViewModelProvider(this).get(ContactsViewModel.class);
        // An error state reaches handleData with no data, and the second argument is true only
        // when the state code is 1.
        viewModel.getErrorState().observe(this, state -> handleData(null, state.getState() == 1, state.getMsg()));
        viewModel.getFriendRequestList().observe(this, this::handleData);
        viewModel.getHandledRequestUserId().observe(this, userId -> {
            // Only the first item whose applyId equals the handled id is updated; if none matches,
            // the pending search below still runs.
            for (FriendRequest request : getItems()) {
                if (request.getApplyId().equals(userId)) {
                    request.setResult(20);
                    break;
                }
            }
            // announce the first request that is still pending
            for (FriendRequest request : getItems()) {
                // If no item has result 10, nothing is posted.
                if (request.getResult() == 10) {
                    EventBus.getDefault().post(request);
                    break;
                }
            }
        });
    }

    public void approveRequest(String userId) {
        viewModel.handleFriendRequest(getContext(), userId, "approved");
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.contacts_friend_request_empty);
    }

    @Override
    public void initRecyclerView() {
        BaseAdapter<FriendRequest> adapter = new BaseAdapter<>(R.layout.item_friend_request);
        // The profile opened uses the item's id, not its applyId.
        adapter.setOnItemClickListener((item, position) -> Navigator.openUserProfile(getContext(), item.getId()));
        setAdapter(adapter);
        super.initRecyclerView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The view model is created before super.onViewCreated so it exists if the base class
        // refreshes or loads during setup.
        initRefreshLayout();
        super.onViewCreated(view, savedInstanceState);
        setMainTitle(R.string.message_header_friend_request_title);
    }

    @Override
    public void refresh(int liveMode, int pageSize) {
        super.refresh(liveMode, pageSize);
        // liveMode goes into the same first argument that loadMore fills with an offset.
        viewModel.loadFriendRequests(liveMode, pageSize);
    }

    @Override
    public void loadMore(int offset, int pageSize) {
        super.loadMore(offset, pageSize);
        viewModel.loadFriendRequests(offset, pageSize);
    }

    @NonNull
    @Override
    public String tag() {
        return "FriendRequestFragment";
    }
}

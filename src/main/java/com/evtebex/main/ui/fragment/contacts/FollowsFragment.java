/*
 * Lists the users the current account follows, loaded page by page through
 * ContactsViewModel.loadFollows, and opens a profile on tap. The view model and its observers are
 * created on first visibility. Fetched pages and errors reach handleData, and follow or unfollow
 * ids update the status of the matching row in place.
 */
package com.evtebex.main.ui.fragment.contacts;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.main.bean.contacts.Follows;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.fragment.base.RefreshFragment;
import com.evtebex.main.viewmodel.ContactsViewModel;

import tv.hinow.mobile.lite.R;

public class FollowsFragment extends RefreshFragment<Follows> {

    private ContactsViewModel viewModel;

    @Override
    public String getEmptyText() {
        return getString(R.string.contacts_follows_empty);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initRecyclerView() {
        // Raw adapter type; the listener cast to the Follows-typed interface is the unchecked
        // operation the annotation suppresses.
        BaseAdapter adapter = new BaseAdapter<>(R.layout.item_follows);
        adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<Follows>) (follows, position) -> {
            Navigator.openUserProfile(getContext(), follows.getUserId());
        });
        setAdapter(adapter);
        super.initRecyclerView();
    }

    @Override
    public void onFirstUserVisible() {
        // Runs before super so the view model exists and is observed before the base class can
        // trigger a load.
        initRefreshLayout();
        super.onFirstUserVisible();
    }

    private void initRefreshLayout() {
        viewModel = new ViewModelProvider(this).get(ContactsViewModel.class);
        viewModel.getFollowsList().observe(this, this::handleData);

        viewModel.getFollowedUserId().observe(this, uid -> {
            // The first row whose user id matches gets status 20, then the scan stops. A uid with
            // no row has no effect.
            for (Follows follows : getItems()) {
                if (follows.getUserId().equals(uid)) {
                    follows.setStatus(20);
                    break;
                }
            }
        });

        viewModel.getUnfollowedUserId().observe(this, uid -> {
            for (Follows follows : getItems()) {
                if (follows.getUserId().equals(uid)) {
                    // Mirror of the follow case, setting status 30.
                    follows.setStatus(30);
                    break;
                }
            }
        });

        viewModel.getErrorState().observe(this, errorState -> {
            // The error path gives handleData no data, a flag that is true when the state is 1,
            // and the message.
            handleData(null, errorState.getState() == 1, errorState.getMsg());
        });
    }

    @Override
    public void loadMore(int number, int size) {
        super.loadMore(number, size);
        // Uses the viewModel assigned during onFirstUserVisible; calling this before then would
        // find it null.
        viewModel.loadFollows(number, size);
    }

    @Override
    public void refresh(int number, int size) {
        super.refresh(number, size);
        viewModel.loadFollows(number, size);
    }

    @NonNull
    @Override
    public String tag() {
        return "FollowsFragment";
    }

    @Override
    public boolean requireLazyLoad() {
        return true;
    }
}

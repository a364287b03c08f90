/*
 * Shows a paged list of fans from ContactsViewModel and opens a user's profile when a row is
 * tapped. Observers are attached on first visibility. After that, refresh and loadMore pass page
 * number and size to loadFans, and the results come back through handleData. Follow and unfollow
 * ids from the same view model change the status of a matching row already in the list.
 */
package com.evtebex.main.ui.fragment.contacts;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.main.bean.contacts.Fans;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.fragment.base.RefreshFragment;
import com.evtebex.main.viewmodel.ContactsViewModel;

import tv.hinow.mobile.lite.R;

public class FansFragment extends RefreshFragment<Fans> {

    private ContactsViewModel viewModel;


    @Override
    public String getEmptyText() {
        return getString(R.string.contacts_fans_empty);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initRecyclerView() {
        BaseAdapter adapter = new BaseAdapter<>(R.layout.item_fans);
        // The adapter is a raw type, so the listener is cast to the Fans-typed interface; the
        // unchecked warning covers that cast.
        adapter.setOnItemClickListener((BaseAdapter.OnItemClickListener<Fans>) (fans, position) -> {
            Navigator.openUserProfile(getContext(), fans.getUserId());
        });
        setAdapter(adapter);
        super.initRecyclerView();
    }

    @Override
    public void onFirstUserVisible() {
        // Observers are registered before super runs, so viewModel is set and its LiveData is
        // observed before any load goes through refresh or loadMore.
        observeViewModel();
        super.onFirstUserVisible();
    }

    private void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(ContactsViewModel.class);
        viewModel.getFansList().observe(this, this::handleData);

        viewModel.getFollowedUserId().observe(this, uid -> {
            // Only the first row whose user id equals the followed id changes, to status 20. An id
            // not in the list changes nothing.
            for (Fans fans : getItems()) {
                if (fans.getUserId().equals(uid)) {
                    fans.setStatus(20);
                    break;
                }
            }
        });

        viewModel.getUnfollowedUserId().observe(this, uid -> {
            for (Fans fans : getItems()) {
                if (fans.getUserId().equals(uid)) {
                    // Same lookup as above, but it sets status 30 for the unfollowed id.
                    fans.setStatus(30);
                    break;
                }
            }
        });

        viewModel.getErrorState().observe(this, errorState -> {
            // No items are passed; the message and whether the state equals 1 go to handleData.
            handleData(null, errorState.getState() == 1, errorState.getMsg());
        });
    }

    public ContactsViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void loadMore(int number, int size) {
        super.loadMore(number, size);
        // viewModel is assigned only in observeViewModel, so this needs onFirstUserVisible to have
        // run first.
        viewModel.loadFans(number, size);
    }

    @Override
    public void refresh(int number, int size) {
        super.refresh(number, size);
        viewModel.loadFans(number, size);
    }

    @NonNull
    @Override
    public String tag() {
        return "FansFragment";
    }

    @Override
    public boolean requireLazyLoad() {
        return true;
    }
}

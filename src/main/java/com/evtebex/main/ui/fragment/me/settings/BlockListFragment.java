/*
 * Lists the users the current user has blocked, in pages, with refresh and load-more through
 * ContactsViewModel. A tap opens a user's profile. A long press shows a dialog to report the user
 * or remove the block. When the view model reports an unblocked user ID, the matching row is
 * removed in place, and the empty state is shown once no rows are left.
 */
package com.evtebex.main.ui.fragment.me.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.main.bean.settings.BlockedUser;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.fragment.base.RefreshFragment;
import com.evtebex.main.viewmodel.ContactsViewModel;

import java.util.ListIterator;

import tv.hinow.mobile.lite.R;

public class BlockListFragment extends RefreshFragment<BlockedUser> {
    private ContactsViewModel viewModel;

    private void initRefreshLayout() {
        viewModel = new ViewModelProvider(this).get(ContactsViewModel.class);
        // Removes only the first row whose user ID equals the emitted ID. If no row matches, the
        // list and adapter are left alone.
        viewModel.getUnblockedUserId().observe(this, userId -> {
            int position = -1;

            // A ListIterator is used so the item can be removed while scanning and its index can
            // be read at the same time.
            ListIterator<BlockedUser> it = getItems().listIterator();
            while (it.hasNext()) {
                BlockedUser item = it.next();
                if (item.getUserId().equals(userId)) {
                    // After next(), previousIndex() is the index of the element just returned. For
                    // example, a match at the third item gives 2.
                    position = it.previousIndex();
                    it.remove();
                    break;
                }
            }

            if (position != -1) {
                // The adapter is told only about the one removed position, so the other rows are
                // not rebound.
                notifyItemRemoved(position);

                if (isEmpty()) {
                    showEmpty();
                }
            }
        });
        viewModel.getBlockedUserList().observe(this, data -> {
            handleData(data);
        });
        viewModel.getErrorState().observe(this, error -> {
            handleData(null, error.getState() == 1, error.getMsg());
        });
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.settings_block_list_empty);
    }

    @Override
    public void initRecyclerView() {
        BaseAdapter<BlockedUser> adapter = new BaseAdapter<>(R.layout.item_blocked_list);
        adapter.setOnItemClickListener((BlockedUser user, int position) -> {
            Navigator.openUserProfile(getContext(), user.getUserId());
        });
        adapter.setOnItemLongClickListener((View view, BlockedUser user, int pos) -> {
            // A long press opens the report/unblock dialog. A plain tap opens the profile.
            showBlockOptions(user);
        });
        setAdapter(adapter);
        super.initRecyclerView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initRefreshLayout();
        super.onViewCreated(view, savedInstanceState);
        setMainTitle(R.string.settings_block_list);
    }

    private void showBlockOptions(BlockedUser user) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(user.getUsername());

        String[] options = {
                getString(R.string.profile_menu_report),
                getString(R.string.settings_remove_blocked_user)
        };

        builder.setItems(options, (DialogInterface dialog, int which) -> {
            // The value of which is the index into options, so 0 is the report entry and 1 is the
            // remove entry. Changing the array order changes this mapping.
            switch (which) {
                case 0:
                    // Report target type 40 is passed unchanged along with the user ID and an
                    // empty string.
                    Navigator.openReportItem(getContext(), 40, user.getUserId(), "");
                    break;
                case 1:
                    // The row is not removed here. It leaves the list only when getUnblockedUserId
                    // emits this ID.
                    viewModel.removeBlockedUser(getContext(), user.getUserId());
                    break;
            }
        });
        builder.show();
    }

    @Override
    public void refresh(int pageIndex, int pageSize) {
        super.refresh(pageIndex, pageSize);
        viewModel.loadBlockList(pageIndex, pageSize);
    }

    @Override
    public void loadMore(int pageIndex, int pageSize) {
        super.loadMore(pageIndex, pageSize);
        viewModel.loadBlockList(pageIndex, pageSize);
    }

    @NonNull
    @Override
    public String tag() {
        return "BlockListFragment";
    }
}

/*
 * Shows the user's match records as pages in a view pager, with an avatar tab strip built from the
 * same list. onViewCreated sets up the page state views, then the adapter, then the view model
 * observers, and the last of these starts the first load. Error, list and matched-user live data
 * then drive the state view and the records. Tapping a record opens a text chat when chat is
 * enabled for it; otherwise it offers to buy the add-friend privilege at the diamond price from
 * the last loaded list.
 */
package com.evtebex.main.ui.fragment.me.match;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.main.bean.api.ApiErrorState;
import com.evtebex.main.bean.match.MatchHistory;
import com.evtebex.main.bean.match.MatchHistoryList;
import com.evtebex.main.databinding.FragmentMatchRecordBinding;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.fragment.base.SlideBackFragment2;
import com.evtebex.main.ui.view.EmptyView;
import com.evtebex.main.ui.view.LoadingView;
import com.evtebex.main.ui.view.NetworkErrorView;
import com.evtebex.main.ui.view.ServerErrorView;
import com.evtebex.main.viewmodel.RandomMatchViewModel;

import tv.hinow.mobile.lite.R;

/**
 * 匹配记录
 *
 */

public class MatchRecordFragment extends SlideBackFragment2 {
    private FragmentMatchRecordBinding binding;
    private RandomMatchViewModel viewModel;
    /**
     * Last list delivered by the view model. The purchase dialog reads its diamond price, and the
     * adapter is only filled by the same observer that sets this field.
     */
    private MatchHistoryList matchHistoryList;

    private BaseAdapter<MatchHistory> adapter;

    private void initAdapter() {
        adapter = new BaseAdapter<>(R.layout.item_random_match_detail);
        binding.viewPager.setAdapter(adapter);

        adapter.setOnItemClickListener((MatchHistory history, int position) -> {
            // The flag is read on each tap, so a record enabled later by the matched-user observer
            // opens chat on its next tap.
            if (history.isEnableChat()) {
                Navigator.openTextChat(getContext(), history.createTextChatUser());
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.common_tips);
                builder.setMessage(getString(
                        R.string.random_match_buy_friend_request_tip,
                        matchHistoryList.getDiamondPrice()));
                builder.setNegativeButton(R.string.common_cancel, (DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                });
                builder.setPositiveButton(R.string.common_purchase, (DialogInterface dialog, int which) -> {
                    // Both buttons of an AlertDialog close it once their handler returns.
                    viewModel.buyAddFriendPrivilege(getContext(), history);
                });
                builder.show();
            }
        });
    }

    private void initStateViews() {
        binding.pageStateView
                .register(new LoadingView(getContext())
                        .setLoadingMsg(getString(R.string.common_loading)))
                .register(new NetworkErrorView(getContext())
                        .setTextColor(getResources().getColor(R.color.color_content))
                        .setRefreshButtonBackground(R.drawable.shape_error_refresh))
                .register(new ServerErrorView(getContext())
                        .setTextColor(getResources().getColor(R.color.color_content))
                        .setRefreshButtonBackground(R.drawable.shape_error_refresh))
                .register(new EmptyView(getContext())
                        .setTextColor(getResources().getColor(R.color.color_content))
                        .setTip(getString(R.string.points_record_empty)))
                .setOnRefreshListener(() -> {
                    // Refresh reuses the same load call, so its result arrives through the
                    // observers registered in observeViewModel.
                    viewModel.loadMatchHistory();
                });

        // The loading view stays up until the error or list observer replaces it.
        binding.pageStateView.showLoading();
    }

    private void observeViewModel() {
        // Scoped to this fragment, so the instance lasts as long as the fragment and not just its
        // current view.
        viewModel = new ViewModelProvider(this).get(RandomMatchViewModel.class);

        viewModel.getErrorStateLiveData().observe(this, (ApiErrorState errorState) -> {
            // state 1 is a network error, anything else a server error
            if (errorState.getState() == 1) {
                binding.pageStateView.showNetworkError(errorState.getMsg());
            } else {
                binding.pageStateView.showServerError(errorState.getMsg());
            }
        });

        viewModel.getMatchHistoryListLiveData().observe(this, (matchHistoryList) -> {
            this.matchHistoryList = matchHistoryList;

            // A missing page, a missing list or a list of size zero all lead to the empty view
            // instead of an empty pager.
            if (matchHistoryList.getUserPage() == null || matchHistoryList.getUserPage().getList() == null || matchHistoryList.getUserPage().getList().isEmpty()) {
                binding.pageStateView.showEmpty();
            } else {
                binding.pageStateView.hideLoading();

                // The adapter and the avatar tabs are given the same list, along with the pager.
                adapter.updateList(this.matchHistoryList.getUserPage().getList());

                binding.avatarView.initTab(this.matchHistoryList.getUserPage().getList(), binding.viewPager);
            }
        });

        viewModel.getMatchedUserIdLiveData().observe(this, (userId) -> {
            // Only the first record with the matched user id is changed. The adapter is not told,
            // so the change takes effect on that record's next tap.
            for (MatchHistory history : adapter.getItems()) {
                if (history.getUserId().equals(userId)) {
                    history.setEnableChat(true);
                    break;
                }
            }
        });

        // Loading starts only after all three observers are attached, so no result is missed.
        viewModel.loadMatchHistory();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding is taken from the base class's inflated layout and must be set before the setup
        // calls below use it.
        binding = (FragmentMatchRecordBinding) getViewDataBinding();

        setMainTitle(R.string.random_match_records);

        // Order matters: the state view and adapter must exist before observeViewModel starts the
        // load, because its observers use both.
        initStateViews();
        initAdapter();
        observeViewModel();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_match_record;
    }

    @Override
    @NonNull
    public String tag() {
        return "MatchRecordFragment";
    }

}

/*
 * Shows a user's gifts, handed in through setUserDetail, as a five-column grid, with a header that
 * gives the total gift count and says whether the gifts were received or sent depending on whether
 * the user is an agent. The grid is filled once, on first visibility, from the held UserDetail
 * only, since isLoadMoreEnabled, isRefreshEnabled and shouldRefreshOnVisible all return false. The
 * UserDetail is written to instance state under "user_detail" and read back in onViewCreated, so
 * the list survives recreation.
 */
package com.evtebex.main.ui.fragment.profile;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.main.bean.Gift;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.databinding.FragmentProfileGiftBinding;
import com.evtebex.main.ui.fragment.base.RefreshFragment;

import tv.hinow.mobile.lite.R;

public class ProfileGiftFragment extends RefreshFragment<Gift> {
    private UserDetail userDetail;

    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
    }

    @Override
    public String getEmptyText() {
        // A null userDetail falls back to the sent-gift empty text.
        return getString(userDetail != null && userDetail.isAgentUser()
                ? R.string.profile_receive_gift_empty : R.string.profile_send_gift_empty);
    }

    private FragmentProfileGiftBinding binding;

    @Override
    public void initRecyclerView() {
        BaseAdapter adapter = new BaseAdapter(R.layout.item_profile_gift);
        setLayoutManager(new GridLayoutManager(getContext(), 5));
        setAdapter(adapter);
        super.initRecyclerView();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        binding = (FragmentProfileGiftBinding) getViewDataBinding();

        // userDetail must already be set, either through setUserDetail or by the restore in
        // onViewCreated; a null or empty gift list shows the empty state and leaves the header
        // views untouched.
        if (userDetail.getGiftList() == null || userDetail.getGiftList().isEmpty()) {
            showEmpty();
            return;
        }

        binding.giftStateTv.setVisibility(View.VISIBLE);
        binding.giftStateTv.setText(getString(userDetail.isAgentUser()
                ? R.string.profile_gift_receive : R.string.profile_gift_send));

        binding.giftNumTv.setVisibility(View.VISIBLE);
        // The total is the sum of each gift's count, not the number of entries: gifts with counts
        // 3 and 2 give 5.
        int count = 0;
        for (Gift gift : userDetail.getGiftList())
            count += gift.getCount();
        binding.giftNumTv.setText(String.valueOf(count));

        addItems(userDetail.getGiftList());
        hideLoading();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (userDetail != null)
            outState.putSerializable("user_detail", userDetail);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The saved copy is used only when nothing was set before the view was created, so a value
        // given through setUserDetail wins.
        if (userDetail == null && savedInstanceState != null) {
            userDetail = (UserDetail) savedInstanceState.getSerializable("user_detail");
        }
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public boolean limitImageLoadWhenScroll() {
        return false;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean shouldRefreshOnVisible() {
        return false;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_profile_gift;
    }

    @Override
    public boolean requireLazyLoad() {
        return true;
    }

    @NonNull
    @Override
    public String tag() {
        return "ProfileGiftFragment";
    }
}

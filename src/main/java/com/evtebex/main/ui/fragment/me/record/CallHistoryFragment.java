/*
 * Shows the signed-in user's call history as a paged, refreshable list. Loading goes through
 * RecordViewModel: refresh and loadMore both request a page with loadCallHistory, and the answer
 * comes back through LiveData observers that pass either the page or an error into handleData.
 * Tapping a row opens the other party's profile, and a toolbar button opens the call-history FAQ
 * page.
 */
package com.evtebex.main.ui.fragment.me.record;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.bean.record.CallHistory;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.fragment.base.RefreshFragment;
import com.evtebex.main.ui.fragment.webview.WebViewFragment;
import com.evtebex.main.viewmodel.RecordViewModel;

import tv.hinow.mobile.lite.R;

public class CallHistoryFragment extends RefreshFragment<CallHistory> {
    private RecordViewModel viewModel;

    private void initRefreshLayout() {
        // The view model is scoped to this fragment, and both observers are bound to the
        // fragment's lifecycle.
        viewModel = new ViewModelProvider(this).get(RecordViewModel.class);
        viewModel.getErrorStateLiveData().observe(this, apiErrorState -> {
            // On error, handleData gets no list, a flag that is true only when the state code
            // equals 1, and the error message.
            handleData(null, apiErrorState.getState() == 1, apiErrorState.getMsg());
        });
        viewModel.getCallHistoriesLiveData().observe(this, callHistories -> {
            handleData(callHistories);
        });
    }

    @Override
    public boolean limitImageLoadWhenScroll(){
        return false;
    }


    @Override
    public void refresh(int pageNumber, int pageSize) {
        super.refresh(pageNumber, pageSize);
        // loadCallHistory returns nothing here; the page arrives later through the call-history
        // LiveData observer.
        viewModel.loadCallHistory(pageNumber, pageSize);
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.call_history_empty);
    }

    @Override
    public void initRecyclerView() {
        BaseAdapter<CallHistory> adapter = new BaseAdapter<>(R.layout.item_call_history);
        adapter.setOnItemClickListener((CallHistory callHistory, int position)-> {
            // Each row opens the profile of the call's target user, not the current user's
            // profile.
            Navigator.openUserProfile(getContext(), callHistory.getTargetUserId());
        });
        setAdapter(adapter);
        // setAdapter runs before super.initRecyclerView, so the base setup works with this
        // adapter.
        super.initRecyclerView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // refresh and loadMore both dereference viewModel, so it is created before
        // super.onViewCreated, which may start the first load.
        initRefreshLayout();
        super.onViewCreated(view, savedInstanceState);
        setMainTitle(R.string.call_history_title);
        setMenu(R.drawable.selector_topbar_question_black, new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The FAQ URL is built by inserting the call-history FAQ string into the
                // faq_base_url format string.
                WebViewFragment.open(getContext(), getString(R.string.faq_base_url, getString(R.string.faq_call_history)));
            }
        });
    }

    @Override
    public void loadMore(int pageNumber, int pageSize) {
        super.loadMore(pageNumber, pageSize);
        viewModel.loadCallHistory(pageNumber, pageSize);
    }

    @NonNull
    @Override
    public String tag() {
        return "CallHistoryFragment";
    }
}

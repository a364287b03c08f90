/*
 * Shows the list of report reasons for one report type and passes the chosen reason on to the
 * submit screen. onViewCreated takes reportType, reportUid and roomNumber from the arguments or
 * from saved state, then creates the ReportViewModel before the base view setup runs. refresh asks
 * the view model for the items of reportType, and its item and error LiveData feed handleData or
 * the error views. Tapping a reason opens the submit screen with all three values and closes this
 * fragment.
 */
package com.evtebex.main.ui.fragment.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.main.bean.report.ReportItem;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.fragment.base.RefreshFragment;
import com.evtebex.main.viewmodel.ReportViewModel;

import tv.hinow.mobile.lite.R;

/**
 * 举报主题列表
 */
public class ReportItemFragment extends RefreshFragment<ReportItem> {

    /**
     * Assigned in initRefreshLayout; refresh dereferences it, so it must exist before any refresh
     * runs.
     */
    private ReportViewModel viewModel;

    /**
     * Selects which reasons loadReportItems returns and is passed on to the submit screen.
     */
    public int reportType;

    public String reportUid;

    public String roomNumber;

    /**
     * Both observers are registered against the fragment itself rather than its view lifecycle
     * owner.
     */
    private void initRefreshLayout() {
        viewModel = new ViewModelProvider(this).get(ReportViewModel.class);
        viewModel.getErrorState().observe(this, state -> {
            // state 1 is a network error, anything else a server error
            if (state.getState() == 1) {
                showNetworkError(state.getMsg());
            } else {
                showServerError(state.getMsg());
            }
        });
        viewModel.getReportItems().observe(this, this::handleData);
    }

    /**
     * page and pageSize reach only the base class; the whole list for reportType is requested at
     * once.
     */
    @Override
    public void refresh(int page, int pageSize) {
        super.refresh(page, pageSize);

        viewModel.loadReportItems(reportType);
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void initRecyclerView() {
        BaseAdapter<ReportItem> adapter = new BaseAdapter<>(R.layout.item_report);
        adapter.setOnItemClickListener((item, position) -> {
            Navigator.openSubmitReport(getContext(), reportType, item, reportUid, roomNumber);
            // Closes this fragment once the submit screen has been opened.
            finish();
        });
        setAdapter(adapter);
        super.initRecyclerView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved when reportUid is null or empty, which matches the restore check in
        // onViewCreated.
        if (!TextUtils.isEmpty(reportUid)) {
            outState.putInt("report_type", reportType);
            outState.putString("report_uid", reportUid);
            outState.putString("room_number", roomNumber);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            reportType = getArguments().getInt("report_type");
            reportUid = getArguments().getString("report_uid");
            roomNumber = getArguments().getString("room_number");
        }

        // Saved state is read only when the arguments gave no reportUid; for example, with no
        // arguments at all, all three values come from the bundle.
        if (TextUtils.isEmpty(reportUid) && savedInstanceState != null) {
            reportType = savedInstanceState.getInt("report_type");
            reportUid = savedInstanceState.getString("report_uid");
            roomNumber = savedInstanceState.getString("room_number");
        }

        // The view model and its observers are set up before super.onViewCreated, so viewModel is
        // non-null for anything the base setup triggers.
        initRefreshLayout();

        super.onViewCreated(view, savedInstanceState);
        setMainTitle(R.string.report_items);
    }

    @Override
    @NonNull
    public String tag() {
        return "ReportItemFragment";
    }
}

/*
 * Shows the user's point records as a paged, refreshable list. Unlike the diamond list, no record
 * type is used. refresh and loadMore ask RecordViewModel for a page, and the result or error
 * reaches handleData through lifecycle-bound LiveData observers. Tapping a record labels it as a
 * points record and opens the shared record detail screen.
 */
package com.evtebex.main.ui.fragment.me.record;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.main.bean.record.Record;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.fragment.base.RefreshFragment;
import com.evtebex.main.viewmodel.RecordViewModel;

import tv.hinow.mobile.lite.R;

public class PointRecordsFragment extends RefreshFragment<Record> {
    private RecordViewModel viewModel;

    private void initRefreshLayout() {
        viewModel = new ViewModelProvider(this).get(RecordViewModel.class);
        viewModel.getErrorStateLiveData().observe(this, apiErrorState -> {
            // An error passes no list to handleData, a flag that is true only when the state
            // equals 1, and the message text.
            handleData(null, apiErrorState.getState() == 1, apiErrorState.getMsg());
        });
        viewModel.getPointRecordsLiveData().observe(this, records -> {
            handleData(records);
        });
    }

    @Override
    public boolean limitImageLoadWhenScroll(){
        return false;
    }

    @Override
    public void refresh(int pageNumber, int pageSize) {
        super.refresh(pageNumber, pageSize);
        // The page arrives later through the point-records LiveData, not from this call.
        viewModel.loadPointRecords(pageNumber, pageSize);
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.points_record_empty);
    }

    @Override
    public void initRecyclerView() {
        BaseAdapter<Record> adapter = new BaseAdapter<>(R.layout.item_point_record);
        adapter.setOnItemClickListener((Record record, int position)-> {
            // The detail screen is shared with diamond records, so the label is set on the item
            // here to tell the two apart.
            record.setType(getString(R.string.record_detail_points));
            Navigator.openRecordDetail(getContext(), record);
        });
        setAdapter(adapter);
        super.initRecyclerView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // viewModel is set before super.onViewCreated, because refresh or loadMore called from the
        // base setup would use it.
        initRefreshLayout();
        super.onViewCreated(view, savedInstanceState);
        setMainTitle(R.string.points_record);
    }

    @Override
    public void loadMore(int pageNumber, int pageSize) {
        super.loadMore(pageNumber, pageSize);
        viewModel.loadPointRecords(pageNumber, pageSize);
    }

    @NonNull
    @Override
    public String tag() {
        return "PointRecordsFragment";
    }
}

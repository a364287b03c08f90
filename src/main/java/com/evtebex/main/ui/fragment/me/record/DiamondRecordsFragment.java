/*
 * Shows a paged, refreshable list of diamond records for one record type. The type comes from the
 * fragment arguments, with saved state as a fallback, and is sent with every load request. Pages
 * from RecordViewModel reach handleData through LiveData observers. Tapping a record labels it as
 * a diamond record and opens the record detail screen.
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

public class DiamondRecordsFragment extends RefreshFragment<Record> {
    private RecordViewModel viewModel;

    /**
     * Record type passed to loadDiamondRecords. 0 means "not set", so no non-zero value is ever
     * overwritten from saved state and 0 is never saved.
     */
    private int recordType;

    private void initRefreshLayout() {
        viewModel = new ViewModelProvider(this).get(RecordViewModel.class);
        // Each observer is bound to the fragment's lifecycle. An error feeds handleData with no
        // list, a flag that is true only for state 1, and the message.
        viewModel.getErrorStateLiveData().observe(this, apiErrorState -> {
            handleData(null, apiErrorState.getState() == 1, apiErrorState.getMsg());
        });
        viewModel.getDiamondRecordsLiveData().observe(this, records -> {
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
        // refresh and loadMore send the same recordType, so every page of one list belongs to one
        // type.
        viewModel.loadDiamondRecords(recordType, pageNumber, pageSize);
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.points_record_empty);
    }

    @Override
    public void initRecyclerView() {
        BaseAdapter<Record> adapter = new BaseAdapter<>(R.layout.item_diamond_record);
        adapter.setOnItemClickListener((Record record, int position)-> {
            // This changes the list item itself before opening the detail screen, so the detail
            // screen shows the diamonds label.
            record.setType(getString(R.string.record_detail_diamonds));
            Navigator.openRecordDetail(getContext(), record);
        });
        setAdapter(adapter);
        super.initRecyclerView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Bundle.getInt returns 0 for a missing key, so skipping 0 leaves restore in onViewCreated
        // with the same result.
        if (recordType != 0) {
            outState.putInt("record_type", recordType);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Arguments take priority. For example, arguments without "record_type" give 0, and the
        // saved value is then read instead.
        if (getArguments() != null) {
            recordType = getArguments().getInt("record_type");
        }

        if (savedInstanceState != null && recordType == 0) {
            recordType = savedInstanceState.getInt("record_type");
        }

        // recordType and viewModel must both be ready before super.onViewCreated, because any load
        // it triggers uses them.
        initRefreshLayout();
        super.onViewCreated(view, savedInstanceState);
        setMainTitle(R.string.diamonds_record);
    }

    @Override
    public void loadMore(int pageNumber, int pageSize) {
        super.loadMore(pageNumber, pageSize);
        viewModel.loadDiamondRecords(recordType, pageNumber, pageSize);
    }

    @NonNull
    @Override
    public String tag() {
        return "DiamondRecordsFragment";
    }
}

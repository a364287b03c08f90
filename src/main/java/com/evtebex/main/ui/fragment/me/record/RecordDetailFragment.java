/*
 * Shows one Record through data binding on the detail layout. The record is read from the fragment
 * arguments under "record_detail", with saved instance state as a fallback, and it is saved again
 * when state is saved.
 */
package com.evtebex.main.ui.fragment.me.record;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtebex.main.bean.record.Record;
import com.evtebex.main.databinding.FragmentRecordDetailBinding;
import com.evtebex.main.ui.fragment.base.SlideBackFragment2;

import tv.hinow.mobile.lite.R;

public class RecordDetailFragment extends SlideBackFragment2 {
    private Record record;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (record != null) {
            // putSerializable requires Record to be Serializable. Nothing is written when no
            // record was found.
            outState.putSerializable("record_detail", record);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setMainTitle(R.string.record_detail_title);

        if (getArguments() != null) {
            // Arguments are read first. Saved state is only a fallback when they give no record.
            record = (Record) getArguments().get("record_detail");
        }

        // If both sources lack the record, null is still handed to the binding.
        if (record == null && savedInstanceState != null) {
            record = (Record) savedInstanceState.get("record_detail");
        }

        ((FragmentRecordDetailBinding)getViewDataBinding()).setRecord(record);
    }

    @Override
    public int getLayoutResource() { return R.layout.fragment_record_detail; }

    @NonNull
    @Override
    public String tag() {
        return "RecordDetailFragment";
    }
}

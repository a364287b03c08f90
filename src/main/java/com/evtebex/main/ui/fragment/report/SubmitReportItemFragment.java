/*
 * Shows the chosen report reason and sends the report when the submit button is tapped. The
 * arguments supply the type, reason, target uid and room number, and saved state is used when the
 * arguments carry no reportItem. Types 30 and 40 send a profile report with the typed description,
 * and any other type sends a chat report with the room number. When the view model posts a result,
 * the fragment shows a success toast and closes.
 */
package com.evtebex.main.ui.fragment.report;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.util.ContextToast;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.bean.report.ReportItem;
import com.evtebex.main.databinding.FragmentSubmitReportBinding;
import com.evtebex.main.ui.fragment.base.SlideBackFragment2;
import com.evtebex.main.viewmodel.ReportViewModel;

import tv.hinow.mobile.lite.R;

/**
 * 举报内容提交
 */
public class SubmitReportItemFragment extends SlideBackFragment2 {
    
	private FragmentSubmitReportBinding binding;
	
	private ReportViewModel viewModel;

	private ReportItem reportItem;
	
	private String reportUid;
	
	private String roomNumber;
	
	private int reportType;

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setMainTitle(R.string.report);
		
		if (getArguments() != null) {
			reportType = getArguments().getInt("report_type");
			// Read as a Serializable; setupSubmitClick needs it to be non-null.
			reportItem = (ReportItem) getArguments().getSerializable("report_item");
			reportUid = getArguments().getString("report_uid");
			roomNumber = getArguments().getString("room_number");
		}
		
		if (reportItem == null && savedInstanceState != null) {
			reportType = savedInstanceState.getInt("report_type");
			reportItem = (ReportItem) savedInstanceState.getSerializable("report_item");
			reportUid = savedInstanceState.getString("report_uid");
			roomNumber = savedInstanceState.getString("room_number");
		}
		
		// The cast relies on the layout from getLayoutResource, fragment_submit_report.
		binding = (FragmentSubmitReportBinding) getViewDataBinding();

		// The click listener is set before observeSubmitResult assigns viewModel; this works
		// because viewModel is read only when a tap happens.
		setupSubmitClick();
		observeSubmitResult();
	}

	@Override
	public int getLayoutResource() { 
		return R.layout.fragment_submit_report; 
	}

	/**
	 * 提交点击事件
	 */
	private void setupSubmitClick() {

		binding.reasonValueTv.setText(reportItem.getTitle());

		binding.submitTv.setOnClickListener(new SingleClickListener() {

			@Override
			public void onSingleClick(View view) {
				// report types 30 and 40 carry a written description
				if (reportType == 30 
						|| reportType == 40) {
					// The description is trimmed and may be an empty string.
					viewModel.reportProfile(getContext(), reportUid, reportType, 
							reportItem.getIndex(), binding.contentEdt.getText().toString().trim());
				} else {
					viewModel.reportChat(getContext(),reportUid, roomNumber, reportItem.getIndex());
				}
			}
		});
	}

	/**
	 * 观察举报请求响应结果
	 */
	private void observeSubmitResult() {
		viewModel = new ViewModelProvider(this).get(ReportViewModel.class);
		// The posted value is ignored, so any emission counts as success.
		viewModel.getReportResult().observe(this, empty -> {
			ContextToast.getInstance().showToast(getString(R.string.report_success_tip));
			finish();
		});
	}
}

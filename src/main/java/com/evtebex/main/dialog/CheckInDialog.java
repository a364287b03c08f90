/*
 * Shows the daily check-in dialog, with a sign-in grid, a check-in button and links to the mall
 * and the FAQ. setData must run before initViews, because both view models are taken from the held
 * activity and the binding and the grid read checkInInfo. A check-in goes through
 * CheckInViewModel, whose result LiveData is observed on the activity's lifecycle. A result
 * updates the unconvertible point balance, stores today's date, closes this dialog and opens a
 * PointRewardDialog with the reward text.
 */
package com.evtebex.main.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.activity.BaseActivity;
import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.ui.dialog.BaseDialog;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.bean.checkin.CheckInInfo;
import com.evtebex.main.bean.checkin.NextCheckIn;
import com.evtebex.main.databinding.DialogCheckInBinding;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.image.TimeFormat;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.viewmodel.CheckInViewModel;
import com.evtebex.main.viewmodel.FaqViewModel;

import java.lang.ref.WeakReference;

import tv.hinow.mobile.lite.R;

public class CheckInDialog extends BaseDialog {

    private CheckInInfo checkInInfo;
    private CheckInViewModel checkInViewModel;
    private FaqViewModel faqViewModel;
    /**
     * Held weakly so the dialog does not keep the activity alive; the activity must still exist
     * while initViews and the result callback run.
     */
    private WeakReference<BaseActivity> activityRef;
    private DialogCheckInBinding binding;

    public CheckInDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.dialog_check_in;
    }

    @Override
    public void initViews() {
        super.initViews();

        setCanceledOnTouchOutside(false);
        binding = (DialogCheckInBinding) getViewDataBinding();
        binding.closeIv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
        binding.checkInBtn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // When check-in is not allowed, the same button leads to the diamond page instead.
                if (checkInInfo.allowCheckIn()) {
                    checkInViewModel.checkIn(getContext());
                } else {
                    Navigator.openPage(getContext(), "diamond");
                }
            }
        });
        binding.mallTv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Navigator.openMallAtIndex(getContext(), 1);
            }
        });
        binding.setCheckInInfo(checkInInfo);

        binding.faqTv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                faqViewModel.loadFaqDetail(getContext(), getString(R.string.faq_check_in));
            }
        });

        observeCheckInResult();
        initFaqViewModel();
        setupSignList();
    }

    private void observeCheckInResult() {
        checkInViewModel = new ViewModelProvider(activityRef.get()).get(CheckInViewModel.class);
        // A dialog shown again on the same activity replaces the earlier dialog's observer, and the
        // result of an earlier check-in is cleared so that it is not delivered to this one.
        checkInViewModel.getCheckInResult().removeObservers(activityRef.get());
        checkInViewModel.getCheckInResult().setValue(null);
        checkInViewModel.getCheckInResult().observe(activityRef.get(), checkInResult -> {
            // The null set above is delivered to this new observer as soon as the activity is
            // active, so it is skipped here.
            if (checkInResult == null) {
                return;
            }
            if (!TextUtils.isEmpty(checkInResult.getCurrentUnconvertiblePoint())) {
                // The point arrives as a string and is parsed, so it must be a plain integer such
                // as "120"; an empty value leaves the stored balance unchanged.
                AccountManager.getInstance().updateUnconvertiblePoint(Integer.parseInt(checkInResult.getCurrentUnconvertiblePoint()));
            }
            MmkvDataPref.getInstance().put("check_in_date", TimeFormat.getCurrentDate());
            dismiss();
            // The reward dialog is built from the activity, not from this dialog, because this
            // dialog has just been dismissed.
            showCheckInResult(checkInResult.getRecord());
        });
    }

    private void initFaqViewModel() {
        faqViewModel = new ViewModelProvider(activityRef.get()).get(FaqViewModel.class);
    }

    public void setData(BaseActivity activity, CheckInInfo checkInInfo) {
        this.activityRef = new WeakReference<>(activity);
        this.checkInInfo = checkInInfo;
    }

    private void showCheckInResult(NextCheckIn result) {
        PointRewardDialog pointRewardDialog = new PointRewardDialog(activityRef.get());
        String description;
        // When days remain, for example a remindSignDay of 2, the text includes the points earned,
        // the next total and the next days; at 0 it shows only the points earned. The title value
        // reads "+" and the point, for example +5.
        if (result.getRemindSignDay() > 0) {
            description = getContext().getString(R.string.check_in_result_1, result.getPoint(), result.getNextTotalPoint(), result.getNextDays());
        } else {
            description = getContext().getString(R.string.check_in_result_2, result.getPoint());
        }
        pointRewardDialog.setContent(getString(R.string.check_in_title), "+" + result.getPoint(), description);
        pointRewardDialog.show();
    }


    private void setupSignList() {
        BaseAdapter adapter = new BaseAdapter<>(R.layout.item_check_in);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        // The seventh day takes two columns
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 4 columns and position 6 taking 2, positions 0 to 3 fill the first row and
                // positions 4, 5 and 6 fill the second (1 + 1 + 2 = 4).
                return position == 6 ? 2 : 1;
            }
        });
        binding.signRecyclerView.setLayoutManager(gridLayoutManager);
        binding.signRecyclerView.setAdapter(adapter);
        adapter.updateList(checkInInfo.getSignList());
    }

    @NonNull
    @Override
    public String tag() {
        return "CheckInDialog";
    }

}

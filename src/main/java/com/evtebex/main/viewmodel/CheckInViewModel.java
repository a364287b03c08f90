/*
 * Runs the daily check-in flow. When today's date matches the stored check_in_date, it skips the
 * info request. Otherwise it fetches check-in info and shows it in a CheckInDialog over the top
 * activity. An error with code 1010 records today as done, so later calls stop early. checkIn
 * performs the check-in request and publishes its result to checkInResult. This class extends
 * ViewModel directly and has no error LiveData.
 */
package com.evtebex.main.viewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.activity.BaseActivity;
import com.evtebex.base.util.ActivityStack;
import com.evtebex.base.util.ContextToast;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ExceptionHandler;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.bean.checkin.CheckInInfo;
import com.evtebex.main.bean.checkin.CheckInResult;
import com.evtebex.main.image.TimeFormat;
import com.evtebex.main.dialog.CheckInDialog;

import java.lang.ref.WeakReference;

import tv.hinow.mobile.lite.R;

public class CheckInViewModel extends ViewModel {
    private MutableLiveData<CheckInResult> checkInResult = new MutableLiveData<>();

    public void loadCheckInInfo(Context context) {
        // Dates are compared as the strings returned by TimeFormat.getCurrentDate, so the stored
        // value must use that same format to match.
        if (TimeFormat.getCurrentDate().equals(MmkvDataPref.getInstance().getString("check_in_date", ""))) {
            // With a null context no toast is shown, but the method still returns without a
            // request.
            if (context != null) {
                ContextToast.getInstance().showToastRes(R.string.check_in_finished_tip);
            }
            return;
        }
        ApiClient.apiService.queryCheckInInfo()
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<CheckInInfo>(context) {
                    @Override
                    protected void onSuccess(CheckInInfo checkInInfo) {
                        showCheckInDialog(checkInInfo);
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException e) {
                        // Only code 1010 is handled, and check_in_date is written only from this
                        // branch. Other codes are dropped without a toast or any state change.
                        if (e.getCode() == 1010) {
                            if (context != null) {
                                ContextToast.getInstance().showToastRes(R.string.check_in_finished_tip);
                            }
                            MmkvDataPref.getInstance().put("check_in_date", TimeFormat.getCurrentDate());
                        }
                    }
                });
    }

    public MutableLiveData<CheckInResult> getCheckInResult() {
        return checkInResult;
    }

    /**
     * The dialog uses the top activity at the moment the info arrives, not the context passed to
     * loadCheckInInfo. A missing or destroyed activity means no dialog is shown.
     */
    private void showCheckInDialog(CheckInInfo checkInInfo) {
        WeakReference<Activity> activityWeakReference = ActivityStack.getInstance().getTopActivity();
        if (activityWeakReference == null || activityWeakReference.get() == null || activityWeakReference.get().isDestroyed()) {
            return;
        }
        CheckInDialog dialog = new CheckInDialog(activityWeakReference.get());
        // The top activity is cast to BaseActivity, so a top activity of any other type throws
        // ClassCastException here.
        dialog.setData((BaseActivity) activityWeakReference.get(), checkInInfo);
        dialog.show();
    }

    /**
     * No error override, so a failed check-in leaves checkInResult unchanged. This method never
     * updates check_in_date.
     */
    public void checkIn(Context context) {
        ApiClient.apiService.checkIn()
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<CheckInResult>(context) {
                    @Override
                    protected void onSuccess(CheckInResult checkInResult) {
                        CheckInViewModel.this.checkInResult.setValue(checkInResult);

                    }
                });
    }
}

/*
 * Backs the settings screen: linked sign-in accounts, update checks, hidden mode, feedback, and
 * online notification settings. Each action makes one API call. On success, where relevant, it
 * first updates the account held by AccountManager and then pushes the new value into its
 * LiveData, so observers only see values the server accepted. The update check records the day it
 * last ran in MmkvDataPref. When a newer build exists, it shows a dialog over the top activity
 * taken from ActivityStack.
 */
package com.evtebex.main.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.ActivityStack;
import com.evtebex.base.util.BrowserOpener;
import com.evtebex.base.util.ContextToast;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ExceptionHandler;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.bean.UpdateInfo;
import com.evtebex.main.bean.api.ApiErrorState;
import com.evtebex.main.bean.settings.ConnectAccount;
import com.evtebex.main.bean.settings.ConnectAccountList;
import com.evtebex.main.image.TimeFormat;
import com.evtebex.main.session.AccountManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tv.hinow.mobile.lite.R;

public class SettingsViewModel extends BaseViewModel {

    private MutableLiveData<Object> feedbackResult = new MutableLiveData<>();
    /**
     * Set only after the server accepts a change, never before the request, so it never shows a
     * value the server rejected.
     */
    private MutableLiveData<Boolean> hiddenMode = new MutableLiveData<>();
    private MutableLiveData<List<ConnectAccount>> connectAccounts = new MutableLiveData<>();
    private MutableLiveData<ApiErrorState> errorState = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<String> versionText = new MutableLiveData<>();
    private MutableLiveData<String> lastCheckTime = new MutableLiveData<>();
    private MutableLiveData<Boolean> onlineNotification = new MutableLiveData<>();
    private MutableLiveData<Integer> notifyInterval = new MutableLiveData<>();

    public MutableLiveData<Boolean> getHiddenMode() {
        return hiddenMode;
    }

    public MutableLiveData<Boolean> getOnlineNotification() {
        return onlineNotification;
    }

    public MutableLiveData<Integer> getNotifyInterval() {
        return notifyInterval;
    }

    public void loadConnectAccounts() {
        ApiClient.apiService.getConnectAccountList()
                .compose(ResultTransformer.<ConnectAccountList>transformResult())
                .compose(RxSchedulers.<ConnectAccountList>ioToMain())
                .subscribe(new ProgressSubscriber<ConnectAccountList>() {

                    @Override
                    protected void onSuccess(ConnectAccountList data) {
                        // The list is rebuilt from four fixed entries on each load, all starting
                        // unconnected. The set and order of rows therefore never depend on the
                        // server. The type numbers given here are the keys matched against each
                        // bound account's provider.
                        List<ConnectAccount> result = new ArrayList<>();
                        result.add(new ConnectAccount(10,
                                ContextToast.getInstance().getDrawable2(R.drawable.ic_google_normal),
                                "Google", false));
                        result.add(new ConnectAccount(20,
                                ContextToast.getInstance().getDrawable2(R.drawable.ic_facebook),
                                "Facebook", false));
                        result.add(new ConnectAccount(30,
                                ContextToast.getInstance().getDrawable2(R.drawable.ic_twitter_normal),
                                "Twitter", false));
                        result.add(new ConnectAccount(60,
                                ContextToast.getInstance().getDrawable2(R.drawable.ic_phone),
                                "Phone", false));

                        // 设置连接账号
                        for (ConnectAccountList.Account account : data.getBindList()) {
                            for (ConnectAccount connectAccount : result) {
                                if (connectAccount.getType() == account.getProvider()) {
                                    connectAccount.setConnected(true);
                                    connectAccount.setProviderId(account.getProviderId());
                                    break;
                                }
                            }
                        }
                        connectAccounts.setValue(result);
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException e) {
                        super.showErrorToast(e);

                        errorState.setValue(toErrorState(e));
                    }
                });
    }

    public MutableLiveData<ApiErrorState> getErrorState() {
        return errorState;
    }

    public MutableLiveData<List<ConnectAccount>> getConnectAccounts() {
        return connectAccounts;
    }

    public MutableLiveData<Object> getFeedbackResult() {
        return feedbackResult;
    }

    public MutableLiveData<String> getLastCheckTime() {
        return lastCheckTime;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<String> getVersionText() {
        return versionText;
    }

    /**
     * background marks an automatic check. It runs at most once per stored date and stays silent
     * when the app is current. A manual check always calls the server and shows a toast when no
     * newer version exists.
     */
    public void checkForUpdate(final Context context, final boolean background) {
        if (background) {
            String lastCheckUpdateTime = MmkvDataPref.getInstance().getString(
                    "last_check_update_time", "");
            // The stored date is compared to TimeFormat.getCurrentDate as plain strings. For
            // example, a stored value equal to today's string skips the request. Any other value,
            // or a missing one read as the empty default, lets it go ahead.
            if (!TextUtils.isEmpty(lastCheckUpdateTime) && lastCheckUpdateTime.equals(TimeFormat.getCurrentDate())) {
                LogFacade.error("SettingsViewModel", "not need to check update, last check update time " + lastCheckUpdateTime);
                return;
            }
        }

        ApiClient.apiService.checkUpdate()
                .compose(ResultTransformer.<UpdateInfo>transformResult())
                .compose(RxSchedulers.<UpdateInfo>ioToMain())
                .subscribe(new ProgressSubscriber<UpdateInfo>(context) {

                    @Override
                    protected void onSuccess(UpdateInfo data) {
                        // The date is stored only after a successful response, whether or not an
                        // update is needed. A failed request is therefore tried again on the next
                        // background call, even on the same day.
                        MmkvDataPref.getInstance().put("last_check_update_time",
                                TimeFormat.getCurrentDate());

                        final UpdateInfo.Info update = data.getUpdateInfo();

                        LogFacade.info("SettingsViewModel", "server version code " + update.getVersionCode()
                                + ", current version code 42464");
                        // The server's versionCode is compared with the fixed build number 42464
                        // that also appears in the log. A server value of 42464 counts as current,
                        // while 42465 leads to the dialog.
                        if (update.getVersionCode() <= 42464) {
                            LogFacade.info("SettingsViewModel", "latest version, not need to update");
                            if (!background) {
                                ContextToast.getInstance().showToastRes(R.string.settings_not_found_new_version);
                            }
                        } else {
                            LogFacade.info("SettingsViewModel", "need update to " + update.getVersionCode());

                            final WeakReference<Activity> activityWeakReference =
                                    ActivityStack.getInstance().getTopActivity();

                            // If no activity is on the stack, or it has been collected, no dialog
                            // appears. The date stored above still blocks background checks until
                            // the date changes.
                            if (null != activityWeakReference && null != activityWeakReference.get()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activityWeakReference.get());
                                builder.setTitle(activityWeakReference.get().getString(
                                        R.string.settings_new_version, update.getVersionCode()));
                                builder.setMessage(update.getUpdateMessage());
                                // A forced update gets no cancel button, and setCancelable false
                                // stops back from closing it. After the store URL opens,
                                // removeAllActivity closes every stacked activity.
                                if (!update.isForceUpdate()) {
                                    builder.setNegativeButton(R.string.common_cancel, (dialog, which) ->
                                            dialog.dismiss());
                                }
                                builder.setPositiveButton(R.string.settings_update,
                                        (dialog, which) -> {
                                            BrowserOpener.openUrl(activityWeakReference.get(),
                                                    update.getStoreUrl());

                                            dialog.dismiss();

                                            if (update.isForceUpdate()) {
                                                ActivityStack.getInstance().removeAllActivity();
                                            }
                                        });

                                AlertDialog dialog = builder.show();
                                dialog.setCancelable(!update.isForceUpdate());
                                // Touching outside never dismisses the dialog, for optional
                                // updates too.
                                dialog.setCanceledOnTouchOutside(false);
                            }
                        }
                    }
                });
    }

    public void updateHiddenMode(final Context context, final boolean hiddenMode) {
        ApiClient.apiService.updateHiddenMode(hiddenMode)
                .compose(ResultTransformer.<Object>transformResult())
                .compose(RxSchedulers.<Object>ioToMain())
                .subscribe(new ProgressSubscriber<Object>(context) {

                    @Override
                    protected void onSuccess(Object data) {
                        // AccountManager is updated before the LiveData. setValue notifies
                        // observers at once, so an observer reading the stored account already
                        // sees the new flag.
                        AccountManager.getInstance().updateHidden(hiddenMode);

                        SettingsViewModel.this.hiddenMode.setValue(hiddenMode);
                    }
                });
    }

    public void submitFeedback(final Context context, String message, String contact) {
        ApiClient.apiService.submitFeedback(message, contact)
                .compose(ResultTransformer.<Object>transformResult())
                .compose(RxSchedulers.<Object>ioToMain())
                .subscribe(new ProgressSubscriber<Object>(context) {

                    @Override
                    protected void onSuccess(Object data) {
                        // Publishes whatever object the server returned. Observers should take the
                        // change itself as the success signal.
                        feedbackResult.setValue(data);
                    }
                });
    }

    public void updateOnlineNotification(final Context context,
                                         final boolean onlineNotification,
                                         final int notifyInterval) {
        ApiClient.apiService.updateOnlineNotification(
                onlineNotification, notifyInterval)
                .compose(ResultTransformer.<Object>transformResult())
                .compose(RxSchedulers.<Object>ioToMain())
                .subscribe(new ProgressSubscriber<Object>(context) {

                    @Override
                    protected void onSuccess(Object data) {
                        // Both values are stored together and published as a pair, so
                        // notifyInterval only changes alongside onlineNotification. The interval
                        // is saved as given even when notifications are switched off.
                        AccountManager.getInstance().updateReminder(onlineNotification, notifyInterval);

                        SettingsViewModel.this.onlineNotification.setValue(onlineNotification);
                        SettingsViewModel.this.notifyInterval.setValue(notifyInterval);
                    }
                });
    }
}

/*
 * Builds the settings page, where each row opens a named subpage, checks for an update or uploads
 * logs behind a non-cancelable loading dialog. The logout button asks for confirmation first.
 * Logging out can be preceded by a backup, and then LogoutBackupCallback calls back into logout
 * once the backup ends. logout clears the session, closes every other activity, opens the main
 * screen with the login dialog and finishes this page, all on the UI thread.
 */
package com.evtebex.main.ui.fragment.me.settings;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.util.ActivityStack;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.backup.BackupManager;
import com.evtebex.main.backup.OssUploadManager;
import com.evtebex.main.databinding.FragmentSettingsBinding;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.fragment.base.SlideBackFragment2;
import com.evtebex.main.viewmodel.SettingsViewModel;
import com.evtebex.main.dialog.LoadingDialog;

import tv.hinow.mobile.lite.R;

public class SettingsFragment extends SlideBackFragment2 {

    private FragmentSettingsBinding binding;
    private SettingsViewModel viewModel;
    /**
     * Holds the upload dialog only while it is showing; dismissUploadingDialog resets it to null
     * so a later upload creates a fresh one.
     */
    private LoadingDialog loadingDialog;

    private void initViewModel() {

        // Scoped to this fragment, so the view model lives as long as the fragment rather than its
        // activity.
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_settings;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setMainTitle(R.string.me_settings);
        // The binding must be set before initSettingItems, which dereferences it for every row;
        // the view model is only read when the update row is clicked.
        binding = (FragmentSettingsBinding)getViewDataBinding();
        initViewModel();
        initSettingItems();
    }


    /**
     * Package-private so LogoutBackupCallback can call it; it does nothing once the fragment is
     * detached, and otherwise posts the work to the UI thread so callers on any thread can use it.
     */
    final void logout() {
        if (getActivity() == null) {
            return;
        }
        // 清除会话信息
        getActivity().runOnUiThread(() -> {

            AccountManager.getInstance().logout();

            // Every activity except the one hosting this fragment is closed here; the host stays
            // so its context can still launch the main screen, and finish below then ends this
            // page.
            ActivityStack.getInstance().removeAllActivityExcept(getBaseActivity().getActRef());

            // 打开登录界面
            Navigator.openMainWithLoginDialog(getContext(), false);

            // 关闭自己
            finish();
        });
    }

    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.common_tips);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_log_out, null);
        builder.setView(view);
        builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.settings_logout, (dialog, which) -> {
            // The checkbox is read when the confirm button is pressed, not when the dialog is
            // built, so the latest choice decides whether a backup runs.
            CheckBox checkBox = view.findViewById(R.id.back_up_check_box);
            if (checkBox.isChecked()) {
                // Logout is deferred to the callback, which logs out after success or failure but
                // not when a backup is already running, leaving the user signed in.
                BackupManager.getInstance().backup(getBaseActivity(), new LogoutBackupCallback(this));
            } else {
                logout();
            }
        });
        builder.show();
    }

    private void dismissUploadingDialog() {
        // Guarded so a second call, or a call when no dialog is showing, does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void showUploadingDialog() {
        loadingDialog = new LoadingDialog(getContext());
        // Neither back nor an outside touch closes the dialog, so only the upload callbacks below
        // take it down.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessageRes(R.string.common_uploading);
        loadingDialog.show();
    }

    private void uploadLogs() {
        showUploadingDialog();
        // Both success and failure dismiss the dialog; onBusy only shows a toast and leaves it
        // up.
        OssUploadManager.getInstance().uploadLogs(null, true, new OssUploadManager.DefaultCallback () {
            @Override
            public void onUploadSuccess(String key) {
                // success
                toast(R.string.settings_successfully_uploaded);
                dismissUploadingDialog();
            }

            @Override
            public void onUploadError(String error) {
                toast(error);
                dismissUploadingDialog();
            }

            @Override
            public void onBusy() {
                toast(R.string.settings_log_uploading);
            }
        });
    }

    private void initSettingItems() {
        // Each row uses SingleClickListener and opens its page through Navigator.openPage with a
        // fixed page key string.
        binding.accountLayout.setKey(R.string.settings_account).showArrow()
                .setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Navigator.openPage(getContext(), "account");
                    }
                });
        binding.generalLayout.setKey(R.string.settings_general).showArrow()
                .setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Navigator.openPage(getContext(), "general");
                    }
                });
        binding.privacyLayout.setKey(R.string.settings_privacy).showArrow()
                .setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Navigator.openPage(getContext(), "privacy");
                    }
                });
        binding.notificationLayout.setKey(R.string.settings_notification).showArrow()
                .setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Navigator.openPage(getContext(), "notification");
                    }
                });
        binding.feedbackLayout.setKey(R.string.settings_feedback).showArrow()
                .setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Navigator.openPage(getContext(), "feedback");
                    }
                });
        binding.aboutLayout.setKey(R.string.settings_about_us).showArrow()
                .setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Navigator.openPage(getContext(), "about_us");
                    }
                });
        // The shown version is a literal string here, so it changes only when this line is edited.
        binding.checkUpdateLayout.setKey(R.string.settings_check_update).setValue("V4.2.4.64").showArrow().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                viewModel.checkForUpdate(getContext(), false);
            }
        });
        binding.uploadLogLayout.setKey(R.string.settings_upload_logs).showArrow().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                uploadLogs();
            }
        });
        binding.logoutTv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showLogoutDialog();
            }
        });
    }

    @NonNull
    @Override
    public String tag() {
        return "SettingsFragment";
    }
}

/*
 * Builds the privacy settings screen: a hidden-mode switch, a block-list link, an auto-backup
 * toggle kept in MMKV preferences, and manual backup and restore actions run through
 * BackupManager. observeViewModel runs first, so the hidden-mode switch follows the view model's
 * LiveData, and only turning hidden mode off goes straight to the view model. Backup and restore
 * start from confirm dialogs and pass callback objects that hold this fragment. The backup and
 * restore rows show the last stored times as relative text through showLastBackupTime and
 * showLastRestoreTime.
 */
package com.evtebex.main.ui.fragment.me.settings;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.util.DateFormatter;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.backup.BackupManager;
import com.evtebex.main.databinding.FragmentPrivacyBinding;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.fragment.base.SlideBackFragment2;
import com.evtebex.main.viewmodel.SettingsViewModel;

import tv.hinow.mobile.lite.R;

public class PrivacyFragment extends SlideBackFragment2 {
    private FragmentPrivacyBinding binding;
    /**
     * Assigned in observeViewModel before setupItems runs, so the hidden-mode listener always
     * finds it set.
     */
    private SettingsViewModel settingsViewModel;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_privacy;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setMainTitle(R.string.settings_privacy);
        binding = (FragmentPrivacyBinding) getViewDataBinding();

        //initViewModel
        observeViewModel();

        //init default value
        setupItems();
    }

    @Override
    @NonNull
    public String tag() {
        return "PrivacyFragment";
    }

    private void setupItems() {
        binding.hiddenModeLayout.setKey(R.string.settings_hidden_mode)
                .setDesc(R.string.settings_hidden_mode_desc)
                .showSwitcher(AccountManager.getInstance().getAccount().isHidden()).setSwitcherClickable(false)
                .setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // The cached account flag decides the branch: if hidden, this asks the
                        // view model to turn it off; if not, it only shows a tip and never enables
                        // hidden mode itself.
                        if (AccountManager.getInstance().getAccount().isHidden()) {
                            settingsViewModel.updateHiddenMode(getContext(), false);
                        } else {
                            showHiddenModeTip();
                        }
                    }
                });
        binding.blockListLayout.setKey(R.string.settings_block_list).showArrow()
                .setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Opens the page registered under the "block_list" key through Navigator.
                        Navigator.openPage(getContext(), "block_list");
                    }
                });


        binding.autoBackupDataLayout.setKey(R.string.settings_auto_backup_data)
                .showSwitcher(MmkvDataPref.getInstance().getBoolean("auto_backup_data", true))
                .setSwitcherClickable(false).setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Defaults to true when unset; the stored value is inverted and written
                        // back, then mirrored on the switch.
                        boolean newValue = !MmkvDataPref.getInstance().getBoolean("auto_backup_data", true);
                        MmkvDataPref.getInstance().put("auto_backup_data", newValue);
                        binding.autoBackupDataLayout.setSwitcherChecked(newValue);
                    }
                });
        binding.backupDataLayout.setKey(R.string.settings_backup_data).setDesc(R.string.settings_backup_desc)
                .showArrow().setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        showBackupDataDialog();
                    }
                });
        showLastBackupTime();
        binding.restoreDataLayout.setKey(R.string.settings_restore_data).setDesc(R.string.settings_restore_data_desc)
                .showArrow().setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        showRestoreDataDialog();
                    }
                });
        //显示上次还原时间
        showLastRestoreTime();
    }

    private void observeViewModel() {
        settingsViewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        // The switch changes only when getHiddenMode emits, not directly on click.
        settingsViewModel.getHiddenMode()
                .observe(this, enableHidden ->
                        binding.hiddenModeLayout.setSwitcherChecked(enableHidden));
    }

    /**
     * Package-visible and safe to call from any thread, since the UI work is posted with
     * runOnUiThread; it does nothing once detached from an activity.
     */
    final void showLastBackupTime() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            // An empty or missing value leaves the row unchanged; a stored value must be a decimal
            // long, since it is parsed with Long.parseLong before relative formatting.
            if (!TextUtils.isEmpty(MmkvDataPref.getInstance().
                    getString("last_backup_data_time", ""))) {
                binding.backupDataLayout.setValue(getString(R.string.settings_last_backup_data_time,
                        DateFormatter.formatRelative(Long.parseLong(MmkvDataPref.getInstance().
                                getString("last_backup_data_time", "")))));
            }
        });
    }

    /**
     * Same pattern as showLastBackupTime, but it reads the last restore time key and writes to the
     * restore row.
     */
    final void showLastRestoreTime() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            if (!TextUtils.isEmpty(MmkvDataPref.getInstance().
                    getString("last_restore_data_time", ""))) {
                binding.restoreDataLayout.setValue(getString(R.string.settings_last_restore_data_time,
                        DateFormatter.formatRelative(Long.parseLong(MmkvDataPref.getInstance().
                                getString("last_restore_data_time", "")))));
            }
        });
    }

    private void showHiddenModeTip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.common_tips);
        builder.setMessage(R.string.settings_hidden_mode_tip);
        builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss());
        // The positive button opens the "vip_center" page rather than enabling hidden mode.
        builder.setPositiveButton(R.string.common_more, (dialog, which) -> Navigator.openPage(getContext(), "vip_center"));
        builder.show();
    }

    private void showBackupDataDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.common_tips);
        builder.setMessage(R.string.settings_backup_data_tip2);
        builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss());
        // Nothing changes on screen here; BackupManager receives the base activity and a callback
        // holding this fragment, and that callback handles the result.
        builder.setPositiveButton(R.string.common_confirm, (dialog, which) -> BackupManager.getInstance()
                .backup(getBaseActivity(),
                        new PrivacyBackupCallback(PrivacyFragment.this)));
        builder.show();
    }

    private void showRestoreDataDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.common_tips);
        builder.setMessage(R.string.settings_restore_data_tip);
        builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.common_confirm, (dialog, which) -> {

            // Restore runs only after confirmation, with the outcome passed to a callback holding
            // this fragment.
            BackupManager.getInstance().restore(getBaseActivity(),
                    new PrivacyRestoreCallback(PrivacyFragment.this));
        });
        builder.show();
    }
}

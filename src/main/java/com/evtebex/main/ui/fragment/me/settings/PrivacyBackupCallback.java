/*
 * Reports a backup started from the privacy page. Failures and an already running backup only
 * toast, while success toasts and then refreshes the last-backup time that the page shows.
 */
package com.evtebex.main.ui.fragment.me.settings;

import com.evtebex.main.backup.BackupManager;

import tv.hinow.mobile.lite.R;

class PrivacyBackupCallback implements BackupManager.BackupListener {

    final PrivacyFragment fragment;

    PrivacyBackupCallback(PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(String reason) {
        fragment.toast(reason);
    }

    @Override
    public void onSuccess() {
        fragment.toast(R.string.settings_backup_data_success);
        fragment.showLastBackupTime();
    }

    @Override
    public void onBusy() {
        fragment.toast(R.string.settings_data_backing_up);
    }
}

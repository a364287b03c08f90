/*
 * Reacts to the backup started from the logout dialog. A failure toasts its reason and still logs
 * out, and success logs out. A backup already running only toasts and does not log out.
 */
package com.evtebex.main.ui.fragment.me.settings;

import com.evtebex.main.backup.BackupManager;

import tv.hinow.mobile.lite.R;

class LogoutBackupCallback implements BackupManager.BackupListener {

    final SettingsFragment fragment;

    LogoutBackupCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(String reason) {
        fragment.toast(reason);
        fragment.logout();
    }

    @Override
    public void onSuccess() {
        fragment.logout();
    }

    @Override
    public void onBusy() {
        fragment.toast(R.string.settings_data_backing_up);
    }
}

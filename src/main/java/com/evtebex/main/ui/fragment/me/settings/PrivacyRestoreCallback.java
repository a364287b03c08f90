/*
 * Reports a restore started from the privacy page. It overrides the empty restore listener's
 * failure, cancel and success callbacks. Errors and cancellation only toast, while success toasts,
 * refreshes the last-restore time and broadcasts a chat-user event.
 */
package com.evtebex.main.ui.fragment.me.settings;

import com.evtebex.main.backup.BackupManager;
import com.evtebex.main.event.ChatUserEvent;

import org.greenrobot.eventbus.EventBus;

import tv.hinow.mobile.lite.R;

class PrivacyRestoreCallback extends BackupManager.EmptyRestoreListener {

    final PrivacyFragment fragment;

    PrivacyRestoreCallback(PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(String error) {
        fragment.toast(error);
    }

    @Override
    public void onCanceled() {
        fragment.toast(R.string.settings_restore_data_failed);
    }

    @Override
    public void onSuccess() {
        fragment.toast(R.string.settings_restore_data_success);
        fragment.showLastRestoreTime();
        // Subscribers to ChatUserEvent on the default EventBus receive this event with chat user
        // type -1.
        EventBus.getDefault().post(new ChatUserEvent().setChatUserType(-1));
    }
}

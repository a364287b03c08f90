/*
 * Builds the notification settings screen: three call-sound toggles kept in local MMKV
 * preferences, an online-notification switch with a frequency picker backed by the account, and a
 * background-mode section whose rows are driven entirely by the settings view model.
 * observeViewModel runs before setupItems and assigns settingsViewModel, which the
 * online-notification and frequency listeners use later. The local toggles update their switches
 * at once, while account-backed settings call the view model and only change on screen when its
 * LiveData emits. The background-mode start and end rows show times as 12-hour text, marking the
 * end as today or tomorrow.
 */
package com.evtebex.main.ui.fragment.me.settings;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.databinding.FragmentNotificationBinding;
import com.evtebex.main.db.model.HiNowDbAccount;
import com.evtebex.main.ui.fragment.base.SlideBackFragment2;
import com.evtebex.main.viewmodel.SettingsViewModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

import tv.hinow.mobile.lite.R;

public class NotificationFragment extends SlideBackFragment2 {
    /**
     * Assigned in onViewCreated from the base class's binding; observers and listeners reach every
     * row through it.
     */
    private FragmentNotificationBinding binding;
    /**
     * Obtained in observeViewModel, which runs before setupItems, so the listeners set up there
     * always find it assigned.
     */
    private SettingsViewModel settingsViewModel;
    //readable time format
    private SimpleDateFormat readableFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_notification;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setMainTitle(R.string.settings_notification);
        binding = (FragmentNotificationBinding) getViewDataBinding();

        //initViewModel
        observeViewModel();

        //init default value
        setupItems();
    }

    @Override
    @NonNull
    public String tag() {
        return "NotificationFragment";
    }

    private void setupItems() {
        // Each local toggle defaults to true when no value is stored yet.
        binding.incomingRingtoneLayout
                .setKey(R.string.settings_incoming_call_ringtone)
                .showSwitcher(
                        MmkvDataPref.getInstance().getBoolean("incoming_call_ringtone", true))
                .setSwitcherClickable(false)
                .setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // The value is re-read from preferences on each tap and inverted, so the
                        // stored value, not the switch's on-screen state, decides the next state.
                        boolean newValue =
                                !MmkvDataPref.getInstance().getBoolean("incoming_call_ringtone", true);
                        MmkvDataPref.getInstance().put("incoming_call_ringtone", newValue);
                        binding.incomingRingtoneLayout.setSwitcherChecked(newValue);
                    }
                });
        binding.incomingVibrationLayout
                .setKey(R.string.settings_incoming_call_vibration)
                .showSwitcher(
                        MmkvDataPref.getInstance().getBoolean("incoming_call_vibration", true))
                .setSwitcherClickable(false)
                .setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        boolean newValue =
                                !MmkvDataPref.getInstance()
                                        .getBoolean("incoming_call_vibration", true);
                        MmkvDataPref.getInstance().put("incoming_call_vibration", newValue);
                        binding.incomingVibrationLayout.setSwitcherChecked(newValue);
                    }
                });
        binding.outgoingRingtoneLayout
                .setKey(R.string.settings_outgoing_call_ringtone)
                .showSwitcher(
                        MmkvDataPref.getInstance().getBoolean("outgoing_call_ringtone", true))
                .setSwitcherClickable(false)
                .setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        boolean newValue =
                                !MmkvDataPref.getInstance().getBoolean("outgoing_call_ringtone", true);
                        MmkvDataPref.getInstance().put("outgoing_call_ringtone", newValue);
                        binding.outgoingRingtoneLayout.setSwitcherChecked(newValue);
                    }
                });
        // The initial switch state comes from the cached account's reminder flag.
        binding.onlineNotificationLayout.setKey(R.string.settings_online_notification)
                .setDesc(R.string.settings_online_notification_desc)
                .showSwitcher(AccountManager.getInstance().getAccount().isReminder())
                .setSwitcherClickable(false).setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Only requests the change with the inverted flag and the current
                        // frequency; the switch moves only when getOnlineNotification emits.
                        settingsViewModel.updateOnlineNotification(getContext(),
                                !AccountManager.getInstance().getAccount().isReminder(),
                                AccountManager.getInstance().getAccount().getReminderFrequency());
                    }
                });
        binding.onlineNotificationFrequencyLayout.setKey(R.string.settings_frequency)
                .setValue(AccountManager.getInstance().getReminderText(getContext()))
                .showArrow().setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        showFrequencyDialog();
                    }
                });
        // The frequency row is shown only while reminders are on, and the online-notification
        // observer keeps this in step later.
        binding.onlineNotificationFrequencyLayout
                .setVisibility(AccountManager.getInstance().getAccount().isReminder() ?
                        View.VISIBLE : View.GONE);
    }

    private void observeViewModel() {
        settingsViewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        // The boolean from getLoading sets the background-mode switch and shows both time rows
        // when true, hiding them when false.
        settingsViewModel.getLoading().observe(this, loading -> {
            binding.backgroundModeLayout.setSwitcherChecked(loading);
            binding.backgroundModeStartTimeLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
            binding.backgroundModeEndTimeLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        });
        // Emissions from either getVersionText or getLastCheckTime only trigger a re-render from
        // the account; their values are ignored.
        settingsViewModel.getVersionText().observe(this, text -> updateQuietTimeText());
        settingsViewModel.getLastCheckTime().observe(this, text -> updateQuietTimeText());
        settingsViewModel.getOnlineNotification()
                .observe(this, enableOnlineNotification -> {
                    binding.onlineNotificationLayout.setSwitcherChecked(enableOnlineNotification);
                    binding.onlineNotificationFrequencyLayout
                            .setVisibility(enableOnlineNotification ? View.VISIBLE : View.GONE);
                });
        // The emitted value is ignored; the frequency text is rebuilt from AccountManager each
        // time.
        settingsViewModel.getNotifyInterval().observe(this, unused -> {
            binding.onlineNotificationFrequencyLayout.setValue(AccountManager.getInstance()
                    .getReminderText(getContext()));
        });
    }

    /**
     * Expects the stored start and end times as "H:mm" strings with numeric hour and minute parts.
     * Example: start "22:30" gives hour 22, which is neither below 12 nor 12, so 22 - 12 yields
     * "10:30 PM"; end "07:00" is below 12 and keeps its text as "07:00 AM".
     */
    private void updateQuietTimeText() {
        HiNowDbAccount account = AccountManager.getInstance().getAccount();
        String dndStartTime = account.getBackgroundStartTime();
        String dndEndTime = account.getBackgroundEndTime();
        String[] startTimeStr = dndStartTime.split(":");
        String[] endTimeStr = dndEndTime.split(":");
        String start = Integer.valueOf(startTimeStr[0]) < 12 && Integer.valueOf(startTimeStr[0]
        ) >= 0 ? startTimeStr[0] + ":" + startTimeStr[1] + " AM" : (Integer.valueOf(startTimeStr[0]
        ) == 12 ? "12:" + startTimeStr[1] + " PM" : (Integer.valueOf(startTimeStr[0]) - 12) + ":"
                + startTimeStr[1] + " PM");
        String end = Integer.valueOf(endTimeStr[0]) < 12 && Integer.valueOf(endTimeStr[0]
        ) >= 0 ? endTimeStr[0] + ":" + endTimeStr[1] + " AM" : (Integer.valueOf(endTimeStr[0]
        ) == 12 ? "12:" + endTimeStr[1] + " PM" : (Integer.valueOf(endTimeStr[0]) - 12) + ":"
                + endTimeStr[1] + " PM");
        // Times become seconds since midnight as hour*3600 + minute*60, so 22:30 is 81000 and
        // 07:00 is 25200.
        int startT = Integer.valueOf(startTimeStr[0])*60*60 +
                Integer.valueOf(startTimeStr[1])*60;
        int endT = Integer.valueOf(endTimeStr[0])*60*60 +
                Integer.valueOf(endTimeStr[1])*60;
        binding.backgroundModeStartTimeLayout.setValue(getString(R.string.settings_today_time, start));
        // The end counts as today only when it is later than the start and its hour is not 0. For
        // 09:00 to 17:00, 32400 - 61200 < 0 gives today; 22:30 to 07:00 gives 55800 > 0, so
        // tomorrow; equal times or an hour-0 end also count as tomorrow.
        if (startT - endT < 0 && Integer.valueOf(endTimeStr[0]) != 0) {
            binding.backgroundModeEndTimeLayout.setValue(getString(R.string.settings_today_time, end));
        } else {
            binding.backgroundModeEndTimeLayout.setValue(getString(R.string.settings_tomorrow_time, end));
        }
    }

    private void showFrequencyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.settings_frequency);
        builder.setItems(AccountManager.getInstance().buildReminderOptions(getContext()),
                (dialog, which) -> {
                    // Maps the picked position to the stored frequency: 0 → 0, 1 → 2, 2 → 6, 3 →
                    // 12; any other position keeps 0.
                    int reminderFrequency = 0;
                    switch (which) {
                        case 0:
                            reminderFrequency = 0;
                            break;
                        case 1:
                            reminderFrequency = 2;
                            break;
                        case 2:
                            reminderFrequency = 6;
                            break;
                        case 3:
                            reminderFrequency = 12;
                            break;
                    }
                    // Picking a frequency always sends reminders as enabled along with it.
                    settingsViewModel.updateOnlineNotification(getContext(), true,
                            reminderFrequency);
                });
        builder.show();
    }
}

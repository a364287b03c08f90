/*
 * Shows a small overlay that cannot be cancelled and reports the state of a voice recording. After
 * initViews has bound the layout, the caller switches between the recording, too-short and
 * release-to-cancel states and feeds in the volume level and the elapsed duration. Every update
 * method does nothing while the binding is still null.
 */
package com.evtebex.main.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.evtebex.base.ui.dialog.BaseDialog;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.databinding.DialogAudioRecordStateBinding;
import com.evtebex.main.image.TimeFormat;

import tv.hinow.mobile.lite.R;

public class AudioRecordStateDialog extends BaseDialog {

    private DialogAudioRecordStateBinding binding;

    public AudioRecordStateDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getWidth() {
        return DensityUtil.dpToPx(getContext(), 200);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.dialog_audio_record_state;
    }

    @Override
    public void initViews() {
        binding = (DialogAudioRecordStateBinding) getViewDataBinding();
        // Neither back nor an outside touch closes it, so the recording flow decides when it goes
        // away.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getDimAmount() {
        return 0;
    }

    public void setVolumeLevel(int level) {
        if(binding != null) {
            binding.audioLevelIv.setVisibility(View.VISIBLE);
            // The drawable is looked up by name, so each level passed needs a matching
            // ic_audio_level_ drawable in that package; level 3 loads ic_audio_level_3.
            int drawable = getContext().getResources().getIdentifier("ic_audio_level_" + level, "drawable", "tv.hinow.mobile.lite");
            binding.audioLevelIv.setImageResource(drawable);
        }
    }

    public void setDurationText(int duration) {
        if(binding != null) {
            binding.audioRecordTimeTv.setVisibility(View.VISIBLE);
            // TimeFormat turns the raw duration into an hour-minute-second string.
            binding.audioRecordTimeTv.setText(TimeFormat.toHourMinSecond(duration));
        }
    }

    public void showRecordingState() {
        if(binding != null) {
            binding.audioLevelIv.setVisibility(View.VISIBLE);
            binding.audioRecordIv.setImageResource(R.drawable.ic_audio_record);
            binding.audioRecordTimeTv.setVisibility(View.VISIBLE);
            binding.audioStateTv.setText(getString(R.string.text_chat_slide_up_to_cancel));
        }
    }

    public void showTooShortState() {
        if(binding != null) {
            // The too-short state hides both the volume level and the timer, while the
            // release-to-cancel state below keeps the timer visible.
            binding.audioLevelIv.setVisibility(View.GONE);
            binding.audioRecordIv.setImageResource(R.drawable.ic_audio_record_short);
            binding.audioRecordTimeTv.setVisibility(View.GONE);
            binding.audioStateTv.setText(getString(R.string.text_chat_message_too_short));
        }
    }

    public void showReleaseToCancelState() {
        if(binding != null) {
            binding.audioLevelIv.setVisibility(View.GONE);
            binding.audioRecordIv.setImageResource(R.drawable.ic_audio_record_cancel);
            binding.audioRecordTimeTv.setVisibility(View.VISIBLE);
            binding.audioStateTv.setText(getString(R.string.text_chat_release_to_cancel));
        }
    }

}

/*
 * A dialog fragment showing a time picker whose start time and result both go through one
 * SetTimeListener: onCreate supplies the initial Calendar when the dialog is built, and the chosen
 * hour and minute are passed back through onTimeSet.
 */
package com.evtebex.base.ui.view;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class ChooseTimeDialog extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    private SetTimeListener mListener;

    @NonNull
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mListener != null) {
            Calendar calendar = mListener.onCreate();
            // Calendar.HOUR_OF_DAY is the 24-hour field (0-23) the picker expects; the picker is
            // opened in 12-hour mode (false).
            return new TimePickerDialog(getActivity(), this, calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE), false);
        }
        return null;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (mListener != null) {
            mListener.onTimeSet(view, hourOfDay, minute);
        }
    }

    /**
     * Call before the fragment is shown; onCreateDialog reads the listener once to seed the
     * picker, and onTimeSet forwards to whichever listener is set when the user confirms.
     */
    public void setTimeListener(SetTimeListener listener) {
        mListener = listener;
    }

    public interface SetTimeListener {
        /**
         * 获取初始化时间
         */
        Calendar onCreate();

        /**
         * 选择好的时间
         */
        void onTimeSet(TimePicker view, int hourOfDay, int minute);
    }

}

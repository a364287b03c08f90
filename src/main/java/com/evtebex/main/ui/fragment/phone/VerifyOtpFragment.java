/*
 * Collects a six-digit code on an on-screen number keyboard, sends it for verification and runs a
 * 60-second resend countdown. Area code, phone number, request code and source come from the
 * arguments, or from saved state when the arguments give no area code. Each key press fills the
 * active cell of a six-cell grid. Once the last cell is filled, the digits are joined and passed
 * to the view model. Its verify result either starts a custom-token login (request code 1013) or
 * posts an event with the token and closes the screen. Tapping the resend text asks for a new
 * code, and the send result restarts the countdown.
 */
package com.evtebex.main.ui.fragment.phone;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.ui.view.NumberSoftKeyboard;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.session.LoginManager2;
import com.evtebex.main.bean.phone.InputNumber;
import com.evtebex.main.bean.phone.VerifyOtpResult;
import com.evtebex.main.databinding.FragmentVerifyOtpBinding;
import com.evtebex.main.event.VerifyOtpSuccessEvent;
import com.evtebex.main.ui.fragment.base.SlideBackFragment2;
import com.evtebex.main.viewmodel.PhoneViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.hinow.mobile.lite.R;

public class VerifyOtpFragment extends SlideBackFragment2 {

    private FragmentVerifyOtpBinding binding;
    private String areaCode;
    private String phoneNumber;
    private BaseAdapter<InputNumber> inputAdapter;
    private PhoneViewModel viewModel;
    /**
     * Holds at most one countdown at a time. startOtpCountdown cancels the old one before creating
     * a new one, and release cancels it so ticks stop once the fragment is torn down.
     */
    private CountDownTimer otpTimer;
    /**
     * Zero means unset. It is then left out of saved state, and reading a missing key gives zero
     * again.
     */
    private int requestCode;
    private long requestSource;

    /**
     * Writes only non-empty strings and non-zero numbers. A key that was skipped reads back as
     * null or zero, which the code treats the same as unset.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(areaCode)) {
            outState.putString("area_code", areaCode);
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            outState.putString("phone_number", phoneNumber);
        }
        if (requestCode != 0) {
            outState.putInt("request_code_for_otp", requestCode);
        }
        if (requestSource != 0) {
            outState.putLong("request_source", requestSource);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            areaCode = getArguments().getString("area_code");
            phoneNumber = getArguments().getString("phone_number");
            requestCode = getArguments().getInt("request_code_for_otp");
            requestSource = getArguments().getLong("request_source");
        }

        // Saved state is used only when the arguments gave no area code. All four values are then
        // replaced together, so they never mix between the two sources.
        if (TextUtils.isEmpty(areaCode) && savedInstanceState != null) {
            areaCode = savedInstanceState.getString("area_code");
            phoneNumber = savedInstanceState.getString("phone_number");
            requestCode = savedInstanceState.getInt("request_code_for_otp");
            requestSource = savedInstanceState.getLong("request_source");
        }

        setMainTitle(R.string.phone_enter_code);

        // The binding must be set before the setup calls below, which all use it. viewModel is
        // assigned later in observeViewModel, but the keyboard and resend listeners read it only
        // when tapped, after this method has finished.
        binding = (FragmentVerifyOtpBinding) getViewDataBinding();
        setupInputGrid();
        setupResendButton();
        setupKeyboard();
        observeViewModel();
        startOtpCountdown();
    }

    @Override
    public void release() {
        cancelOtpCountdown();

        super.release();
    }

    /**
     * Does nothing when no timer exists. Clearing the field makes a second call a no-op.
     */
    private void cancelOtpCountdown() {
        if (otpTimer != null) {
            logInfo("cancelOtpCDT");
            otpTimer.cancel();
            otpTimer = null;
        }
    }

    /**
     * Builds six cells with states 0 (idle), 1 (active) and 2 (filled). Only one cell is active at
     * a time, so the next digit always has exactly one place to go.
     */
    private void setupInputGrid() {
        inputAdapter = new BaseAdapter<>(R.layout.item_input_number);
        // Six columns match the six cells, so the grid is a single row.
        binding.inputRv.setLayoutManager(new GridLayoutManager(getContext(), 6));
        List<InputNumber> numberList = new ArrayList<>();
        for (int index = 0; index < 6; index++) {
            // set first input to be active
            if (index == 0) {
                numberList.add(new InputNumber(1));
            } else {
                numberList.add(new InputNumber());
            }
        }
        binding.inputRv.setAdapter(inputAdapter);
        inputAdapter.updateList(numberList);
    }

    private void setupKeyboard() {
        binding.numberSoftKeyboard.setListener(new NumberSoftKeyboard.OnKeyboardListener() {
            @Override
            public void onNumberDelete() {
                // Scans backwards so the rightmost filled cell is cleared. Example: with cells 0
                // to 2 filled and cell 3 active, cell 2 becomes active and empty and cell 3
                // returns to idle.
                final int start = inputAdapter.getItemCount() - 1;
                for (int index = start; index >= 0; index--) {
                    InputNumber item = inputAdapter.getItem(index);
                    // clear the last filled cell (state 2) and make it the active one (state 1)
                    if (item.getState() == 2) {
                        item.setInputNumber("");
                        item.setState(1);
                        inputAdapter.notifyItemChanged(index);
                        final int nextPosition = index + 1;
                        // When the cleared cell is the last one (all six were filled), there is no
                        // following cell to reset.
                        if (nextPosition <= start) {
                            inputAdapter.getItem(nextPosition).setState(0);
                            inputAdapter.notifyItemChanged(nextPosition);
                        }
                        // Stops after one cell, so each press removes one digit. With no filled
                        // cell, nothing changes.
                        break;
                    }
                }
            }

            @Override
            public void onNumberInput(String number) {
                final int size = inputAdapter.getItemCount();
                // Scans forward for the active cell. When all six are filled, none is active and
                // the digit is ignored.
                for (int index = 0; index < size; index++) {
                    InputNumber item = inputAdapter.getItem(index);
                    // fill the active cell (state 1) and move the focus to the next one
                    if (item.getState() == 1) {
                        item.setInputNumber(number);
                        item.setState(2);
                        inputAdapter.notifyItemChanged(index);
                        final int nextPosition = index + 1;
                        // A following cell exists, so the focus moves to it.
                        if (nextPosition < size) {
                            inputAdapter.getItem(nextPosition).setState(1);
                            inputAdapter.notifyItemChanged(nextPosition);
                        } else if (nextPosition == size) {
                            // input all
                            StringBuilder otpNumber = new StringBuilder();
                            // Reached only when the sixth cell was just filled. The digits are
                            // joined in cell order; for example 4, 0, 7, 1, 9, 2 becomes "407192".
                            for (int i = 0, count = inputAdapter.getItemCount(); i < count; i++) {
                                otpNumber.append(inputAdapter.getItem(i).getInputNumber());
                            }
                            logInfo("enter otp");
                            // After this call no cell is active, so further digits are ignored
                            // until a delete reopens the last cell. A failed code stays in place
                            // until the user deletes it.
                            viewModel.verifyOtp(getContext(), areaCode, phoneNumber, otpNumber.toString());
                        }
                        break;
                    }
                }
            }
        });
        binding.numberSoftKeyboard.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.keyboard_slide_up));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_verify_otp;
    }

    private void observeViewModel() {
        // The view model is scoped to this fragment, so it lasts as long as the fragment does.
        viewModel = new ViewModelProvider(this).get(PhoneViewModel.class);
        // Any send result, whatever its content, disables the resend text and restarts the
        // 60-second window. onFinish re-enables the text.
        viewModel.getSendOtpResultLiveData().observe(this, sendOtpResult -> {
            binding.otpCdtTv.setEnabled(false);
            startOtpCountdown();
        });

        viewModel.getVerifyOtpResultLiveData().observe(this, new Observer<VerifyOtpResult>() {
            @Override
            public void onChanged(VerifyOtpResult verifyOtpResult) {
                // request code 1013: log in with the custom token instead of posting the event
                if (requestCode == 1013) {
                    LoginManager2.getInstance().loginWithCustomToken(getBaseActivity(),
                            verifyOtpResult.getCustomToken(), true, new BindWhatsappCallback(VerifyOtpFragment.this));
                } else {
                    // For every other request code, the source, request code and token go to event
                    // subscribers and the screen closes at once.
                    EventBus.getDefault().post(new VerifyOtpSuccessEvent(requestSource, requestCode, verifyOtpResult.getCustomToken()));
                    finish();
                }
            }
        });
    }

    /**
     * Cancels any running countdown first, so repeated resends never leave two timers updating the
     * same text. It runs 60000 ms in total and ticks every 1000 ms.
     */
    private void startOtpCountdown() {
        cancelOtpCountdown();
        logInfo("startOtpCDT 60s");
        otpTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates; for example 59500 ms remaining shows 59.
                final long second = millisUntilFinished / 1000;
                // Skips the update when no binding is set, because the timer can fire outside the
                // view's setup path.
                if (binding != null && binding.otpCdtTv != null) {
                    binding.otpCdtTv.setText(getString(R.string.phone_get_otp_again_time, second));
                }
            }

            @Override
            public void onFinish() {
                // When time runs out, the plain resend text returns and the user can tap it again.
                if (binding != null && binding.otpCdtTv != null) {
                    binding.otpCdtTv.setText(getString(R.string.phone_get_otp_again));
                    binding.otpCdtTv.setEnabled(true);
                }
            }
        };
        otpTimer.start();
    }

    private void setupResendButton() {
        // setFlags replaces every paint flag with underline alone, so anti-aliasing is switched
        // back on by the next line.
        binding.otpCdtTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.otpCdtTv.getPaint().setAntiAlias(true);
        binding.otpCdtTv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Asks for a new code to the same number. The countdown restarts only when the
                // send result arrives, not on the tap.
                viewModel.sendOtp(getContext(), areaCode, phoneNumber,
                        10, "sms_channel_1");
            }
        });
    }

    @NonNull
    @Override
    public String tag() {
        return "VerifyOtpFragment";
    }
}

/*
 * Collects a phone number and area code and asks PhoneViewModel to send a one-time code. Once the
 * send result arrives, it opens OTP verification and closes. requestSource and requestCodeForOtp
 * come from the arguments, or from saved state when the argument code is 0, and are passed to the
 * verify page as they are. The area code label starts at the code matching the SIM country ISO,
 * falling back to "+91", and is replaced whenever an AreaCode is posted on EventBus, as
 * AreaCodeFragment does. A text watcher strips spaces and a leading area code from the typed
 * number and sets the next button from whether the result is empty.
 */
package com.evtebex.main.ui.fragment.phone;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.adapter.TextWatchAdapter;
import com.evtebex.base.util.AssetJsonLoader;
import com.evtebex.base.util.RandomUtil;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.bean.phone.AreaCode;
import com.evtebex.main.databinding.FragmentEnterPhoneNumberBinding;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.fragment.base.SlideBackFragment2;
import com.evtebex.main.viewmodel.PhoneViewModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.hinow.mobile.lite.R;

/**
 * 输入手机号
 */
public class EnterPhoneNumberFragment extends SlideBackFragment2 {

    private FragmentEnterPhoneNumberBinding binding;

    private PhoneViewModel phoneViewModel;

    /**
     * Passed through to Navigator.openOtpVerify and saved across recreation together with
     * requestCodeForOtp.
     */
    private long requestSource;

    /**
     * A value of 0 counts as not supplied; it decides whether saved state is read and whether
     * anything is saved.
     */
    private int requestCodeForOtp;

    private void setupInputListeners() {
        binding.phoneNumberFillInBox.getPhoneNumberEdt().addTextChangedListener(new TextWatchAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are removed before any check, so "+91 12345" is compared as "+9112345".
                String phone = s.toString().replaceAll(" ", "").trim();
                String areaCode = binding.phoneNumberFillInBox.getAreaCodeTV().getText().toString();
                // If the label is "+91" and the cleaned input is "+9112345", the prefix is cut and
                // "12345" is passed to normalizeNumber before being written back.
                if (phone.startsWith(areaCode)) {
                    // 手机号中包含区号
                    logError("invalid input " + phone + ", areaCode " + areaCode);
                    String finalNumber = RandomUtil.normalizeNumber(phone.substring(areaCode.length()));
                    logError("final input " + finalNumber);
                    Editable editable = binding.phoneNumberFillInBox.getPhoneNumberEdt().getEditableText();
                    // Rewriting the text runs this watcher again with the cleaned value.
                    editable.replace(0, editable.length(), finalNumber);
                    // Puts the cursor at the end of the rewritten number.
                    binding.phoneNumberFillInBox.getPhoneNumberEdt().setSelection(finalNumber.length());
                } else if (!RandomUtil.isNormalizedNumber(phone)) {
                    String finalNumber = RandomUtil.normalizeNumber(phone);
                    Editable editable = binding.phoneNumberFillInBox.getPhoneNumberEdt().getEditableText();
                    editable.replace(0, editable.length(), finalNumber);
                    binding.phoneNumberFillInBox.getPhoneNumberEdt().setSelection(finalNumber.length());
                    binding.nextButton.setEnabled(!TextUtils.isEmpty(finalNumber));
                } else {
                    binding.nextButton.setEnabled(!TextUtils.isEmpty(phone));
                }
            }
        });
        // 区号标签点击事件
        binding.phoneNumberFillInBox.getAreaCodeTV().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The label and the arrow below both open the same area code picker, whose choice
                // comes back through receiveAreaCode.
                Navigator.openPage(getContext(), "area_code");
            }
        });

        // 区号下箭头点击事件
        binding.phoneNumberFillInBox.getArrowDownIV().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Navigator.openPage(getContext(), "area_code");
            }
        });
    }

    private void showKeyboard() {
        // Binds the on-screen number keyboard to the phone field, then slides the keyboard into
        // view.
        binding.numberSoftKeyboard.bindEditText(binding.phoneNumberFillInBox.getPhoneNumberEdt());
        // 页面显示时打开键盘
        Animation slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.keyboard_slide_up);
        binding.numberSoftKeyboard.startAnimation(slideUp);
    }

    private void observeOtpResult() {
        // The ViewModel is created here, at the end of onViewCreated. The send button only uses it
        // on a click, which comes later.
        phoneViewModel = new ViewModelProvider(this).get(PhoneViewModel.class);
        // 监听验证码发送结果事件
        phoneViewModel.getSendOtpResultLiveData().observe(this, sendOtpResult -> {
            // 当验证码发送成功后，打开验证码验证页面
            Navigator.openOtpVerify(getContext(), sendOtpResult.getAreaCode(), sendOtpResult.getPhoneNumber(),
                    requestSource, requestCodeForOtp);
            // Closes this page once the verify page has been started.
            finish();
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // 当活动意外销毁重建时，保存当前 Fragment 的状态
        if (requestCodeForOtp != 0) {
            outState.putLong("request_source", requestSource);
            outState.putInt("request_code_for_otp", requestCodeForOtp);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            requestCodeForOtp = getArguments().getInt("request_code_for_otp");
            requestSource = getArguments().getLong("request_source");
        }

        // Arguments win; saved state is read only when the arguments gave 0 or were missing.
        if (requestCodeForOtp == 0 && savedInstanceState != null) {
            requestCodeForOtp = savedInstanceState.getInt("request_code_for_otp");
            requestSource = savedInstanceState.getLong("request_source");
        }

        binding = (FragmentEnterPhoneNumberBinding) getViewDataBinding();

        if (requestCodeForOtp == 1013) {
            binding.enterTipTv.setText(getString(R.string.phone_bind_whatsapp));
        }

        setupInputListeners();

        showKeyboard();

        setupSendButton();

        List<AreaCode> areaCodeList = MmkvDataPref.getInstance().getList("area_code_list", AreaCode.class);
        if (areaCodeList == null) {
            // Loaded models are cached only when non-null; either way they are passed on to pick
            // the default code.
            AssetJsonLoader.loadAssetJson(getContext(), "area_code.json", AreaCode.class, new AssetJsonLoader.LoadCallback<AreaCode>() {
                @Override
                public void onLoaded(List<AreaCode> models) {
                    if (models != null) {
                        MmkvDataPref.getInstance().put("area_code_list", models);
                    }
                    selectDefaultAreaCode(models);
                }
            });
        } else {
            selectDefaultAreaCode(areaCodeList);
        }

        observeOtpResult();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAreaCode(AreaCode areaCode) {
        // Replaces the label with the picked code. Both the text watcher and the send button then
        // compare the number against this new code.
        binding.phoneNumberFillInBox.getAreaCodeTV().setText(areaCode.getCode());
    }

    private void setupSendButton() {
        binding.nextButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                String areaCode = binding.phoneNumberFillInBox.getAreaCodeTV().getText().toString();
                String phone = binding.phoneNumberFillInBox.getPhoneNumberEdt().getText().toString();
                logInfo("before check -> areaCode " + areaCode + " phone " + phone);
                // Input is checked again at send time. With label "+44" and input "+442071", the
                // number sent is "2071".
                if (phone.startsWith(areaCode)) {
                    phone = phone.substring(areaCode.length());
                }
                logInfo("after check -> areaCode " + areaCode + " phone " + phone);

                // The plus sign is removed, so "+44" goes out as "44". 10 and "sms_channel_2" are
                // passed unchanged.
                phoneViewModel.sendOtp(getContext(), areaCode.replace("+", ""), phone, 10,
                        "sms_channel_2");
            }
        });
    }

    /**
     * Picks the first AreaCode whose iso equals the SIM country ISO, ignoring case, so "gb"
     * matches "GB". "+91" is used when there is no context, no TelephonyManager, an empty ISO or
     * no match.
     */
    private void selectDefaultAreaCode(List<AreaCode> areaCodeList) {
        // 默认选中用户所在地区区号
        String areaCode = null;
        if (getContext() != null) {
            TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(
                    Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                String countryIso = telephonyManager.getSimCountryIso();
                if (!TextUtils.isEmpty(countryIso)) {
                    for (AreaCode code : areaCodeList) {
                        if (countryIso.equalsIgnoreCase(code.getIso())) {
                            areaCode = code.getCode();
                            break;
                        }
                    }
                }
            }
        }

        if (TextUtils.isEmpty(areaCode)) {
            areaCode = "+91";
        }

        binding.phoneNumberFillInBox.getAreaCodeTV().setText(areaCode);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_enter_phone_number;
    }

    @Override
    public boolean requireEventBus() {
        // Needed so receiveAreaCode gets the AreaCode posted by the picker.
        return true;
    }

    @Override
    @NonNull
    public String tag() {
        return "EnterPhoneNumberFragment";
    }
}

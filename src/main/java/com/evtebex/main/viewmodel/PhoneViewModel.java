/*
 * Runs phone verification in two requests. sendOtp asks the server to send a code to the area code
 * joined directly with the number, and verifyOtp checks a code the user entered against that same
 * joined number. Each request shows progress through ProgressSubscriber with the given context and
 * reports success on its own LiveData. Failures publish nothing here.
 */
package com.evtebex.main.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.bean.phone.SendOtpResult;
import com.evtebex.main.bean.phone.VerifyOtpResult;

import tv.hinow.mobile.lite.R;

public class PhoneViewModel extends ViewModel {

    private MutableLiveData<SendOtpResult> sendOtpResultLiveData = new MutableLiveData<>();
    private MutableLiveData<VerifyOtpResult> verifyOtpResultLiveData = new MutableLiveData<>();

    public MutableLiveData<SendOtpResult> getSendOtpResultLiveData() {
        return sendOtpResultLiveData;
    }

    public MutableLiveData<VerifyOtpResult> getVerifyOtpResultLiveData() {
        return verifyOtpResultLiveData;
    }

    /**
     * sendVoice and smsContent are passed through unchanged. The response body is ignored, and
     * success publishes a SendOtpResult holding the area code and number as two separate values.
     */
    public void sendOtp(Context context, String areaCode, String phoneNumber, int sendVoice, String smsContent) {

        // concat adds no separator, so area code 44 and number 12345 are sent as 4412345.
        ApiClient.apiService
                .sendOtp(areaCode.concat(phoneNumber), sendVoice, smsContent)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<Object>(context, R.string.phone_sending) {
                    @Override
                    protected void onSuccess(Object o) {
                        SendOtpResult sendOtpResult = new SendOtpResult(areaCode, phoneNumber);
                        sendOtpResultLiveData.setValue(sendOtpResult);
                    }
                });
    }

    public void verifyOtp(Context context, String areaCode, String phoneNumber, String otpCode) {
        ApiClient.apiService
                .verifyOtp(areaCode.concat(phoneNumber), otpCode)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<VerifyOtpResult>(context, R.string.phone_otp_verifying) {
                    @Override
                    protected void onSuccess(VerifyOtpResult verifyOtpResult) {
                        verifyOtpResultLiveData.setValue(verifyOtpResult);
                    }
                });
    }
}

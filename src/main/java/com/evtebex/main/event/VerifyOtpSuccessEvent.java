/*
 * Reports a successful check of a verification code. It carries where the request came from as a
 * long, the request code used for the code, and a custom token string. All three are set in the
 * constructor and can be replaced through setters.
 */
package com.evtebex.main.event;

/**
 * 验证验证码成功事件
 */

public class VerifyOtpSuccessEvent {

    /**
     * A long, unlike the int request code, so the two cannot be passed in each other's place
     * without a cast.
     */
    private long requestSource;         // 请求来源
    private int requestCodeForOtp;      // 验证码请求码
    /**
     * The token string handed on to the receiver, which is null if null was passed in.
     */
    private String customToken;

    public VerifyOtpSuccessEvent(long requestSource, int requestCodeForOtp, String customToken) {
        this.requestSource = requestSource;
        this.requestCodeForOtp = requestCodeForOtp;
        this.customToken = customToken;
    }

    public String getCustomToken() {
        return customToken;
    }

    public int getRequestCodeForOtp() {
        return requestCodeForOtp;
    }

    public long getRequestSource() {
        return requestSource;
    }

    public void setCustomToken(String customToken) {
        this.customToken = customToken;
    }

    public void setRequestCodeForOtp(int requestCodeForOtp) {
        this.requestCodeForOtp = requestCodeForOtp;
    }

    public void setRequestSource(long requestSource) {
        this.requestSource = requestSource;
    }

    @Override
    public String toString() {
        return "VerifyOtpSuccessEvent{" +
            "requestSource=" + requestSource +
            ", requestCodeForOtp=" + requestCodeForOtp +
            ", customToken='" + customToken + '\'' +
            '}';
    }
}

/*
 * Immutable pair built by the constructor after an OTP is requested, so the verify step gets the
 * same area code and number.
 */
package com.evtebex.main.bean.phone;

/**
 * The phone number an OTP was sent to, handed on to the verify step.
 */
public class SendOtpResult {

    /**
     * Kept separate from the number; neither value is validated or normalized here.
     */
    private String areaCode;

    private String phoneNumber;

    public SendOtpResult(String areaCode, String phoneNumber) {
        this.areaCode = areaCode;
        this.phoneNumber = phoneNumber;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String toString() {
        return "SendOtpResult{" +
                "areaCode='" + areaCode + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                '}';
    }
}

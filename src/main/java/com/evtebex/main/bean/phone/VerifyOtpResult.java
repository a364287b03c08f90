/*
 * Parsed reply with a single field and only a getter.
 */
package com.evtebex.main.bean.phone;

/**
 * Reply of a verified OTP: the custom token to sign in with.
 */
public class VerifyOtpResult {

    /**
     * Null if the reply omits the field.
     */
    private String customToken;

    public String getCustomToken() {
        return customToken;
    }

    @Override
    public String toString() {
        return "VerifyOtpResult{" +
                "customToken='" + customToken + '\'' +
                '}';
    }
}

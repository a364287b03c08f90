/* Stand-in for the Aiya effects SDK's AYLicenseManager (the real SDK checks its licence with
 * Aiya's servers and runs native code): the licence check always refuses, so the effects are
 * never enabled. */
package com.aiyaapp.aiya;

import android.content.Context;

public class AYLicenseManager {

    /**
     * Result code of a refused licence; 0 would mean granted.
     */
    public static final int LICENSE_REFUSED = -1;

    public interface InitLicenseCallback {
        void onLicenseResult(int code);
    }

    public static void initLicense(Context context, String licenseKey, InitLicenseCallback callback) {
        if (callback != null) {
            callback.onLicenseResult(LICENSE_REFUSED);
        }
    }
}

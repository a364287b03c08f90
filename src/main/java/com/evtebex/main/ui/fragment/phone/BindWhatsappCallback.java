/*
 * Handles the result of the custom-token login started by the code-entry screen. On success it
 * shows the bind-success toast and closes that screen; on failure it toasts the error message.
 */
package com.evtebex.main.ui.fragment.phone;

import com.evtebex.base.util.ContextToast;
import com.evtebex.main.session.LoginManager2;
import com.evtebex.main.bean.login.LoginResult;

import tv.hinow.mobile.lite.R;

class BindWhatsappCallback implements LoginManager2.LoginCallback {
    final VerifyOtpFragment fragment;

    BindWhatsappCallback(VerifyOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        ContextToast.getInstance().showToastRes(R.string.phone_bind_whatsapp_success);
        fragment.finish();
    }

    @Override
    public void onFailure(String errorMessage) {
        fragment.toast(errorMessage);
    }
}

/*
 * Shows a login choice dialog that reports which login method was tapped through LoginTypeListener
 * instead of logging in itself. Each button passes its code to the listener read at click time, so
 * setLoginTypeListener may be called before or after the views exist. The agreement text
 * highlights the terms of service and the privacy policy, and each opens the address stored in its
 * string resource in a browser.
 */
package com.evtebex.main.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evtebex.base.ui.dialog.BaseDialog;
import com.evtebex.base.util.BrowserOpener;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.databinding.DialogLoginBinding;
import com.evtebex.main.image.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import tv.hinow.mobile.lite.R;

public class LoginDialog extends BaseDialog {

    private DialogLoginBinding binding;
    /**
     * Read at click time rather than captured by the listeners, so replacing it takes effect on
     * the next click.
     */
    private LoginTypeListener loginTypeListener;

    public LoginDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.dialog_login;
    }

    @Override
    public int getWidth() {
        return DensityUtil.dpToPx(getContext(), 260);
    }

    @Override
    public void initViews() {
        binding = (DialogLoginBinding) getViewDataBinding();
        binding.closeIv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });

        binding.contentLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (loginTypeListener != null) {
                    // Login type codes, as Navigator.showLoginOptions reads them: 1 Facebook, 2 Google,
                    // 3 Twitter, 4 phone (the content area).
                    // The dialog stays open, and a click does nothing if no listener is set.
                    loginTypeListener.onLoginTypeSelected(4);
                }
            }
        });

        binding.facebookIv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (loginTypeListener != null) {
                    loginTypeListener.onLoginTypeSelected(1);
                }
            }
        });

        binding.twitterButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (loginTypeListener != null) {
                    loginTypeListener.onLoginTypeSelected(3);
                }
            }
        });

        binding.googleButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (loginTypeListener != null) {
                    loginTypeListener.onLoginTypeSelected(2);
                }
            }
        });

        // The phrases and the listeners are matched by position, so the first listener opens the
        // terms and the second opens the privacy policy.
        String[] highlightTexts = new String[]{
                getString(R.string.login_dialog_terms_of_service),
                getString(R.string.login_dialog_privacy_policy)
        };
        List<View.OnClickListener> listeners = new ArrayList<>();
        listeners.add(v -> BrowserOpener.open(getContext(), getString(R.string.terms_of_service_pdf)));
        listeners.add(v -> BrowserOpener.open(getContext(), getString(R.string.privacy_policy_pdf)));
        ViewUtil.highlightText(binding.protocolTv, getString(R.string.login_dialog_agree_protocol),
                highlightTexts, ContextCompat.getColor(getContext(), R.color.colorPrimary), listeners);
    }

    public void setLoginTypeListener(LoginTypeListener listener) {
        this.loginTypeListener = listener;
    }

    public interface LoginTypeListener {
        /**
         * accountType carries one of the codes 1 to 4 sent by the buttons above.
         */
        void onLoginTypeSelected(int accountType);
    }
}

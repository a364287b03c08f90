/*
 * Lists the external accounts (Google, Facebook, Twitter, phone) that can be linked to the current
 * user, and starts linking for any that is not yet connected. Accounts come from SettingsViewModel
 * in a single load with no paging. Google results arrive through onActivityResult. Facebook and
 * Twitter results come back through the shared accountCallback. Phone linking sends the user to
 * OTP entry and is finished by an EventBus event that matches both the request code and a
 * timestamp. Every successful link reloads the account list.
 */
package com.evtebex.main.ui.fragment.me.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.bean.settings.ConnectAccount;
import com.evtebex.main.databinding.FragmentConnectAccountBinding;
import com.evtebex.main.event.VerifyOtpSuccessEvent;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.session.LoginManager2;
import com.evtebex.main.ui.adapter.ConnectAccountAdapter;
import com.evtebex.main.ui.fragment.base.RefreshFragment;
import com.evtebex.main.viewmodel.SettingsViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.hinow.mobile.lite.R;

public class ConnectAccountFragment extends RefreshFragment<ConnectAccount> {
    private SettingsViewModel viewModel;
    private FragmentConnectAccountBinding binding;
    /**
     * Request code sent to phone-number entry. It is checked again on the OTP event so events for
     * other flows are ignored.
     */
    private final static int REQUEST_CODE_PHONE_NUMBER = 1012;

    /**
     * Timestamp of the latest phone-link request. Only an OTP event carrying this exact value is
     * acted on.
     */
    private long requestTime;

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        viewModel.getErrorState().observe(this, error  -> {
            handleData(null, error.getState() == 1, error.getMsg());
        });
        viewModel.getConnectAccounts().observe(this, accounts -> {
            handleData(accounts);
            // The refresh layout is shown once account data has arrived.
            binding.refreshLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Load-more is turned off because loadConnectAccounts returns the whole list at once.
        return false;
    }

    @Override
    public void initRecyclerView() {
        BaseAdapter<ConnectAccount> adapter = new ConnectAccountAdapter();

        adapter.setOnItemClickListener((ConnectAccount data, int pos) -> {
            if (data.isConnected()) {
                // Rows that are already connected do nothing when tapped.
                return;
            }
            switch (data.getType()) {
                case 10:
                    // No callback is given for Google. Its result reaches accountCallback through
                    // onActivityResult below.
                    LoginManager2.getInstance().loginWithGoogle(getBaseActivity(), true);
                    break;
                case 20:
                    LoginManager2.getInstance().loginWithFacebook(getBaseActivity(), true, accountCallback);
                    break;
                case 30:
                    LoginManager2.getInstance().loginWithTwitter(getBaseActivity(), true, accountCallback);
                    break;
                case 60:
                    // initRefreshLayout records a new requestTime and returns it, so the OTP
                    // screen carries this value back in its event. Types other than 10, 20, 30 and
                    // 60 are ignored.
                    Navigator.openPhoneNumberEntry(getContext(), initRefreshLayout(), REQUEST_CODE_PHONE_NUMBER);
                    break;
            }
        });

        setAdapter(adapter);
        super.initRecyclerView();
    }

    /**
     * Shared by every linking path. It is a field initializer, so it exists before any click can
     * use it.
     */
    private final LoginManager2.LoginCallback accountCallback = new LoginManager2.LoginCallback() {
        @Override
        public void onSuccess(LoginResult result) {
            // On success the list is reloaded, so the linked row shows as connected.
            refresh(getPageNumber(), getPageSize());
        }
        @Override
        public void onFailure(String errorMessage) {
            toast(errorMessage);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        // LoginManager2 gets the first chance to handle the result. The base class sees it only
        // when LoginManager2 returns false.
        if (!LoginManager2.getInstance().handleActivityResult(getBaseActivity(), requestCode, resultCode, data, accountCallback)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initViewModel();
        super.onViewCreated(view, savedInstanceState);
        setMainTitle(R.string.settings_account);

        binding = (FragmentConnectAccountBinding)getViewDataBinding();
    }

    @Override
    public boolean requireEventBus() {
        return true;
    }

    // Stores a new request source so the OTP result can be matched to this request.
    public long initRefreshLayout() {
        requestTime = System.currentTimeMillis();
        return requestTime;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVerifyOtpSuccessEvent(VerifyOtpSuccessEvent event) {
        // Events for other request codes are ignored.
        if (event.getRequestCodeForOtp() != REQUEST_CODE_PHONE_NUMBER) {
            return;
        }
        // An event from an earlier phone request, or from another screen using the same code, has
        // a different source and is dropped.
        if (event.getRequestSource() != requestTime) {
            return;
        }
        logInfo("receiveVerifyOtpSuccessEvent " + event.toString());
        // The custom token from OTP verification finishes the link through the same callback as
        // the social logins.
        LoginManager2.getInstance().loginWithCustomToken(getBaseActivity(), event.getCustomToken(), true, accountCallback);
    }

    @Override
    public void refresh(int pageIndex, int pageSize) {
        super.refresh(pageIndex, pageSize);
        // Page arguments are ignored because the account list is always loaded in full.
        viewModel.loadConnectAccounts();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_connect_account;
    }

    @NonNull
    @Override
    public String tag() {
        return "ConnectAccountFragment";
    }
}

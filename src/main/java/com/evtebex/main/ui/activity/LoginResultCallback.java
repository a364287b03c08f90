/*
 * Turns a finished login into the screen's response: every success is first posted as a
 * LoginSuccessEvent, then the account manager's ready flag decides between opening the say-hi page
 * and a success toast, while a failure is toasted only if the activity is still available.
 * MainActivity and UserProfileActivity each create a fresh instance for every login result, bound
 * to the activity that receives it.
 */
package com.evtebex.main.ui.activity;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.activity.BaseActivity;
import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.event.LoginSuccessEvent;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.session.LoginManager2;

import org.greenrobot.eventbus.EventBus;

import tv.hinow.mobile.lite.R;

/**
 * Result of a login that the screen showing the login options finishes itself: Google sign-in
 * (its result comes back through onActivityResult) and phone login (the OTP page's custom token).
 * It reacts as the Facebook and Twitter callbacks of Navigator.showLoginOptions do: a new account
 * goes on to "say hi", a returning one gets a toast.
 */
class LoginResultCallback implements LoginManager2.LoginCallback {

    private final BaseActivity activity;

    LoginResultCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        EventBus.getDefault().post(new LoginSuccessEvent());
        // The ready flag is cleared and the chat-user load flag set to false before the say-hi
        // page opens, so this branch runs once for each time the flag is set.
        if (AccountManager.getInstance().isReady()) {
            AccountManager.getInstance().setReady(false);
            MmkvDataPref.getInstance().put("need_load_chat_user", false);
            Navigator.openPage(activity, "say_hi");
        } else {
            activity.toast(activity.getString(R.string.common_log_in_success));
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        if (activity.isAvailable()) {
            activity.toast(errorMessage);
        }
    }
}

/*
 * Holds a user's guardian information and performs the purchase that makes the current account
 * that user's guardian. queryGuardianInfo fetches the record without a progress context and
 * publishes it. buyGuardian charges the account, refreshes the diamond balance when the server
 * returns one, and publishes a locally built GuardianInfo naming the current account as guardian.
 * Observers therefore see the change without a second request.
 */
package com.evtebex.main.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.evtebex.base.util.ContextToast;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.bean.guardian.BuyGuardianResult;
import com.evtebex.main.bean.guardian.GuardianInfo;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.session.AccountManager;

import tv.hinow.mobile.lite.R;

public class GuardianViewModel extends BaseViewModel {

    /**
     * Single observed value shared by the query and the purchase, so a later purchase replaces any
     * queried record.
     */
    private MutableLiveData<GuardianInfo> guardianInfo = new MutableLiveData<>();

    public MutableLiveData<GuardianInfo> getGuardianInfo() {
        return guardianInfo;
    }


    /**
     * Uses the no-context subscriber, unlike buyGuardian, which passes a context. The published
     * value is exactly the server's object.
     */
    public void queryGuardianInfo(String userId) {
        ApiClient.apiService.queryGuardianInfo(userId)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<GuardianInfo>() {
                    @Override
                    protected void onSuccess(GuardianInfo guardianInfo) {
                        GuardianViewModel.this.guardianInfo.setValue(guardianInfo);
                    }
                });
    }

    public void buyGuardian(Context context, final UserDetail pUser) {
        ApiClient.apiService.buyGuardian(pUser.getUserId())
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<BuyGuardianResult>(context) {
                    @Override
                    protected void onSuccess(BuyGuardianResult buyGuardianResult) {
                        // The balance is updated only when the reply carries a non-empty diamond
                        // string, while the toast and guardian update below happen regardless.
                        if (buyGuardianResult != null
                                && !TextUtils.isEmpty(buyGuardianResult.getCurrentDiamond())) {
                            AccountManager.getInstance().updateDiamond(Integer.parseInt(
                                    buyGuardianResult.getCurrentDiamond()));
                        }
                        // The success message is formatted with the protected user's name.
                        ContextToast.getInstance().showToast(ContextToast.getInstance().getString(R.string.profile_buy_guardian_success, pUser.getUsername()));
                        // Only the guardian user is filled in. Any other GuardianInfo fields stay
                        // at their defaults rather than coming from the server.
                        GuardianInfo guardianInfo = new GuardianInfo();
                        guardianInfo.setGuardianUser(AccountManager.getInstance().toBasicUser());
                        GuardianViewModel.this.guardianInfo.setValue(guardianInfo);
                    }
                });
    }

}

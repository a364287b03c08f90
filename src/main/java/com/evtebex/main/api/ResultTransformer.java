/*
 * Turns an RxJava stream of ServerResult envelopes into a stream of their payloads. Every failure
 * moves onto the error channel, so subscribers handle server errors and unparsed replies in
 * onError.
 */
package com.evtebex.main.api;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.ContextToast;
import com.evtebex.main.bean.api.ServerResult;
import com.evtebex.main.event.LoginExpiredEvent;
import com.evtebex.main.session.AccountManager;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

import tv.hinow.mobile.lite.R;

public class ResultTransformer {

    /**
     * Unwraps the reply envelope: a successful reply emits its data (which may be null), any
     * other code fails the stream with a ResponseException holding the server's code and message.
     * A "login expired" reply while an account is logged in is also announced with
     * LoginExpiredEvent.
     */
    public static <T> Observable.Transformer<ServerResult<T>, T> transformResult() {
        return upstream -> upstream.flatMap(result -> {
            // A null envelope counts as a parse failure. The error carries code
            // ExceptionHandler.PARSE and a localized message built from that code.
            if (result == null) {
                return Observable.error(new ExceptionHandler.ResponseException(ExceptionHandler.PARSE,
                        ContextToast.getInstance().getString(R.string.common_error_code, ExceptionHandler.PARSE)));
            }
            if (result.isSuccess()) {
                return Observable.just(result.getData());
            }
            LogFacade.error("ResultTransformer", "server error " + result.getCode() + " -> " + result.getMsg());
            // With no account logged in, nothing is posted. The error below is emitted in both
            // cases.
            if (result.getCode() == ExceptionHandler.LOGIN_EXPIRED && AccountManager.getInstance().isLoggedIn()) {
                EventBus.getDefault().post(new LoginExpiredEvent());
            }
            return Observable.error(new ExceptionHandler.ResponseException(result.getCode(), result.getMsg()));
        });
    }
}

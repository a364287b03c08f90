/*
 * Gives subclasses one mapping from API response exceptions to ApiErrorState. Code 10002 becomes
 * kind 1 with a network-error message, and any other code becomes kind 2 with a message that
 * embeds the code.
 */
package com.evtebex.main.viewmodel;

import androidx.lifecycle.ViewModel;

import com.evtebex.base.util.ContextToast;
import com.evtebex.main.api.ExceptionHandler;
import com.evtebex.main.bean.api.ApiErrorState;

import tv.hinow.mobile.lite.R;

public class BaseViewModel extends ViewModel {
    public ApiErrorState toErrorState(ExceptionHandler.ResponseException exception) {
        if (exception.getCode() == 10002) {
            return new ApiErrorState(1, ContextToast.getInstance().getString(R.string.common_network_error));
        }
        return new ApiErrorState(2, ContextToast.getInstance().getString(R.string.common_error_code, exception.getCode()));
    }
}

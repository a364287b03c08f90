/*
 * Hands the context to the ContextToast singleton at startup; later toasts, such as
 * ProgressSubscriber's error messages, go through that singleton.
 */
package com.evtebex.main.application;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evtebex.base.util.ContextToast;
import com.evtebex.main.HiNowApp;

public class ToastInit implements HiNowApp.AppInitializer {

    @Override
    public void initialize(@NonNull Context context) {
        ContextToast.getInstance().setContext2(context);
    }
}

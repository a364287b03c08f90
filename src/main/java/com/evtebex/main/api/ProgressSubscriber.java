/*
 * Wraps an RxJava subscriber around an optional loading dialog: the dialog is built only when a
 * non-null context is passed, shown in onStart, and dismissed and dropped on completion or error.
 * Each emitted value is handed to the subclass's onSuccess, while errors are logged, converted by
 * ExceptionHandler and shown as a short toast.
 */
package com.evtebex.main.api;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.ContextToast;
import com.evtebex.main.dialog.LoadingDialog;

import rx.Subscriber;

import tv.hinow.mobile.lite.R;

public abstract class ProgressSubscriber<T> extends Subscriber<T> {

    /**
     * Stays null for the no-argument constructor or a null context, which is why every dialog call
     * below checks it; it is reset to null after dismissal so a later terminal call does not
     * dismiss it twice.
     */
    private LoadingDialog progressDialog;

    /**
     * Leaves cancelability at the dialog's default, whereas the next constructor sets it
     * explicitly.
     */
    public ProgressSubscriber(Context context) {
        if (context != null) {
            progressDialog = new LoadingDialog(context);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessageRes(R.string.common_waiting);
            progressDialog.configure(this);
        }
    }

    public ProgressSubscriber(Context context, boolean cancelable) {
        if (context != null) {
            progressDialog = new LoadingDialog(context);
            progressDialog.setCancelable(cancelable);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessageRes(R.string.common_waiting);
            progressDialog.configure(this);
        }
    }

    public ProgressSubscriber(Context context, @StringRes int messageRes) {
        if (context != null) {
            progressDialog = new LoadingDialog(context);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessageRes(messageRes);
            progressDialog.configure(this);
        }
    }
    /**
     * Creates no dialog, so the request runs without visible progress but failures still show the
     * error toast.
     */
    public ProgressSubscriber() {
    }

    @Override
    public void onError(Throwable e) {
        LogFacade.error("RxSubscriber", "onError -> " + e.getMessage());
        showErrorToast(ExceptionHandler.toResponseException(e));
        // unsubscribe if still subscribed
        if (!isUnsubscribed()) {
            unsubscribe();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    // completed: unsubscribe if still subscribed and close the dialog
    @Override
    public void onCompleted() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected abstract void onSuccess(T t);

    // started: show the loading dialog
    @Override
    public void onStart() {
        super.onStart();
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Subclasses can override this to change or suppress the message; the default shows the
     * converted exception's message.
     */
    protected void showErrorToast(ExceptionHandler.ResponseException exception) {
        ContextToast.getInstance().showToast(exception.getMessage(), Toast.LENGTH_SHORT);
    }
}

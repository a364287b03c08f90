/*
 * Shows a spinner with a message and owns the requests started under it, cancelling them when it
 * is dismissed. The message is set through setMessage or setMessageRes before initViews reads it.
 * configure registers each ProgressSubscriber once, and the dismiss listener unsubscribes any that
 * are still active and then empties the list.
 */
package com.evtebex.main.dialog;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.evtebex.base.ui.dialog.BaseDialog;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.databinding.DialogLoadingBinding;
import com.evtebex.main.listener.RequestConfigurer;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

import tv.hinow.mobile.lite.R;

public class LoadingDialog extends BaseDialog implements RequestConfigurer {

    private String message;
    /**
     * Shared between configure, which locks on this list, and the dismiss listener, which treats
     * each entry as an rx Subscription.
     */
    private final List<ProgressSubscriber> pendingRequests = new ArrayList<>();

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.dialog_loading;
    }

    /**
     * Both setters return the dialog as a RequestConfigurer so that a caller can chain configure
     * onto them.
     */
    public RequestConfigurer setMessageRes(int resId) {
        this.message = getContext().getString(resId);
        return this;
    }

    public RequestConfigurer setMessage(@NonNull String message) {
        this.message = message;
        return this;
    }

    @Override
    public void initViews() {
        DialogLoadingBinding binding = (DialogLoadingBinding) getViewDataBinding();
        binding.loadingTv.setText(message);

        Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_loading);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the rotation speed constant instead of easing at the ends of
        // each cycle.
        rotateAnimation.setInterpolator(lin);
        binding.progressBar.startAnimation(rotateAnimation);

        // Cancel any requests still running when the dialog goes away
        setOnDismissListener(dialog -> {
            if (!pendingRequests.isEmpty()) {
                for (Subscription subscription : pendingRequests) {
                    if (!subscription.isUnsubscribed()) {
                        subscription.unsubscribe();
                    }
                }
                pendingRequests.clear();
            }
        });
    }

    @Override
    public RequestConfigurer configure(ProgressSubscriber subscriber) {
        synchronized (pendingRequests) {
            // Registering the same subscriber twice has no effect.
            if (!pendingRequests.contains(subscriber)) {
                pendingRequests.add(subscriber);
            }
        }
        return this;
    }
}

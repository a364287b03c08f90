/*
 * Hosts a full-width gift panel anchored to the bottom of the screen, using the bottom animation
 * style. setData stores the activity, the view model and the listener that initViews hands to the
 * GiftView, so it must be called first. release passes cleanup on to that view.
 */
package com.evtebex.main.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evtebex.base.ui.activity.BaseActivity;
import com.evtebex.base.ui.dialog.BaseDialog;
import com.evtebex.main.databinding.DialogGiftBinding;
import com.evtebex.main.ui.view.GiftView;
import com.evtebex.main.viewmodel.GiftViewModel;

import java.lang.ref.WeakReference;

import tv.hinow.mobile.lite.R;

public class GiftDialog extends BaseDialog {

    private DialogGiftBinding binding;
    /**
     * Weak, so the dialog does not hold the activity; it must still be alive when initViews calls
     * get().
     */
    private WeakReference<BaseActivity> activityRef;
    private GiftViewModel giftViewModel;
    private GiftView.OnGiftListener giftListener;

    public GiftDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog_BottomAnimation);
    }

    public void setData(BaseActivity activity, GiftViewModel giftViewModel, GiftView.OnGiftListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.giftViewModel = giftViewModel;
        this.giftListener = listener;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.dialog_gift;
    }

    @Override
    public int getLocation() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initViews() {
        binding = (DialogGiftBinding) getViewDataBinding();
        binding.giftView.init(activityRef.get(), giftViewModel, giftListener);
    }

    @Override
    public void release() {
        // Forwards cleanup to the gift view that initViews set up.
        if (binding.giftView != null) {
            binding.giftView.release();
        }
    }

    @NonNull
    @Override
    public String tag() {
        return "GiftDialog";
    }
}

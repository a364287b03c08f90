/*
 * Shows a 260dp-wide dialog in the default style, with three texts supplied through setContent and
 * a close icon that dismisses it.
 */
package com.evtebex.main.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.evtebex.base.ui.dialog.BaseDialog;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.databinding.DialogPointRewardBinding;

import tv.hinow.mobile.lite.R;

public class PointRewardDialog extends BaseDialog {

    private String title;
    private String message;
    private String buttonText;

    public PointRewardDialog(@NonNull Context context) {

        super(context);
    }

    /**
     * Must be called before initViews, which copies the stored texts into the views only once.
     */
    public void setContent(String title, String contentText, String buttonText) {

        this.title = title;
        this.message = contentText;
        this.buttonText = buttonText;
    }

    @Override
    public int getLayoutResource() {

        return R.layout.dialog_point_reward;
    }

    @Override
    public int getWidth() {

        return DensityUtil.dp2px(getContext(), 260);
    }

    @Override
    public void initViews() {

        DialogPointRewardBinding binding = (DialogPointRewardBinding)getViewDataBinding();
        binding.titleTv.setText(title);
        // The message goes to pointNumTv, and the button text goes to descTv.
        binding.pointNumTv.setText(message);
        binding.descTv.setText(buttonText);
        // The tap reaches onSingleClick, which only dismisses the dialog.
        binding.closeIv.setOnClickListener(new SingleClickListener() {

            @Override
            public void onSingleClick(View v) {

                dismiss();
            }
        });
    }
}

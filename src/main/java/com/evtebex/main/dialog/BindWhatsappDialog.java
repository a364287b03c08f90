/*
 * Shows a 260 dp prompt whose close button dismisses it and whose bind button opens the phone
 * number entry screen and then dismisses it. Its description text has one fixed phrase drawn in
 * red.
 */
package com.evtebex.main.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evtebex.base.ui.dialog.BaseDialog;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.databinding.DialogBindWhatsappBinding;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.image.ViewUtil;

import tv.hinow.mobile.lite.R;

public class BindWhatsappDialog extends BaseDialog {

    public BindWhatsappDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getWidth() {
        return DensityUtil.dpToPx(getContext(), 260);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.dialog_bind_whatsapp;
    }

    @Override
    public void initViews() {
        DialogBindWhatsappBinding binding = (DialogBindWhatsappBinding) getViewDataBinding();

        binding.closeIv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });

        binding.bindIv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The entry screen is opened before dismiss, while this dialog's context is still
                // showing; -1L and 1013 are passed through as given.
                Navigator.openPhoneNumberEntry(getContext(), -1L, 1013);
                dismiss();
            }
        });

         // Colours the literal phrase inside the description text red, with null in place of the
         // click listener list that LoginDialog passes.
         ViewUtil.highlightText(binding.descTv, getString(R.string.bind_whatsapp_dialog_desc), new String[]{"10% free diamonds"},
                ContextCompat.getColor(getContext(), R.color.color_red), null);
    }
}

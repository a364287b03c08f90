/*
 * Banner with a fixed background color that opens the system Wi-Fi settings screen when tapped.
 */
package com.evtebex.main.ui.view;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evtebex.base.ui.view.BaseConstrainLayout;
import com.evtebex.base.util.SingleClickListener;

import tv.hinow.mobile.lite.R;

public class NetworkErrorTipView extends BaseConstrainLayout {
    public NetworkErrorTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(Context context, AttributeSet attrs, View view) {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_bg_network_error));

        // The listener is on the whole view, so a tap anywhere on the banner starts the settings
        // activity from the view's own context.
        setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                NetworkErrorTipView.this.getContext().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
    }

    @Override
    public int getLayoutResource() {
        return R.layout.view_network_error_tip;
    }
}

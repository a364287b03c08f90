/*
 * Error panel for a failed server response, built like the network error panel. A message label
 * and a refresh button are found in initView and restyled through chained setters. Callers take
 * the button from getRefreshButton to wire up a retry, and each setter skips a child that was not
 * found.
 */
package com.evtebex.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.evtebex.base.ui.impl.IServerErrorView;
import com.evtebex.base.ui.view.BaseConstrainLayout;

import tv.hinow.mobile.lite.R;

public class ServerErrorView extends BaseConstrainLayout implements IServerErrorView {

    private TextView mRefreshButton;
    private TextView mServerErrorTV;

    public ServerErrorView(Context context) {
        super(context);
    }

    @Override
    public View getRefreshButton() {
        return mRefreshButton;
    }

    @Override
    public void initView(Context context, AttributeSet attrs, View view) {
        mRefreshButton = view.findViewById(R.id.refresh_tv);
        mServerErrorTV = view.findViewById(R.id.server_error_tv);
    }

    @Override
    public IServerErrorView setRefreshButtonBackground(@DrawableRes int resId) {
        if (mRefreshButton != null) {
            mRefreshButton.setBackgroundResource(resId);
        }
        return this;
    }

    @Override
    public ServerErrorView setErrMsg(String errMsg) {
        if (mServerErrorTV != null) {
            mServerErrorTV.setText(errMsg);
        }
        return this;
    }

    @Override
    public ServerErrorView setTextColor(@ColorInt int color) {
        if (mServerErrorTV != null) {
            mServerErrorTV.setTextColor(color);
        }

        if (mRefreshButton != null) {
            mRefreshButton.setTextColor(color);
        }

        return this;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.layout_server_error;
    }
}

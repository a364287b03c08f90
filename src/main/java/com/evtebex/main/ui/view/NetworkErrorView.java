/*
 * Error panel for a failed network request, with a message label and a refresh button, both found
 * in initView. Callers fetch the button through getRefreshButton to attach their own retry action,
 * then restyle both parts with chained setters. Each setter skips a child that was not found.
 */
package com.evtebex.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.evtebex.base.ui.impl.INetworkErrorView;
import com.evtebex.base.ui.view.BaseConstrainLayout;

import tv.hinow.mobile.lite.R;

public class NetworkErrorView extends BaseConstrainLayout implements INetworkErrorView {

    private TextView mRefreshButton;
    private TextView mNetworkErrorTV;

    public NetworkErrorView(Context context) {
        super(context);
    }

    @Override
    public View getRefreshButton() {
        return mRefreshButton;
    }

    @Override
    public void initView(Context context, AttributeSet attrs, View view) {
        mRefreshButton = view.findViewById(R.id.refresh_tv);
        mNetworkErrorTV = view.findViewById(R.id.network_error_tv);
    }

    @Override
    public INetworkErrorView setRefreshButtonBackground(@DrawableRes int resId) {
        if (mRefreshButton != null) {
            mRefreshButton.setBackgroundResource(resId);
        }
        return this;
    }

    @Override
    public NetworkErrorView setErrMsg(String errMsg) {
        if (mNetworkErrorTV != null) {
            mNetworkErrorTV.setText(errMsg);
        }
        return this;
    }

    @Override
    public NetworkErrorView setTextColor(@ColorInt int color) {
        if (mNetworkErrorTV != null) {
            mNetworkErrorTV.setTextColor(color);
        }

        if (mRefreshButton != null) {
            mRefreshButton.setTextColor(color);
        }

        return this;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.layout_network_error;
    }
}

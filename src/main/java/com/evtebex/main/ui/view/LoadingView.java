/*
 * Loading indicator made of a progress bar and an optional tip line. show and hide drive only the
 * progress bar. setLoadingMsg reveals the tip the first time it receives non-empty text. Each
 * method quietly does nothing if its child was not found in initView.
 */
package com.evtebex.main.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evtebex.base.ui.impl.ILoadingView;
import com.evtebex.base.ui.view.BaseConstrainLayout;

import tv.hinow.mobile.lite.R;

public class LoadingView extends BaseConstrainLayout implements ILoadingView {

    private TextView mLoadingTipTV;
    /**
     * Set once the tip has been made visible, so the visibility call is not repeated; nothing in
     * this class hides the tip again.
     */
    private boolean mLoadingTipVisible;
    private LoadingProgressbar mProgressBar;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void hide() {
        if (mProgressBar != null) {
            mProgressBar.hide();
        }
    }

    @Override
    public void initView(Context context, AttributeSet attrs, View view) {
        mLoadingTipTV = view.findViewById(R.id.loading_tip_tv);
        mProgressBar = view.findViewById(R.id.loading_progress_bar);
    }

    @Override
    public ILoadingView setLoadingMsg(String loadingMsg) {
        if (mLoadingTipTV == null) {
            return this;
        }

        // Null or empty text leaves the current tip text and its visibility unchanged.
        if (!TextUtils.isEmpty(loadingMsg)) {
            mLoadingTipTV.setText(loadingMsg);

            if (!mLoadingTipVisible) {
                mLoadingTipVisible = true;
                mLoadingTipTV.setVisibility(VISIBLE);
            }
        }

        return this;
    }

    @Override
    public ILoadingView setTextColor(int color) {
        if (mLoadingTipTV != null) {
            mLoadingTipTV.setTextColor(color);
        }
        return this;
    }

    @Override
    public void show() {
        if (mProgressBar != null) {
            mProgressBar.show();
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.layout_loading;
    }
}

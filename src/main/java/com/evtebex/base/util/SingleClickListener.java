/*
 * Click listener base that forwards a click to onSingleClick only when more than 600 ms have
 * passed since the last forwarded click, timed separately for each listener instance.
 */
package com.evtebex.base.util;

import android.view.View;

/**
 * 防止短时间多次打开同一个界面的 点击事件
 * setOnClickListener(new SingleClickListener() {
 *     @Override
 *     public void onSingleClick(View v) {
 *
 *     }
 * });
 */
public abstract class SingleClickListener implements View.OnClickListener {

    //两次点击按钮之间的点击间隔不能少于600毫秒
    private static final long MIN_ALLOW_CLICK_TIME = 600;
    private long mLastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        // Dropped clicks do not move the timer. Example: after a click accepted at 1000 ms, a
        // click at 1600 is dropped because 600 is not more than 600, and one at 1601 passes. The
        // first click always passes, since the last time starts at 0.
        if (currentClickTime - mLastClickTime > MIN_ALLOW_CLICK_TIME) {
            mLastClickTime = System.currentTimeMillis();
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);

}

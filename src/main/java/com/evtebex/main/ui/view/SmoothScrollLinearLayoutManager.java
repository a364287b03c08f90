/*
 * Linear layout manager whose smoothScrollToPosition runs a LinearSmoothScroller with a fixed
 * per-pixel speed.
 */
package com.evtebex.main.ui.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLinearLayoutManager extends LinearLayoutManager {

	public SmoothScrollLinearLayoutManager(Context context) {
		super(context);
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		LinearSmoothScroller smoothScroller =
				new LinearSmoothScroller(recyclerView.getContext()) {
					//控制移动速度
					@Override
					protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
						// Milliseconds per pixel. At 480 dpi this is 0.3125 ms, so 480 px (one
						// inch) takes 150 ms on any screen density.
						return 150f / displayMetrics.densityDpi;
					}
				};
		smoothScroller.setTargetPosition(position);
		startSmoothScroll(smoothScroller);
	}
}

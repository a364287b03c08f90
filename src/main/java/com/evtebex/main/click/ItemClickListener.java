/*
 * Click listener that carries a fixed item position and reports it, with the clicked view, to an
 * OnItemClickCallback.
 */
package com.evtebex.main.click;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    final int position;
    final OnItemClickCallback callback;

    public ItemClickListener(OnItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The callback must be non-null: the constructor accepts null without a check, so a null
        // callback fails only when the view is clicked.
        callback.onItemClick(position, v);
    }

    public interface OnItemClickCallback {
        void onItemClick(int position, View v);
    }
}

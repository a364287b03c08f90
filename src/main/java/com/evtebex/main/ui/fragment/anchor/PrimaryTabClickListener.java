/*
 * Handles a click delivered through onSingleClick by asking the fragment's view model to open the
 * treasure box with the fragment's context.
 */
package com.evtebex.main.ui.fragment.anchor;

import android.view.View;

import com.evtebex.base.util.SingleClickListener;

class PrimaryTabClickListener extends SingleClickListener {
    final AnchorPrimaryTabFragment fragment;

    PrimaryTabClickListener(AnchorPrimaryTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View v) {
        fragment.viewModel.openTreasureBox(fragment.getContext());
    }
}

/*
 * Forwards each view click to a shared Listener, tagged with the fixed source id given at
 * construction, so one Listener can serve many views and tell them apart by that number.
 */
package com.evtebex.main.generated.callback;

import android.view.View;

/**
 * Click callback that data-binding classes attach to their views: it hands the click back to the
 * binding together with the number that identifies the bound listener expression.
 */
public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}

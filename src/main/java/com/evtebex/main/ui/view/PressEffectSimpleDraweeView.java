/*
 * Fresco image view that darkens while pressed and fires its click listener itself when the finger
 * lifts.
 */
package com.evtebex.main.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

public class PressEffectSimpleDraweeView extends SimpleDraweeView {

    private OnClickListener mListener;

    public PressEffectSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setColorFilter(Color.argb(0x33, 0, 0, 0));
                return true;
            case MotionEvent.ACTION_UP:
                // Runs on every UP, wherever the finger was released; CANCEL only clears the tint.
                if (mListener != null) {
                    mListener.onClick(this);
                }
                setColorFilter(null);
                break;
            case MotionEvent.ACTION_CANCEL:
                setColorFilter(null);
                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }
}

/*
 * Wraps the framework rating-bar callback. Every constructor runs init, which installs one
 * internal listener. That listener forwards each change to the single OnRatingChangeListener, when
 * one is set, passing this view and the new rating but not whether the user caused the change.
 */
package com.evtebex.base.ui.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Star rating bar that reports rating changes to an OnRatingChangeListener with itself as source.
 * Stars, step and tint come from the usual android:numStars / stepSize / progressTint attributes.
 */
public class MaterialRatingBar extends AppCompatRatingBar {

    public interface OnRatingChangeListener {
        void onRatingChanged(MaterialRatingBar ratingBar, float rating);
    }

    private OnRatingChangeListener mOnRatingChangeListener;

    public MaterialRatingBar(Context context) {
        super(context);
        init();
    }

    public MaterialRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Going through super installs the internal forwarding listener; changes from setRating
        // are forwarded as well as user changes, because fromUser is not passed on.
        super.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if (mOnRatingChangeListener != null) {
                mOnRatingChangeListener.onRatingChanged(MaterialRatingBar.this, rating);
            }
        });
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mOnRatingChangeListener = listener;
    }
}

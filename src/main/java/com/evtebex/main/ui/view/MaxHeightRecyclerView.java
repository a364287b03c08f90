/*
 * RecyclerView whose height can be capped by a layout attribute. The cap is read once at
 * construction and applied on every measure pass.
 */
package com.evtebex.main.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import tv.hinow.mobile.lite.R;

public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Cap in pixels. It stays 0, meaning no cap, with the one-argument constructor or when the
     * attribute is absent.
     */
    private int mMaxHeight;

    public MaxHeightRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, @Nullable AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Reads the styleable's first entry as a layout dimension, falling back to the current
        // value of 0.
        mMaxHeight = array.getLayoutDimension(0, mMaxHeight);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mMaxHeight > 0) {
            // AT_MOST lets the list be shorter than the cap but never taller, whatever height spec
            // the parent passed.
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}

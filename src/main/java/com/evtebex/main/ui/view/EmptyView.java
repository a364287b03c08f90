/*
 * An empty-state view inflated from layout_empty, with chainable setters for the tip text and its
 * colour. initView looks up the TextView. Both setters skip the change when that lookup found
 * nothing, and they return this either way.
 */
package com.evtebex.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evtebex.base.ui.impl.IEmptyView;
import com.evtebex.base.ui.view.BaseConstrainLayout;

import tv.hinow.mobile.lite.R;

public class EmptyView extends BaseConstrainLayout implements IEmptyView {

    private TextView mEmptyTV;

    public EmptyView(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context, AttributeSet attrs, View root) {
        mEmptyTV = root.findViewById(R.id.empty_tv);
    }

    @Override
    public IEmptyView setTip(String msg) {
        if (mEmptyTV != null) {
            mEmptyTV.setText(msg);
        }
        return this;
    }

    @Override
    public EmptyView setTextColor(int color) {
        if (mEmptyTV != null) {
            mEmptyTV.setTextColor(color);
        }
        return this;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.layout_empty;
    }
}

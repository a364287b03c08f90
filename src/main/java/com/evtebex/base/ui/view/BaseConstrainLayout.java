/*
 * Base for custom ConstraintLayout views: each constructor inflates the subclass's layout resource
 * into this view, then passes the result to the subclass's initView.
 */
package com.evtebex.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstrainLayout extends ConstraintLayout {

    private View mView;

    public BaseConstrainLayout(Context context) {
        super(context);
        // Inflating with this as the root attaches the layout and returns this layout itself, so
        // mView is this view.
        mView = LayoutInflater.from(context).inflate(getLayoutResource(), this);
        initView(context, null, mView);
    }

    public abstract int getLayoutResource();

    public View getView() {
        return mView;
    }

    public BaseConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mView = LayoutInflater.from(context).inflate(getLayoutResource(), this);
        initView(context, attrs, mView);
    }

    public abstract void initView(Context context, AttributeSet attrs, View view);

}

/*
 * A ViewPager that ignores all touch input, so pages change only from code. The one-argument
 * setCurrentItem always jumps without animation, while the two-argument form keeps the caller's
 * choice.
 */
package com.evtebex.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class DisableScrollViewPager extends ViewPager {
    public DisableScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置当前页面，可设定是否有滑动动画
     *
     * @param item       要显示的页面位置
     * @param needSmooth 是否需要平滑滑动
     */
    @Override
    public void setCurrentItem(int item, boolean needSmooth) {
        super.setCurrentItem(item, needSmooth);
    }
    public DisableScrollViewPager(Context context) {
        super(context);
    }

    /**
     * 设置当前页面，显示并取消滚动动画
     *
     * @param item 要显示的页面位置
     */
    @Override
    public void setCurrentItem(int item) {

        super.setCurrentItem(item, false);

    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        // Returning false from both touch methods means swipes are neither intercepted from child
        // views nor handled here, so children still get their own touches.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        return false;
    }

}

/* Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served here): a
 * FrameLayout around the list. Pulling down while the target view is at its top starts a refresh,
 * pushing up while it is at its bottom starts a load-more (each only when enabled); the header or
 * bottom view is shown until finishRefreshing()/finishLoadmore(). startRefresh()/startLoadMore()
 * start the same from code. No pull animation is drawn. */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private RefreshListenerAdapter listener;
    private View headerView;
    private View bottomView;
    private View targetView;
    private float headerHeight;
    private float maxHeadHeight;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;

    private final int touchSlop;
    private float downY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = 60 * density;
        maxHeadHeight = 120 * density;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    /**
     * Nothing is shown for a refresh until a header is set here, and likewise for load-more until
     * a bottom view is set; the library supplies default header and bottom views of its own.
     */
    public void setHeaderView(View headerView) {
        if (this.headerView != null) {
            removeView(this.headerView);
        }
        this.headerView = headerView;
        if (headerView != null) {
            headerView.setVisibility(refreshing ? VISIBLE : GONE);
            addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) headerHeight, Gravity.TOP));
        }
    }

    public void setBottomView(View bottomView) {
        if (this.bottomView != null) {
            removeView(this.bottomView);
        }
        this.bottomView = bottomView;
        if (bottomView != null) {
            bottomView.setVisibility(loadingMore ? VISIBLE : GONE);
            addView(bottomView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) headerHeight, Gravity.BOTTOM));
        }
    }

    /**
     * Height of the header and bottom views, in pixels.
     */
    public void setHeaderHeight(float headerHeight) {
        this.headerHeight = headerHeight;
        updateHeight(headerView);
        updateHeight(bottomView);
    }

    /**
     * How far the list must be pulled, in pixels, before a refresh or load-more starts.
     */
    public void setMaxHeadHeight(float maxHeadHeight) {
        this.maxHeadHeight = maxHeadHeight;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void startRefresh() {
        if (refreshing || !enableRefresh) {
            return;
        }
        refreshing = true;
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void startLoadMore() {
        if (loadingMore || !enableLoadmore) {
            return;
        }
        loadingMore = true;
        if (bottomView != null) {
            bottomView.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        loadingMore = false;
        if (bottomView != null) {
            bottomView.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !refreshing && !target().canScrollVertically(-1)) {
                    return true;
                }
                if (dy < -touchSlop && enableLoadmore && !loadingMore && !target().canScrollVertically(1)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                float distance = Math.min(headerHeight, maxHeadHeight);
                if (dy >= distance) {
                    startRefresh();
                } else if (-dy >= distance) {
                    startLoadMore();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private View target() {
        if (targetView != null) {
            return targetView;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != bottomView) {
                return child;
            }
        }
        return this;
    }

    private void updateHeight(View view) {
        if (view != null && view.getLayoutParams() != null) {
            view.getLayoutParams().height = (int) headerHeight;
            view.requestLayout();
        }
    }
}

/* Stand-in for zhpan BannerViewPager (com.github.zhpanvip:BannerViewPager, not served): a banner
 * that shows its pages in a ViewPager2 and, when auto play is on, moves to the next page every
 * interval, wrapping round at the end. It draws no indicator of its own. Only the members the app
 * calls. */
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ViewPager2.OnPageChangeCallback> pageChangeCallbacks = new ArrayList<>();

    private BaseBannerAdapter<T, ?> adapter;
    private OnPageClickListener onPageClickListener;
    private boolean autoPlay = true;
    private int interval = 3000;
    private int scrollDuration;
    private int indicatorVisibility = VISIBLE;
    private boolean created;

    /**
     * Unlike the real banner, touches do not pause this task; it keeps posting itself every
     * interval until the view is detached or refreshData restarts it.
     */
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                // The real banner loops seamlessly, but here the last page jumps back to the first
                // with a smooth scroll across all pages, so with 4 pages it goes from index 3 to
                // 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /**
     * Kept for the caller; ViewPager2's smooth scroll uses its own duration.
     */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T> setRoundCorner(int radius) {
        if (radius > 0) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            setClipToOutline(true);
        } else {
            setClipToOutline(false);
        }
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T, ?> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        this.indicatorVisibility = visibility;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pageChangeCallbacks.add(callback);
        return this;
    }

    /**
     * Puts the adapter and callbacks on the pager; a second call replaces what an earlier one set.
     */
    public void create() {
        if (adapter == null) {
            throw new IllegalStateException("BannerViewPager: setAdapter must be called before create");
        }
        adapter.setPageClickListener(onPageClickListener);
        viewPager.setAdapter(adapter);
        for (ViewPager2.OnPageChangeCallback callback : pageChangeCallbacks) {
            viewPager.unregisterOnPageChangeCallback(callback);
            viewPager.registerOnPageChangeCallback(callback);
        }
        created = true;
    }

    /**
     * Shows a new list of pages from the first one and restarts auto play.
     */
    public void refreshData(List<? extends T> list) {
        if (!created) {
            create();
        }
        adapter.setData(list);
        viewPager.setCurrentItem(0, false);
        if (list != null && !list.isEmpty()) {
            for (ViewPager2.OnPageChangeCallback callback : pageChangeCallbacks) {
                callback.onPageSelected(0);
            }
        }
        startLoop();
    }

    private void startLoop() {
        handler.removeCallbacks(autoPlayTask);
        if (autoPlay && adapter != null && adapter.getItemCount() > 1 && isAttachedToWindow()) {
            handler.postDelayed(autoPlayTask, interval);
        }
    }

    private void stopLoop() {
        handler.removeCallbacks(autoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}

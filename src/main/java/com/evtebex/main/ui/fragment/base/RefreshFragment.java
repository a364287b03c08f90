/*
 * A generic list fragment that wires a TwinklingRefreshLayout for pull-to-refresh and load-more,
 * plus a page-state view for loading, error and empty screens. One state field records whether the
 * latest request was a refresh or a load-more. Subclasses override refresh and loadMore to start
 * the request, call super so the state is set, and report back through handleData. handleData uses
 * the state to choose between replacing and appending data and to decide which animation to stop.
 * Setup runs in onViewCreated unless requireLazyLoad is true, and also in onFirstUserVisible, each
 * starting a page 1 refresh when shouldRefreshOnVisible allows.
 */
package com.evtebex.main.ui.fragment.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.fragment.ListFragment;
import com.evtebex.base.ui.pagestate.PageStateView;
import com.evtebex.main.listener.Callback;
import com.evtebex.main.image.ViewUtil;
import com.evtebex.main.ui.view.EmptyView;
import com.evtebex.main.ui.view.LoadingView;
import com.evtebex.main.ui.view.NetworkErrorView;
import com.evtebex.main.ui.view.ServerErrorView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

import tv.hinow.mobile.lite.R;

public abstract class RefreshFragment<D> extends ListFragment<D> implements Callback<D> {
    private static final int STATE_REFRESH = 1;
    private static final int STATE_LOAD = 2;

    private TwinklingRefreshLayout refreshLayout;
    /**
     * Starts as STATE_REFRESH, so data handed to handleData before any refresh or loadMore call is
     * treated as a refresh.
     */
    private int state = STATE_REFRESH;

    //是否启用刷新（false 禁用. true启用默认）
    public boolean isRefreshEnabled() {
        return true;
    }

    //是否启用加载更多（false 禁用. true启用默认）
    public boolean isLoadMoreEnabled() {
        return true;
    }

    //是否在页面初始化时开始加载数据
    public boolean shouldRefreshOnVisible() {
        return true;
    }

    //加载更多
    public void loadMore(int pageNumber, int pageSize) {
        logDebug("loadMore pageNumber " + pageNumber + " pageSize " + pageSize);
        // Subclasses call super before starting their request so the result is later treated as
        // appended data.
        state = STATE_LOAD;
    }

    //刷新
    public void refresh(int pageNumber, int pageSize) {
        logDebug("refresh pageNumber " + pageNumber + " pageSize " + pageSize);
        // Sets the state that makes the next handleData call replace the list.
        state = STATE_REFRESH;
    }

    //结束刷新动画
    public void finishRefreshing() {
        // Exceptions from the layout are logged and swallowed, and a missing layout is skipped.
        try {
            if (refreshLayout != null) {
                refreshLayout.finishRefreshing();
            }
        } catch (Exception e) {
            logError("finishRefreshing -> " + e.getMessage());
        }
    }

    public String getEmptyText() {
        return getString(R.string.common_empty);
    }

    public int getPrimaryColor() {
        return ContextCompat.getColor(getContext(), R.color.colorPrimary);
    }

    public int getErrorButtonBackground() {
        return R.drawable.shape_error_refresh;
    }

    public String getLoadingText() {
        return getString(R.string.common_loading);
    }

    public int getContentColor() {
        return ContextCompat.getColor(getContext(), R.color.color_content);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_refresh;
    }

    @Override
    public void initPageStateView(PageStateView pageStateView) {
        super.initPageStateView(pageStateView);
        pageStateView
                .register(new LoadingView(getContext())
                        .setLoadingMsg(getLoadingText())
                        .setTextColor(getContentColor()))
                .register(new NetworkErrorView(getContext())
                        .setTextColor(getContentColor())
                        .setRefreshButtonBackground(getErrorButtonBackground()))
                .register(new ServerErrorView(getContext())
                        .setTextColor(getContentColor())
                        .setRefreshButtonBackground(getErrorButtonBackground()))
                .register(new EmptyView(getContext())
                        .setTextColor(getContentColor())
                        .setTip(getEmptyText()))
                .setOnRefreshListener(() -> {
                    // The retry action on the error views shows loading again and reloads from
                    // page 1.
                    showLoading();
                    refreshData();
                });
    }

    public boolean isRefreshing() {
        // Reports the type of the latest request, not whether one is still in flight; it stays
        // true until loadMore is called.
        return state == STATE_REFRESH;
    }

    public void refreshData() {
        refresh(1, getPageSize());
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        initRefreshLayout();
        initPageStateView(getViewDataBinding().getRoot().findViewById(R.id.page_state_view));
        showLoading();
        if (shouldRefreshOnVisible()) {
            refresh(1, getPageSize());
        }
    }

    private void initRefreshLayout() {
        refreshLayout = getViewDataBinding().getRoot().findViewById(R.id.refresh_layout);
        // Layouts without refresh_layout get no pull gestures, and the setters and finish methods
        // below then do nothing because of their null checks.
        if (refreshLayout == null) {
            return;
        }
        ProgressLayout headerView = new ProgressLayout(getContext());
        refreshLayout.setHeaderView(headerView);
        // The header is 140 tall at rest and can be pulled out to 240.
        refreshLayout.setHeaderHeight(140);
        refreshLayout.setMaxHeadHeight(240);
        BallPulseView loadingView = new BallPulseView(getContext());
        loadingView.setAnimatingColor(getPrimaryColor());
        refreshLayout.setBottomView(loadingView);

        refreshLayout.setTargetView(getRecyclerView());

        refreshLayout.setEnableRefresh(isRefreshEnabled());
        refreshLayout.setEnableLoadmore(isLoadMoreEnabled());
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The next page is the current page plus one, with the page counter kept by
                // ListFragment.
                RefreshFragment.this.loadMore(getPageNumber() + 1, getPageSize());
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                RefreshFragment.this.refresh(1, getPageSize());
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!requireLazyLoad()) {
            initRefreshLayout();
            initPageStateView(getViewDataBinding().getRoot().findViewById(R.id.page_state_view));
            showLoading();
            if (shouldRefreshOnVisible()) {
                refresh(1, getPageSize());
            }
        }
    }

    public void handleData(List<D> data) {
        handleData(data, false, null);
    }

    public void handleData(List<D> data, boolean isNetworkError, String msg) {
        logDebug("mCurrentState " + (state == STATE_REFRESH ? "STATE_REFRESH" : "STATE_LOAD"));
        // Null data means the request failed; getDataFailed is told whether it was a refresh, and
        // the matching animation is stopped.
        if (data == null) {
            //请求失败
            getDataFailed(state == STATE_REFRESH, isNetworkError, msg);
            if (state == STATE_REFRESH) {
                finishRefreshing();
            } else {
                finishLoadMore();
            }
        } else {
            // A successful refresh replaces the list through getDataSuccess(true, ...) and stops
            // the refresh animation.
            if (state == STATE_REFRESH) {
                //下拉刷新成功
                getDataSuccess(true, data);

                //结束刷新
                finishRefreshing();

                //重置刷新状态
                if (isRefreshEnabled()) {
                    // Turns refresh back on only for fragments that allow it, undoing any earlier
                    // setRefreshEnabled(false).
                    setRefreshEnabled(true);
                }
            } else {
                //加载更多
                if (data.isEmpty()) {
                    // An empty load-more page is toasted but still passed on, so getDataSuccess
                    // sees an empty append.
                    toast(R.string.common_data_empty);
                }
                getDataSuccess(false, data);
                //结束加载更多
                finishLoadMore();
            }
            // After any successful response, load-more is turned back on when the fragment allows
            // it.
            if (isLoadMoreEnabled()) {
                //数据返回后恢复上拉加载状态
                setLoadMoreEnabled(true);
            }
        }

    }

    @Override
    public boolean slideBackEnable() {
        // Slide-back defaults to on through the stored "slide_back" flag and is always off in
        // right-to-left layouts.
        return MmkvDataPref.getInstance().getBoolean("slide_back", true) && !ViewUtil.isRtl();
    }

    public void setRefreshEnabled(boolean enabled) {
        // Does nothing until initRefreshLayout has found a refresh layout.
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enabled);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadmore(enabled);
        }
    }

    //结束加载更多动画
    public void finishLoadMore() {
        try {
            if (refreshLayout != null) {
                refreshLayout.finishLoadmore();
            }
        } catch (Exception e) {
            logError("finishLoadMore -> " + e.getMessage());
        }
    }
}

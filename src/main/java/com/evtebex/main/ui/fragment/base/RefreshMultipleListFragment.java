/*
 * Adds pull-to-refresh and load-more paging to a list fragment, together with page-state views for
 * loading, network error, server error and empty. Setup runs in onViewCreated or, when lazy
 * loading is required, in onFirstUserVisible. It binds the refresh layout, registers the state
 * views, shows loading and optionally refreshes page 1. refresh and loadMore record the kind of
 * request pending in loadState. onDataLoaded reads that state to decide which indicator to stop,
 * what to pass to getDataSuccess or getDataFailed, and whether more pages may be loaded.
 */
package com.evtebex.main.ui.fragment.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.fragment.MultipleListFragment;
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

/**
 * Multiple list with refresh and load more.
 *
 */
public abstract class RefreshMultipleListFragment<D> extends MultipleListFragment<D> implements Callback<D> {

    /**
     * A refresh always asks for PAGE_START_NUMBER, so a pull, a retry or a reload restarts the
     * list at page 1.
     */
    private static final int STATE_REFRESH = 1;
    private static final int STATE_LOAD = 2;
    private static final int PAGE_START_NUMBER = 1;

    /**
     * Starts as STATE_REFRESH, so data arriving before any request is handled as a refresh.
     */
    private int            loadState     = STATE_REFRESH;
    private TwinklingRefreshLayout refreshLayout;

    /**
     * When the layout has no refresh_layout view, this returns with refreshLayout null. Every
     * later use checks for null, so the list still works without pull gestures.
     */
    private void initRefreshLayout() {
        refreshLayout = (TwinklingRefreshLayout) getViewDataBinding().getRoot().findViewById(R.id.refresh_layout);
        if (refreshLayout == null) {
            return;
        }
        ProgressLayout headerView = new ProgressLayout(getContext());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setHeaderHeight(140);
        refreshLayout.setMaxHeadHeight(240);
        BallPulseView ballPulseView = new BallPulseView(getContext());
        ballPulseView.setAnimatingColor(getPrimaryColor());
        refreshLayout.setBottomView(ballPulseView);
        refreshLayout.setTargetView(getRecyclerView());
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        refreshLayout.setEnableLoadmore(isLoadMoreEnabled());
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Requests the page after the current one; for example, after page 3 has loaded,
                // it asks for page 4 with the same page size.
                loadMore(getPageNumber() + 1, getPageSize());
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refresh(PAGE_START_NUMBER, getPageSize());
            }
        });
    }

    /**
     * Only logs and records the state. An override must still set loadState, for example by
     * calling super, or onDataLoaded will treat the response as the previous kind of request.
     */
    public void loadMore(int pageNumber, int pageSize) {
        logDebug("loadMore pageNumber " + pageNumber + " pageSize " + pageSize);
        loadState = STATE_LOAD;
    }

    public void refresh(int pageNumber, int pageSize) {
        logDebug("refresh pageNumber " + pageNumber + " pageSize " + pageSize);
        loadState = STATE_REFRESH;
    }

    /**
     * 停止刷新
     */
    public void finishRefreshing() {
        // Exceptions from the layout are caught and logged so that stopping the indicator never
        // ends the data callback.
        try {
            if (refreshLayout != null) {
                refreshLayout.finishRefreshing();
            }
        } catch (Exception e) {
            logError("finishRefreshing -> " + e.getMessage());
        }
    }

    public String getEmptyTip() {
        return getString(R.string.common_empty);
    }

    public int getPrimaryColor() {
        return ContextCompat.getColor(getContext(), R.color.colorPrimary);
    }

    public String getLoadingTip() {
        return getString(R.string.common_loading);
    }

    public int getContentColor() {
        return ContextCompat.getColor(getContext(), R.color.color_content);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_refresh;
    }

    public int getRetryButtonBackground() {
        return R.drawable.shape_error_refresh;
    }

    @Override
    public void initPageStateView(PageStateView pageStateView) {
        super.initPageStateView(pageStateView);
        // Chains registration of the four state views, each styled with the content color and the
        // text hooks, so subclasses restyle them by overriding those getters.
        pageStateView.register(new LoadingView(getContext()).setLoadingMsg(getLoadingTip()))
                .register(new NetworkErrorView(getContext()).setTextColor(getContentColor()).setRefreshButtonBackground(
                        getRetryButtonBackground()))
                .register(new ServerErrorView(getContext()).setTextColor(getContentColor()).setRefreshButtonBackground(
                        getRetryButtonBackground()))
                .register(new EmptyView(getContext()).setTextColor(getContentColor()).setTip(getEmptyTip()))
                .setOnRefreshListener(() -> {
                    // Retry from an error view shows the loading state and then reloads page 1.
                    showLoading();
                    reload();
                });
    }

    public boolean isRefreshing() {
        // Also true before any request is made, since loadState starts in the refresh state.
        return loadState == STATE_REFRESH;
    }

    /**
     * auto load data on init.
     */
    public boolean isAutoLoadEnabled() {
        return true;
    }

    /**
     * Add load more.
     */
    public boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Add refresh.
     */
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onFirstUserVisible() {
        // Lazy path: the same setup as in onViewCreated runs the first time the fragment becomes
        // visible to the user.
        super.onFirstUserVisible();
        initRefreshLayout();
        PageStateView pageStateView = getViewDataBinding().getRoot().findViewById(R.id.page_state_view);
        initPageStateView(pageStateView);
        showLoading();
        if (isAutoLoadEnabled()) {
            refresh(PAGE_START_NUMBER, getPageSize());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When lazy loading is not required, setup and the first load run as soon as the view
        // exists.
        if (!requireLazyLoad()) {
            initRefreshLayout();
            PageStateView pageStateView = getViewDataBinding().getRoot().findViewById(R.id.page_state_view);
            initPageStateView(pageStateView);
            showLoading();
            if (isAutoLoadEnabled()) {
                refresh(PAGE_START_NUMBER, getPageSize());
            }
        }
    }

    public void reload() {
        refresh(PAGE_START_NUMBER, getPageSize());
    }

    /**
     * allow slide back.
     */
    @Override
    public boolean slideBackEnable() {
        // Swipe-back follows the "slide_back" preference, which defaults to true, and is always
        // off in right-to-left layouts.
        return MmkvDataPref.getInstance().getBoolean("slide_back", true) && !ViewUtil.isRtl();
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadmore(loadMoreEnabled);
        }
    }

    /**
     * 停止加载更多
     */
    public void finishLoadMore() {
        try {
            if (refreshLayout != null) {
                refreshLayout.finishLoadmore();
            }
        } catch (Exception e) {
            logError("finishLoadMore -> " + e.getMessage());
        }
    }

    public boolean isSizeCheckEnabled() {
        return true;
    }

    /**
     * A null list means failure, and an empty list means success with no items. With a page size
     * of 20, a load-more that returns 20 items keeps load-more on, 7 items turns it off as the
     * last page, and 0 items shows a toast and turns it off.
     */
    public void onDataLoaded(List<D> data, boolean dataFromLocalCache, String errorCode) {
        logDebug("mCurrentState " + ((loadState == STATE_REFRESH) ? "STATE_REFRESH" : "STATE_LOAD"));
        if (data == null) {
            // The failure handler is told whether the failed request was a refresh, together with
            // the cache flag and error code.
            getDataFailed((loadState == STATE_REFRESH), dataFromLocalCache, errorCode);
            if (loadState == STATE_REFRESH) {
                finishRefreshing();
            } else {
                finishLoadMore();
            }
        } else {
            if (loadState == STATE_REFRESH) {
                getDataSuccess(true, data);
                finishRefreshing();
                // Restore the Drag refresh.
                if (isRefreshEnabled()) {
                    // Refresh is switched back on only when the subclass allows it, so a subclass
                    // that disables pull-to-refresh is not overridden.
                    setRefreshEnabled(true);
                }
            } else {
                if (data.isEmpty()) {
                    toast(R.string.common_data_empty);
                }
                getDataSuccess(false, data);
                finishLoadMore();
            }
            if (isLoadMoreEnabled()) {
                if (isSizeCheckEnabled()) {
                    // A full page suggests more data may follow. A short page ends paging until
                    // the next refresh re-evaluates it.
                    setLoadMoreEnabled(data.size() == getPageSize());
                } else {
                    setLoadMoreEnabled(true);
                }
            }
        }
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(refreshEnabled);
        }
    }

    /**
     * Convenience form for results that did not come from a local cache and carry no error code.
     */
    public void onDataLoaded(List<D> data) {
        onDataLoaded(data, false, null);
    }
}

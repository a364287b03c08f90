/*
 * Contract for a container that shows and hides loading, network-error, server-error and empty
 * states, and accepts a refresh listener for retries.
 */
package com.evtebex.base.ui.pagestate;

public interface IPageState {
    void showLoading();

    void updateLoadingMsg(String msg);

    void hideLoading();

    void showNetworkError(String msg);

    void hideNetworkError();

    void showServerError(String msg);

    void hideServerError();

    void showEmpty();

    void hideEmpty();

    void setOnRefreshListener(PageStateView.OnRefreshListener mOnRefreshListener);
}

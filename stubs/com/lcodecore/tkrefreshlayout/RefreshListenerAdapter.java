/* Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter (com.lcodecore:tkrefreshlayout, not
 * served here): the listener a TwinklingRefreshLayout calls when a refresh or a load-more starts;
 * both callbacks do nothing unless overridden. */
package com.lcodecore.tkrefreshlayout;

/**
 * Lacks the library's pull-progress and finish callbacks.
 */
public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}

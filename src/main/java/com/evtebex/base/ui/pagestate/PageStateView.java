/*
 * Swaps four registered state views (loading, network error, server error, empty) in and out of
 * this FrameLayout, centring each one it adds. Each show call attaches its own view if one is
 * registered and not yet shown, then hides the other three. Each hide call detaches its view only
 * if it is shown. Views must be supplied through register before the show methods have any visible
 * effect; an unregistered state is skipped, but the other states are still cleared. A refresh
 * listener set before an error is shown is wired to that error view's button, which returns the
 * page to loading and then calls the listener.
 */
package com.evtebex.base.ui.pagestate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtebex.base.ui.impl.IEmptyView;
import com.evtebex.base.ui.impl.ILoadingView;
import com.evtebex.base.ui.impl.INetworkErrorView;
import com.evtebex.base.ui.impl.IPageStateView;
import com.evtebex.base.ui.impl.IServerErrorView;
import com.evtebex.base.util.SingleClickListener;

public class PageStateView extends FrameLayout implements IPageState {

    public PageStateView(@NonNull Context context) {
        super(context);
    }

    public PageStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each flag is true while its view is a child of this layout, so repeated show calls never add
     * the same view twice and hide calls never remove an absent one.
     */
    private boolean mNetworkErrorViewShow = false;
    private boolean mServerErrorViewShow = false;
    private boolean mLoadingViewShow = false;
    private boolean mEmptyViewShow = false;


    /**
     * Null until register fills them; every implementation must also be an Android View, because
     * show and hide cast it to View.
     */
    private ILoadingView mLoadingView;
    private INetworkErrorView mNetworkErrorView;
    private IServerErrorView mServerErrorView;
    private IEmptyView mEmptyView;


    /**
     * Read when an error view is shown, so setting it after an error is already on screen leaves
     * that button unwired.
     */
    private OnRefreshListener mOnRefreshListener;

    @Override
    public void showLoading() {
        if (mLoadingView != null) {
            if (!mLoadingViewShow) {
                View loadingView = (View) mLoadingView;
                this.addView(loadingView);
                // Centring runs after addView, which gives a view without layout params default
                // ones, so getLayoutParams is not null inside letViewInCenter.
                letViewInCenter(loadingView);
                mLoadingView.show();
                mLoadingViewShow = true;
            }
        }
        // These run even when no loading view is registered, so showLoading always clears the
        // other states.
        hideNetworkError();
        hideServerError();
        hideEmpty();
    }

    @Override
    public void updateLoadingMsg(String msg) {
        if (mLoadingView != null) {
            // A message sent while loading is hidden is dropped, not kept for the next
            // showLoading.
            if (mLoadingViewShow) {
                mLoadingView.setLoadingMsg(msg);
            }
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingViewShow) {
            if (mLoadingView != null) {
                // The view's own hide is called before it is detached.
                mLoadingView.hide();
                View loadingView = (View) mLoadingView;
                this.removeView(loadingView);
                mLoadingViewShow = false;
            }
        }
    }

    @Override
    public void showNetworkError(String msg) {
        if (mNetworkErrorView != null) {
            if (!mNetworkErrorViewShow) {
                // The message is set only when the view is first added; a second call while it is
                // already shown keeps the earlier text.
                mNetworkErrorView.setErrMsg(msg);
                View networkErrorView = (View) mNetworkErrorView;
                this.addView(networkErrorView);
                letViewInCenter(networkErrorView);
                if (mOnRefreshListener != null) {
                    // A click first removes this error view, then showLoading puts up the loading
                    // view, and only then is onRefresh called, so the listener's work starts with
                    // loading already on screen.
                    mNetworkErrorView.getRefreshButton().setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            // The listener field is read at click time, so a later
                            // setOnRefreshListener replaces what this button calls.
                            hideNetworkError();
                            showLoading();
                            mOnRefreshListener.onRefresh();
                        }
                    });
                }
                mNetworkErrorViewShow = true;
            }
        }
        // Other states are cleared after this view is added, so there is no moment with an empty
        // layout between states.
        hideLoading();
        hideServerError();
        hideEmpty();
    }

    @Override
    public void hideNetworkError() {
        if (mNetworkErrorViewShow) {
            if (mNetworkErrorView != null) {
                View networkErrorView = (View) mNetworkErrorView;
                this.removeView(networkErrorView);
                mNetworkErrorViewShow = false;
            }
        }
    }

    @Override
    public void showServerError(String msg) {
        if (mServerErrorView != null) {
            if (!mServerErrorViewShow) {
                mServerErrorView.setErrMsg(msg);
                View serverErrorView = (View) mServerErrorView;
                this.addView(serverErrorView);
                letViewInCenter(serverErrorView);
                if (mOnRefreshListener != null) {
                    mServerErrorView.getRefreshButton().setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            hideServerError();
                            showLoading();
                            mOnRefreshListener.onRefresh();
                        }
                    });
                }
                mServerErrorViewShow = true;
            }
        }
        hideLoading();
        hideNetworkError();
        hideEmpty();
    }

    @Override
    public void hideServerError() {
        if (mServerErrorViewShow) {
            if (mServerErrorView != null) {
                View serverErrorView = (View) mServerErrorView;
                this.removeView(serverErrorView);
                mServerErrorViewShow = false;
            }
        }
    }

    @Override
    public void showEmpty() {
        if (mEmptyView != null) {
            if (!mEmptyViewShow) {
                View emptyView = (View) mEmptyView;
                this.addView(emptyView);
                letViewInCenter(emptyView);
                mEmptyViewShow = true;
            }
        }
        hideLoading();
        hideNetworkError();
        hideServerError();
    }

    @Override
    public void hideEmpty() {
        if (mEmptyViewShow) {
            if (mEmptyView != null) {
                View emptyView = (View) mEmptyView;
                this.removeView(emptyView);
                mEmptyViewShow = false;
            }
        }

    }

    /**
     * Matches the first interface in the order loading, network error, server error, empty. For
     * example, a view implementing both INetworkErrorView and IServerErrorView is stored only as
     * the network error view. A view matching none is ignored. A second registration of the same
     * kind replaces the first. Returns this so calls can be chained.
     */
    public PageStateView register(IPageStateView view) {
        if (view instanceof ILoadingView) {
            mLoadingView = (ILoadingView) view;
        } else if (view instanceof INetworkErrorView) {
            mNetworkErrorView = (INetworkErrorView) view;
        } else if (view instanceof IServerErrorView) {
            mServerErrorView = (IServerErrorView) view;
        } else if (view instanceof IEmptyView) {
            mEmptyView = (IEmptyView) view;
        }
        return this;
    }

    private void letViewInCenter(View view) {
        // The width and height are kept from the current params, and gravity is set to CENTER
        // inside this FrameLayout.
        LayoutParams layoutParams = new LayoutParams(view.getLayoutParams());
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

}

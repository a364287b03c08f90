/*
 * Paged list screen on a RecyclerView. Subclasses supply a BaseAdapter, optionally wrapped in a
 * HeaderAdapter, and may set a layout manager, decoration and cache size; initRecyclerView applies
 * these to the common_rv view in onViewCreated, or on the first resume when lazy loading is on.
 * Load results arrive through getDataSuccess and getDataFailed, which replace or append items and
 * switch the page-state views. mPageNumber counts pages loaded: updateItems resets it to 1 and
 * each non-empty appended page adds one.
 */
package com.evtebex.base.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.app.base.IdRes2;
import com.app.base.LayoutRes2;
import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.ui.adapter.HeaderAdapter;
import com.evtebex.base.ui.impl.IListFragment;

import java.util.List;

public abstract class ListFragment<D> extends SlideBackFragment implements IListFragment<D> {

    private static final int DEFAULT_PAGE_SIZE = 20;

    private RecyclerView.Adapter mAdapter;

    /**
     * -1 means unset; initRecyclerView then uses getPageSize, so by default 20 item views are
     * cached off-screen.
     */
    private int mItemCacheSize = -1;

    private RecyclerView.ItemDecoration mItemDecoration;

    private RecyclerView.LayoutManager mLayoutManager;

    private int mPageNumber = 1;

    private RecyclerView mRecyclerView;

    /**
     * Remembers that the image pipeline was paused for the current scroll, so the change from
     * dragging to settling does not pause it again.
     */
    private boolean mRecyclerViewScrolling = false;

    @Override
    public void addItems(List<D> list) {
        BaseAdapter<D> adapter = getAdapter();
        // list must be non-null since isEmpty is called on it. An empty page appends nothing and
        // leaves the page number unchanged, so after pages 1 and 2 an empty third result keeps
        // getPageNumber at 2.
        if (null != adapter
                && !list.isEmpty()) {
            adapter.addAll(list);
            mPageNumber++;
        }
    }

    @Override
    public void addToStart(D item) {
        BaseAdapter<D> adapter = getAdapter();
        if (null != adapter) {
            adapter.addToPos(0, item);
        }
    }

    @Override
    public void deleteItem(D item) {
        BaseAdapter<D> adapter = getAdapter();
        if (null != adapter) {
            adapter.deleteItem(item);
        }
    }

    @Override
    public void getDataFailed(boolean isFirstPage, boolean isNetworkError, String errorMsg) {
        // An error state is shown only when the first page failed and no items are shown; a failed
        // later page or a failed refresh over existing items leaves the current items visible.
        if (isFirstPage && isEmpty()) {
            if (isNetworkError) {
                showNetworkError(errorMsg);
            } else {
                showServerError(errorMsg);
            }
        }
    }

    @Override
    public void getDataSuccess(boolean isFirstPage, List<D> list) {
        // A first page replaces all items, resets the page number to 1, shows or hides the empty
        // state by the list's size and clears the loading and error overlays; later pages are only
        // appended.
        if (isFirstPage) {
            updateItems(list);
            if (list.isEmpty()) {
                showEmpty();
            } else {
                hideEmpty();
            }
            hideLoading();
            hideNetworkError();
            hideServerError();
        } else {
            addItems(list);
        }
    }

    @Override
    public D getItem(int index) {
        BaseAdapter<D> adapter = getAdapter();
        if (null != adapter) {
            return adapter.getItem(index);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        BaseAdapter<D> adapter = getAdapter();
        if (null != adapter) {
            return adapter.getItemCount();
        }
        return 0;
    }

    @Override
    public List<D> getItems() {
        BaseAdapter<D> adapter = getAdapter();
        if (null != adapter) {
            return adapter.getItems();
        }
        return null;
    }

    @Override
    public int getLayoutResource() {
        return LayoutRes2.fragment_list;
    }

    @Override
    public int getPageNumber() {
        return mPageNumber;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void initRecyclerView() {
        // The layout must contain a view with id common_rv; without it the method returns and
        // nothing below is configured.
        mRecyclerView = getViewDataBinding().getRoot().findViewById(IdRes2.common_rv);
        if (mRecyclerView == null) {
            return;
        }
        if (null == mLayoutManager) {
            mLayoutManager = new LinearLayoutManager(getContext());
        }
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(null);
        // 设置此属性要注意notifyDataChanged正确被调用
        mRecyclerView.setHasFixedSize(true);
        if (mItemCacheSize == -1) {
            mItemCacheSize = getPageSize();
        }
        mRecyclerView.setItemViewCacheSize(mItemCacheSize);
        if (null != mItemDecoration) {
            mRecyclerView.addItemDecoration(mItemDecoration);
        }
        if (limitImageLoadWhenScroll()) {
            // The pause and resume act on Fresco's shared image pipeline, so scrolling this list
            // holds back image loading across the app until the list is idle again.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if ((newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING)
                            && !mRecyclerViewScrolling) {
                        mRecyclerViewScrolling = true;
                        logDebug("pauseRequests()");
                        if (!Fresco.getImagePipeline().isPaused()) {
                            Fresco.getImagePipeline().pause();
                        }
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        mRecyclerViewScrolling = false;
                        logDebug("resumeRequests()");
                        if (Fresco.getImagePipeline().isPaused()) {
                            Fresco.getImagePipeline().resume();
                        }
                    }
                }
            });
        }
        // The adapter is attached only here, so setAdapter must be called before initRecyclerView
        // runs, that is before onViewCreated or, with lazy loading, before the first resume; a
        // later setAdapter is only stored until initRecyclerView runs again.
        RecyclerView.Adapter adapter = mAdapter;
        if (null != adapter) {
            mRecyclerView.setAdapter(adapter);
            if (adapter instanceof BaseAdapter) {
                ((BaseAdapter) adapter).setFragmentRef(this);
            } else if (adapter instanceof HeaderAdapter) {
                HeaderAdapter headerAdapter = (HeaderAdapter) adapter;
                ((BaseAdapter<D>) headerAdapter.getInnerAdapter()).setFragmentRef(this);
            }
        }
    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public void notifyDataSetChanged() {
        RecyclerView.Adapter adapter = getAdapter();
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemRemoved(int pos) {
        RecyclerView.Adapter adapter = getAdapter();
        if (null != adapter) {
            adapter.notifyItemRemoved(pos);
        }
    }

    @Override
    public void onFirstUserVisible() {
        initRecyclerView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!requireLazyLoad()) {
            initRecyclerView();
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void setItemCacheSize(int itemCacheSize) {
        mItemCacheSize = itemCacheSize;
    }

    @Override
    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mItemDecoration = itemDecoration;
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public void setPageNumber(int pageNumber) {
        mPageNumber = pageNumber;
    }

    @Override
    public void updateItems(List<D> list) {
        BaseAdapter<D> adapter = getAdapter();
        if (null != adapter) {
            adapter.updateList(list);
            mPageNumber = 1;
        }
    }

    /**
     * 是否在滑动过程中限制图片加载，默认true
     */
    @Override
    public boolean limitImageLoadWhenScroll() {
        return true;
    }

    @Override
    public BaseAdapter<D> getAdapter() {
        // Unwraps a HeaderAdapter so that item operations act on its inner list. Any other adapter
        // type gives null, which turns the item helpers into no-ops and makes isEmpty true.
        if (mAdapter instanceof BaseAdapter) {
            return (BaseAdapter) mAdapter;
        } else if (mAdapter instanceof HeaderAdapter) {
            HeaderAdapter headerAdapter = (HeaderAdapter) mAdapter;
            return (BaseAdapter<D>) headerAdapter.getInnerAdapter();
        }
        return null;
    }

    @Override
    public int getPageSize() {
        return DEFAULT_PAGE_SIZE;
    }
}

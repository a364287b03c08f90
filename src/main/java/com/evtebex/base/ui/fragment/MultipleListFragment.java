/*
 * Base fragment that shows a paged list in a RecyclerView and keeps the adapter, a page counter
 * and the page-state views in step with load results. Values given to the setters are only stored
 * in fields, and they take effect when initRecyclerView runs. That happens from onViewCreated for
 * normal fragments, or from onFirstUserVisible for lazy-loading ones. Item access and updates all
 * go through getAdapter, so they work only when the adapter is a MultipleAdapter. getDataSuccess
 * and getDataFailed are where load results come in.
 */
package com.evtebex.base.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.app.base.R;
import com.evtebex.base.ui.adapter.MultipleAdapter;
import com.evtebex.base.ui.impl.IListFragment;

import java.util.List;

public abstract class MultipleListFragment<D> extends SlideBackFragment implements IListFragment<D> {
    /**
     * default page size
     */
    private static final int DEFAULT_PAGE_SIZE = 20;
    /**
     * RecyclerView默认ItemCache 大小
     * 为-1时在初始化RecyclerView时取PageSize
     */
    private int mItemCacheSize = -1;
    /**
     * Page counter. It starts at 1, updateItems resets it to 1, and each non-empty batch passed to
     * addItems raises it by one. For example, a refresh followed by two non-empty load-more
     * batches leaves it at 3, and an empty batch leaves it unchanged.
     */
    private int mPageNumber = 1;
    /**
     * RecyclerView滚动状态标记
     */
    private boolean mRecyclerViewScrolling = false;
    private RecyclerView mRecyclerView;
    /**
     * Null until it is set, or until initRecyclerView falls back to a vertical
     * LinearLayoutManager. A manager set after initialization is stored but not applied.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * 外部自由扩展的Adapter
     */
    private RecyclerView.Adapter mAdapter;
    /**
     * 默认ItemDecoration
     */
    private RecyclerView.ItemDecoration mItemDecoration;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!requireLazyLoad()) {
            initRecyclerView();
        }
    }

    @Override
    public void onFirstUserVisible() {
        initRecyclerView();
    }

    @Override
    public MultipleAdapter<D> getAdapter() {
        // Returns null for a plain RecyclerView.Adapter. In that case every item helper below does
        // nothing, or returns 0 or null.
        return mAdapter instanceof MultipleAdapter ? (MultipleAdapter<D>) mAdapter : null;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mItemDecoration = itemDecoration;
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    /**
     * Takes effect only if called before initRecyclerView. Passing -1 brings back the page-size
     * default.
     */
    @Override
    public void setItemCacheSize(int packageSize) {
        mItemCacheSize = packageSize;
    }

    @Override
    public int getPageSize() {
        return DEFAULT_PAGE_SIZE;
    }

    @Override
    public int getPageNumber() {
        return mPageNumber;
    }

    public void setPageNumber(int pageNumber) {
        mPageNumber = pageNumber;
    }

    @Override
    public boolean limitImageLoadWhenScroll() {
        return true;
    }

    @Override
    public void initRecyclerView() {
        // The list is looked up by id in the bound root, so a layout from an overridden
        // getLayoutResource must contain common_rv. Without it the method returns early and
        // nothing below is configured.
        mRecyclerView = getViewDataBinding().getRoot().findViewById(R.id.common_rv);
        if (mRecyclerView == null) {
            return;
        }
        if (mLayoutManager == null) {
            mLayoutManager = new LinearLayoutManager(getContext());
        }
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setHasFixedSize(true);
        // -1 means unset. It is replaced once by getPageSize(), which is 20 unless overridden, so
        // up to one page of item views is cached.
        if (mItemCacheSize == -1) {
            mItemCacheSize = getPageSize();
        }
        mRecyclerView.setItemViewCacheSize(mItemCacheSize);
        if (mItemDecoration != null) {
            mRecyclerView.addItemDecoration(mItemDecoration);
        }
        //添加滚动监听，在滚动时关闭图片加载
        if (limitImageLoadWhenScroll()) {
            // Fresco's image pipeline is shared by the whole app, so pausing it here also holds
            // image requests made elsewhere until scrolling stops.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // The flag stops a drag followed by a settle from pausing twice; isPaused() is
                    // checked first so pause() and resume() only run on a change of state.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        if (!mRecyclerViewScrolling) {
                            mRecyclerViewScrolling = true;
                            logDebug("pauseRequests()");
                            if (!Fresco.getImagePipeline().isPaused()) {
                                Fresco.getImagePipeline().pause();
                            }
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
        if (mAdapter != null) {
            mRecyclerView.setAdapter(mAdapter);
            if (mAdapter instanceof MultipleAdapter) {
                ((MultipleAdapter) mAdapter).setFragmentRef(this);
            }
        }
    }

    @Override
    public int getItemCount() {
        MultipleAdapter<D> adapter = getAdapter();
        return adapter != null ? adapter.getItemCount() : 0;
    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public D getItem(int position) {
        MultipleAdapter<D> adapter = getAdapter();
        return adapter != null ? adapter.getItem(position) : null;
    }

    @Override
    public List<D> getItems() {
        MultipleAdapter<D> adapter = getAdapter();
        return adapter != null ? adapter.getItems() : null;
    }

    @Override
    public void notifyDataSetChanged() {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemRemoved(int position) {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void updateItems(List<D> items) {
        MultipleAdapter<D> adapter = getAdapter();
        if (adapter != null) {
            adapter.updateList(items);
            // The counter is reset only when there is an adapter to take the new list.
            mPageNumber = 1;
        }
    }

    @Override
    public void addItems(List<D> items) {
        MultipleAdapter<D> adapter = getAdapter();
        // items must not be null. An empty batch changes neither the list nor the value returned
        // by getPageNumber.
        if (adapter != null && !items.isEmpty()) {
            adapter.addAll(items);
            mPageNumber++;
        }
    }

    @Override
    public void deleteItem(D item) {
        MultipleAdapter<D> adapter = getAdapter();
        if (adapter != null) {
            adapter.deleteItem(item);
        }
    }

    @Override
    public void addToStart(D item) {
        MultipleAdapter<D> adapter = getAdapter();
        if (adapter != null) {
            adapter.addToPos(0, item);
        }
    }

    @Override
    public void getDataSuccess(boolean refresh, List<D> network) {
        // A refresh replaces the list and resets the page counter even when the result is empty.
        // It then shows or hides the empty view and clears the loading and both error states.
        // network must not be null.
        if (refresh) {
            updateItems(network);
            if (network.isEmpty()) {
                showEmpty();
            } else {
                hideEmpty();
            }
            hideLoading();
            hideNetworkError();
            hideServerError();
        } else {
            // Load-more results are only appended, and the page-state views are left as they are.
            addItems(network);
        }
    }

    @Override
    public void getDataFailed(boolean refresh, boolean isNetErr, String msg) {
        // An error is shown only when a refresh fails and the list is still empty. If items are
        // already shown, or a load-more fails, the current list stays and nothing is displayed
        // here.
        if (refresh && isEmpty()) {
            if (isNetErr) {
                showNetworkError(msg);
            } else {
                showServerError(msg);
            }
        }
    }
}

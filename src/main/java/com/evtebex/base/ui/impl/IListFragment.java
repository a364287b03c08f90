package com.evtebex.base.ui.impl;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Paged list contract. Page number starts at 1 and is expected to reset on refresh and go up on
 * each non-empty load-more page.
 */
public interface IListFragment<D> {

    /**
     * @return ListFragment's PageSize
     */
    int getPageSize();

    /**
     * @return ListFragment's PageNum
     */
    int getPageNumber();

    /**
     * @return MultipleAdapter Size
     */
    int getItemCount();

    /**
     * @return Adapter is isEmpty
     */
    boolean isEmpty();

    /**
     * @return ListFragment's DataList
     */
    List<D> getItems();

    /**
     * @param position ListFragment's Adapter Position
     */
    D getItem(int position);

    /**
     * @param item ListFragment's Adapter Item
     */
    void deleteItem(D item);

    /**
     * @param item item
     */
    void addToStart(D item);

    /**
     * update ListFragment's Adapter List
     *
     * @param dataList RecyclerView's Adapter types
     */
    void updateItems(List<D> dataList);

    /**
     * add to ListFragment's Adapter List
     *
     * @param dataList RecyclerView's Adapter types
     */
    void addItems(List<D> dataList);

    /**
     * ListFragment's Adapter notifyDataSetChanged
     */
    void notifyDataSetChanged();

    /**
     * ListFragment's Adapter notifyItemRemoved
     */
    void notifyItemRemoved(int position);

    /**
     * ListFragment's RecyclerView
     */
    RecyclerView getRecyclerView();

    /**
     * RecyclerView initialization
     */
    void initRecyclerView();

    /**
     * @param itemDecoration ListFragment's RecyclerView ItemDecoration
     */
    void setItemDecoration(RecyclerView.ItemDecoration itemDecoration);

    /**
     * @param layoutManager ListFragment's RecyclerView LayoutManager
     */
    void setLayoutManager(RecyclerView.LayoutManager layoutManager);

    /**
     * @param adapter ListFragment's RecyclerView Adapter
     */
    void setAdapter(RecyclerView.Adapter adapter);

    /**
     * @param packageSize ListFragment's RecyclerView CacheSize
     */
    void setItemCacheSize(int packageSize);

    /**
     * @return ListFragment's Adapter
     */
    RecyclerView.Adapter getAdapter();

    /**
     * get Network's Data Success
     *
     * @param refresh  刷新或加载更多
     * @param dataList 从网络接口获取的数据列表
     */
    void getDataSuccess(boolean refresh, List<D> dataList);

    /**
     * get Network's Data Failed
     *
     * @param refresh 刷新或加载更多
     * @param isNetEx 网络异常或服务器异常
     * @param msg     错误信息
     */
    void getDataFailed(boolean refresh, boolean isNetEx, String msg);

    /**
     * 列表滚动时 是否限制加载图片
     */
    boolean limitImageLoadWhenScroll();
}

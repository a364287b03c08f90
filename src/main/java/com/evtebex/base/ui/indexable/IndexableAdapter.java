/*
 * Holds the caller's entities and the listeners, and tells registered observers about data
 * changes. setData copies the list and sends onInit; notifyDataSetChanged sends onChanged to the
 * same observers. IndexableLayout registers itself as an observer in setAdapter and unregisters
 * when the adapter is replaced. It then reads getItems and the listeners back through the
 * package-private getters to build and bind its rows. Subclasses supply and bind the view holders
 * for title and content rows.
 */
package com.evtebex.base.ui.indexable;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.ui.indexable.database.DataObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Data and row views of an IndexableLayout. The layout sorts the items into letter sections and
 * asks this adapter for a title row per section and a content row per item. The item list keeps
 * the caller's order; after changing it in place call notifyDataSetChanged.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {

    public interface OnItemContentClickListener<T> {
        /**
         * @param originalPosition position in getItems()
         * @param currentPosition  position of the row in the list on screen
         */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    public interface OnItemContentLongClickListener<T> {
        boolean onItemLongClick(View v, int originalPosition, int currentPosition, T entity);
    }

    /**
     * registerDataObserver keeps this list free of duplicates, and both notify loops iterate over
     * a copy, so an observer may register or unregister during a callback without a
     * ConcurrentModificationException.
     */
    private final List<DataObserver> mObservers = new ArrayList<>();

    private List<T> mItems;

    private OnItemContentClickListener<T> mContentClickListener;

    private OnItemContentLongClickListener<T> mContentLongClickListener;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /**
     * Replaces the items with a copy of items; the list then starts from the top.
     */
    public void setData(List<T> items) {
        // Because the list is copied, later edits to the caller's list are not seen until setData
        // is called again; a null argument becomes an empty list, so getItems is non-null after
        // any setData.
        mItems = items == null ? new ArrayList<>() : new ArrayList<>(items);
        for (DataObserver observer : new ArrayList<>(mObservers)) {
            observer.onInit();
        }
    }

    /**
     * @return the items, null before the first setData
     */
    public List<T> getItems() {
        return mItems;
    }

    public void notifyDataSetChanged() {
        for (DataObserver observer : new ArrayList<>(mObservers)) {
            observer.onChanged();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mContentClickListener = listener;
    }

    public void setOnItemContentLongClickListener(OnItemContentLongClickListener<T> listener) {
        mContentLongClickListener = listener;
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return mContentClickListener;
    }

    OnItemContentLongClickListener<T> getOnItemContentLongClickListener() {
        return mContentLongClickListener;
    }

    void registerDataObserver(DataObserver observer) {
        // Registering the same observer twice is ignored, so it is notified once per change.
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    void unregisterDataObserver(DataObserver observer) {
        mObservers.remove(observer);
    }
}

package com.evtebex.base.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * RecyclerView adapter that inflates one data-binding layout for every row and binds each item to
 * the layout variables item, index, activity and fragment.
 */
public class BaseAdapter<D> extends RecyclerView.Adapter<BaseAdapter<D>.ViewHolder> {
    /**
     * The items.
     */
    private List<D> mItems = new ArrayList<>();

    /**
     * The layout Res.
     */
    private @LayoutRes
    int mLayoutRes;

    private OnItemClickListener<D> mOnItemClickListener;
    private OnItemLongClickListener<D> mOnItemLongClickListener;

    /**
     * Held weakly so the adapter does not keep a destroyed fragment or activity in memory; either
     * may read back as null.
     */
    private WeakReference<Fragment> mFragmentRef;
    private WeakReference<Activity> mActivityRef;

    /**
     * Instantiates a new Base adapter.
     *
     * @param layoutRes the layout res
     */
    public BaseAdapter(@LayoutRes int layoutRes) {
        mLayoutRes = layoutRes;
    }

    /**
     * Gets item.
     *
     * @param position the position
     * @return the item
     */
    public D getItem(int position) {
        return mItems.get(position);
    }

    @Override
    @NonNull
    public BaseAdapter<D>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself; attaching here
        // would add it twice.
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                mLayoutRes,
                parent,
                false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapter<D>.ViewHolder holder, int position) {
        holder.setItem(position, getItem(position));
    }

    @Override
    public int getItemCount() {
        // Guards against updateList(null); the other list methods do not check for null and would
        // throw in that state.
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Force update the whole list.
     *
     * @param items the items
     */
    public void updateList(List<D> items) {
        // Keeps the caller's list rather than a copy, so later changes made by the caller show up
        // without a notify call.
        mItems = items;
        notifyDataSetChanged();
    }

    /**
     * Add to the end of this list
     *
     * @param list the list
     */
    public void addAll(List<D> list) {
        // The size is read before adding so the inserted range starts at the old end, e.g. 3 items
        // plus 2 gives notifyItemRangeInserted(3, 2).
        int initSize = mItems.size();
        mItems.addAll(list);
        notifyItemRangeInserted(initSize, list.size());
    }


    public void addAll(D... ds) {
        addAll(Arrays.asList(ds));
    }

    public void add(D d) {
        mItems.add(d);
        notifyItemInserted(mItems.size() - 1);
    }

    /**
     * The row is reported as inserted and the rows from it on as changed, so they are rebound and
     * their stored index matches their new position.
     */
    public void addToPos(int pos, D d) {
        mItems.add(pos, d);
        notifyItemInserted(pos);
        notifyItemRangeChanged(pos, mItems.size() - pos);
    }

    /**
     * Empty the whole list.
     */
    public void clearAll() {
        int size = mItems.size();
        mItems.clear();
        // The size is taken before clear() because afterwards it is 0 and the removed range would
        // be empty.
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Delete the item from the list; and update ui.
     *
     * @param item the item
     */
    public void deleteItem(D item) {
        // Only the first item equal to item is removed; if it is absent nothing changes.
        int pos = mItems.indexOf(item);
        if (pos != -1) {
            mItems.remove(pos);
            notifyItemRemoved(pos);
            // Rows after the removed one shift up by one, so they are rebound to refresh their
            // index; nothing follows when the last row was removed.
            if (pos != mItems.size())
                notifyItemRangeChanged(pos, mItems.size() - pos);
        }
    }

    /**
     * Gets fragment.
     *
     * @return the fragment
     */
    public Fragment getFragment() {
        if (mFragmentRef != null) {
            return mFragmentRef.get();
        }
        return null;
    }

    /**
     * @return the activity
     */
    public Activity getActivity() {
        if (mActivityRef != null) {
            return mActivityRef.get();
        }
        return null;
    }

    /**
     * Sets fragment ref.
     *
     * @param fragment the fragment
     */
    public BaseAdapter<D> setFragmentRef(Fragment fragment) {
        this.mFragmentRef = new WeakReference<>(fragment);
        return this;
    }

    /**
     * Sets activity ref.
     *
     * @param activity the activity
     */
    public BaseAdapter<D> setActivityRef(Activity activity) {
        this.mActivityRef = new WeakReference<>(activity);
        return this;
    }

    public int getLayoutRes() {
        return mLayoutRes;
    }

    /**
     * Returns the live backing list; changing it directly requires a notify call from the caller.
     */
    public List<D> getItems() {
        return mItems;
    }

    /**
     * Is the list empty.
     *
     * @return the boolean
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Passes a click on the given item to the item click listener.
     *
     * @param d        the item
     * @param position the item position
     */
    public void setClick(D d, int position) {
        if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(d, position);
    }

    /**
     * Sets the item click listener.
     *
     * @param l the l
     */
    public BaseAdapter<D> setOnItemClickListener(OnItemClickListener<D> l) {
        this.mOnItemClickListener = l;
        return this;
    }

    /**
     * Sets the item long click listener.
     *
     * @param l the l
     */
    public BaseAdapter<D> setOnItemLongClickListener(OnItemLongClickListener<D> l) {
        this.mOnItemLongClickListener = l;
        return this;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * Drops the click listener and both references so the adapter no longer reaches the screen;
     * the long-click listener is left as set.
     */
    public void clear() {
        mOnItemClickListener = null;
        if (mFragmentRef != null) {
            mFragmentRef.clear();
            mFragmentRef = null;
        }
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding mBinding;
        private D mItem;
        private int mPos;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            // The listener field is read when the click happens, so a listener set after the
            // holder was made still receives the click.
            binding.getRoot().setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mItem, mPos);
                }
            });
            binding.getRoot().setOnLongClickListener(v -> {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(v, mItem, mPos);
                }
                // Returns true even with no listener, so a long press is always consumed and never
                // falls through to a click.
                return true;
            });
        }


        /**
         * Position and item are stored here because the click lambdas read them later; they
         * reflect the last bind.
         */
        public void setItem(int position, D item) {
            mPos = position;
            mItem = item;
            mBinding.setVariable(BR.item, mItem);
            mBinding.setVariable(BR.index, mPos);
            if (mActivityRef != null) {
                mBinding.setVariable(BR.activity, mActivityRef.get());
            }
            if (mFragmentRef != null) {
                mBinding.setVariable(BR.fragment, mFragmentRef.get());
            }
            // Applies the bindings now instead of on the next frame, so a recycled row never shows
            // the previous item's values.
            mBinding.executePendingBindings();
        }

        public ViewDataBinding getViewDataBinding() {
            return mBinding;
        }

        public int getPos() {
            return mPos;
        }

        public D getItem() {
            return mItem;
        }

        public Activity getActivity() {
            return BaseAdapter.this.getActivity();
        }

        public Fragment getFragment() {
            return BaseAdapter.this.getFragment();
        }
    }

    /**
     * The type On item click listener.
     *
     * @param <D> the type parameter
     */
    public interface OnItemClickListener<D> {
        /**
         * On item click.
         *
         * @param item     the item
         * @param position clicked item position
         */
        void onItemClick(D item, int position);
    }

    public interface OnItemLongClickListener<D> {
        void onItemLongClick(View view, D item, int position);
    }

}

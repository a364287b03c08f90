package com.evtebex.base.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Same binding scheme as BaseAdapter, with the adapter itself also bound as the adapter variable;
 * onCreateViewHolder returns null, so a subclass must provide the holders.
 */
public class MultipleAdapter<D> extends RecyclerView.Adapter<MultipleAdapter<D>.ViewHolder> {

    /**
     * The items.
     */
    private List<D> mItems = new ArrayList<>();

    private OnItemClickListener<D> mOnItemClickListener;

    private WeakReference<Fragment> mFragmentRef;
    private WeakReference<Activity> mActivityRef;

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
    public MultipleAdapter<D>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Returns null despite @NonNull; RecyclerView fails if this method is not overridden.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull MultipleAdapter<D>.ViewHolder holder, int position) {
        holder.setItem(position, mItems.get(position));
    }

    @Override
    public int getItemCount() {
        // Guards against updateList(null); the add and remove methods would still throw on a null
        // list.
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Force update the whole list.
     *
     * @param items the items
     */
    public void updateList(List<D> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    /**
     * Add to the end of this list
     *
     * @param list the list
     */
    public void addAll(List<D> list) {
        // The size is read before adding so the inserted range begins at the old end of the list.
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
     * The row is reported as inserted and the rows from it on as changed, so they are rebound with
     * their new indexes.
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
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Delete the item from the list; and update ui.
     *
     * @param item the item
     */
    public void deleteItem(D item) {
        // After removal the following rows are reported as changed so they are rebound with their new index.
        int pos = mItems.indexOf(item);
        if (pos != -1) {
            mItems.remove(pos);
            notifyItemRemoved(pos);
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
    public MultipleAdapter<D> setFragmentRef(Fragment fragment) {
        this.mFragmentRef = new WeakReference<>(fragment);
        return this;
    }

    /**
     * Sets activity ref.
     *
     * @param activity the activity
     */
    public MultipleAdapter<D> setActivityRef(Activity activity) {
        this.mActivityRef = new WeakReference<>(activity);
        return this;
    }

    /**
     * Uses the caller's reference object directly; clearing it elsewhere also clears it here.
     */
    public MultipleAdapter<D> setActivityRef(WeakReference<Activity> activityRef) {
        this.mActivityRef = activityRef;
        return this;
    }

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
     * Sets the item click listener.
     *
     * @param l the l
     */
    public void setOnItemClickListener(OnItemClickListener<D> l) {
        this.mOnItemClickListener = l;
    }

    public OnItemClickListener<D> getOnItemClickListener() {
        return mOnItemClickListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding mBinding;
        private D mItem;
        private int mPos;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            binding.getRoot().setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mItem, mPos);
                }
            });
        }


        public void setItem(int position, D item) {
            mPos = position;
            mItem = item;
            mBinding.setVariable(BR.item, mItem);
            mBinding.setVariable(BR.index, mPos);
            // Lets the layout call back into this adapter, for example to delete its own item.
            mBinding.setVariable(BR.adapter, MultipleAdapter.this);
            if (mActivityRef != null) {
                mBinding.setVariable(BR.activity, mActivityRef.get());
            }
            if (mFragmentRef != null) {
                mBinding.setVariable(BR.fragment, mFragmentRef.get());
            }
            // Applies the bindings at once so a recycled row never shows the previous item's data.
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
            return MultipleAdapter.this.getActivity();
        }

        public Fragment getFragment() {
            return MultipleAdapter.this.getFragment();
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

}

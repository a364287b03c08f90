/*
 * Adds single selection to a data binding list. Each item carries its own selected flag; the
 * adapter keeps the selected index and flips the flags of the old and new items when selectItem
 * runs. Row taps go through the base adapter's item click listener, which tells the
 * OnSelectListener and then, unless turned off, selects the tapped item. Rows are refreshed on
 * change only when notifyOnChange is enabled.
 */
package com.evtebex.main.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.main.bean.base.SelectableItem;

/**
 * Selectable ViewHolder RecyclerView.Adapter
 */

public class SelectableAdapter<D extends SelectableItem> extends BaseAdapter<D> {
    /**
     * -1 means nothing is selected yet.
     */
    private int selectedPosition;
    private boolean selectOnClick;
    /**
     * Defaults to false, so selectItem changes flags but leaves refreshing rows to the caller.
     */
    private boolean notifyOnChange;
    private OnSelectListener<D> listener;

    public SelectableAdapter(@LayoutRes int layoutRes) {
        super(layoutRes);
        selectedPosition = -1;
        selectOnClick = true;
    }

    public void setSelectOnClick(boolean selectOnClick) {
        this.selectOnClick = selectOnClick;
    }

    public void setNotifyOnChange(boolean notify) {
        this.notifyOnChange = notify;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectableViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutRes(), parent, false)
        );
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Example: with -1 stored, selectItem(3) treats 0 as previous, clears item 0, flags item 3
     * and, if enabled, refreshes rows 0 and 3; this needs the list to hold item 0.
     */
    public void selectItem(int position) {
        if (position == selectedPosition) {
            return;
        }
        int previousPosition = selectedPosition;
        selectedPosition = position;
        if (previousPosition == -1) {
            previousPosition = 0;
        }
        getItem(previousPosition).setSelected(false);
        getItem(selectedPosition).setSelected(true);
        if (notifyOnChange) {
            // refresh previous item
            notifyItemChanged(previousPosition);
            // refresh current item
            notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Changes the index only; no item flags or rows are touched.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setOnSelectListener(OnSelectListener<D> listener) {
        this.listener = listener;
    }

    public interface OnSelectListener<T> {
        void onSelect(int position, T item);
    }

    public class SelectableViewHolder extends ViewHolder {
        public SelectableViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);

            // Every new holder registers the same adapter-wide listener again; each registration
            // behaves alike, so the last one simply replaces the others.
            SelectableAdapter.this.setOnItemClickListener((object, pos) -> {
                if (listener != null) {
                    // The listener runs before selectItem, so getSelectedPosition inside onSelect
                    // still returns the old index.
                    listener.onSelect(pos, SelectableAdapter.this.getItem(pos));
                }
                if (selectOnClick) {
                    selectItem(pos);
                }
            });
        }
    }
}

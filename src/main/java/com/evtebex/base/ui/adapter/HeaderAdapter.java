/*
 * Wraps another RecyclerView adapter and shows a list of fixed header views ahead of its rows.
 * Positions below the header count are headers; every later position goes to the inner adapter
 * after subtracting the header count. View types are split into two ranges so header and inner
 * holders never mix: headers take Integer.MIN_VALUE plus their index, and inner types are shifted
 * up by (1 << 30) - 1, then shifted back before a holder is created. An observer registered on the
 * inner adapter re-sends its change notifications at positions moved down by the header count.
 */
package com.evtebex.base.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Base of the header view-type range; header i gets this value plus i, so these types sit far
     * below any shifted inner type.
     */
    private static final int TYPE_HEADER_VIEW = Integer.MIN_VALUE;////刚好是int类型的最小值

    /**
     * Headers in display order; a header's list index equals both its adapter position and its
     * offset inside the header type range.
     */
    private ArrayList<View> mHeaderViews = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mInnerAdapter;

    public HeaderAdapter(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
    }

    /**
     * A new header moves every inner row down by one, so the whole data set is reported changed
     * rather than a single insertion.
     */
    public void addHeaderView(View header){
        if (header == null){
            throw new RuntimeException("header is null");
        }
        mHeaderViews.add(header);
        notifyDataSetChanged();
    }

    /**add Array of header view
     * @param headers
     */
    public void addHeaderViews(List<View> headers){
        if (headers == null){
            throw new RuntimeException("headers is null");
        }
        mHeaderViews.addAll(headers);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Example: 2 headers and 10 inner rows give 12 positions.
        return getHeaderViewsCount() + mInnerAdapter.getItemCount();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        if (mInnerAdapter != null) {
            mInnerAdapter.onAttachedToRecyclerView(mRecyclerView);
        }
        // The layout manager is read once and kept; onViewAttachedToWindow tries again if it was
        // still null here.
        if (mLayoutManager == null)
            mLayoutManager = mRecyclerView.getLayoutManager();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //handler the work of making header view for recyclerView
        if (viewType < TYPE_HEADER_VIEW + getHeaderViewsCount()) {//header
            // Header types lie below Integer.MIN_VALUE plus the header count; with two headers,
            // type MIN_VALUE + 1 maps to mHeaderViews index 1.
            return new ViewHolder(mHeaderViews.get(viewType - TYPE_HEADER_VIEW));
        } else {//innerAdapter
            // Undoes the shift from getItemViewType: inner type 5 arrives as 1073741828 and is
            // passed on as 5.
            return mInnerAdapter.onCreateViewHolder(parent, viewType - 1073741823);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerCounts = getHeaderViewsCount();
        // Header rows have no data to bind; only their layout params are adjusted so they fill the
        // row.
        if (position < headerCounts || position >= mInnerAdapter.getItemCount() + headerCounts){//header range
            //make the header span the full width
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // In a staggered grid the header is made to span all columns instead of taking a
            // single column cell.
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams){
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }else if (layoutParams == null){
                // A view with no params gets the full width and its own content height.
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);
            }
        }else{
            // Inner rows are bound with the position the inner adapter knows; with two headers,
            // outer position 5 is inner row 3.
            mInnerAdapter.onBindViewHolder(holder,position - headerCounts);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int headerViewsCount = getHeaderViewsCount();
        if (position < headerViewsCount) {
            return TYPE_HEADER_VIEW + position; //Integer.MIN_VALUE+0、Integer.MIN_VALUE+1...
        } else {
            int viewType = mInnerAdapter.getItemViewType(position - headerViewsCount);
            // Inner types of (1 << 30) - 1 and above are rejected, because after the shift they
            // would no longer stay apart from the header range.
            if (viewType >= (1 << 30) - 1) {
                throw new IllegalArgumentException("Your adapter's return value of getViewTypeCount() must < Integer.MAX_VALUE / 2");
            }
            return viewType + (1 << 30) - 1; //保证两者不重叠
        }
    }
    /**
     * Keeps outer positions in step with the inner adapter; with one header, an insert at inner
     * position 3 is re-sent as an insert at outer position 4.
     */
    private RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            int headersCount = getHeaderViewsCount();
            notifyItemMoved(fromPosition + headersCount, toPosition + headersCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
        }
    };

    public void setAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        // The old inner rows are reported removed and the observer detached before switching, so
        // the old adapter stops driving this one; the new rows are then reported inserted after
        // the headers.
        if (mInnerAdapter != null) {
            notifyItemRangeRemoved(getHeaderViewsCount(), mInnerAdapter.getItemCount());
            mInnerAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mInnerAdapter = adapter;
        if (mInnerAdapter != null) {
            mInnerAdapter.registerAdapterDataObserver(mDataObserver);
            notifyItemRangeInserted(getHeaderViewsCount(), mInnerAdapter.getItemCount());
        }
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }



    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Fallback for when the RecyclerView had no layout manager yet at attach time.
        if (mLayoutManager == null){
            if (mRecyclerView != null){
                mLayoutManager = mRecyclerView.getLayoutManager();
            }
        }
    }
}

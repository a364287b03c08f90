/*
 * Lists anchors in a data binding row layout, forwarding taps on an anchor's avatar to the base
 * adapter's item click listener.
 */
package com.evtebex.main.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.bean.user.HomeAnchor;
import com.evtebex.main.databinding.ItemSuperStarListBinding;

import tv.hinow.mobile.lite.R;

public class SuperStarListAdapter extends BaseAdapter<HomeAnchor> {
    public SuperStarListAdapter() {
        super(R.layout.item_super_star_list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnchorViewHolder((ItemSuperStarListBinding) DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), getLayoutRes(), parent, false));
    }

    private class AnchorViewHolder extends ViewHolder {
        public AnchorViewHolder(ItemSuperStarListBinding viewDataBinding) {
            super(viewDataBinding);
            // The listener is attached once per holder when it is created, not on every bind.
            viewDataBinding.avatarView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Fetched at tap time, so a listener set after the rows were created is still
                    // used, and none set means the tap is ignored.
                    if (getOnItemClickListener() != null) {
                        // getItem and getPos are read at tap time, so a recycled holder reports
                        // the anchor it currently shows.
                        getOnItemClickListener().onItemClick(getItem(), getPos());
                    }
                }
            });
        }
    }
}

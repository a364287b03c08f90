/*
 * Lists payment channels as a single-choice group of radio-style rows. A tap checks the row's
 * button at once, then selectPosition moves the selection index, clears the old item's flag, tells
 * the listener, refreshes the old row and flags the new item. Rows read their checked state from
 * each item's selected flag, so the adapter's index and the items' flags must be kept in step by
 * the caller at setup.
 */
package com.evtebex.main.ui.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.bean.money.PaymentChannel;
import com.evtebex.main.databinding.ItemPaymentChannelBinding;

import java.lang.ref.WeakReference;

import tv.hinow.mobile.lite.R;

/**
 * 充值支付渠道
 */
public class PaymentChannelAdapter extends BaseAdapter<PaymentChannel> {
    /**
     * Must be set before the first tap, because selectPosition dereferences it without a null
     * check.
     */
    private WeakReference<RecyclerView> recyclerView;
    private OnChannelSelectedListener listener;
    /**
     * Index of the current channel; starts at 0 and is only changed through setSelectedPosition or
     * a tap.
     */
    private int selectedPosition = 0;

    private int previousPosition = 0;

    public PaymentChannelAdapter() {
        super(R.layout.item_payment_channel);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PaymentChannelViewHolder viewHolder = new PaymentChannelViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutRes(), parent, false));
        return viewHolder;
    }

    /**
     * Sets the initial index only; it neither changes any item's selected flag nor refreshes rows.
     */
    public void setSelectedPosition(int pos) {
        // 设置默认值
        this.selectedPosition = pos;
        this.previousPosition = pos;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = new WeakReference<>(recyclerView);
    }

    public void setOnChannelSelectedListener(OnChannelSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public interface OnChannelSelectedListener {
        void onChannelSelected(PaymentChannel item);
    }

    /**
     * The click listener is attached once per holder and asks getPos at tap time, so a recycled
     * holder selects its current position.
     */
    class PaymentChannelViewHolder extends ViewHolder {
        public PaymentChannelViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
            final ItemPaymentChannelBinding binding = (ItemPaymentChannelBinding) viewDataBinding;
            binding.rootLayout.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Checking the button here shows the new choice without rebinding the tapped
                    // row, which selectPosition never refreshes.
                    binding.selectionButton.setChecked(true);
                    selectPosition(getPos());
                }
            });
        }

        @Override
        public void setItem(int position, PaymentChannel item) {
            super.setItem(position, item);
            final ItemPaymentChannelBinding binding = (ItemPaymentChannelBinding) getViewDataBinding();
            // Rebinding takes the checked state from the item flag, which is what clears the old
            // row after notifyItemChanged.
            binding.selectionButton.setChecked(item.isSelected());
        }

        /**
         * Example: selection at 0, tap row 2: previous becomes 0, selected 2, item 0 is cleared,
         * the listener gets item 2, row 0 is refreshed and item 2 is flagged.
         */
        private void selectPosition(int position) {
            previousPosition = selectedPosition;
            selectedPosition = position;
            PaymentChannelAdapter.this.getItem(previousPosition).setSelected(false);
            if (listener != null) {
                listener.onChannelSelected(PaymentChannelAdapter.this.getItem(selectedPosition));
            }
            // 如果RecyclerView正在更新或滚动，不能够立刻更新现有的UI，会导致当前View刷新出现异常，则需post任务
            if (recyclerView.get().isComputingLayout()) {
                LogFacade.info("PaymentChannelAdapter", "RecyclerView isComputingLayout");
                // The posted task reads previousPosition when it runs, not when it is posted.
                new Handler().post(() -> notifyItemChanged(previousPosition));
            } else {
                notifyItemChanged(previousPosition);
            }
            // Flagging comes after the refresh call, so later rebinds of this row show it checked.
            PaymentChannelAdapter.this.getItem(selectedPosition).setSelected(true);
        }
    }
}

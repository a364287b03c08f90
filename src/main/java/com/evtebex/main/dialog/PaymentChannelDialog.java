/*
 * Shows a bottom, full-width sheet with a diamond SKU and a list of payment channels, bound
 * through data binding. setData must run before initViews, because setupAdapter reads the channel
 * list. The first channel is preselected, bound and posted on the default EventBus; later
 * selections rebind and post the same way. The confirm button passes the selected channel to the
 * listener and always dismisses.
 */
package com.evtebex.main.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.ui.dialog.BaseDialog;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.bean.money.DiamondSku;
import com.evtebex.main.bean.money.PaymentChannel;
import com.evtebex.main.databinding.DialogPaymentChannelBinding;
import com.evtebex.main.ui.adapter.PaymentChannelAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.hinow.mobile.lite.R;

public class PaymentChannelDialog extends BaseDialog {

    private DialogPaymentChannelBinding binding;
    private BaseAdapter.OnItemClickListener<PaymentChannel> listener;
    private PaymentChannelAdapter adapter;
    private DiamondSku sku;
    private List<PaymentChannel> channels;

    public PaymentChannelDialog(@NonNull Context context) {

        super(context, R.style.BaseDialog_BottomAnimation);
    }

    @Override
    public int getLayoutResource() {

        return R.layout.dialog_payment_channel;
    }

    @Override
    public int getLocation() {

        return Gravity.BOTTOM;
    }


    @Override
    public int getWidth() {

        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @NonNull
    @Override
    public String tag() {

        return "PaymentChannelDialog";
    }

    @Override
    public void initViews() {

        binding = (DialogPaymentChannelBinding)getViewDataBinding();
        binding.setSku(sku);
        setupAdapter();
        binding.confirmBtn.setOnClickListener(v -> {

            if (listener != null) {
                // The selected position is preset to 0 in setupAdapter; position -1 is passed
                // because the confirm button is not a list row.
                PaymentChannel channel = adapter.getItem(adapter.getSelectedPosition());
                listener.onItemClick(channel, -1);
            }
            // 不管选没选中，都关闭
            dismiss();
        });
    }

    public void setData(DiamondSku s, List<PaymentChannel> c, BaseAdapter.OnItemClickListener<PaymentChannel> l) {

        sku = s;
        channels = c;
        listener = l;
    }

    private void setupAdapter() {

        adapter = new PaymentChannelAdapter();
        adapter.setRecyclerView(binding.channelRecyclerView);
        adapter.setOnChannelSelectedListener(t -> {

            binding.setChannel(t);
            EventBus.getDefault().post(t);
        });

        binding.setSku(sku);
        // channels must hold at least one item: the first is bound, marked selected and posted
        // before any tap.
        binding.setChannel(channels.get(0));
        binding.channelRecyclerView.setItemAnimator(null);
        binding.channelRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.channelRecyclerView.setAdapter(adapter);

        // 渠道多于五个时限制列表高度
        if (channels.size() > 5) {
            // With more than five channels the list is capped at 286dp tall; five or fewer keep
            // the layout's own height.
            int height = DensityUtil.dp2px(getContext(), 286);
            binding.channelRecyclerView.getLayoutParams().height = height;
        }

        channels.get(0).setSelected(true);
        adapter.setSelectedPosition(0);
        adapter.updateList(channels);

        // Posting the preselected channel gives subscribers the default choice in the same way as
        // later selections.
        EventBus.getDefault().post(channels.get(0));
    }
}

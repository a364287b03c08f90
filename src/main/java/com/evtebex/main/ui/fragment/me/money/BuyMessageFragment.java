/*
 * Lists message packs in a two-column grid, shows the remaining free message count, and buys a
 * pack after confirmation. onViewCreated binds the view, wires the question button to the message
 * FAQ, and shows the free count cached in the MMKV key "free_message_number" (0 if absent). It
 * then registers the state views, creates the FAQ view model and observes the mall view model,
 * which starts the load. The count from the view model replaces the cached one when it arrives,
 * and the last pack in each loaded list is marked hot.
 */
package com.evtebex.main.ui.fragment.me.money;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.ui.fragment.ListFragment;
import com.evtebex.base.util.RandomUtil;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.bean.api.ApiErrorState;
import com.evtebex.main.bean.mall.MessageSku;
import com.evtebex.main.databinding.FragmentBuyMessageBinding;
import com.evtebex.main.ui.view.EmptyView;
import com.evtebex.main.ui.view.LoadingView;
import com.evtebex.main.ui.view.NetworkErrorView;
import com.evtebex.main.ui.view.ServerErrorView;
import com.evtebex.main.viewmodel.FaqViewModel;
import com.evtebex.main.viewmodel.MallViewModel;

import tv.hinow.mobile.lite.R;

/**
 * 购买消息
 *
 */
public class BuyMessageFragment extends ListFragment<MessageSku> {

    private FragmentBuyMessageBinding binding;

    /**
     * Used only by the question button to load the message FAQ entry.
     */
    private FaqViewModel faqViewModel;
    private MallViewModel mallViewModel;

    private void initFaqViewModel() {
        faqViewModel = new ViewModelProvider(this).get(FaqViewModel.class);
    }

    private void observeMallViewModel() {
        mallViewModel = new ViewModelProvider(this).get(MallViewModel.class);

        mallViewModel.getErrorState().observe(this, (ApiErrorState errorState) -> {
            // Every error state is shown with the network error view and its message.
            binding.pageStateView.showNetworkError(errorState.getMsg());
        });

        mallViewModel.getMessageSkuList().observe(this, (messageSkuList) -> {
            // A null or empty list shows the empty view, and nothing is passed to updateItems.
            if (messageSkuList == null || messageSkuList.isEmpty()) {
                binding.pageStateView.showEmpty();
            } else {
                binding.pageStateView.hideLoading();

                int count = messageSkuList.size();
                if (count > 0) {
                    // The last entry is marked hot. For example, with 4 packs the item at index 3
                    // gets the flag before the list is shown.
                    messageSkuList.get(count - 1).setHot(true);
                }

                updateItems(messageSkuList);
            }
        });

        mallViewModel.getFreeMessageCount().observe(this, (String remainFreeNumber) -> {
            // The live count arrives as a string and goes through the same formatter as the cached
            // value.
            binding.availableMessageTv.setText(RandomUtil.formatNumber(remainFreeNumber));
        });

        mallViewModel.loadMessageSkuList();
    }

    private void initStateViews() {
        binding.pageStateView
                .register(new LoadingView(getContext())
                        .setLoadingMsg(getString(R.string.common_loading)))
                .register(new NetworkErrorView(getContext())
                        .setTextColor(getResources().getColor(R.color.color_content))
                        .setRefreshButtonBackground(R.drawable.shape_error_refresh))
                .register(new ServerErrorView(getContext())
                        .setTextColor(getResources().getColor(R.color.color_content))
                        .setRefreshButtonBackground(R.drawable.shape_error_refresh))
                .register(new EmptyView(getContext())
                        .setTextColor(getResources().getColor(R.color.color_content))
                        .setTip(getString(R.string.common_empty)))
                .setOnRefreshListener(() -> {
                    mallViewModel.loadMessageSkuList();
                });

        binding.pageStateView.showLoading();
    }

    @Override
    public void initRecyclerView() {
        // Packs are laid out two per row.
        setLayoutManager(new GridLayoutManager(getContext(), 2));

        BaseAdapter<MessageSku> adapter = new BaseAdapter<>(R.layout.item_message_sku);
        adapter.setOnItemClickListener((MessageSku item, int position) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.common_tips);
            // The message shows the pack's diamond cost and message amount, in that order.
            builder.setMessage(getString(
                    R.string.mall_buy_message_tip,
                    item.getDiamond(),
                    item.getMessageAmount()));
            builder.setNegativeButton(R.string.common_cancel, (DialogInterface dialog, int which) -> {
                dialog.dismiss();
            });
            builder.setPositiveButton(R.string.common_confirm, (DialogInterface dialog, int which) -> {
                // Both the id and the message amount are passed to the purchase call.
                mallViewModel.buyMessage(getContext(), item.getId(), item.getMessageAmount());
            });
            builder.show();
        });
        setAdapter(adapter);

        super.initRecyclerView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = (FragmentBuyMessageBinding) getViewDataBinding();

        binding.questionLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                faqViewModel.loadFaqDetail(getContext(), getString(R.string.faq_message_packet));
            }
        });

        // The cached int is turned into a string so it can use the same formatter as the live
        // value, and it is shown before any load finishes.
        binding.availableMessageTv.setText(RandomUtil.formatNumber(String.valueOf(MmkvDataPref.getInstance().getInt("free_message_number", 0))));

        // State views come first so loading shows before observeMallViewModel starts the request.
        // Their refresh listener uses mallViewModel, which is assigned in that later call.
        initStateViews();
        initFaqViewModel();
        observeMallViewModel();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_buy_message;
    }

    @Override
    @NonNull
    public String tag() {
        return "BuyMessageFragment";
    }

}

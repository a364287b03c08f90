/*
 * Lists check-in card offers, each bought or upgraded after confirmation, and shows the available
 * check-in days and ratio. Setup is lazy and runs in onFirstUserVisible: it binds the view, wires
 * the question button, registers the state views, creates the check-in view model and finally
 * observes the mall view model, which triggers the first load. initRecyclerView installs a linear
 * list and an adapter whose taps open the confirm dialog for opened offers only. Upgrade results
 * reload the list, while errors switch the page to the network error view.
 */
package com.evtebex.main.ui.fragment.me.money;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.ui.fragment.ListFragment;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.bean.api.ApiErrorState;
import com.evtebex.main.bean.mall.CheckInSku;
import com.evtebex.main.databinding.FragmentBuyCheckInCardBinding;
import com.evtebex.main.ui.adapter.CheckInSkuAdapter;
import com.evtebex.main.ui.view.EmptyView;
import com.evtebex.main.ui.view.LoadingView;
import com.evtebex.main.ui.view.NetworkErrorView;
import com.evtebex.main.ui.view.ServerErrorView;
import com.evtebex.main.viewmodel.CheckInViewModel;
import com.evtebex.main.viewmodel.MallViewModel;

import tv.hinow.mobile.lite.R;

/**
 * 购买签到卡
 *
 */
public class BuyCheckInCardFragment extends ListFragment<CheckInSku> {

    private FragmentBuyCheckInCardBinding binding;

    private MallViewModel mallViewModel;
    /**
     * Used only by the question button to load check-in info.
     */
    private CheckInViewModel checkInViewModel;

    private void initCheckInViewModel() {
        checkInViewModel = new ViewModelProvider(this).get(CheckInViewModel.class);
    }

    private void observeMallViewModel() {
        mallViewModel = new ViewModelProvider(this).get(MallViewModel.class);

        mallViewModel.getErrorState().observe(this, (ApiErrorState errorState) -> {
            // Every error state is shown with the network error view and its message, whatever its
            // state value.
            binding.pageStateView.showNetworkError(errorState.getMsg());
        });

        mallViewModel.getCheckInSkuList().observe(this, (checkInSkuList) -> {
            // No empty check is made here, so an empty list goes straight to updateItems and the
            // empty view is not shown.
            binding.pageStateView.hideLoading();

            updateItems(checkInSkuList);
        });

        mallViewModel.getCheckInDayText().observe(this, (String s) -> {
            binding.availableCheckInTv.setText(s);
        });

        mallViewModel.getCheckInRatioText().observe(this, (String s) -> {
            // The ratio text is inserted into a formatted string, while the day text is shown as
            // delivered.
            binding.checkInRatioTv.setText(getString(R.string.mall_check_in_num_days, s));
        });

        // After an upgrade the list is reloaded with a context, whereas the first load and refresh
        // pass null.
        mallViewModel.getUpgradeResult().observe(this, (o) -> {
            mallViewModel.loadCheckInSkuList(getContext());
        });

        mallViewModel.loadCheckInSkuList(null);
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
                    mallViewModel.loadCheckInSkuList(null);
                });

        binding.pageStateView.showLoading();
    }

    @Override
    public void initRecyclerView() {
        // Layout manager and adapter are set before the base method runs last.
        setLayoutManager(new LinearLayoutManager(getContext()));

        BaseAdapter<CheckInSku> adapter = new CheckInSkuAdapter();
        adapter.setOnItemClickListener((CheckInSku item, int position) -> {
            // Offers that are not opened ignore taps.
            if (item.isOpened()) {
                showBuyConfirmDialog(item);
            }
        });
        setAdapter(adapter);

        super.initRecyclerView();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();

        // Binding is only assigned here, so every member that touches it relies on this method
        // having run.
        binding = (FragmentBuyCheckInCardBinding) getViewDataBinding();

        binding.questionLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // checkInViewModel is created later in this same method, but this handler only
                // runs on a tap after setup.
                checkInViewModel.loadCheckInInfo(getContext());
            }
        });

        // State views come first so loading shows before observeMallViewModel starts the request.
        // Their refresh listener uses mallViewModel, which is assigned in that later call.
        initStateViews();
        initCheckInViewModel();
        observeMallViewModel();
    }

    private void showBuyConfirmDialog(CheckInSku checkInSku) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.common_tips);
        // Arguments follow the format string's order: diamond cost, duration in days, then ratio
        // text.
        builder.setMessage(getString(
                R.string.mall_buy_check_in_card_tip,
                checkInSku.getDiamond(),
                checkInSku.getDurationDay(),
                checkInSku.getCheckinRatioText()));
        builder.setNegativeButton(R.string.common_cancel, (DialogInterface dialog, int which) -> {
            dialog.dismiss();
        });
        builder.setPositiveButton(R.string.common_confirm, (DialogInterface dialog, int which) -> {
            // isUpgrade picks between upgrading and buying. Both take the offer id, and only an
            // upgrade result triggers the reload observer.
            if (checkInSku.isUpgrade()) {
                mallViewModel.upgradeCheckInCard(getContext(), checkInSku.getId());
            } else {
                mallViewModel.buyCheckInCard(getContext(), checkInSku.getId());
            }
        });
        builder.show();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_buy_check_in_card;
    }

    @Override
    public boolean requireLazyLoad() {
        // Returns true so this fragment asks its base class for lazy setup.
        return true;
    }

    @Override
    @NonNull
    public String tag() {
        return "BuyCheckInCardFragment";
    }
}

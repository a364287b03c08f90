/*
 * Loads VIP packages through VipViewModel, lists them with one selected, and spends diamonds on a
 * package after the user confirms it. A page state view covers the list while it loads or after an
 * error. The views are set up before observeViewModel because the observers and the refresh
 * listener write into binding and skuAdapter. A loaded list goes to showSkuList, which sets renew
 * and enables the buy button. Confirming in showBuyDialog calls buyVip, and its result goes to
 * onVipBought, which updates the account in memory and in storage, posts events and closes the
 * screen.
 */
package com.evtebex.main.ui.activity.money;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.activity.PermissionActivity;
import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.ui.slideback.SlideBack;
import com.evtebex.base.ui.statusbar.statusbar.StatusBarCompat;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.bean.vip.BuyVipResult;
import com.evtebex.main.bean.vip.VipPrivilege2;
import com.evtebex.main.bean.vip.VipSku;
import com.evtebex.main.bean.vip.VipSkuList;
import com.evtebex.main.databinding.ActivityBuyVipBinding;
import com.evtebex.main.db.model.HiNowDbAccount;
import com.evtebex.main.db.repository.AccountRepository;
import com.evtebex.main.event.BecomeVipEvent;
import com.evtebex.main.event.RefreshAccountEvent;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.image.ViewUtil;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.adapter.SelectableAdapter;
import com.evtebex.main.ui.view.LoadingView;
import com.evtebex.main.ui.view.NetworkErrorView;
import com.evtebex.main.ui.view.ServerErrorView;
import com.evtebex.main.viewmodel.VipViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.hinow.mobile.lite.R;

/**
 * Buys (or, for a VIP, renews) VIP with diamonds: the privileges, the packages from /pay/vipInfo
 * with one selected, and the buy button that confirms the selected package.
 */
public class BuyVipActivity extends PermissionActivity {

    private ActivityBuyVipBinding binding;

    private VipViewModel viewModel;

    /**
     * The packages; the selected one is what the buy button buys.
     */
    SelectableAdapter<VipSku> skuAdapter;

    /**
     * The user is VIP already, so a purchase extends it.
     */
    private boolean renew;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_buy_vip;
    }

    @NonNull
    @Override
    public String tag() {
        return "BuyVipActivity";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MmkvDataPref.getInstance().getBoolean("slide_back", true) && !ViewUtil.isRtl()) {
            SlideBack.create().attachToActivity(this);
        }
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_white));
        StatusBarCompat.changeToLightStatusBar(this);

        binding = (ActivityBuyVipBinding) getViewDataBinding();
        binding.titleTv.setText(R.string.vip_buy);
        binding.navigationIv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        initPrivileges();
        initSkuList();
        initStateViews();
        observeViewModel();
    }

    private void initPrivileges() {
        // Entries show in this order in a 4-column grid, so the seven privileges fill a row of
        // four and a row of three.
        List<VipPrivilege2> privileges = new ArrayList<>();
        privileges.add(new VipPrivilege2(R.drawable.ic_exclusive_vip_flag, getString(R.string.vip_exclusive_vip_flag), 0));
        privileges.add(new VipPrivilege2(R.drawable.ic_free_view_album, getString(R.string.vip_free_view_albums), 0));
        privileges.add(new VipPrivilege2(R.drawable.ic_hd_video_chat, getString(R.string.vip_hd_video_chat), 0));
        privileges.add(new VipPrivilege2(R.drawable.ic_message_recall, getString(R.string.vip_message_recall), 0));
        privileges.add(new VipPrivilege2(R.drawable.ic_private_customer_service, getString(R.string.vip_private_customer_service), 0));
        privileges.add(new VipPrivilege2(R.drawable.ic_unlock_photo_video, getString(R.string.vip_unlock_photo_video), 0));
        privileges.add(new VipPrivilege2(R.drawable.ic_unlimited_change_nickname, getString(R.string.vip_unlimited_change_nickname), 0));

        BaseAdapter<VipPrivilege2> adapter = new BaseAdapter<>(R.layout.item_vip_privilege_brief);
        binding.privilegeRv.setLayoutManager(new GridLayoutManager(this, 4));
        binding.privilegeRv.setAdapter(adapter);
        adapter.updateList(privileges);
    }

    private void initSkuList() {
        skuAdapter = new SelectableAdapter<>(R.layout.item_vip_sku);
        binding.skuRv.setLayoutManager(new LinearLayoutManager(this));
        binding.skuRv.setAdapter(skuAdapter);
        // The button stays disabled until showSkuList has packages, so nothing can be bought
        // before a package exists.
        binding.buyTv.setEnabled(false);
        binding.buyTv.setOnClickListener(new BuyVipClickListener(this));
    }

    private void initStateViews() {
        // The refresh lambda reads viewModel only when tapped, which is after observeViewModel has
        // assigned it.
        binding.pageStateView.register(new LoadingView(this).setLoadingMsg(getString(R.string.common_loading)))
                .register(new NetworkErrorView(this).setTextColor(getResources().getColor(R.color.color_content))
                        .setRefreshButtonBackground(R.drawable.shape_error_refresh))
                .register(new ServerErrorView(this).setTextColor(getResources().getColor(R.color.color_content))
                        .setRefreshButtonBackground(R.drawable.shape_error_refresh))
                .setOnRefreshListener(() -> viewModel.loadVipSkuList());
        // Loading shows at once because observeViewModel starts the request at the end of
        // onCreate.
        binding.pageStateView.showLoading();
    }

    private void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(VipViewModel.class);
        viewModel.getErrorState().observe(this, apiErrorState -> {
            // showSkuList hides the state view with GONE, so an error arriving after a success has
            // to make it visible again.
            binding.pageStateView.setVisibility(View.VISIBLE);
            // Only state 1 gets the network error view; every other state value gets the server
            // error view.
            if (apiErrorState.getState() == 1) {
                binding.pageStateView.showNetworkError(apiErrorState.getMsg());
            } else {
                binding.pageStateView.showServerError(apiErrorState.getMsg());
            }
        });
        viewModel.getVipSkuList().observe(this, this::showSkuList);
        viewModel.getBuyVipResult().observe(this, this::onVipBought);
        // The request starts only after all three observers are attached.
        viewModel.loadVipSkuList();
    }

    private void showSkuList(VipSkuList vipSkuList) {
        binding.pageStateView.hideLoading();
        binding.pageStateView.setVisibility(View.GONE);

        // renew sets the button text, picks which confirm message to show, and is passed to
        // buyVip.
        renew = vipSkuList.isVip();
        binding.buyTv.setText(renew ? R.string.vip_renew : R.string.vip_buy);

        // A null package list counts as empty, which leaves the buy button disabled.
        List<VipSku> skus = vipSkuList.getSkuList() != null ? vipSkuList.getSkuList() : new ArrayList<>();
        skuAdapter.updateList(skus);
        // The first package starts selected; a lifetime VIP has nothing left to buy.
        if (!skus.isEmpty() && skuAdapter.getSelectedPosition() < 0) {
            skuAdapter.selectItem(0);
        }
        // For example, a lifetime VIP gets a disabled button even when packages come back, while a
        // user who is not VIP keeps it enabled whatever isLifetime says.
        binding.buyTv.setEnabled(!skus.isEmpty() && !(vipSkuList.isVip() && vipSkuList.isLifetime()));
    }

    /**
     * Asks before spending the package's diamonds; with too few diamonds it offers the diamond
     * page instead.
     */
    void showBuyDialog(VipSku sku) {
        // A null package does nothing.
        if (sku == null) {
            return;
        }
        HiNowDbAccount account = AccountManager.getInstance().getAccount();
        // Balances are compared as whole numbers. For example, an account with "120" and a package
        // at "150" gives 120 < 150, so the recharge dialog shows. With no cached account the check
        // is skipped and the confirm dialog shows.
        if (account != null && toNumber(account.getDiamond()) < toNumber(sku.getDiamond())) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.diamonds_insufficient)
                    .setMessage(R.string.diamonds_insufficient_tip)
                    .setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss())
                    .setPositiveButton(R.string.diamonds_recharge, (dialog, which) -> {
                        dialog.dismiss();
                        // The dialog closes before the "diamond" page opens through Navigator.
                        Navigator.openPage(this, "diamond");
                    })
                    .show();
            return;
        }
        // For example, 1 month gives "1 Month", 3 gives "3 Months", and a lifetime package gives
        // "Lifetime".
        String duration = sku.isLifetime() ? "Lifetime"
                : sku.getDurationMonth() + (sku.getDurationMonth() > 1 ? " Months" : " Month");
        new AlertDialog.Builder(this)
                .setTitle(R.string.common_tips)
                .setMessage(getString(renew ? R.string.vip_buy_tip_2 : R.string.vip_buy_tip, sku.getDiamond(), duration))
                .setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.common_confirm, (dialog, which) -> {
                    dialog.dismiss();
                    // The lambda captures the package and the value renew has at confirm time, and
                    // passes this activity as the context.
                    viewModel.buyVip(this, sku.getId(), renew);
                })
                .show();
    }

    private void onVipBought(BuyVipResult result) {
        // The same three VIP values go into the cached account and into AccountRepository, so
        // memory and storage agree.
        HiNowDbAccount account = AccountManager.getInstance().getAccount();
        if (account != null) {
            account.setNewVip(result.isNewVip());
            account.setNewVipLifetime(result.isNewVipLifetime());
            account.setNewVipExpiryTime(result.getNewVipExpiryTime());
            AccountRepository.getInstance().updateVip(account.getId(), result.isNewVip(),
                    result.isNewVipLifetime(), result.getNewVipExpiryTime());
        }
        // The balance changes only when the result carries one. It is parsed with toNumber and
        // then cast to int.
        if (!TextUtils.isEmpty(result.getCurrentDiamond())) {
            AccountManager.getInstance().updateDiamond((int) toNumber(result.getCurrentDiamond()));
        }
        // RefreshAccountEvent is posted after every purchase, but BecomeVipEvent only when the
        // result says the user is now VIP.
        EventBus.getDefault().post(new RefreshAccountEvent());
        if (result.isNewVip()) {
            EventBus.getDefault().post(new BecomeVipEvent());
        }
        // The screen closes after any delivered result.
        finish();
    }

    /**
     * Diamond amounts come as text; empty or unreadable text counts as 0.
     */
    private static long toNumber(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // Parsing goes through double and then truncates. For example, "12.9" gives 12, " 30 "
            // gives 30, and "abc" is caught and gives 0.
            return (long) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

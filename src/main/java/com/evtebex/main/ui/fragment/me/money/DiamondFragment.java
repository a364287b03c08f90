/*
 * Shows the user's diamond balance and a list of diamond packages, and runs their purchase either
 * through Google Play billing or through a payment page returned by the server. onViewCreated
 * shows the loading state, observes the view model's LiveData and then connects the
 * BillingClientManager singleton. A successful setup, or a report that one-time purchases are
 * unsupported, calls loadDiamondSkus; the SKU observer then either queries store prices, which
 * come back through onSkuDetailsLoaded, or shows the list directly. Tapping a package loads its
 * payment channels: a single channel is used at once, several open a picker. Play purchases are
 * reported to the server, and returning from a web purchase reloads the balance.
 */
package com.evtebex.main.ui.fragment.me.money;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.util.BrowserOpener;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.base.util.RandomUtil;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.backup.BillingClientManager;
import com.evtebex.main.bean.money.DiamondHistory;
import com.evtebex.main.bean.money.DiamondNoticeList;
import com.evtebex.main.bean.money.DiamondSku;
import com.evtebex.main.bean.money.PaymentChannel;
import com.evtebex.main.bean.money.RankUser;
import com.evtebex.main.bean.money.RivalUser;
import com.evtebex.main.databinding.FragmentDiamondBinding;
import com.evtebex.main.image.FrescoUtil;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.image.ViewUtil;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.fragment.base.SlideBackFragment2;
import com.evtebex.main.ui.fragment.webview.WebViewFragment;
import com.evtebex.main.ui.view.EmptyView;
import com.evtebex.main.ui.view.LoadingView;
import com.evtebex.main.ui.view.NetworkErrorView;
import com.evtebex.main.ui.view.ServerErrorView;
import com.evtebex.main.ui.view.diamondHistory.DiamondHistoryAnimManager;
import com.evtebex.main.ui.view.diamondHistory.DiamondHistoryMessage;
import com.evtebex.main.viewmodel.DiamondViewModel;
import com.evtebex.main.viewmodel.FaqViewModel;
import com.evtebex.main.dialog.PaymentChannelDialog;
import com.robinhood.ticker.TickerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.hinow.mobile.lite.R;

public class DiamondFragment extends SlideBackFragment2 {

    private FragmentDiamondBinding binding;
    /**
     * Server packages from the getDiamondSkus observer, replaced on every emission.
     * onSkuDetailsLoaded writes store prices and SkuDetails into these same objects, and
     * showSkuList reads the result.
     */
    private List<DiamondSku> skuList;
    /**
     * Rebuilt each time showSkuList shows a non-empty list. The payment-channel observer matches
     * channels against its items, and channels are only requested from its item click.
     */
    private BaseAdapter<DiamondSku> skuAdapter;
    private DiamondViewModel diamondViewModel;
    private DiamondHistoryAnimManager historyAnimManager;
    /**
     * Set only by the EventBus handler receiveNewPaymentChannel; the PAN dialog reads its SKU on
     * submit.
     */
    private PaymentChannel paymentChannel;
    /**
     * Package last tapped after the agreement check; it is handed to PaymentChannelDialog when
     * there are several channels.
     */
    private DiamondSku selectedSku;
    private FaqViewModel faqViewModel;
    /**
     * Set when a purchase URL is opened; onResume clears it and reloads the balance once, so the
     * ticker updates after the user returns from the browser or web view.
     */
    private boolean pendingRefresh;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_diamond;
    }

    @Override
    public boolean requireEventBus() {
        // Returning true opts this fragment into the event bus, which receiveNewPaymentChannel
        // depends on.
        return true;
    }

    @NonNull
    @Override
    public String tag() {
        return "DiamondFragment";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = (FragmentDiamondBinding) getViewDataBinding();
        setMainTitle(R.string.me_diamonds);
        setMenu(R.drawable.selector_topbar_record_black, new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                //账单
                Navigator.openPage(getContext(), "diamond_record");
            }
        });
        // Order matters: the refresh listener registered in initStateView and every billing
        // callback call diamondViewModel, which observeViewModel creates, and initBillingListener
        // goes last because connect() starts the setup that loads the SKUs.
        initStateView();
        bindClickListeners();
        initFaqViewModel();
        observeViewModel();
        initBillingListener();
    }

    private void bindClickListeners() {
        // Giving the ticker the digit character list lets it roll digit by digit. The starting
        // value comes from the cached account and is later replaced by the getCurrentDiamond and
        // getAccountBalance observers.
        binding.diamondsTicker.setCharacterLists(TickerUtils.provideNumberList());
        binding.diamondsTicker.setText(RandomUtil.formatNumber(AccountManager.getInstance()
                .getAccount().getDiamond()));
        // 入口到账单详情
        binding.diamondsTicker.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // 打开入口
                Navigator.openPage(getContext(), "diamond_record");
            }
        });

        // faqViewModel is created in initFaqViewModel, which runs right after this method, before
        // any click can arrive.
        binding.faqIv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // 打开faq
                faqViewModel.loadFaqDetail(getContext(),
                        getString(R.string.faq_diamond));
            }
        });

    }

    private void initFaqViewModel() {
        faqViewModel = new FaqViewModel();
    }

    private void initBillingListener() {
        // The listener is set on the shared singleton before connect() so the setup callbacks
        // reach it. Several callbacks move their work to the UI thread with runOnUiThread and drop
        // it when the fragment has no activity.
        BillingClientManager.getInstance().setListener(new BillingClientManager.BillingCallback() {

            @Override
            public void onSetupError(int errorCode) {
                logInfo("onReportError" + "(" + errorCode + ")");
                // Setup failures are reported through the same submitOrder call used for
                // purchases; error code 3, for example, is sent as "errorCode -> 3".
                String errorMsg = "errorCode -> " + errorCode;
                diamondViewModel.submitOrder(errorMsg);
            }

            @Override
            public void onPurchasesUpdated(final List<Purchase> purchases) {
                // A null list means nothing to process; an empty list just runs the loop zero
                // times.
                if (null == purchases) {
                    return;
                }
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    for (Purchase purchase : purchases) {
                        logInfo("onPurchaseUpdated -> sku(" + purchase.getSkus() +
                                "),purchaseState(" + purchase.getPurchaseState() +
                                "),time(" + purchase.getPurchaseTime() + ")");
                        // Only purchases whose state is 1 are forwarded, and only when isAcknowledged() is
                        // false. Any other state is logged and skipped.
                        if (purchase.getPurchaseState() == 1) {
                            // Acknowledged purchases are skipped, so a purchase that has already
                            // been acknowledged is not sent to the server again.
                            if (!purchase.isAcknowledged()) {
                                //发送自家服务器验证购买并跟踪
                                diamondViewModel.submitOrder(purchase.getOriginalJson());
                                // The raw JSON is first submitted for tracking, then the order
                                // data goes to buyDiamondsWithGoogle with 20; the lost-order path
                                // below passes 30 instead.
                                diamondViewModel.buyDiamondsWithGoogle(getContext(), 20, purchase.getOrderId(), purchase
                                        .getOriginalJson(), purchase.getSignature(), purchase.getPurchaseToken());
                            }
                        }
                    }
                });
            }

            @Override
            public void onPurchaseCanceled() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> toast(R.string.common_user_canceled));
                }
            }

            @Override
            public void onLostOrderFound(final Purchase purchase) {
                //发送自家服务器验证购买并跟踪
                diamondViewModel.submitOrder(purchase.getOriginalJson());
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> diamondViewModel
                            .buyDiamondsWithGoogle(getContext(), 30, purchase.getOrderId(), purchase
                                    .getOriginalJson(), purchase.getSignature(), purchase.getPurchaseToken()));
                }
            }

            @Override
            public void onSkuDetailsLoaded(final List<SkuDetails> skuDetailsList) {
                // Each local package takes the first store entry with the same id and then stops
                // looking. For local [a, b] and store details for b alone, only b gets a price,
                // and because showSkuList checks just the first entry, the page shows the empty
                // state.
                if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                    logInfo("SkuDetails -> " + skuDetailsList.toString());
                    if (skuList != null) {
                        // 对比sku，给本地的sku数据设置价格
                        for (DiamondSku diamondSku : skuList) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                if (diamondSku.getSku().equals(skuDetails.getSku())) {
                                    diamondSku.setPriceText(skuDetails.getPrice());
                                    diamondSku.setSkuDetails(skuDetails);
                                    break;
                                }
                            }
                        }
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                showSkuList();
                                hideLoading();
                                diamondViewModel.loadDiamondNotices();
                            });
                        }

                    }

                } else {
                    // With no store details, the list is still shown; showSkuList shows it only if
                    // the first package already has price text, otherwise the empty state.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            showSkuList();
                            hideLoading();
                            diamondViewModel.loadDiamondNotices();
                        });
                    }
                }
            }

            @Override
            public void onOneTimePurchaseUnsupported() {
                // 走谷歌的三方支付
                diamondViewModel.loadDiamondSkus();
            }

            @Override
            public void onSetupSucceeded() {
                // loading diamond skus
                diamondViewModel.loadDiamondSkus();
            }

            @Override
            public void onNotConnected() {

            }
        });

        // start BillingClient connection
        BillingClientManager.getInstance().connect();
    }

    private void initStateView() {
        // Loading, network-error, server-error and empty views are registered on one page-state
        // view. The refresh button on those views reloads the packages.
        binding.pageStateView.register(new LoadingView(getContext())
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
                .setOnRefreshListener(() -> diamondViewModel.loadDiamondSkus());
        initPageStateView(binding.pageStateView);
        // Loading stays on screen until showSkuList and hideLoading run, or until the error
        // observer switches to an error view.
        showLoading();
    }

    private void showProtocol() {
        // The protocol view's checkbox state is read by the package click handler, so it must be
        // visible before the list can be tapped.
        binding.protocolView.setVisibility(View.VISIBLE);
        binding.protocolView.setProtocol(getString(R.string.diamonds_protocol),
                getString(R.string.diamonds_payment_policy),
                getString(R.string.payment_policy_pdf));
    }

    private void showSkuList() {
        // Only the first package's price text is checked, so a list whose first entry got no store
        // price is treated as empty.
        if (skuList == null || skuList.isEmpty() || TextUtils.isEmpty(skuList.get(0).getPriceText())) {
            showEmpty();
            return;
        }
        showProtocol();
        // A new adapter is made on each call and linked to this fragment through setFragmentRef.
        skuAdapter = new BaseAdapter<>(R.layout.item_diamond_sku);
        skuAdapter.setFragmentRef(this);
        skuAdapter.setOnItemClickListener((data, position) -> {
            // No channels are requested until the payment policy checkbox is ticked; the tapped
            // package is not remembered in that case.
            if (!binding.protocolView.isChecked()) {
                toast(getString(R.string.diamonds_agree_with_payment_policy_tip));
                return;
            }
            selectedSku = data;
            // The price is sent as text via String.valueOf; the result arrives through the
            // getPaymentChannels observer.
            diamondViewModel.loadPaymentChannels(getContext(), data.getSku(),
                    String.valueOf(data.getPrice()));
        });
        binding.diamondSkuRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.diamondSkuRecyclerView.setAdapter(skuAdapter);
        skuAdapter.updateList(skuList);
        binding.diamondSkuRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Opened by the getPurchaseFailed observer; it asks for a PAN and submits it with the SKU of
     * the channel last received over the event bus.
     */
    private void showPanInputDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.diamonds_fill_in_pan);
        final EditText inputPan = new EditText(getContext());
        inputPan.setHint(R.string.diamonds_link_pan);
        // The field starts empty, so this puts the cursor at position 0.
        inputPan.setSelection(inputPan.getText().toString().length());
        builder.setView(inputPan);
        builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.common_submit, (dialog, which) -> {
            // AlertDialog buttons close the dialog by default, so an empty entry only shows the
            // toast and the dialog still closes.
            if (TextUtils.isEmpty(inputPan.getText().toString())) {
                toast(R.string.diamonds_pan_empty_tip);
            } else {
                diamondViewModel.fillInPan(getContext(), inputPan.getText().toString(),
                        paymentChannel.getSku());
            }
        });
        builder.show();
        // The EditText has layout params only after show() places it in the dialog's container, so
        // the 16 dp side margins are set afterwards.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) inputPan.getLayoutParams();
        int margin = DensityUtil.dp2px(getContext(), 16.0F);
        layoutParams.setMargins(margin, 0, margin, 0);
        inputPan.setLayoutParams(layoutParams);
    }

    /**
     * Shown when the chosen channel is "google" but one-time Play purchases are not supported.
     */
    private void showBillingNotSupportedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.common_tips);
        builder.setMessage(R.string.diamonds_billing_not_supported_tip);
        builder.setPositiveButton(R.string.common_get_it, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            // The flag is cleared before loading so each web purchase triggers a single balance
            // reload.
            pendingRefresh = false;
            diamondViewModel.loadAccountBalance();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNewPaymentChannel(PaymentChannel paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    @Override
    public void release() {
        super.release();
        // The history animator exists only after a notice list with purchase history arrived,
        // hence the null check; the billing connection is then ended.
        if (historyAnimManager != null) {
            historyAnimManager.release();
        }
        BillingClientManager.getInstance().endConnection();
    }

    private void requestSkuDetails(List<DiamondSku> skus) {
        // Ids are collected in list order; the store's answer returns through onSkuDetailsLoaded,
        // which also finishes loading.
        ArrayList<String> skuIds = new ArrayList<>();
        for (DiamondSku skuEntry : skus) {
            skuIds.add(skuEntry.getSku());
        }
        logInfo("SkuIds -> " + skuIds.toString());
        BillingClientManager.getInstance().querySkuDetails(skuIds);
    }

    private void observeViewModel() {
        // The view model is created directly, and each LiveData is observed with the fragment as
        // lifecycle owner.
        diamondViewModel = new DiamondViewModel();
        diamondViewModel.getDiamondNotice().observe(this, this::bindNoticeData);
        diamondViewModel.getCurrentDiamond().observe(this, diamond -> binding.diamondsTicker.setText(RandomUtil.formatNumber(diamond)));
        diamondViewModel.getErrorState().observe(this, apiErrorState -> {
            // State 1 shows the network-error view; any other state shows the server-error view
            // with the message.
            if (apiErrorState.getState() == 1) {
                binding.pageStateView.showNetworkError(apiErrorState.getMsg());
            } else {
                binding.pageStateView.showServerError(apiErrorState.getMsg());
            }
        });
        // 从服务器获取sku列表信息
        diamondViewModel.getDiamondSkus().observe(this, diamondSkus -> {
                                                     skuList = diamondSkus;
                                                     // 支持自带支付，则走google支付；否则走谷歌的三方支付
                                                     if (BillingClientManager.getInstance()
                                                             .isOneTimePurchaseSupported2()) {
                                                         requestSkuDetails(diamondSkus);
                                                     }
                                                     else {
                                                         showSkuList();
                                                         hideLoading();

                                                         diamondViewModel
                                                                 .loadDiamondNotices();
                                                     }
                                                 }
        );
        // 加载支付渠道列表
        diamondViewModel.getPaymentChannels().observe(this, paymentChannels -> {
            // A null or empty channel list does nothing, leaving the user on the package list.
            if (paymentChannels == null || paymentChannels.isEmpty()) {
                return;
            }
            // 给支付渠道绑定skuDetail
            for (PaymentChannel paymentChannel : paymentChannels) {
                for (DiamondSku diamondSku : skuAdapter.getItems()) {
                    if (paymentChannel.getSku().equals(diamondSku.getSku())) {
                        paymentChannel.setSkuDetails(diamondSku.getSkuDetails());
                        break;
                    }
                }
            }
            // 若只有一个支付渠道，则直接选择
            if (paymentChannels.size() == 1) {
                PaymentChannel paymentChannel = paymentChannels.get(0);
                // Only the exact channel name "google" uses Play billing; any other channel goes
                // to buyDiamondsThirdParty, whose URL arrives through the getBuyDiamondsUrl
                // observer.
                if (paymentChannel.getChannel().equals("google")) {
                    // 支持自带支付，则走google支付，否则提示用户暂不支持
                    if (!BillingClientManager.getInstance().isOneTimePurchaseSupported2()) {
                        showBillingNotSupportedDialog();
                    }
                    else {
                        BillingClientManager.getInstance().launchBillingFlow(getActivity(),
                                                                   paymentChannel.getSkuDetails());
                    }
                }
                else {
                    diamondViewModel.buyDiamondsThirdParty(getContext(), paymentChannel.getSku());
                }
            }
            // 只有一个以上的支付渠道，弹窗选择
            else {
                // The picker's selection handler makes the same choice between Play billing and
                // third-party purchase as the single-channel case above.
                PaymentChannelDialog paymentChannelDialog = new PaymentChannelDialog(getContext());
                paymentChannelDialog.setData(selectedSku, paymentChannels, (paymentChannel, position) -> {
                    if (paymentChannel.getChannel().equals("google")) {
                        // 支持自带支付，则走google支付，否则提示用户暂不支持
                        if (!BillingClientManager.getInstance().isOneTimePurchaseSupported2()) {
                            showBillingNotSupportedDialog();
                        }
                        else {
                            BillingClientManager.getInstance().launchBillingFlow(getActivity(),
                                                                       paymentChannel.getSkuDetails());
                        }
                    }
                    else {
                        diamondViewModel.buyDiamondsThirdParty(getContext(), paymentChannel.getSku());
                    }
                });
                paymentChannelDialog.show();
            }
        });
        //对于三方谷歌，打开h5充值
        diamondViewModel.getBuyDiamondsUrl().observe(this, buyDiamondsUrl -> {
            // Set before leaving the page so onResume reloads the balance when the user returns.
            pendingRefresh = true;
            if (buyDiamondsUrl.isExternalLink()) {
                BrowserOpener.openUrl(getContext(), buyDiamondsUrl.getUrl());
            }
            else {
                //去购买钻石
                WebViewFragment.open(getContext(), buyDiamondsUrl.getUrl());
            }
        });
        diamondViewModel.getAccountBalance().observe(this, accountBalance -> binding.diamondsTicker.setText(RandomUtil.formatNumber(accountBalance.getDiamond())));
        // Any purchase failure opens the PAN input dialog; the error value itself is not used.
        diamondViewModel.getPurchaseFailed().observe(this, domainError -> showPanInputDialog());
    }

    private void bindNoticeData(DiamondNoticeList data) {
        //先把顶部的充值引导栏设置出来
        if (data.getNoticeList() != null && !data.getNoticeList().isEmpty()) {
            binding.infoTv.setVisibility(View.VISIBLE);
            String notice = (String) data.getNoticeList().get(0);
            binding.infoTv.setText(Html.fromHtml(notice));
        }
        else {
            binding.infoTv.setVisibility(View.GONE);
        }

        if (data.getDiamondBuyLogList() != null &&
                !data.getDiamondBuyLogList().isEmpty()) {
            binding.historyLayout.setVisibility(View.VISIBLE);
            // The animator is made once and reused; every call hands each history entry to
            // addAnimMessage.
            if (historyAnimManager == null) {
                historyAnimManager = new DiamondHistoryAnimManager(getActivity());
                historyAnimManager.addEntryViewContainer(binding.historyLayout);
            }
            for (DiamondHistory diamondHistory : data.getDiamondBuyLogList()) {
                DiamondHistoryMessage messageBuilder = new DiamondHistoryMessage(
                        diamondHistory.getUsername(),
                        diamondHistory.getAvatar(),
                        getString(R.string.diamonds_recharge_content,
                                diamondHistory.getDiamond()),
                        3);
                historyAnimManager.addAnimMessage(messageBuilder);
            }
        }
        else {
            binding.historyLayout.setVisibility(View.GONE);
        }

        bindRankInfo(data.getCompareDiamond(), data.getRivalUser(), data.getRankUser());

        // 绑定email
        final DiamondNoticeList noticeList = data;
        if (!TextUtils.isEmpty(data.getFeedbackEmail())) {
            binding.emailTv.setVisibility(View.VISIBLE);
            List<View.OnClickListener> listeners = new ArrayList<>();
            listeners.add(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    //send email
                    try {
                        BrowserOpener.sendEmail(getContext(), noticeList.getFeedbackEmail());
                    } catch (Exception e) {
                        logError("sendEmail failed -> " + e.getMessage());
                        toast(getString(R.string.diamonds_not_find_app_to_send_email));
                    }
                }
            });
            // Only the email address inside the tip text is highlighted in the primary colour,
            // with the single listener above as its click action.
            ViewUtil.highlightText(binding.emailTv, getString(R.string.diamonds_email_tip,
                    data.getFeedbackEmail()), new String[]{data.getFeedbackEmail()},
                    getResources().getColor(R.color.colorPrimary), listeners);
        }
    }

    private void bindRankInfo(int changeLevel, RivalUser rivalUser, RankUser rankUser) {
        // Rank data is optional; if either user is missing, the rank layout keeps its current
        // visibility and nothing is bound.
        if (rivalUser == null || rankUser == null) {
            return;
        }
        binding.rankLayout.setVisibility(View.VISIBLE);
        // Both avatars are decoded and sized at 36 dp so they match the round head views.
        int headSize = DensityUtil.dp2px(getContext(), 36.0F);
        FrescoUtil.FrescoConfig myOptions = new FrescoUtil.FrescoConfig();
        myOptions.setUrl(rankUser.getAvatar());
        myOptions.setResizeWidth(headSize);
        myOptions.setResizeHeight(headSize);
        myOptions.setWidth(headSize);
        myOptions.setHeight(headSize);
        FrescoUtil.loadImage(binding.myAvatarIv, myOptions);
        FrescoUtil.FrescoConfig rivalOptions = new FrescoUtil.FrescoConfig();
        rivalOptions.setUrl(rivalUser.getAvatar());
        rivalOptions.setResizeWidth(headSize);
        rivalOptions.setResizeHeight(headSize);
        rivalOptions.setWidth(headSize);
        rivalOptions.setHeight(headSize);
        FrescoUtil.loadImage(binding.otherAvatarIv, rivalOptions);

        //我的排名
        if (rankUser.getRank() < 4) {
            binding.myRankTv.setText(getString(R.string.diamonds_top,
                    rankUser.getRank()));
        }
        else {
            binding.myRankTv.setText(getString(R.string.diamonds_rank, rankUser.getRank()));
        }
        // A positive changeLevel shows the rank just above the user: rank 5 gives 4 with
        // diamonds_rank, while rank 4 gives 3 with diamonds_top, and the tip shows changeLevel.
        if (changeLevel > 0) {
            int rival = rankUser.getRank() - 1;
            if (rival < 4) {
                binding.otherRankTv.setText(getString(R.string.diamonds_top, rival));
            }
            else {
                binding.otherRankTv.setText(getString(R.string.diamonds_rank, rival));
            }
            binding.rankTipTv.setText(getString(R.string.diamonds_rank_tip,
                    changeLevel));
        }
        else if (changeLevel == 0) {
            //对手的排名
            if (rankUser.getRank() < 4) {
                binding.otherRankTv.setText(getString(R.string.diamonds_top,
                        rankUser.getRank()));
            }
            else {
                binding.otherRankTv.setText(getString(R.string.diamonds_rank, rankUser.getRank()));
            }
        }
        else {
            // A negative changeLevel shows the rank just below: rank 3 gives 4. The tip uses the
            // absolute value, so -120 shows as 120.
            int rival = rankUser.getRank() + 1;
            if (rival < 4) {
                binding.otherRankTv.setText(getString(R.string.diamonds_top, rival));
            }
            else {
                binding.otherRankTv.setText(getString(R.string.diamonds_rank, rival));
            }

            binding.rankTipTv.setText(getString(R.string.diamonds_rank_tip_2,
                    Math.abs(changeLevel)));
        }
    }

}

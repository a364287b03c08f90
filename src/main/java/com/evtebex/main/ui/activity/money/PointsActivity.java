/*
 * Shows the account's unconvertible points and diamonds in tickers and loads a three-column grid
 * of point-exchange SKUs through PointViewModel. A tap on a grid item either opens a web page
 * (banner items) or shows a confirm dialog that asks the view model to exchange points. onCreate
 * sets up the views and header first, then the page-state views, then the observers, which also
 * start the first load, and last the FAQ view model. The observers replace the loading state with
 * the grid when the list arrives, and update the tickers when new point or diamond values are
 * published.
 */
package com.evtebex.main.ui.activity.money;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.activity.ToolbarActivity;
import com.evtebex.base.ui.adapter.MultipleAdapter;
import com.evtebex.base.ui.slideback.SlideBack;
import com.evtebex.base.ui.statusbar.statusbar.StatusBarCompat;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.base.util.RandomUtil;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.bean.banner.Banner;
import com.evtebex.main.bean.money.PointSku;
import com.evtebex.main.bean.money.PointSkuList;
import com.evtebex.main.databinding.ActivityPointsBinding;
import com.evtebex.main.db.model.HiNowDbAccount;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.image.ViewUtil;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.adapter.PointSkuAdapter;
import com.evtebex.main.ui.fragment.webview.WebViewFragment;
import com.evtebex.main.ui.view.EmptyView;
import com.evtebex.main.ui.view.LoadingView;
import com.evtebex.main.ui.view.NetworkErrorView;
import com.evtebex.main.ui.view.ServerErrorView;
import com.evtebex.main.viewmodel.FaqViewModel;
import com.evtebex.main.viewmodel.PointViewModel;
import com.robinhood.ticker.TickerUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import tv.hinow.mobile.lite.R;

public class PointsActivity extends ToolbarActivity {

  private ActivityPointsBinding binding;

  private PointViewModel pointViewModel;

  private FaqViewModel faqViewModel;

  @Override
  public int getLayoutResource() {
    return R.layout.activity_points;
  }

  @Override
  @NonNull
  public String tag() {
    return "PointsActivity";
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Slide-back is attached only when the "slide_back" preference is on (it defaults to true) and
    // the layout is not right-to-left.
    if (MmkvDataPref.getInstance().getBoolean("slide_back", true) &&
            !ViewUtil.isRtl()) {
      SlideBack.create().attachToActivity(this);
    }

    StatusBarCompat.translucentStatusBar(this);

    // Every init call below dereferences binding, so it must be assigned first.
    binding = ((ActivityPointsBinding) getViewDataBinding());

    initViews();
    initPointsHeader();
    initStateViews();
    observeViewModel();
    initFaqViewModel();
  }

  private void initFaqViewModel() {
    faqViewModel = new ViewModelProvider(this).get(FaqViewModel.class);
  }

  private void initStateViews() {
    // The refresh lambda reads pointViewModel, which is only assigned later in observeViewModel;
    // this works because the field is read when refresh is tapped, not when the listener is
    // registered.
    binding.pageStateView.register(new LoadingView(this).setLoadingMsg(getString(R.string.common_loading)))
            .register(new NetworkErrorView(this).setTextColor(getResources().getColor(R.color.color_content))
                    .setRefreshButtonBackground(R.drawable.shape_error_refresh))
            .register(new ServerErrorView(this).setTextColor(getResources().getColor(R.color.color_content))
                    .setRefreshButtonBackground(R.drawable.shape_error_refresh))
            .register(new EmptyView(this).setTextColor(getResources().getColor(R.color.color_content))
                    .setTip(getString(R.string.common_empty)))
            .setOnRefreshListener(() -> pointViewModel.loadPointSkuList());
    // The loading view stays up until the SKU list observer calls hideLoading, or until an error
    // view replaces it.
    binding.pageStateView.showLoading();
  }

  private void initPointsHeader() {
    // The top margin is the header height minus 34 dp. For example, a 1080 px wide screen at
    // density 3 gives round(1080 / 2.941) = 367 px, minus 102 px, so the margin is 265 px.
    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)
            binding.pointsLayout.getLayoutParams();

    // Offset follows the header's width-to-height ratio
    lp.topMargin = (int) Math.round(DeviceUtil.getScreenWidth(this) * 1.f / 2.941) - DensityUtil.toPx(this, 34.f);

    binding.pointsLayout.setLayoutParams(lp);

    // These starting values come from the cached account; the LiveData observers overwrite them
    // later.
    binding.pointsTicker.setCharacterLists(TickerUtils.provideNumberList());
    binding.pointsTicker.setText(RandomUtil.formatNumber(AccountManager.getInstance().getAccount().getUnconvertiblePoint()));

    binding.diamondsSticker.setCharacterLists(TickerUtils.provideNumberList());
    binding.diamondsSticker.setText(RandomUtil.formatNumber(AccountManager.getInstance().getAccount().getDiamond()));
    binding.diamondsSticker.setOnClickListener(v -> Navigator.openPage(this, "diamond"));
  }

  private void observeViewModel() {
    pointViewModel = new ViewModelProvider(this).get(PointViewModel.class);

    // A state of 1 shows the network error view; any other state shows the server error view. Both
    // show the message.
    pointViewModel.getErrorStateLiveData().observe(this, apiErrorState -> {
      if (apiErrorState.getState() == 1) {
        binding.pageStateView.showNetworkError(apiErrorState.getMsg());
      } else {
        binding.pageStateView.showServerError(apiErrorState.getMsg());
      }
    });

    pointViewModel.getPointSkuListLiveData().observe(this, pointSkuList -> {
      binding.pageStateView.hideLoading();
      binding.pageStateView.setVisibility(View.GONE);
      binding.pointsSkuRv.setVisibility(View.VISIBLE);

      boolean hasBanner = false;

      // If a banner item is already in the SKU list, this same list object has been through here
      // before, so the scan stops at the first banner it finds.
      for (PointSku sku : pointSkuList.getSkuList()) {
        if (sku.isBanner()) {
          hasBanner = true;
          break;
        }
      }

      // Append banners as extra grid items only once
      if (!hasBanner && pointSkuList.getBannerList() != null && !pointSkuList.getBannerList().isEmpty()) {
        // Banners are added after the real SKUs, so they fill the last cells of the grid.
        for (Banner banner : pointSkuList.getBannerList()) {
          pointSkuList.getSkuList().add(new PointSku(banner.getImgUrl(), banner.getUrl()));
        }
      }

      // Each delivery builds a fresh adapter and grid height, rather than updating the existing
      // ones.
      setupSkuList(pointSkuList);

      // The protocol view, whose checkbox gates exchange taps, appears only once a list has
      // arrived.
      showProtocol();
    });

    pointViewModel.getUnconvertiblePointLiveData().observe(this, unconvertiblePointsStr -> {
      binding.pointsTicker.setText(RandomUtil.formatNumber(unconvertiblePointsStr));
    });

    pointViewModel.getDiamondLiveData().observe(this, diamond -> {
      binding.diamondsSticker.setText(RandomUtil.formatNumber(diamond));
    });

    // The first load is started only after all four observers are attached.
    pointViewModel.loadPointSkuList();
  }

  private void showProtocol() {
    binding.protocolView.setVisibility(View.VISIBLE);
    binding.protocolView.setProtocol(getString(R.string.points_protocol),
            getString(R.string.points_exchange_policy),
            getString(R.string.exchange_agreement_pdf));

  }

  private void initViews() {
    registerNavigationIV(binding.navigationIv);
    setNavigation(R.drawable.selector_topbar_back_white, new SingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        PointsActivity.this.finish();
      }
    });

    registerTitleTV(binding.titleTv);
    setMainTitle(R.string.me_points);

    // The status bar was made translucent in onCreate, so the toolbar is pushed down by the status
    // bar height to stay clear of it.
    int topMargin = DeviceUtil.getStatusBarHeight(this);
    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)
            binding.toolbar.getLayoutParams();
    lp.topMargin = topMargin;
    binding.toolbar.setLayoutParams(lp);

    binding.recordIv.setOnClickListener(new SingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        Navigator.openPage(PointsActivity.this, "point_record");
      }
    });

    binding.questionIv.setOnClickListener(new SingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        // faqViewModel is assigned after initViews runs, but it is only read when the icon is
        // tapped.
        faqViewModel.loadFaqDetail(PointsActivity.this, getString(R.string.faq_point));
      }
    });
  }

  private void setupSkuList(PointSkuList pointSkuList) {
    PointSkuAdapter adapter = new PointSkuAdapter();
    adapter.setActivityRef(this);
    adapter.setOnItemClickListener((MultipleAdapter.OnItemClickListener<PointSku>) (item, position) -> {
      // Until the protocol is checked, a tap on an exchange item only shows a toast; banner taps
      // always go through.
      if (!binding.protocolView.isChecked() && !item.isBanner()) {
        toast(getString(R.string.points_agree_with_exchange_policy_tip));
        return;
      }

      if (item.isBanner()) {
        // The banner URL gets the device time zone ID, the app language and a fixed version string
        // appended as query parameters.
        String url = item.getBannerUrl() + "?timezone=" + TimeZone.getDefault().getID() +
                "&lang=" + DeviceUtil.getAppLanguage() + "&version=4.2.4.64";

        final HiNowDbAccount account = AccountManager.getInstance().getAccount();
        // When an account is present, its uid and token go to the web page as cookies; otherwise
        // the page opens without them.
        if (account != null) {
          Map<String, String> cookies = new HashMap<>();
          cookies.put("uid", String.valueOf(account.getId()));
          cookies.put("token", account.getToken());

          WebViewFragment.openWithCookies(PointsActivity.this, url, cookies);
        } else {
          WebViewFragment.open(PointsActivity.this, url);
        }
      } else {
        showExchangeDialog(item);
      }
    });

    binding.pointsSkuRv.setLayoutManager(new GridLayoutManager(this, 3));
    binding.pointsSkuRv.setAdapter(adapter);

    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)
            binding.pointsSkuRv.getLayoutParams();

    int itemCount = pointSkuList.getSkuList().size();
    // The row count rounds up: 7 items gives 7 / 3 + 1 = 3 rows, while 6 items gives 2 rows. The
    // height is rows × 152 dp + 16 dp, so 3 rows make 472 dp.
    int rows = (itemCount % 3 == 0) ? itemCount / 3 : (itemCount / 3) + 1;
    lp.height = rows * DensityUtil.toPx(this, 152.f) + DensityUtil.toPx(this, 16.f);

    binding.pointsSkuRv.setLayoutParams(lp);

    adapter.updateList(pointSkuList.getSkuList());
  }

  private void showExchangeDialog(PointSku item) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.common_tips);

    // The confirm text is filled with the item's diamond amount and point cost, in that order.
    String exchangeConfirmTip =
            getString(R.string.points_exchange_confirm, item.getDiamond(), item.getPoint());
    builder.setMessage(exchangeConfirmTip);
    builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss());
    builder.setPositiveButton(R.string.common_confirm, (dialog, which) -> {
      // The exchange is requested by item ID only when the user confirms; cancel just dismisses
      // the dialog.
      pointViewModel.exchangePoints(this, item.getId());
    });

    builder.show();
  }

}

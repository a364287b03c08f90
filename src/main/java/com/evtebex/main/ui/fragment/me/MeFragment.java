/*
 * Builds the profile tab. It binds the current account into the layout, sizes the header around
 * the status bar, and wires each menu row to its destination. Pull-to-refresh and onResume both
 * reload the current user through UserInfoViewModel, and onResume does so only when logged in,
 * online and at least five minutes after the last refresh. Event-bus handlers update the account,
 * the red dot and the offline tip, but only once the lazy first load has set up the binding.
 */
package com.evtebex.main.ui.fragment.me;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.ui.fragment.BaseFragment;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.backup.NetworkMonitor;
import com.evtebex.main.databinding.FragmentMeBinding;
import com.evtebex.main.db.model.HiNowDbAccount;
import com.evtebex.main.event.IMStatusEvent;
import com.evtebex.main.event.NetworkStateEvent;
import com.evtebex.main.event.RefreshAccountEvent;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.im.IMClient;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.fragment.webview.WebViewFragment;
import com.evtebex.main.viewmodel.UserInfoViewModel;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.hinow.mobile.lite.R;

public class MeFragment extends BaseFragment {

    private FragmentMeBinding binding;
    private UserInfoViewModel userInfoViewModel;
    private long lastRefreshTime;

    @Override
    public void onFirstUserVisible() {
        // The binding must be read and the observer attached before anything below touches binding
        // or userInfoViewModel.
        binding = (FragmentMeBinding) getViewDataBinding();
        observeUserInfo();
        super.onFirstUserVisible();

        // Only the offline case is set here; onResume and the network event later switch the tip
        // both ways.
        if (!NetworkMonitor.getInstance().isOnline()) binding.networkErrorTip.setVisibility(View.VISIBLE);

        binding.setParentFragment(this);
        // The red dot starts from the IM client's login state and is then driven by IMStatusEvent.
        binding.setShowRedDot(IMClient.instance().isLoggedIn());
        binding.setAccount(AccountManager.getInstance().getAccount());

        applyTopMargins();
        initRefreshLayout();
        bindMenuItems();
    }

    private void applyTopMargins() {
        // Each view below is pushed down by the status bar height plus a fixed dp offset. For
        // example, with a 72 px status bar and 44 dp converting to 132 px, the header is 204 px
        // tall.
        int statusBarHeight = DeviceUtil.getStatusBarHeight(getContext());

        //adjust total height of header layout
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.headerLayout.getLayoutParams();
        layoutParams.height = statusBarHeight + DensityUtil.dpToPx(getContext(), 44.0f);
        binding.headerLayout.setLayoutParams(layoutParams);

        //adjust date text layout params
        layoutParams = (ConstraintLayout.LayoutParams) binding.dateText.getLayoutParams();
        layoutParams.topMargin = statusBarHeight + DensityUtil.dpToPx(getContext(), 12.0f);
        binding.dateText.setLayoutParams(layoutParams);

        //adjust level text layout params
        layoutParams = (ConstraintLayout.LayoutParams) binding.levelText.getLayoutParams();
        layoutParams.topMargin = statusBarHeight + DensityUtil.dpToPx(getContext(), 15.0f);
        binding.levelText.setLayoutParams(layoutParams);

        //adjust gender icon layout params
        layoutParams = (ConstraintLayout.LayoutParams) binding.genderIcon.getLayoutParams();
        layoutParams.topMargin = statusBarHeight + DensityUtil.dpToPx(getContext(), 14.0f);
        binding.genderIcon.setLayoutParams(layoutParams);
    }

    private void bindMenuItems() {
        // Each row gets a label, an arrow and a SingleClickListener.
        binding.shopItem.setKey(R.string.me_vip_center).showArrow().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Navigator.openPage(getContext(), "vip_center");
            }
        });
        binding.vipItem.setKey(R.string.me_mall).showArrow().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Navigator.openMall(getContext());
            }
        });
        binding.accountItem.setKey(R.string.me_call_history).showArrow().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Navigator.openPage(getContext(), "call_history");
            }
        });
        binding.feedbackItem.setKey(R.string.me_share).showArrow().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The share link is filled from the string resource with the account id, token,
                // app language, a fixed version string and the app name, then shown in
                // ShareFragment.
                HiNowDbAccount account = AccountManager.getInstance().getAccount();
                String url = getString(R.string.share_hinow, String.valueOf(account.getId()), account.getToken(),
                        DeviceUtil.getAppLanguage(), "4.2.4.64", getString(R.string.app_name));
                ShareFragment.openShare(getContext(), url);
            }
        });
        binding.walletItem.setKey(R.string.me_help_center).showArrow().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The FAQ URL is the faq_base_url resource with an empty argument.
                WebViewFragment.open(getContext(), getString(R.string.faq_base_url, ""));
            }
        });
        binding.settingsItem.setKey(R.string.me_settings).showArrow().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Navigator.openPage(getContext(), "settings");
            }
        });
    }

    private void initRefreshLayout() {
        ProgressLayout headerView = new ProgressLayout(getContext());
        binding.refreshLayout.setHeaderView(headerView);
        // Header height and maximum pull height for the refresh layout.
        binding.refreshLayout.setHeaderHeight(140f);
        binding.refreshLayout.setMaxHeadHeight(240f);
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The time is stamped when the refresh starts, so an onResume during the request
                // does not start a second load.
                lastRefreshTime = System.currentTimeMillis();
                userInfoViewModel.loadCurrentUser();
            }
        });
    }

    private void observeUserInfo() {
        userInfoViewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        userInfoViewModel.getCurrentUser().observe(this, account -> {
            // Every emission ends the pull-to-refresh animation and resets the timer, even when
            // account is null; only a non-null account replaces the bound one.
            binding.refreshLayout.finishRefreshing();
            lastRefreshTime = System.currentTimeMillis();

            if (account != null) {
                binding.setAccount(account);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the lazy load, binding and userInfoViewModel are still null, so nothing runs
        // here.
        if (hasLazyLoaded()) {
            binding.networkErrorTip.setVisibility(NetworkMonitor.getInstance().isOnline() ? View.GONE : View.VISIBLE);
            // lastRefreshTime starts at 0, so the first resume after the lazy load always reloads
            // when logged in and online. Later resumes reload only after 300000 ms (5 minutes)
            // have passed.
            if (AccountManager.getInstance().isLoggedIn()
                    && NetworkMonitor.getInstance().isOnline()
                    && (System.currentTimeMillis() - lastRefreshTime >= 5 * 60 * 1000)) {
                // Stamped before the request so quick repeated resumes do not fire duplicate
                // loads.
                lastRefreshTime = System.currentTimeMillis();
                userInfoViewModel.loadCurrentUser();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAccountEvent(RefreshAccountEvent event) {
        if (!hasLazyLoaded()) {
            logError("not lazy load yet, ignore RefreshAccountEvent");
            return;
        }
        // Rebinds from AccountManager rather than from the event.
        binding.setAccount(AccountManager.getInstance().getAccount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveIMStatusEvent(IMStatusEvent event) {
        if (!hasLazyLoaded()) {
            logError("not lazy load yet, ignore IMStatusEvent");
            return;
        }
        binding.setShowRedDot(event.isOnline());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNetworkStateEvent(NetworkStateEvent event) {
        if (!hasLazyLoaded()) {
            logError("not lazy load yet, ignore NetworkStateEvent");
            return;
        }
        // Hides the offline tip when the network is available and shows it otherwise.
        binding.networkErrorTip.setVisibility(event.isAvailable() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_me;
    }

    @NonNull
    @Override
    public String tag() {
        return "MeFragment";
    }

    @Override
    public boolean requireLazyLoad() {
        return true;
    }

    @Override
    public boolean requireEventBus() {
        return true;
    }
}

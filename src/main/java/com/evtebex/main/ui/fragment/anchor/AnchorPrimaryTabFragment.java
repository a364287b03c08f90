/*
 * Builds the top-level anchor screen. It loads the primary tab types, creates one pager page per
 * type, binds the tab layout, and manages a treasure-box reward widget. onViewCreated sets up the
 * header, shows loading, and calls observeViewModel, which registers observers before calling
 * loadTabTypes. When the tab list arrives, the pager and tabs are built, loading is hidden, and
 * queryTreasureBox decides whether to request the treasure box. Opening the box updates the user's
 * points, stores the next allowed open time and shows a reward dialog. EventBus events for login
 * expiry, login success and network state hide the widget, re-query it, or toggle the offline tip.
 */
package com.evtebex.main.ui.fragment.anchor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.adapter.PageChangeAdapter;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.backup.NetworkMonitor;
import com.evtebex.main.bean.tab.AnchorTabTypeList;
import com.evtebex.main.databinding.FragmentAnchorPrimaryTabBinding;
import com.evtebex.main.dialog.PointRewardDialog;
import com.evtebex.main.event.LoginExpiredEvent;
import com.evtebex.main.event.LoginSuccessEvent;
import com.evtebex.main.event.NetworkStateEvent;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.fragment.base.PageStateFragment;
import com.evtebex.main.ui.view.TreasureBoxLayout;
import com.evtebex.main.viewmodel.AnchorViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.hinow.mobile.lite.R;

public class AnchorPrimaryTabFragment extends PageStateFragment {

    private FragmentAnchorPrimaryTabBinding binding;
    /**
     * Holds the selected pager page. The page listener keeps it updated, and it is saved and
     * restored with the instance state.
     */
    private int currentTabIndex;
    /**
     * 一级分类Tab信息
     */
    private AnchorTabTypeList tabTypeList;
    AnchorViewModel viewModel;
    /**
     * Stays null until the treasure-box ViewStub is inflated by the first treasure-box result.
     */
    private TreasureBoxLayout treasureBoxLayout;

    /**
     * 增加头部高度适配全面屏
     */
    private void setupViews() {
        // The header height is the status bar height plus 40dp. This pushes the header content
        // below the status bar on full-screen displays.
        int statusBarHeight = DeviceUtil.getStatusBarHeight(getContext());
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.headerLayout.getLayoutParams();
        lp.height = statusBarHeight + DensityUtil.dp2px(getContext(), 40.0F);
        // The same variable is reused to shift the tab layout and the menu below the status bar,
        // by 4dp and 7dp respectively.
        lp = (ConstraintLayout.LayoutParams) binding.tabLayout.getLayoutParams();
        lp.topMargin = statusBarHeight + DensityUtil.dp2px(getContext(), 4.0F);
        lp = (ConstraintLayout.LayoutParams) binding.menuLayout.getLayoutParams();
        lp.topMargin = statusBarHeight + DensityUtil.dp2px(getContext(), 7.0F);
        binding.searchIv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Navigator.openPage(AnchorPrimaryTabFragment.this.getContext(), "search");
            }
        });
    }

    /**
     * setup tab layout
     */
    private void setupTabLayout() {
        // Binds the tab layout to the pager. Tab titles come from the adapter's getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    private void setupViewPager(List<AnchorTabTypeList.AnchorTabType> indexTypeList) {
        // Builds one page per tab type. The "star" type gets a SuperStarFragment without tab info,
        // and every other type gets an AnchorSubTabFragment that receives its position as
        // parentTabIndex.
        List<Fragment> fragmentList = new ArrayList<>();
        int size = indexTypeList.size();
        for (int index = 0; index < size; index++) {
            // The "star" tab is the super-star list (its anchors are cached as "anchor_list_star_0").
            if ("star".equals(indexTypeList.get(index).getIndexType())) {
                fragmentList.add(new SuperStarFragment());
                continue;
            }
            Fragment fragment = new AnchorSubTabFragment();
            ((AnchorSubTabFragment) fragment).setTabInfo(index, indexTypeList.get(index));
            fragmentList.add(fragment);
        }
        // With this behavior, only the selected page is resumed and the other pages stop at
        // STARTED.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return indexTypeList.get(position).getTitle();
            }
        });
        // The offscreen limit equals the page count, so pages are kept once they have been
        // created.
        binding.viewPager.setOffscreenPageLimit(fragmentList.size());
        binding.viewPager.addOnPageChangeListener(new PageChangeAdapter() {
            @Override
            public void onPageSelected(int position) {
                currentTabIndex = position;
            }
        });
        // Jumps to the restored tab index without animation. The index is 0 when nothing was
        // restored.
        binding.viewPager.setCurrentItem(currentTabIndex, false);
    }

    /**
     * 监听请求数据的返回
     */
    private void observeViewModel() {
        // Observers use the view lifecycle owner, so they are removed when the view is destroyed.
        viewModel = new ViewModelProvider(this).get(AnchorViewModel.class);
        viewModel.getTabTypes().observe(getViewLifecycleOwner(), indexTabTypeList -> {
            // A null result is ignored, and the loading state stays on screen.
            if (indexTabTypeList != null) {
                tabTypeList = indexTabTypeList;
                //viewPager和slidingTab绑定,
                setupTabLayout();
                //viewPager配置adapter
                setupViewPager(tabTypeList.getIndexTypeList());
                //显示tabLayout
                binding.tabLayout.setVisibility(View.VISIBLE);
                //隐藏加载页面
                hideLoading();
                //查询treasureBox是否需要显示
                queryTreasureBox();
            }
        });
        viewModel.getTreasureBox().observe(getViewLifecycleOwner(), treasureBox -> {
            // A ViewStub inflates only once; after that getViewStub() is null, so later results
            // reuse the inflated treasureBoxLayout.
            if (binding.treasureBoxViewStub != null && binding.treasureBoxViewStub.getViewStub() != null) {
                View view = binding.treasureBoxViewStub.getViewStub().inflate();
                treasureBoxLayout = (TreasureBoxLayout) view;
                treasureBoxLayout.setOnClickListener(new PrimaryTabClickListener(this));
            }
            if (treasureBoxLayout != null) {
                treasureBoxLayout.setVisibility(View.VISIBLE);
                treasureBoxLayout.checkTreasureBox(treasureBox);
            }
        });
        viewModel.getOpenTreasureBoxResult().observe(getViewLifecycleOwner(), result -> {
            // Applies the point total returned by the server after the box is opened.
            AccountManager.getInstance().updateUnconvertiblePoint(Integer.parseInt(result.getCurrentUnconvertiblePoint()));
            // Stores an absolute time in milliseconds as a string. For example, 14,400 seconds
            // gives the current time plus 14,400,000 ms.
            MmkvDataPref.getInstance().put("next_treasure_box_time", String.valueOf(System.currentTimeMillis() + result.getNextCanBeOpenedSeconds() * 1000));
            PointRewardDialog pointRewardDialog = new PointRewardDialog(getContext());
            // The hour count uses integer division. For example, 14,400 seconds gives 4, and 5,400
            // seconds gives 1.
            pointRewardDialog.setContent(getString(R.string.treasure_box_title), "+" + result.getPoint(), getString(R.string.treasure_box_desc, result.getPoint(), result.getNextCanBeOpenedSeconds() / 3600));
            pointRewardDialog.show();
            if (treasureBoxLayout != null) {
                treasureBoxLayout.cancelAnim();
                treasureBoxLayout.cancelCountDownTimer();
                treasureBoxLayout.setVisibility(View.GONE);
            }
        });
        viewModel.getErrorState().observe(getViewLifecycleOwner(), apiErrorState -> {
            // State 1 is shown as a network error, and every other state as a server error.
            if (apiErrorState.getState() == 1) {
                showNetworkError(apiErrorState.getMsg());
            } else {
                showServerError(apiErrorState.getMsg());
            }
        });
        // Tab types are requested only after all observers are registered, so the result is not
        // missed.
        viewModel.loadTabTypes();
    }

    /**
     * Runs after the tabs load and again on each login success event.
     */
    private void queryTreasureBox() {
        // 已登录才能领取积分
        if (AccountManager.getInstance().isLoggedIn()) {
            String nextTreasureBoxTime = MmkvDataPref.getInstance().getString("next_treasure_box_time", "");
            logInfo("currentTimeMillis " + System.currentTimeMillis() + ", nextTreasureBoxTime " + nextTreasureBoxTime);
            try {
                if (TextUtils.isEmpty(nextTreasureBoxTime)) {
                    viewModel.loadTreasureBox();
                } else {
                    // The interval is negative when the stored time has already passed, so that
                    // case also loads.
                    long timeInterval = Long.parseLong(nextTreasureBoxTime) - System.currentTimeMillis();
                    long fourHours = 4 * 60 * 60 * 1000;
                    // The limit is 14,400,000 ms, which is four hours. For example, an open time
                    // three hours ahead gives 10,800,000, which is below the limit, so the box is
                    // requested.
                    if (timeInterval < fourHours) {
                        viewModel.loadTreasureBox();
                    } else {
                        logInfo("TreasureBox rest " + timeInterval + "ms, not need to show");
                    }
                }
            } catch (Exception e) {
                // A stored value that fails to parse is logged, and no request is made.
                logError("queryTreasureBox failed -> " + e.getMessage());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 网络检测提示
        binding.networkErrorTipView.setVisibility(NetworkMonitor.getInstance().isOnline() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the tab currently shown by the pager rather than the field.
        if (binding.viewPager != null) {
            outState.putInt("current_tab_index", binding.viewPager.getCurrentItem());
            if (tabTypeList != null) {
                outState.putSerializable("anchor_tab_type_list", tabTypeList);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = (FragmentAnchorPrimaryTabBinding) getViewDataBinding();
        // Values are restored only when no tab list is already held. The restored list is saved
        // again later, but the pager is still built only from the loadTabTypes result.
        if (tabTypeList == null) {
            if (savedInstanceState != null) {
                currentTabIndex = savedInstanceState.getInt("current_tab_index");
                tabTypeList = (AnchorTabTypeList) savedInstanceState.getSerializable("anchor_tab_type_list");
            }
        }
        setupViews();
        if (!NetworkMonitor.getInstance().isOnline()) {
            binding.networkErrorTipView.setVisibility(View.VISIBLE);
        }
        observeViewModel();
        initPageStateView(binding.pageStateView);
        // The retry action shows loading again and reloads the tab types.
        setOnRefreshListener(() -> {
            showLoading();
            viewModel.loadTabTypes();
        });
        showLoading();
    }

    @Override
    public boolean requireEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoginExpiredEvent(LoginExpiredEvent event) {
        logInfo("receiveLoginExpiredEvent");
        if (treasureBoxLayout != null) {
            treasureBoxLayout.cancelAnim();
            treasureBoxLayout.cancelCountDownTimer();
            treasureBoxLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoginSuccessEvent(LoginSuccessEvent event) {
        // Re-checks whether the treasure box should be shown now that the user is logged in.
        queryTreasureBox();
    }

    /**
     * 网络检测提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNetworkStateEvent(NetworkStateEvent event) {
        if (binding.networkErrorTipView != null) {
            binding.networkErrorTipView.setVisibility(event.isAvailable() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void release() {
        // Stops the widget's animation and countdown timer when the fragment is released.
        super.release();
        if (treasureBoxLayout != null) {
            treasureBoxLayout.cancelAnim();
            treasureBoxLayout.cancelCountDownTimer();
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_anchor_primary_tab;
    }

    @NonNull
    @Override
    public String tag() {
        return "AnchorPrimaryTabFragment";
    }

}

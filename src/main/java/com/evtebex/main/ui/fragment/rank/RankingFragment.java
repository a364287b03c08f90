/*
 * Hosts two ranking web pages in a tabbed pager, one for anchors and one for top givers, and each
 * can show a daily or a weekly URL taken from string resources. A popup on the time label sets
 * selectedIndex, while lastAnchorIndex and lastUserIndex record which period each page last
 * loaded. A page reloads only when its recorded period differs from the selection: at once for the
 * visible page, or when the other page is swiped to. Both pages carry the signed-in account's uid
 * and token as cookies. Setup runs on first visibility, in this order: URLs, pager, tabs.
 */
package com.evtebex.main.ui.fragment.rank;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evtebex.base.ui.adapter.PageChangeAdapter;
import com.evtebex.base.ui.fragment.BaseFragment;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.bean.popup.MenuPopup;
import com.evtebex.main.bean.webview.HiNowWebViewClient;
import com.evtebex.main.bean.webview.WebViewConfig;
import com.evtebex.main.databinding.FragmentRankingBinding;
import com.evtebex.main.db.model.HiNowDbAccount;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.fragment.webview.WebViewFragment;
import com.evtebex.main.ui.popup.MenuPopupWindow;

import java.util.concurrent.atomic.AtomicReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

import tv.hinow.mobile.lite.R;

public class RankingFragment extends BaseFragment {
    private FragmentRankingBinding binding;

    /**
     * Index 0 holds the daily URL and index 1 the weekly URL, in the same order as the popup
     * entries, so a popup index can be used directly as an array index.
     */
    private String[] anchorUrls = new String[2];
    private String[] userUrls = new String[2];

    // Held strongly: a page only weakly held could be collected before the pager adds it.
    private List<AtomicReference<WebViewFragment>> webViewFragments = new ArrayList<>();

    /**
     * The period picked last is compared with the period each page has loaded, and a reload
     * happens only on a mismatch.
     */
    private int selectedIndex = 0;
    private int lastAnchorIndex = 0;
    private int lastUserIndex = 0;

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        binding = (FragmentRankingBinding) getViewDataBinding();

        int statusBarHeight = DeviceUtil.getStatusBarHeight(getContext());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.headerLayout.getLayoutParams();
        // Pushes the header below the status bar.
        params.topMargin = statusBarHeight;

        binding.timeTv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Any exception from building or showing the popup is logged, so it does not
                // escape the click handler.
                try {
                    showMenuPopup(v);
                } catch (Exception e) {
                    logError("showMenuPopupWindow -> " + e.getMessage());
                }
            }
        });

        // initUrls must run first because setupViewPager reads anchorUrls[0] and userUrls[0] as
        // the pages' starting URLs; the tabs are set up last, once the pager has its adapter.
        initUrls();
        setupViewPager();
        setupTabLayout();
    }

    private void setupTabLayout() {
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    private void setupViewPager() {
        HiNowDbAccount account = AccountManager.getInstance().getAccount();
        // Without an account the map stays empty, and both pages load without these cookies.
        Map<String, String> cookies = new HashMap<>();
        if (account != null) {
            cookies.put("uid", String.valueOf(account.getId()));
            cookies.put("token", account.getToken());
        }

        // getItem returns the page the list holds.
        webViewFragments.add(new AtomicReference<>(
                new WebViewFragment()
                        .setLazyLoad(true)
                        .setConfig(new WebViewConfig()
                                .setUrl(anchorUrls[0])
                                .setHardwareAccelerated(false)
                                .setClearCache(true)
                                .setCookies(cookies)
                                .setWebViewClient(new HiNowWebViewClient()))));

        // The second page, at index 1, is the user ranking, and it starts on the daily URL.
        webViewFragments.add(new AtomicReference<>(
                new WebViewFragment()
                        .setLazyLoad(true)
                        .setConfig(new WebViewConfig()
                                .setUrl(userUrls[0])
                                .setHardwareAccelerated(false)
                                .setClearCache(true)
                                .setCookies(cookies)
                                .setWebViewClient(new HiNowWebViewClient()))));

        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.ranking_charming));
        titles.add(getString(R.string.ranking_top_giver));

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed; the page
        // count comes from webViewFragments and the titles from titles, so the two lists must stay
        // the same length.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return webViewFragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return webViewFragments.get(position).get();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });

        // The limit equals the page count, so neither page is torn down when it is off screen.
        binding.viewPager.setOffscreenPageLimit(webViewFragments.size());
        binding.viewPager.addOnPageChangeListener(new PageChangeAdapter() {
            @Override
            public void onPageSelected(int position) {
                // Example: weekly is picked while page 0 is shown, and the user page has already
                // loaded, so lastUserIndex stays 0; swiping to page 1 then sees 1 != 0, records 1
                // and loads userUrls[1].
                if (position == 0) {
                    if (selectedIndex != lastAnchorIndex) {
                        lastAnchorIndex = selectedIndex;
                        WebViewFragment fragment = webViewFragments.get(0).get();
                        if (fragment != null) {
                            fragment.loadUrl(anchorUrls[lastAnchorIndex]);
                        }
                    }
                } else if (position == 1) {
                    if (selectedIndex != lastUserIndex) {
                        lastUserIndex = selectedIndex;
                        WebViewFragment fragment = webViewFragments.get(1).get();
                        if (fragment != null) {
                            fragment.loadUrl(userUrls[lastUserIndex]);
                        }
                    }
                }
            }
        });
    }

    private void initUrls() {
        anchorUrls[0] = getString(R.string.anchor_daily_ranking);
        anchorUrls[1] = getString(R.string.anchor_weekly_ranking);

        userUrls[0] = getString(R.string.user_daily_ranking);
        userUrls[1] = getString(R.string.user_weekly_ranking);
    }

    private void showMenuPopup(View v) {
        List<MenuPopup> popups = new ArrayList<>();
        popups.add(new MenuPopup(getString(R.string.ranking_daily)));
        popups.add(new MenuPopup(getString(R.string.ranking_weekly)));

        // index is the position of the tapped entry: 0 for daily, 1 for weekly.
        BasePopupWindow popupWindow = new MenuPopupWindow(getContext(), popups, (popup, index) -> {
            selectedIndex = index;
            binding.timeTv.setText(popup.getName());
            int position = binding.viewPager.getCurrentItem();
            WebViewFragment fragment = webViewFragments.get(1).get();
            // If the user page has not loaded yet, only its starting URL is changed, so its first
            // lazy load already shows the chosen period and onPageSelected later finds nothing to
            // reload.
            if (fragment != null && !fragment.hasLazyLoaded()) {
                lastUserIndex = index;
                fragment.getConfig().setUrl(userUrls[lastUserIndex]);
            }
            // Only the visible page reloads here; the hidden page catches up in onPageSelected.
            if (position == 0) {
                if (lastAnchorIndex != index) {
                    lastAnchorIndex = index;
                    WebViewFragment f = webViewFragments.get(0).get();
                    if (f != null) {
                        f.loadUrl(anchorUrls[lastAnchorIndex]);
                    }
                }
            } else if (position == 1) {
                if (lastUserIndex != index) {
                    lastUserIndex = index;
                    if (fragment != null) {
                        fragment.loadUrl(userUrls[lastUserIndex]);
                    }
                }
            }
        });
        // The popup opens below the time label.
        popupWindow.setPopupGravity(Gravity.BOTTOM);
        popupWindow.showPopupWindow(v);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_ranking;
    }

    @Override
    public boolean requireLazyLoad() {
        return true;
    }

    @NonNull
    @Override
    public String tag() {
        return "RankingFragment";
    }
}

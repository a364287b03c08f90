/*
 * Hosts two WebViewFragments, the anchors' and the users' ranking pages, in a tabbed ViewPager,
 * and a period menu switches both between daily and weekly addresses. onCreate builds urls before
 * setupViewPager, which uses each row to create one page that starts on its daily address. The
 * index picked in the menu selects a column of urls. Pages that have already loaded get loadUrl,
 * and pages not loaded yet get their config address changed so their first load uses it. Both
 * pages share one cookie map holding the account's uid and token.
 */
package com.evtebex.main.ui.activity.rank;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evtebex.base.ui.activity.BaseActivity;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.bean.popup.MenuPopup;
import com.evtebex.main.bean.webview.HiNowWebViewClient;
import com.evtebex.main.bean.webview.WebViewConfig;
import com.evtebex.main.databinding.ActivityRankingBinding;
import com.evtebex.main.db.model.HiNowDbAccount;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.fragment.webview.WebViewFragment;
import com.evtebex.main.ui.popup.MenuPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.hinow.mobile.lite.R;

/**
 * The rankings as a screen of their own (with a back arrow): the anchors' and the users' web
 * ranking pages in tabs, both switched between daily and weekly by the period menu.
 */
public class RankingActivity extends BaseActivity {

    private ActivityRankingBinding binding;

    /**
     * Per page (anchors, users) its address per period (daily, weekly), the period menu's order.
     */
    private String[][] urls;
    private final List<WebViewFragment> pages = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_ranking;
    }

    @NonNull
    @Override
    public String tag() {
        return "RankingActivity";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityRankingBinding) getViewDataBinding();
        binding.navigationIv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        binding.timeTv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showPeriodMenu(v);
            }
        });
        // Row order has to match titles and pages, and column order has to match the period menu:
        // 0 daily, 1 weekly.
        urls = new String[][]{
                {getString(R.string.anchor_daily_ranking), getString(R.string.anchor_weekly_ranking)},
                {getString(R.string.user_daily_ranking), getString(R.string.user_weekly_ranking)}};
        setupViewPager();
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    private void setupViewPager() {
        // With no cached account the cookie map stays empty, and the pages load without uid or
        // token.
        HiNowDbAccount account = AccountManager.getInstance().getAccount();
        Map<String, String> cookies = new HashMap<>();
        if (account != null) {
            cookies.put("uid", String.valueOf(account.getId()));
            cookies.put("token", account.getToken());
        }
        // One lazily loading page per row, each starting on column 0, the daily address.
        for (String[] pageUrls : urls) {
            pages.add(new WebViewFragment()
                    .setLazyLoad(true)
                    .setConfig(new WebViewConfig()
                            .setUrl(pageUrls[0])
                            .setHardwareAccelerated(false)
                            .setClearCache(true)
                            .setCookies(cookies)
                            .setWebViewClient(new HiNowWebViewClient())));
        }
        // Titles are indexed by pager position, one for each row of urls.
        String[] titles = {getString(R.string.ranking_charming), getString(R.string.ranking_top_giver)};
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return pages.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the instances built above, the same ones showPeriodMenu updates.
                return pages.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Keeping both pages alive lets a period change reach the page that is not on screen.
        binding.viewPager.setOffscreenPageLimit(pages.size());
    }

    /**
     * The chosen period reloads the pages already shown; a page not shown yet starts with it.
     */
    private void showPeriodMenu(View anchor) {
        List<MenuPopup> periods = new ArrayList<>();
        periods.add(new MenuPopup(getString(R.string.ranking_daily)));
        periods.add(new MenuPopup(getString(R.string.ranking_weekly)));
        // The index is the picked entry's position in periods. For example, choosing weekly while
        // the users' page has not loaded sets its config address to urls[1][1], and the anchors'
        // page, if already loaded, reloads urls[0][1].
        MenuPopupWindow popupWindow = new MenuPopupWindow(this, periods, (period, index) -> {
            // The period label shows the name of the chosen entry.
            binding.timeTv.setText(period.getName());
            for (int i = 0; i < pages.size(); i++) {
                if (pages.get(i).hasLazyLoaded()) {
                    pages.get(i).loadUrl(urls[i][index]);
                } else {
                    pages.get(i).getConfig().setUrl(urls[i][index]);
                }
            }
        });
        popupWindow.setPopupGravity(Gravity.BOTTOM);
        popupWindow.showPopupWindow(anchor);
    }
}

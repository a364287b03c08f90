/*
 * Holds one ViewPager2 page per language of a single primary tab type, each page an
 * AnchorListFragment. setTabInfo must supply the type before the fragment first becomes visible,
 * or onViewCreated must restore it from saved state. The pager and the language tabs are built
 * lazily in onFirstUserVisible, pages first and tabs second. The selected page index is tracked so
 * a recreated fragment can return to it.
 */
package com.evtebex.main.ui.fragment.anchor;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.evtebex.base.ui.fragment.BaseFragment;
import com.evtebex.main.bean.tab.AnchorTabLanguage;
import com.evtebex.main.bean.tab.AnchorTabTypeList;
import com.evtebex.main.databinding.FragmentAnchorSubTabBinding;

import java.util.ArrayList;
import java.util.List;

import tv.hinow.mobile.lite.R;

/**
 * 二级Tab，用于显示语言Tab，自带一个ViewPager(嵌套AnchorListFragment)
 */
public class AnchorSubTabFragment extends BaseFragment {
    private FragmentAnchorSubTabBinding binding;
    private int parentTabIndex;
    /**
     * Holds the selected language page. The page callback keeps it updated, and it is saved and
     * restored with the instance state.
     */
    private int currentTabIndex = 0;
    private AnchorTabTypeList.AnchorTabType tabType;

    private void setupTabs() {
        List<String> tabTitles = new ArrayList<>();
        // Titles are added in list order, so each tab lines up with the page at the same index.
        for (AnchorTabLanguage language : tabType.getLangList()) {
            tabTitles.add(language.getLangName());
        }
        // The tabs are bound to the pager after its adapter is set in setupViewPager.
        binding.slideTabView.initTab(tabTitles, binding.viewPager);
    }

    private void setupViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        int size = tabType.getLangList().size();
        for (int index = 0; index < size; index++) {
            AnchorTabLanguage language = tabType.getLangList().get(index);
            AnchorListFragment fragment = new AnchorListFragment();
            // Each page receives its language index and the parent index. AnchorListFragment uses
            // both to single out the first language of the first primary tab.
            fragment.setTabInfo(tabType.getIndexType(), language, parentTabIndex, index);
            fragmentList.add(fragment);
        }
        // The adapter takes this fragment, so the pages belong to its child fragment manager
        // rather than to the activity.
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return fragmentList.size();
            }

            @Override
            @NonNull
            public Fragment createFragment(int position) {
                return fragmentList.get(position);
            }
        });
        // ViewPager2 rejects a limit below 1 unless it is the default value, so an empty language
        // list still passes 1.
        binding.viewPager.setOffscreenPageLimit(Math.max(1, fragmentList.size()));
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentTabIndex = position;
            }
        });
        // Returns to the restored language page without animation.
        binding.viewPager.setCurrentItem(currentTabIndex, false);
    }

    @Override
    public void onFirstUserVisible() {
        // The binding is fetched here, right before the pager and tabs that use it are built.
        binding = (FragmentAnchorSubTabBinding) getViewDataBinding();
        setupViewPager();
        setupTabs();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tabType != null) {
            outState.putInt("parent_tab_index", parentTabIndex);
            outState.putInt("current_tab_index", currentTabIndex);
            outState.putSerializable("anchor_tab_type", tabType);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved values are restored only when setTabInfo did not already provide a tab type.
        if (tabType == null) {
            if (savedInstanceState != null) {
                currentTabIndex = savedInstanceState.getInt("current_tab_index");
                parentTabIndex = savedInstanceState.getInt("parent_tab_index");
                tabType = (AnchorTabTypeList.AnchorTabType) savedInstanceState.getSerializable("anchor_tab_type");
            }
        }
    }

    public void setTabInfo(int parentTabIndex, AnchorTabTypeList.AnchorTabType tabType) {
        this.parentTabIndex = parentTabIndex;
        this.tabType = tabType;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_anchor_sub_tab;
    }

    @Override
    public boolean requireLazyLoad() {
        return true;
    }

    @NonNull
    @Override
    public String tag() {
        return "AnchorSubTabFragment";
    }
}

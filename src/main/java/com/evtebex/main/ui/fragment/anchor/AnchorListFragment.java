/*
 * Shows a two-column grid of anchors for one index type and one language, with data coming from
 * AnchorViewModel. setTabInfo must run before the fragment first becomes visible, or onCreate must
 * restore the values from saved state, because refresh, loadMore, the cache key and tag all read
 * indexType and language. On first visibility it registers the view model observers and shows any
 * anchors cached in MMKV. It then requests the current page. Every result passes through
 * addAnchors, which drops user ids already shown on appended pages, may insert a banner entry at
 * position 4, and then hands the list to onDataLoaded. A lifecycle observer requests page 1 again
 * on a later resume once the last request is more than five minutes old.
 */
package com.evtebex.main.ui.fragment.anchor;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.main.bean.banner.Banner;
import com.evtebex.main.bean.tab.AnchorTabLanguage;
import com.evtebex.main.bean.user.Anchor;
import com.evtebex.main.bean.user.AnchorList;
import com.evtebex.main.bean.user.HomeAnchor;
import com.evtebex.main.backup.NetworkMonitor;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.adapter.AnchorListAdapter;
import com.evtebex.main.ui.fragment.base.RefreshMultipleListFragment;
import com.evtebex.main.viewmodel.AnchorViewModel;

import java.util.Iterator;
import java.util.List;

import tv.hinow.mobile.lite.R;

public class AnchorListFragment extends RefreshMultipleListFragment<HomeAnchor> implements LifecycleObserver {

    private String indexType;
    private int currentTabIndex;
    private int parentTabIndex;
    private AnchorViewModel viewModel;
    private AnchorListAdapter adapter;
    /**
     * 上次刷新的时间
     */
    private long lastRefreshTime;
    /**
     * 是否是第一次 OnResume
     */
    private boolean firstResumeDone;
    private AnchorTabLanguage language;

    /**
     * Records the request time that onFragmentResume compares against. The time is recorded even
     * when no index type is set and no request is sent.
     */
    @Override
    public void refresh(int pageNum, int pageSize) {
        super.refresh(pageNum, pageSize);
        lastRefreshTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(indexType)) {
            viewModel.loadAnchors(indexType, language.getId(), pageNum, pageSize);
        }
    }

    @Override
    public void initRecyclerView() {
        // On the first sub-tab of the first primary tab, the span lookup lets position 4 fill both
        // columns when the adapter reports view type 2. Position 4 is the index where addAnchors
        // inserts its banner entry.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        if (parentTabIndex == 0 && currentTabIndex == 0) {
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The adapter is read only when spans are computed, so assigning it after this
                    // lookup is created is fine.
                    return position == 4 && adapter.getItemViewType(position) == 2 ? 2 : 1;
                }
            });
        }
        setLayoutManager(layoutManager);
        adapter = new AnchorListAdapter();
        adapter.setOnItemClickListener((item, position) -> Navigator.openUserProfile(this.getContext(), item.getUserId()));
        setAdapter(adapter);
        if (parentTabIndex == 0 && currentTabIndex == 0) {
            // The large item cache is used only on that same first tab.
            setItemCacheSize(1000);
        }
        // The base class is called last, after the layout manager and adapter are in place.
        super.initRecyclerView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved values are restored only when setTabInfo did not already supply an index type. The
        // keys match those written in onSaveInstanceState.
        if (TextUtils.isEmpty(indexType)) {
            if (savedInstanceState != null) {
                currentTabIndex = savedInstanceState.getInt("current_tab_index");
                parentTabIndex = savedInstanceState.getInt("parent_tab_index");
                indexType = savedInstanceState.getString("index_type");
                language = (AnchorTabLanguage) savedInstanceState.getSerializable("language");
            }
        }
    }

    @Override
    public void onFirstUserVisible() {
        // This must run before refresh so that viewModel is set when refresh calls loadAnchors.
        initRefreshLayout();
        super.onFirstUserVisible();
        // Register Fragment Lifecycle
        getLifecycle().addObserver(this);
        // Cached anchors are shown before the network request returns, so the grid is not empty
        // while it loads.
        loadCachedAnchors();
        refresh(getPageNumber(), getPageSize());
    }

    private void loadCachedAnchors() {
        // The key joins the index type and the language id. For example, index type "hot" with
        // language id 3 gives "anchor_list_hot_3".
        AnchorList cachedAnchors = MmkvDataPref.getInstance().get("anchor_list_" + indexType + "_" + language.getId(), AnchorList.class, null);
        if (cachedAnchors != null) {
            logInfo("load cache anchors");
            List<Banner> bannerList = cachedAnchors.getBannerList();
            addAnchors(cachedAnchors.getUserPage().getList(), bannerList);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onFragmentResume() {
        // The first ON_RESUME arrives when the observer is registered in onFirstUserVisible, which
        // refreshes right after. So the first resume only sets the flag.
        if (!firstResumeDone) {
            firstResumeDone = true;
        } else if (System.currentTimeMillis() - lastRefreshTime > 1000 * 60 * 5 && AccountManager.getInstance().isLoggedIn() && NetworkMonitor.getInstance().isOnline()) {
            logError("auto refresh anchor list, last refresh time " + lastRefreshTime + ", current refresh time " + System.currentTimeMillis());
            refresh(1, getPageSize());
        }
    }

    @Override
    public boolean slideBackEnable() {
        return false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved when no index type was set, and onCreate then has nothing to restore.
        if (!TextUtils.isEmpty(indexType)) {
            outState.putInt("current_tab_index", currentTabIndex);
            outState.putInt("parent_tab_index", parentTabIndex);
            outState.putString("index_type", indexType);
            outState.putSerializable("language", language);
        }
    }

    private void initRefreshLayout() {
        // The view model is scoped to this fragment, so each language page keeps its own loading
        // state.
        viewModel = new ViewModelProvider(this).get(AnchorViewModel.class);
        // State 1 is passed to onDataLoaded as true and every other state as false.
        viewModel.getErrorState().observe(this, apiErrorState -> onDataLoaded(null, apiErrorState.getState() == 1, apiErrorState.getMsg()));
        viewModel.getAnchors().observe(this, anchorList -> {
            List<Banner> bannerList = anchorList.getBannerList();
            addAnchors(anchorList.getUserPage().getList(), bannerList);
        });
    }

    public void setTabInfo(String indexType, AnchorTabLanguage language, int parentTabIndex, int currentTabIndex) {
        this.indexType = indexType;
        this.language = language;
        this.parentTabIndex = parentTabIndex;
        this.currentTabIndex = currentTabIndex;
    }

    @NonNull
    @Override
    public String tag() {
        // With an index type, the tag is built from the type and the language name, for example
        // "hot_English_AnchorFragment".
        return TextUtils.isEmpty(indexType) ? "AnchorListFragment" : indexType + "_" + language.getLangName() + "_AnchorFragment";
    }

    @Override
    public boolean isRefreshEnabled() {
        // Pull-to-refresh is turned off, while loading further pages on scroll stays on.
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void loadMore(int pageNum, int pageSize) {
        super.loadMore(pageNum, pageSize);
        if (!TextUtils.isEmpty(indexType)) {
            viewModel.loadAnchors(indexType, language.getId(), pageNum, pageSize);
        }
    }

    /**
     * Receives each loaded page, filters it, may insert a banner entry, and then passes it to
     * onDataLoaded.
     */
    private void addAnchors(List<HomeAnchor> anchors, List<Banner> bannerList) {
        // drop anchors already shown when appending a further page
        if (!anchors.isEmpty() && !isEmpty() && !isRefreshing()) {
            long startTime = System.currentTimeMillis();
            try {
                int dupCount = 0;
                Iterator<HomeAnchor> iterator = anchors.iterator();
                while (iterator.hasNext()) {
                    Anchor anchor = iterator.next();
                    // Each new anchor is checked against every item already shown, so the cost
                    // grows with both list sizes.
                    for (Anchor currentAnchor : getItems()) {
                        if (anchor.getUserId().equals(currentAnchor.getUserId())) {
                            dupCount++;
                            iterator.remove();
                            break;
                        }
                    }
                }
                logInfo("check duplicate anchors took " + (System.currentTimeMillis() - startTime) + "ms, find " + dupCount + " duplicate anchors");
            } catch (Exception e) {
                logError("checkAnchorListDuplicate -> " + e.getMessage());
            }
        }
        // A banner entry is added only while refreshing on the first tab of the first primary tab,
        // with a non-empty banner list and at least 4 anchors so that index 4 is valid. For
        // example, 40 anchors become 41 items, and the banner is the fifth item.
        if (isRefreshing() && bannerList != null && !bannerList.isEmpty() && parentTabIndex == 0 && currentTabIndex == 0 && anchors.size() >= 4) {
            boolean hasAnchorCover = false;
            for (HomeAnchor anchor : anchors) {
                if (anchor.getBannerList() != null) {
                    hasAnchorCover = true;
                    break;
                }
            }
            // No banner entry is added when any anchor already carries its own banner list.
            if (!hasAnchorCover) {
                HomeAnchor homeAnchor = new HomeAnchor(bannerList);
                anchors.add(4, homeAnchor);
            }
        }
        onDataLoaded(anchors);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_anchor_list;
    }

    @Override
    public int getPageSize() {
        // Each request asks for 40 anchors.
        return 40;
    }

    @Override
    public boolean requireLazyLoad() {
        return true;
    }

}

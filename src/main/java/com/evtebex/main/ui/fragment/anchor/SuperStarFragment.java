/*
 * Shows anchors in a two-column grid under a full-width header image, loaded page by page through
 * AnchorViewModel with the arguments "star" and "0". Loading is lazy: on first visibility the
 * fragment creates the view model and its observers, and the base class builds the refresh and
 * page-state views. It then shows any anchors cached under "anchor_list_star_0" and starts a
 * network refresh. Both cached and network results pass through handleAnchors, which drops
 * incoming anchors whose user id is already listed before handing the rest to handleData. A later
 * resume reloads page 1 when the last refresh is over five minutes old and the user is logged in
 * and online.
 */
package com.evtebex.main.ui.fragment.anchor;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.adapter.HeaderAdapter;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.backup.NetworkMonitor;
import com.evtebex.main.bean.user.Anchor;
import com.evtebex.main.bean.user.AnchorList;
import com.evtebex.main.bean.user.HomeAnchor;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.adapter.SuperStarListAdapter;
import com.evtebex.main.ui.fragment.base.RefreshFragment;
import com.evtebex.main.viewmodel.AnchorViewModel;

import java.util.Iterator;
import java.util.List;

import tv.hinow.mobile.lite.R;

public class SuperStarFragment extends RefreshFragment<HomeAnchor> {
    private AnchorViewModel viewModel;
    private long lastRefreshTime;
    private boolean hasResumed;

    @Override
    public boolean slideBackEnable() {
        return false;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_super_star;
    }

    @Override
    public int getErrorButtonBackground() {
        return R.drawable.shape_super_star_error_refresh;
    }

    @Override
    public boolean requireLazyLoad() {
        // With lazy loading, RefreshFragment.onViewCreated skips its setup, so the refresh layout
        // and page-state view are built in onFirstUserVisible instead.
        return true;
    }

    @Override
    public boolean shouldRefreshOnVisible() {
        // False stops RefreshFragment.onFirstUserVisible from starting its own refresh, so the
        // only initial request is the one issued here after the cache is shown.
        return false;
    }

    private void initRefreshLayout() {
        SuperStarListAdapter adapter = new SuperStarListAdapter();
        adapter.setOnItemClickListener((item, position) -> {
            Navigator.openUserProfile(getContext(), item.getUserId());
        });
        HeaderAdapter headerAdapter = new HeaderAdapter(adapter);
        // The header is inflated without a parent, and its image is expected to sit in a
        // FrameLayout, because its layout params are cast to FrameLayout.LayoutParams below.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.super_star_list_header, null);
        ImageView superStarIv = header.findViewById(R.id.super_star_iv);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) superStarIv.getLayoutParams();
        // The height keeps a width-to-height ratio of 3.41: a 1080 px wide screen gives
        // round(316.7) = 317 px. The top margin of status bar height plus 4 dp pushes the image
        // below the status bar.
        layoutParams.height = Math.round(DeviceUtil.getScreenWidth(getContext()) / 3.41f);
        layoutParams.topMargin = DeviceUtil.getStatusBarHeight(getContext()) + DensityUtil.dp2px(getContext(), 4.0f);
        superStarIv.setLayoutParams(layoutParams);
        headerAdapter.addHeaderView(header);
        setAdapter(headerAdapter);
    }

    @Override
    public int getContentColor() {
        return ContextCompat.getColor(getContext(), R.color.color_white);
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.anchor_super_star_empty);
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(AnchorViewModel.class);
        // Passing null data makes handleData report a failure, and state 1 is reported as a
        // network error rather than a server error.
        viewModel.getErrorState().observe(this, apiErrorState -> handleData(null, (apiErrorState.getState() == 1), apiErrorState.getMsg()));
        viewModel.getAnchors().observe(this, anchorList -> handleAnchors(anchorList.getUserPage().getList()));
    }

    @Override
    public void loadMore(int pageNumber, int pageSize) {
        super.loadMore(pageNumber, pageSize);
        // The base class has already switched to load state, and pageNumber is the current page
        // plus one.
        viewModel.loadAnchors("star", "0", pageNumber, pageSize);
    }

    @Override
    public void refresh(int pageNumber, int pageSize) {
        super.refresh(pageNumber, pageSize);
        // Records the refresh time that onResume compares against to decide on an automatic
        // reload.
        lastRefreshTime = System.currentTimeMillis();
        viewModel.loadAnchors("star", "0", pageNumber, pageSize);
    }

    @Override
    public int getPrimaryColor() {
        return ContextCompat.getColor(getContext(), R.color.color_white);
    }

    @Override
    public void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header and takes both columns; each anchor takes one.
                if (position == 0) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        setLayoutManager(layoutManager);
        int spacing = DensityUtil.dp2px(getContext(), 5.0f);
        setItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildLayoutPosition(view);
                // The header gets no offsets.
                if (position == 0) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    // Because the header sits at 0, odd positions form the left column and even
                    // positions the right. With spacing at 10 px, left items get 10 px left and 5
                    // px right, and right items get 5 px left and 10 px right. Two 5 px insets
                    // make a 10 px gap in the middle, equal to each outer edge.
                    if (position % 2 == 0) {
                        outRect.set(spacing / 2, 0, spacing, 0);
                    } else {
                        outRect.set(spacing, 0, spacing / 2, 0);
                    }

                }
            }
        });
        initRefreshLayout();
        super.initRecyclerView();
    }

    @Override
    public void onFirstUserVisible() {
        // The view model must exist before refresh or loadMore run, because both call it directly.
        initViewModel();
        super.onFirstUserVisible();
        // Nothing has called loadMore yet, so isRefreshing is true: the cached list skips
        // deduplication and is shown as a refresh result. The network response that follows
        // replaces it.
        loadCachedAnchors();
        refresh(getPageNumber(), getPageSize());
    }

    private void loadCachedAnchors() {
        AnchorList cachedAnchorList = MmkvDataPref.getInstance().get("anchor_list_star_0", AnchorList.class, null);
        if (cachedAnchorList != null) {
            logInfo("load cache anchors");
            handleAnchors(cachedAnchorList.getUserPage().getList());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume comes with the fragment's first appearance and is skipped; only later
        // returns are checked for staleness.
        if (!hasResumed) {
            hasResumed = true;
            return;
        }
        long now = System.currentTimeMillis();
        // 5 * 60 * 1000 is 300,000 ms. All three conditions must hold before page 1 is requested
        // again.
        if ((now - lastRefreshTime) > 5 * 60 * 1000
                && AccountManager.getInstance().isLoggedIn()
                && NetworkMonitor.getInstance().isOnline()) {
            logError("auto refresh anchor list, last refresh time " + lastRefreshTime + ", current refresh time " + System.currentTimeMillis());
            refresh(1, getPageSize());
        }
    }

    private void handleAnchors(List<HomeAnchor> data) {
        // Deduplication runs only for a load-more result that has items and arrives while the list
        // already has items. A refresh replaces the whole list, so overlap does not matter there.
        if (!data.isEmpty() && !isEmpty() && !isRefreshing()) {
            long now = System.currentTimeMillis();
            int duplicateCount = 0;
            Iterator<HomeAnchor> iterator = data.iterator();
            while (iterator.hasNext()) {
                // Each incoming anchor is compared with every listed one, and the break counts a
                // match once. For example, 20 incoming against 40 listed takes up to 800
                // comparisons. The outer iterator removes matches from the incoming list itself.
                Anchor current = (Anchor) iterator.next();
                Iterator<HomeAnchor> iterator2 = getItems().iterator();
                while (iterator2.hasNext()) {
                    Anchor anchor = (Anchor) iterator2.next();
                    if (current.getUserId().equals(anchor.getUserId())) {
                        ++duplicateCount;
                        iterator.remove();
                        break;
                    }
                }
            }
            logInfo("check duplicate anchors took " + (System.currentTimeMillis() - now) + "ms, find " + duplicateCount + " duplicate anchors");
        }
        // Deduplication can leave an empty page, which handleData then treats as an empty
        // load-more result.
        handleData(data);
    }

}

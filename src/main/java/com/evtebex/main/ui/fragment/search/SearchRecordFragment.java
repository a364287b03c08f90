/*
 * Lists the stored search history and lets the user rerun an entry or clear all of it. Records are
 * loaded once from SearchRepository in onViewCreated and handed to the base list through
 * getDataSuccess. Refresh, load more and refresh on becoming visible are all turned off, so no
 * other load path runs. The menu button clears the repository and shows an empty list at once.
 */
package com.evtebex.main.ui.fragment.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.db.model.HiNowDbSearch;
import com.evtebex.main.db.repository.SearchRepository;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.fragment.base.RefreshFragment;

import java.util.ArrayList;
import java.util.List;

import tv.hinow.mobile.lite.R;

/**
 * 搜索记录
 */
public class SearchRecordFragment extends RefreshFragment<HiNowDbSearch> {

    @Override
    public boolean limitImageLoadWhenScroll() {
        return false;
    }

    @Override
    public boolean shouldRefreshOnVisible() {
        return false;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.search_record_empty);
    }

    @Override
    public void initRecyclerView() {
        BaseAdapter<HiNowDbSearch> adapter = new BaseAdapter<>(R.layout.item_search_record);
        // Tapping an entry of any type other than 0 or 1 does nothing. Both searches are opened
        // with false as the last argument, while the search screen passes true.
        adapter.setOnItemClickListener((item, position) -> {
            // search type 0 is a keyword search, 1 a tag search
            if (item.getSearchType() == 0) {
                Navigator.openSearch(getContext(), item.getKeyword(), false);
            } else if (item.getSearchType() == 1) {
                Navigator.openTagSearch(getContext(), item.getTagId(), item.getKeyword(), false);
            }
        });
        setAdapter(adapter);
        super.initRecyclerView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setMainTitle(getString(R.string.search_record_title));
        setMenu(R.drawable.selector_topbar_delete, new SingleClickListener() {

            @Override
            public void onSingleClick(View view) {
                // The empty list is shown as soon as clearRecords returns, without reloading from
                // the repository.
                SearchRepository.getInstance().clearRecords();
                getDataSuccess(true, new ArrayList<>());
            }
        });
        SearchRepository.getInstance().loadRecords(new SearchRepository.ListCallback() {

            @Override
            public void onResult(List<HiNowDbSearch> list) {
                // A null result shows the empty view; a non-null list, even an empty one, goes
                // through getDataSuccess.
                if (list != null) {
                    getDataSuccess(true, list);
                } else {
                    showEmpty();
                }
            }
        });
    }

    @Override
    @NonNull
    public String tag() {
        return "SearchRecordFragment";
    }
}

/*
 * Shows users found by keyword or by tag id, fetched page by page through SearchViewModel.
 * onViewCreated takes keyword and tagId from the arguments or saved state, sets tagId to "0" when
 * it is empty, and creates the view model before the base setup. refresh and loadMore send the
 * same search with their page numbers. Each result page is stripped of anchors already shown
 * before handleData gets it, and errors reach handleData as a null list with a network flag.
 */
package com.evtebex.main.ui.fragment.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.main.bean.user.Anchor;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.fragment.base.RefreshFragment;
import com.evtebex.main.viewmodel.SearchViewModel;

import java.util.Iterator;
import java.util.List;

import tv.hinow.mobile.lite.R;

/**
 * 搜索结果
 */
public class SearchResultFragment extends RefreshFragment<Anchor> {

    private SearchViewModel viewModel;

    private String keyword;

    /**
     * Never empty after onViewCreated, because an empty value is replaced by "0".
     */
    private String tagId;

    private void initRefreshLayout() {
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        viewModel.getErrorState().observe(this, state -> {
            // state 1 marks a network error
            handleData(null, state.getState() == 1, state.getMsg());
        });
        viewModel.getSearchResult().observe(this, anchorResult -> {
            // The page list is filtered in place before it reaches handleData.
            removeDuplicateAnchors(anchorResult.getUserPage().getList());
        });
    }

    /**
     * 检查数据重复，将重复数据过滤
     *
     * @param data 数据列表
     */
    private void removeDuplicateAnchors(List<Anchor> data) {
        // Filtering runs only when a non-empty page arrives while the list already has items and
        // no refresh is in progress; otherwise data passes through unchanged. data itself must be
        // non-null.
        if (!data.isEmpty() && !isEmpty() && !isRefreshing()) {
            long time = System.currentTimeMillis();
            int duplicatedCount = 0;

            try {
                for (Iterator<Anchor> iter = data.iterator(); iter.hasNext(); ) {
                    Anchor foreshow = iter.next();
                    // Each incoming anchor is compared by userId with every shown item; for
                    // example, shown [A, B] and incoming [B, C] leave [C] with duplicatedCount 1.
                    for (Anchor anchor : getItems()) {
                        if (foreshow.getUserId().equals(anchor.getUserId())) {
                            duplicatedCount++;
                            iter.remove();
                            break;
                        }
                    }
                }

                logInfo("check duplicate anchors took " + (System.currentTimeMillis() - time) +
                        "ms, find " + duplicatedCount + " duplicate anchors");
            } catch (Exception e) {
                // On an exception, the removals made so far stay, and the partly filtered list is
                // still passed on.
                logError("checkAnchorListDuplicate -> " + e.getMessage());
            }
        }

        handleData(data);
    }

    @Override
    public void refresh(int page, int pageSize) {
        super.refresh(page, pageSize);

        // Because tagId defaults to "0", this check passes once onViewCreated has run, and keyword
        // may then be null.
        if (!TextUtils.isEmpty(keyword) || !TextUtils.isEmpty(tagId)) {
            viewModel.searchUser(keyword, tagId, page, pageSize);
        }
    }

    @Override
    public void loadMore(int page, int pageSize) {
        super.loadMore(page, pageSize);

        if (!TextUtils.isEmpty(keyword) || !TextUtils.isEmpty(tagId)) {
            viewModel.searchUser(keyword, tagId, page, pageSize);
        }
    }

    @Override
    public boolean shouldRefreshOnVisible() {
        return true;
    }

    @Override
    public int getPageSize() {
        return 40;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.search_result_empty);
    }

    @Override
    public void initRecyclerView() {
        // With no keyword the tag-search row layout is used; otherwise the keyword row layout is
        // used.
        BaseAdapter<Anchor> adapter = new BaseAdapter<>(TextUtils.isEmpty(keyword) ? R.layout.item_search_user_by_tag : R.layout.item_search_user_by_keyword);
        adapter.setOnItemClickListener((anchor, position) -> {
            Navigator.openUserProfile(getContext(), anchor.getUserId());
        });
        setAdapter(adapter);
        super.initRecyclerView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-empty values are saved; tagId is "0" after onViewCreated, so from then on it is
        // always saved.
        if (!TextUtils.isEmpty(keyword)) {
            outState.putString("search_key_word", keyword);
        }
        if (!TextUtils.isEmpty(tagId)) {
            outState.putString("search_tag_id", tagId);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            keyword = getArguments().getString("search_key_word");
            tagId = getArguments().getString("search_tag_id");
        }
        // Saved state is read only when the arguments supply neither a keyword nor a tag id.
        if (TextUtils.isEmpty(keyword) && TextUtils.isEmpty(tagId) && savedInstanceState != null) {
            keyword = savedInstanceState.getString("search_key_word");
            tagId = savedInstanceState.getString("search_tag_id");
        }

        if (TextUtils.isEmpty(tagId)) {
            tagId = "0";
        }

        initRefreshLayout();

        super.onViewCreated(view, savedInstanceState);
        setMainTitle(R.string.search_result_title);
    }

    @Override
    @NonNull
    public String tag() {
        return "SearchResultFragment";
    }
}

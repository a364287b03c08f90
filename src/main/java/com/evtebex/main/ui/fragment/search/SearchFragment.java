/*
 * Builds the search entry screen: a single-line query field, a menu button for search history,
 * and, for logged-in users, recommended tags and hot users. The keyboard search action and the
 * clearIv icon both read the trimmed query and open the result screen through Navigator when it is
 * non-blank, while backIv empties the field. Recommendations come from SearchViewModel. Each
 * emission reveals searchLayout, appends rows of up to three tags to historyLayout with a random
 * colour style, and fills a three-column grid of anchors whose taps open their profiles. A tag tap
 * opens a tag search by its id and name.
 */
package com.evtebex.main.ui.fragment.search;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.base.util.RandomUtil;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.bean.search.AnchorTag;
import com.evtebex.main.bean.user.Anchor;
import com.evtebex.main.databinding.FragmentSearchBinding;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.adapter.EmptyTextWatcher;
import com.evtebex.main.ui.fragment.base.SlideBackFragment2;
import com.evtebex.main.viewmodel.SearchViewModel;

import java.util.List;

import tv.hinow.mobile.lite.R;

/**
 * 搜索页面
 */
public class SearchFragment extends SlideBackFragment2 {

    /**
     * Obtained from the base class in onViewCreated; every setup method below reads it, so they
     * all run after that assignment.
     */
    private FragmentSearchBinding binding;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_search;
    }

    @Override
    @NonNull
    public String tag() {
        return "SearchFragment";
    }

    private void setupSearchInput() {
        binding.searchEt.addTextChangedListener(new EmptyTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty, so both icons stay hidden until a
                // non-blank character is typed.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    binding.backIv.setVisibility(View.VISIBLE);
                    binding.clearIv.setVisibility(View.VISIBLE);
                } else {
                    binding.backIv.setVisibility(View.GONE);
                    binding.clearIv.setVisibility(View.GONE);
                }
            }
        });
        binding.searchEt.setMaxLines(1);
        binding.searchEt.setHorizontallyScrolling(false);
        // Returns true for every editor action, so all of them are consumed, but only the search
        // action with a non-blank query opens results; for example, "  cat " opens a search for
        // "cat".
        binding.searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Editable editable = binding.searchEt.getEditableText();
                String keyword = editable.toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    Navigator.openSearch(getContext(), keyword, true);
                }
            }
            return true;
        });
        // The field takes focus as soon as the screen is set up.
        binding.searchEt.setFocusable(true);
        binding.searchEt.setFocusableInTouchMode(true);
        binding.searchEt.requestFocus();
        // Starts the same search as the keyboard action rather than clearing the field.
        binding.clearIv.setOnClickListener(new SingleClickListener() {

            @Override
            public void onSingleClick(View view) {
                Editable editable = binding.searchEt.getEditableText();
                String keyword = editable.toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    Navigator.openSearch(getContext(), keyword, true);
                }
            }
        });
        binding.backIv.setOnClickListener(new SingleClickListener() {

            @Override
            public void onSingleClick(View view) {
                // Emptying the text fires onTextChanged, which hides both icons again.
                binding.searchEt.setText("");
            }
        });
    }

    private void observeRecommend() {
        SearchViewModel viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        // Observed with the view lifecycle owner, so emissions stop reaching this binding once the
        // view is destroyed; loadSearchRecommend is called only after the observer is in place.
        viewModel.getRecommend().observe(getViewLifecycleOwner(), recommend -> {
            binding.searchLayout.setVisibility(View.VISIBLE);
            showTags(recommend.getTagList());
            showHotUsers(recommend.getHotUserList());
        });
        viewModel.loadSearchRecommend();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = (FragmentSearchBinding) getViewDataBinding();
        setMainTitle(R.string.search_title);
        setMenu(R.drawable.selector_topbar_record_black, new SingleClickListener() {

            @Override
            public void onSingleClick(View view) {
                Navigator.openPage(getContext(), "search_record");
            }
        });
        setupSearchInput();

        // Logged-out users send no recommendation request, so searchLayout keeps the visibility
        // defined in its layout.
        if (AccountManager.getInstance().isLoggedIn()) {
            observeRecommend();
        }
    }

    private void showHotUsers(List<Anchor> userList) {
        // A null or empty list leaves the grid untouched.
        if (userList == null || userList.isEmpty()) {
            return;
        }
        binding.resultRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        final int spacing = DensityUtil.dpToPx(getContext(), 2.0F);
        binding.resultRv.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each item gets only a left offset of twice spacing, which is 4dp in pixels, and
                // no top, right or bottom offset.
                outRect.set(spacing * 2, 0, 0, 0);
            }
        });
        BaseAdapter<Anchor> adapter = new BaseAdapter<>(R.layout.item_recommend_anchor);
        adapter.setOnItemClickListener((anchor, position) -> {
            Navigator.openUserProfile(getContext(), anchor.getUserId());
        });
        adapter.setFragmentRef(this);
        binding.resultRv.setAdapter(adapter);
        adapter.updateList(userList);
    }

    private void showTags(final List<AnchorTag> tagList) {
        if (tagList == null || tagList.isEmpty()) {
            return;
        }
        // rows is size / 3 + 1 and remainder is size % 3. For example, 7 tags give rows 3 and
        // remainder 1, so two full rows and a last row of one tag. 6 tags give rows 3 and
        // remainder 0, and the count check below skips the empty last row.
        final int rows = tagList.size() / 3 + 1;
        final int remainder = tagList.size() % 3;
        final int padding = DensityUtil.dpToPx(getContext(), 6.0F);
        final int hPadding = DensityUtil.dpToPx(getContext(), 16.0F);
        final int vMargin = DensityUtil.dpToPx(getContext(), 12.0F);
        final int hMargin = DensityUtil.dpToPx(getContext(), 12.0F);
        // The two arrays are parallel: one random index picks both the background and its matching
        // text colour, so they must keep the same length.
        final int[] tagBackgrounds = {R.drawable.shape_tag_1, R.drawable.shape_tag_2,
                R.drawable.shape_tag_3, R.drawable.shape_tag_4};
        final int[] tagTextColors = {R.color.color_tag_text_color_1, R.color.color_tag_text_color_2,
                R.color.color_tag_text_color_3, R.color.color_tag_text_color_4};

        for (int row = 0; row < rows; row++) {
            int count = 0;
            if (row < rows - 1) {
                count = 3;
            } else if (remainder != 0) {
                count = remainder;
            }
            if (count == 0) {
                continue;
            }
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = vMargin;
            layout.setLayoutParams(layoutParams);

            // The bound matches count: the last row takes remainder tags, and a zero remainder
            // never reaches this loop because that row was skipped.
            for (int j = 0; j < (row == rows - 1 ? remainder : 3); j++) {
                final int index = RandomUtil.nextIndex(tagBackgrounds.length);

                // Maps a grid position to a list index; for example, row 2, column 0 gives 6.
                final int tagIndex = row * 3 + j;

                TextView tag = new TextView(getContext());
                tag.setText(tagList.get(tagIndex).getName());
                tag.setBackgroundResource(tagBackgrounds[index]);
                tag.setTextColor(ContextCompat.getColor(getContext(), tagTextColors[index]));
                tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
                // 16dp at start and end, 6dp at top and bottom.
                tag.setPaddingRelative(hPadding, padding, hPadding, padding);
                tag.setOnClickListener(new SingleClickListener() {

                    @Override
                    public void onSingleClick(View view) {
                        // The index is checked against the captured list at tap time before it is
                        // read.
                        if (tagIndex < tagList.size()) {
                            AnchorTag anchorTag = tagList.get(tagIndex);
                            Navigator.openTagSearch(getContext(), anchorTag.getId(), anchorTag.getName(), true);
                        }
                    }
                });

                LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tagParams.setMarginStart(hMargin);
                tag.setLayoutParams(tagParams);

                layout.addView(tag);
            }

            // Rows are appended; earlier children of historyLayout are not removed here.
            binding.historyLayout.addView(layout);
        }
    }
}

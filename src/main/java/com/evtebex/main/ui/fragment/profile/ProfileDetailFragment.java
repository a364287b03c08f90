/*
 * Renders a user's profile details: a wrapped grid of info chips, up to six impression tags and a
 * list of evaluations. The user detail is set by the owner or restored from saved state, then
 * everything is built once in onViewCreated. Chips and tags are laid out by hand as rows of
 * horizontal LinearLayouts. Several chips open an FAQ entry through the FAQ view model when
 * tapped. The tag and evaluation sections are made visible only when they have content.
 */
package com.evtebex.main.ui.fragment.profile;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.ui.fragment.BaseFragment;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.base.util.RandomUtil;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.bean.search.AnchorTag;
import com.evtebex.main.bean.user.ProfileItem;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.bean.user.UserEvaluation;
import com.evtebex.main.databinding.FragmentProfileDetailBinding;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.image.ViewUtil;
import com.evtebex.main.ui.adapter.UserEvaluationAdapter;
import com.evtebex.main.viewmodel.FaqViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tv.hinow.mobile.lite.R;

public class ProfileDetailFragment extends BaseFragment {

    private FragmentProfileDetailBinding binding;
    /**
     * Must be non-null by onViewCreated, either from setUserDetail or from saved state, because
     * every bind method reads it without a check.
     */
    private UserDetail userDetail;
    private FaqViewModel faqViewModel;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_profile_detail;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (userDetail != null) {
            outState.putSerializable("user_detail", userDetail);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores only when the setter gave no detail, so a detail set before recreation takes
        // priority.
        if (userDetail == null && savedInstanceState != null) {
            userDetail = (UserDetail) savedInstanceState.getSerializable("user_detail");
        }
        binding = (FragmentProfileDetailBinding) getViewDataBinding();
        // These bind before initViewModel. That works because faqViewModel is read only inside
        // click handlers, which cannot fire before this method ends.
        bindProfileItems();
        bindUserTags(userDetail.getUserTagList());
        bindEvaluations(userDetail.getScoreList());
        initViewModel();
    }

    private void initViewModel() {
        faqViewModel = new ViewModelProvider(this).get(FaqViewModel.class);
    }

    /**
     * Removes every tag whose type is not 10 from the passed list itself. Both the drawn tags and
     * the full list opened on tap then hold only those tags, while at most six are drawn.
     */
    private void bindUserTags(final List<AnchorTag> userTags) {
        if (userTags == null || userTags.isEmpty()) {
            return;
        }
        for (Iterator<AnchorTag> iterator = userTags.iterator(); iterator.hasNext(); ) {
            if (iterator.next().getType() != 10) {
                iterator.remove();
            }
        }

        List<AnchorTag> realTags = userTags;
        if (userTags.size() >= 6) {
            // subList is a view of the first six tags; the full filtered list still goes to the
            // impression page.
            realTags = userTags.subList(0, 6);
        }
        // When every tag was filtered out, the section stays as it was and no listeners are
        // attached.
        if (realTags.isEmpty()) {
            return;
        }

        binding.impressionArrowIv.setVisibility(View.VISIBLE);
        binding.tagsLayout.setVisibility(View.VISIBLE);
        binding.impressionTv.setVisibility(View.VISIBLE);


        binding.impressionArrowIv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Navigator.openUserImpression(getContext(), userTags);
            }
        });

        binding.tagsLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Navigator.openUserImpression(getContext(), userTags);
            }
        });
        // Clears old rows so a rebuild never stacks tags twice.
        binding.tagsLayout.removeAllViews();

        int COLUMN_COUNT = 3;
        // rowCount is always one more than the number of full rows. When the count divides evenly,
        // the extra row has zero columns and is skipped. Example: 5 tags give rows of 3 and 2; 6
        // tags give rowCount 3 with the third row empty.
        final int rowCount = realTags.size() / COLUMN_COUNT + 1;
        final int tagCountOfLastRow = realTags.size() % COLUMN_COUNT;

        final int verticalPadding = DensityUtil.dp2px(getContext(), 6);
        final int horizontalPadding = DensityUtil.dp2px(getContext(), 12);
        final int topMargin = DensityUtil.dp2px(getContext(), 12);
        final int startMargin = DensityUtil.dp2px(getContext(), 12);
        final int[] backgroundRes = {R.drawable.shape_tag_1, R.drawable.shape_tag_2, R.drawable.shape_tag_3, R.drawable.shape_tag_4};
        final int[] tagTextColor = {R.color.color_tag_text_color_1, R.color.color_tag_text_color_2, R.color.color_tag_text_color_3, R.color.color_tag_text_color_4};
        for (int row = 0; row < rowCount; row++) {
            int realColumn = 0;
            if (row < rowCount - 1) {
                realColumn = COLUMN_COUNT;
            } else {
                if (tagCountOfLastRow != 0) {
                    realColumn = tagCountOfLastRow;
                }
            }
            if (realColumn != 0) {
                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rowParam.topMargin = topMargin;
                linearLayout.setLayoutParams(rowParam);
                for (int column = 0; column < realColumn; column++) {
                    // One random index picks both the background and the text color, so each pair
                    // stays matched.
                    int random = RandomUtil.nextInt(backgroundRes.length);
                    final TextView textView = new TextView(getContext());
                    // The literal 3 must equal COLUMN_COUNT; for example row 1, column 1 reads tag
                    // 4.
                    String tagText = realTags.get(row * 3 + column).getName();
                    textView.setText(tagText);
                    textView.setBackgroundResource(backgroundRes[random]);
                    textView.setTextColor(ContextCompat.getColor(getContext(), tagTextColor[random]));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    textView.setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    LinearLayout.LayoutParams tagParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tagParam.setMarginStart(startMargin);
                    textView.setLayoutParams(tagParam);
                    linearLayout.addView(textView);
                }
                binding.tagsLayout.addView(linearLayout);
            }
        }
    }

    /**
     * Builds the chips in a fixed order: country, online hours (optional), answer rate, local time
     * and total minutes. Each chip holds its display text, a keyword to highlight and an optional
     * tap handler.
     */
    private void bindProfileItems() {
        List<ProfileItem> items = new ArrayList<>();
        items.add(new ProfileItem(getString(R.string.profile_country, userDetail.getCountryName()), userDetail.getCountryName(), null));
        if (userDetail.isBackground()) {
            SingleClickListener onlineTimeClickListener = new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    faqViewModel.loadFaqDetail(getContext(), getString(R.string.faq_online_time_id));
                }
            };
            // Equal start and end times are shown as the all-day text instead of a range.
            if (userDetail.getOnlineStartTime().equals(userDetail.getOnlineEndTime())) {
                items.add(new ProfileItem(getString(R.string.profile_online_time, getString(R.string.profile_all_day)),
                        getString(R.string.profile_all_day), onlineTimeClickListener));
            } else {
                String value = getString(R.string.profile_online_time_value, userDetail.getOnlineStartTime(), userDetail.getOnlineEndTime());
                items.add(new ProfileItem(getString(R.string.profile_online_time, value), value, onlineTimeClickListener));
            }
        }

        items.add(new ProfileItem(getString(R.string.profile_answer_rate, userDetail.getConnectionProbability()),
                userDetail.getConnectionProbability() + "%", new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                faqViewModel.loadFaqDetail(getContext(), getString(R.string.faq_connect_probability_id));
            }
        }));
        // Keeps the text after the first space; for example "day 14:30" becomes "14:30". With no
        // space, indexOf returns -1 and the whole string is kept.
        final String localTime = userDetail.getUserLocalDate().substring(userDetail.getUserLocalDate().indexOf(" ") + 1);
        items.add(new ProfileItem(getString(R.string.profile_local_time, localTime), localTime, new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                faqViewModel.loadFaqDetail(getContext(), getString(R.string.faq_local_time_id));
            }
        }));

        items.add(new ProfileItem(getString(R.string.profile_grand_total, userDetail.getGrandTotal()), userDetail.getGrandTotal() + " minutes", new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                faqViewModel.loadFaqDetail(getContext(), getString(R.string.faq_grand_total_id));
            }
        }));

        final int COLUMN_COUNT = 2;
        // Same row scheme as the tags, but with two columns. For example, 4 chips give rowCount 3
        // with an empty third row, and 5 chips give rows of 2, 2 and 1.
        final int rowCount = items.size() / COLUMN_COUNT + 1;
        final int tagCountOfLastRow = items.size() % COLUMN_COUNT;

        final int verticalPadding = DensityUtil.dp2px(getContext(), 8);
        final int horizontalPadding = DensityUtil.dp2px(getContext(), 12);
        final int topMargin = DensityUtil.dp2px(getContext(), 16);
        final int startMargin = DensityUtil.dp2px(getContext(), 12);

        binding.profileLayout.removeAllViews();

        for (int row = 0; row < rowCount; row++) {
            int realColumn = 0;
            if (row < rowCount - 1) {
                realColumn = COLUMN_COUNT;
            } else {
                if (tagCountOfLastRow != 0) {
                    realColumn = tagCountOfLastRow;
                }
            }
            if (realColumn != 0) {
                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rowParam.topMargin = topMargin;
                linearLayout.setLayoutParams(rowParam);
                for (int column = 0; column < realColumn; column++) {
                    // The literal 2 must equal COLUMN_COUNT, so row 1, column 0 reads item 2.
                    ProfileItem item = items.get(row * 2 + column);
                    final TextView textView = new TextView(getContext());
                    textView.setBackgroundResource(R.drawable.bg_profile_item);
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_gray));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    textView.setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    LinearLayout.LayoutParams tagParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tagParam.setMarginStart(startMargin);
                    textView.setLayoutParams(tagParam);
                    linearLayout.addView(textView);
                    // Content and keyword go to ViewUtil.highlightText with black as the highlight
                    // color; no other call here sets this view's text.
                    ViewUtil.highlightText(textView, item.getContent(), new String[]{item.getKeyWord()},
                            ContextCompat.getColor(getContext(), R.color.color_black), null);
                    // The country chip has no handler, so it gets no click listener.
                    if (item.getClickListener() != null) {
                        textView.setOnClickListener(item.getClickListener());
                    }
                }
                binding.profileLayout.addView(linearLayout);
            }
        }
    }

    /**
     * Returns early on null or empty input, so the section's views are left untouched.
     */
    private void bindEvaluations(List<UserEvaluation> userEvaluations) {
        if (userEvaluations == null || userEvaluations.isEmpty()) {
            return;
        }

        binding.evaluationTv.setVisibility(View.VISIBLE);
        binding.userEvaluationRv.setVisibility(View.VISIBLE);
        BaseAdapter<UserEvaluation> adapter = new UserEvaluationAdapter();
        binding.userEvaluationRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.userEvaluationRv.setAdapter(adapter);
        adapter.updateList(userEvaluations);
    }

    /**
     * Must be called before the view is created, unless the detail will come from saved state.
     */
    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
    }

    @NonNull
    @Override
    public String tag() {
        return "ProfileDetailFragment";
    }
}

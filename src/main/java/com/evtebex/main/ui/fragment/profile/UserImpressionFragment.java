/*
 * Shows a user's impression tags on a slide-back page. The tags arrive as a JSON string in the
 * "impression" argument, are parsed into AnchorTag objects, are filtered to type 10 and are drawn
 * as colored text chips, three per row. That string is the only state kept. It is written to
 * instance state when non-empty and read back when the arguments give none, so the chips are
 * rebuilt from it each time the view is created.
 */
package com.evtebex.main.ui.fragment.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evtebex.base.json.ListTypeToken;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.base.util.GsonUtil;
import com.evtebex.base.util.RandomUtil;
import com.evtebex.main.bean.search.AnchorTag;
import com.evtebex.main.databinding.FragmentUserImpressionBinding;
import com.evtebex.main.ui.fragment.base.SlideBackFragment2;

import java.util.Iterator;
import java.util.List;

import tv.hinow.mobile.lite.R;

public class UserImpressionFragment extends SlideBackFragment2 {
    public String impression;
    private FragmentUserImpressionBinding binding;

    // Lays out the impression tags (type 10 only) three per row with random colors.
    private void renderImpressionTags(List<AnchorTag> tags) {
        if (tags == null || tags.isEmpty()) return;
        // Unwanted tags are removed in place through the iterator, so the list passed in is
        // changed.
        Iterator<AnchorTag> iterator = tags.iterator();
        while (iterator.hasNext()) {
            AnchorTag tag = iterator.next();
            if (tag.getType() != 10) {
                iterator.remove();
            }
        }
        // If no type-10 tag remains, the layout keeps whatever views it already had.
        if (tags.isEmpty()) return;
        binding.impressionLayout.removeAllViews();
        // rows always counts one extra row, and lastRowKey is how many chips go into it: 7 tags
        // give rows 3 and lastRowKey 1, laid out as 3, 3, 1; 6 tags give rows 3 and lastRowKey 0,
        // so the last row gets zero columns and is skipped.
        int rows = tags.size() / 3 + 1;
        int lastRowKey = tags.size() % 3;
        int vPadding = DensityUtil.dp2px(getContext(), 6f);
        int hPadding = DensityUtil.dp2px(getContext(), 12f);
        int marginTop = DensityUtil.dp2px(getContext(), 12f);
        int marginStart = DensityUtil.dp2px(getContext(), 12f);
        // The background and text color arrays are parallel, and entry k of one goes with entry k
        // of the other.
        int[] bgArray = {R.drawable.shape_tag_1, R.drawable.shape_tag_2,
                R.drawable.shape_tag_3, R.drawable.shape_tag_4};
        int[] colorArray = {R.color.color_tag_text_color_1, R.color.color_tag_text_color_2,
                R.color.color_tag_text_color_3, R.color.color_tag_text_color_4};
        for (int i = 0; i < rows; i++) {
            int columns = (i < rows - 1) ? 3 : (lastRowKey != 0 ? lastRowKey : 0);
            if (columns != 0) {
                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = marginTop;
                linearLayout.setLayoutParams(layoutParams);
                for (int j = 0; j < ((i == rows - 1) ? lastRowKey : 3); j++) {
                    // One random index picks both the background and the text color, so each chip
                    // gets a matching pair.
                    int colorRand = RandomUtil.nextInt(bgArray.length);
                    // Rows before the last are full, so chip j of row i is tag i*3+j; for example,
                    // row 1, chip 2 is tag 5.
                    int index = i * 3 + j;
                    TextView tv = new TextView(getContext());
                    // Chip text is the tag name, a space, then its total count.
                    tv.setText(tags.get(index).getName() + " " + tags.get(index).getTotalCount());
                    tv.setBackgroundResource(bgArray[colorRand]);
                    tv.setTextColor(ContextCompat.getColor(getContext(), colorArray[colorRand]));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                    tv.setPaddingRelative(hPadding, vPadding, hPadding, vPadding);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMarginStart(marginStart);
                    tv.setLayoutParams(params);
                    linearLayout.addView(tv);
                }
                binding.impressionLayout.addView(linearLayout);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(impression))
            outState.putString("impression", impression);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setMainTitle(getString(R.string.profile_user_impressions));
        // When arguments exist, their value replaces the field, even with null if the key is
        // missing; saved state is read only when the result is still empty.
        if (getArguments() != null) {
            impression = getArguments().getString("impression");
        }
        if (TextUtils.isEmpty(impression) && savedInstanceState != null) {
            impression = savedInstanceState.getString("impression");
        }

        binding = (FragmentUserImpressionBinding) getViewDataBinding();

        // The parse result goes straight to renderImpressionTags, whose null and empty check
        // covers a missing or empty list.
        List<AnchorTag> tags = GsonUtil.getInstance().getGson()
                .fromJson(impression, new ListTypeToken(AnchorTag.class));
        renderImpressionTags(tags);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_user_impression;
    }

    @NonNull
    @Override
    public String tag() {
        return "UserImpressionFragment";
    }
}

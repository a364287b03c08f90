/*
 * Shows user evaluations, each row carrying a strip of tag chips. Binding parses the item's tags
 * string as a JSON array and rebuilds the chips in the row's LinearLayout. Each chip is a TextView
 * built in code, with a background and text colour picked at random from four matching pairs, so
 * the colours can change when a row is bound again.
 */
package com.evtebex.main.ui.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.base.util.GsonUtil;
import com.evtebex.base.util.RandomUtil;
import com.evtebex.main.bean.user.UserEvaluation;
import com.evtebex.main.databinding.ItemUserEvaluationBinding;

import tv.hinow.mobile.lite.R;

public class UserEvaluationAdapter extends BaseAdapter<UserEvaluation> {

    public UserEvaluationAdapter() {
        super(R.layout.item_user_evaluation);
    }

    /**
     * Appends one chip per tag in array order; it does not clear the layout, which setItem does
     * beforehand.
     */
    private void addTags(String[] tags, LinearLayout tagLayout) {
        // Paddings and the end margin are converted from dp once per call and shared by every
        // chip.
        final int paddingVertical = DensityUtil.dp2px(tagLayout.getContext(), 6f);
        final int paddingHorizontal = DensityUtil.dp2px(tagLayout.getContext(), 12f);
        final int paddingEnd = DensityUtil.dp2px(tagLayout.getContext(), 12f);
        // The two arrays are parallel: index i pairs background i with text colour i, so both must
        // keep the same length.
        final int[] bgResIds = new int[]{R.drawable.shape_tag_1, R.drawable.shape_tag_2, R.drawable.shape_tag_3, R.drawable.shape_tag_4};
        final int[] colorResIds = new int[]{R.color.color_tag_text_color_1, R.color.color_tag_text_color_2, R.color.color_tag_text_color_3, R.color.color_tag_text_color_4};

        for (String tag : tags) {
            // One index drawn with the array length as bound picks from both arrays, keeping
            // background and text colour paired.
            final int random = RandomUtil.nextInt(bgResIds.length);
            final TextView textView = new TextView(tagLayout.getContext());
            textView.setText(tag);
            textView.setBackgroundResource(bgResIds[random]);
            textView.setTextColor(ContextCompat.getColor(tagLayout.getContext(), colorResIds[random]));
            // Size is set in sp so it follows the user's font scale.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Relative padding puts the horizontal padding at start and end, following
            // right-to-left layouts.
            textView.setPaddingRelative(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every chip, the last included, gets the end margin that spaces it from the next.
            layoutParams.setMarginEnd(paddingEnd);
            textView.setLayoutParams(layoutParams);
            tagLayout.addView(textView);
        }
    }

    @NonNull
    @Override
    public BaseAdapter<UserEvaluation>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserEvaluationViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutRes(), parent, false)
        );
    }

    public class UserEvaluationViewHolder extends ViewHolder {
        public UserEvaluationViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void setItem(int position, UserEvaluation item) {
            super.setItem(position, item);
            // Tags are stored as a JSON string array such as ["a","b"]; a null or empty value
            // gives null, in which case no chips are added.
            final String[] tags = GsonUtil.getInstance().getGson().fromJson(item.getTags(), String[].class);
            final ItemUserEvaluationBinding binding = (ItemUserEvaluationBinding) getViewDataBinding();
            // Chips from an earlier bind are removed before the new ones are appended.
            binding.tagLayout.removeAllViews();
            if (tags != null) {
                addTags(tags, binding.tagLayout);
            }
        }
    }
}

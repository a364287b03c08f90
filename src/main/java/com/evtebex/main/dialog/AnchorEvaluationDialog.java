/*
 * Shows a rating dialog for an anchor, where the star rating decides which tag set is offered and
 * the chosen tags are sent along with the rating. setEvaluationData stores the anchor id, user
 * detail and both tag lists, and must run before initViews, which binds them and renders the
 * positive tags. The rating listener flips isPositive when the rating crosses 3, clearing both
 * selections and re-rendering the other list, while tag clicks toggle ids in the list for the
 * current mode. On submit the selected ids are serialised to JSON and posted with the truncated
 * rating, and the dialog closes at once.
 */
package com.evtebex.main.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evtebex.base.ui.dialog.BaseDialog;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.base.util.GsonUtil;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.bean.search.AnchorTag;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.databinding.DialogAnchorEvaluationBinding;

import java.util.ArrayList;
import java.util.List;

import tv.hinow.mobile.lite.R;

public class AnchorEvaluationDialog extends BaseDialog {

    private UserDetail userDetail;
    /**
     * Positive and negative tag lists; which one is on screen follows isPositive.
     */
    private List<AnchorTag> tags, negativeTags;
    private DialogAnchorEvaluationBinding binding;
    /**
     * Starts true, so the first render in initViews uses the positive tags; it changes only when
     * the rating crosses the threshold of 3.
     */
    private boolean isPositive = true;
    /**
     * Tag ids picked in each mode. Every mode switch empties both lists, so only ids from the tags
     * currently shown can be submitted.
     */
    private List<String> selectedPositiveTag = new ArrayList<>();
    private List<String> selectedNegativeTag = new ArrayList<>();
    private String anchorId;

    public AnchorEvaluationDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getWidth() {
        return DensityUtil.dpToPx(getContext(), 300);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.dialog_anchor_evaluation;
    }

    @Override
    public void initViews() {
        binding = (DialogAnchorEvaluationBinding) getViewDataBinding();
        binding.setContext(getContext());
        binding.setUserDetail(userDetail);

        binding.closeIv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });

        bindRatingListener();
        renderTags(tags);
        bindSubmitListener();
    }

    private void bindSubmitListener() {
        binding.submitTv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Stays an empty string when nothing is picked; otherwise it becomes a JSON string
                // array of the selected tag ids, for example a two-element array when two tags are
                // selected.
                String tagSelected = "";
                if(isPositive) {
                    if(!selectedPositiveTag.isEmpty()) {
                        tagSelected = GsonUtil.getInstance().getGson().toJson(selectedPositiveTag);
                    }
                } else {
                    if(!selectedNegativeTag.isEmpty()) {
                        tagSelected = GsonUtil.getInstance().getGson().toJson(selectedNegativeTag);
                    }
                }
                // The float rating is truncated, so 3.5 stars is sent as 3; the request is started
                // before dismiss and its result is not awaited.
                submitEvaluation(anchorId, (int)binding.ratingBar.getRating(), tagSelected);
                dismiss();
            }
        });
    }

    public void setEvaluationData(String anchorId, UserDetail userDetail, List<AnchorTag> tags, List<AnchorTag> negativeTags) {
        this.anchorId = anchorId;
        this.userDetail = userDetail;
        this.tags = tags;
        this.negativeTags = negativeTags;
    }

    private void bindRatingListener() {
        binding.ratingBar.setOnRatingChangeListener((ratingBar, rating) -> {
            // Ratings below 3 switch to the negative tags: 2.5 selects them, while 3.0 keeps or
            // restores the positive set. The isPositive checks make this act only when the
            // boundary is crossed, so moving from 4 to 5 keeps the current selection and views.
            if(rating < 3) {
                if(isPositive) {
                    isPositive = false;
                    selectedPositiveTag.clear();
                    selectedNegativeTag.clear();
                    renderTags(negativeTags);
                }
            } else {
                if(!isPositive) {
                    isPositive = true;
                    selectedPositiveTag.clear();
                    selectedNegativeTag.clear();
                    renderTags(tags);
                }
            }
        });
    }

    // Lays the tags out in rows of three
    private void renderTags(List<AnchorTag> tags) {
        // Clears the earlier rows so that a mode switch replaces the tags rather than appending to
        // them.
        binding.tagsLayout.removeAllViews();

        // Rows are counted as size / 3 + 1 and the final row holds size % 3 tags. 7 tags give 3
        // rows of 3, 3 and 1; 6 tags give 3 rows, but the last has r = 0 and is skipped; an empty
        // list adds nothing.
        int row = tags.size() / 3 + 1;
        int last = tags.size() % 3;

        int itemVPadding = DensityUtil.dpToPx(getContext(), 6);
        int itemHPadding = DensityUtil.dpToPx(getContext(), 10);
        int topMargin = DensityUtil.dpToPx(getContext(), 12);
        int sMargin = DensityUtil.dpToPx(getContext(), 10);

        for(int i = 0; i < row; i++) {
            int r = 0;
            if(i < row - 1) {
                r = 3;
            } else if(last != 0) {
                r = last;
            }
            if(r != 0) {
                LinearLayout itemTags = new LinearLayout(getContext());
                itemTags.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rowLayoutParams.topMargin = topMargin;
                itemTags.setLayoutParams(rowLayoutParams);

                // Matches r, since this branch is reached only when r is non-zero.
                int k = i == row - 1 ? last : 3;
                for(int j = 0; j < k; j++) {
                    // Index i * 3 + j walks the list in order; row 1, column 2 reads tags.get(5).
                    AnchorTag tag = tags.get(i * 3 + j);
                    TextView tagView = new TextView(getContext());
                    tagView.setSingleLine(true);
                    tagView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    tagView.setMarqueeRepeatLimit(-1);
                    // Marquee scrolling runs only on a selected or focused TextView, so selecting
                    // it keeps long names scrolling without focus; the -1 repeat limit makes it
                    // loop forever.
                    tagView.setSelected(true);
                    // A positive total count is appended after the name, so a count of 12 shows
                    // the name followed by " 12"; zero or less shows the name alone.
                    if(tag.getTotalCount() > 0) {
                        tagView.setText(tag.getName() + " " + tag.getTotalCount());
                    } else {
                        tagView.setText(tag.getName());
                    }
                    tagView.setBackgroundResource(R.drawable.bg_evaluation_normal);
                    tagView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_gray));
                    tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    tagView.setPaddingRelative(itemHPadding, itemVPadding, itemHPadding, itemVPadding);
                    tagView.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            // The listener captures its tag and view and toggles the id in the
                            // list for the mode active at click time. selected holds the state
                            // before the toggle, which is why the colours use !selected.
                            if(isPositive) {
                                boolean selected = selectedPositiveTag.contains(tag.getTagId());
                                if(selected) {
                                    selectedPositiveTag.remove(tag.getTagId());
                                } else {
                                    selectedPositiveTag.add(tag.getTagId());
                                }

                                tagView.setTextColor(ContextCompat.getColor(getContext(), !selected ? R.color.color_text_anchor_evaluation_selected : R.color.color_gray));
                                tagView.setBackgroundResource(!selected ? R.drawable.bg_evaluation_selected : R.drawable.bg_evaluation_normal);
                            } else {
                                boolean selected = selectedNegativeTag.contains(tag.getTagId());
                                if(selected) {
                                    selectedNegativeTag.remove(tag.getTagId());
                                } else {
                                    selectedNegativeTag.add(tag.getTagId());
                                }

                                tagView.setTextColor(ContextCompat.getColor(getContext(), !selected ? R.color.color_text_anchor_evaluation_selected : R.color.color_gray));
                                tagView.setBackgroundResource(!selected ? R.drawable.bg_evaluation_selected : R.drawable.bg_evaluation_normal);
                            }
                        }
                    });
                    LinearLayout.LayoutParams tagLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // A start margin rather than a left margin keeps the gap on the leading side
                    // in right-to-left layouts.
                    tagLayout.setMarginStart(sMargin);
                    tagView.setLayoutParams(tagLayout);
                    itemTags.addView(tagView);
                }
                binding.tagsLayout.addView(itemTags);
            }
        }
    }

    private void submitEvaluation(String anchorId, int count, String tags) {
        // The response body is ignored, and a failure is only written to the log.
        ApiClient.apiService
                .submitEvaluation(anchorId, count, tags)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(result -> {
                }, throwable -> logError("submitEvaluation failed -> " + throwable.getMessage()));
    }

    @NonNull
    @Override
    public String tag() {
        return "AnchorEvaluationDialog";
    }
}

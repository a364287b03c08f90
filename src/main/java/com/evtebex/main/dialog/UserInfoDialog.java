/*
 * Displays a user's profile in a full-width bottom dialog through data binding. bindData stores
 * the uid, the detail and the ContactsViewModel before any view exists, and initViews pushes them
 * into the binding once the base class has created it. setUserDetail later swaps in a new detail,
 * rebinds it and builds a tag chip for each entry of the detail's tag list. markAsFriend only
 * edits the flags on the held detail object and makes no binding call of its own.
 */
package com.evtebex.main.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evtebex.base.ui.dialog.BaseDialog;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.base.util.RandomUtil;
import com.evtebex.main.bean.search.AnchorTag;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.databinding.DialogUserInfoBinding;
import com.evtebex.main.viewmodel.ContactsViewModel;

import tv.hinow.mobile.lite.R;

/**
 * 用户资料
 */

public class UserInfoDialog extends BaseDialog {

    private DialogUserInfoBinding binding;
    private UserDetail userDetail;

    private ContactsViewModel contactsViewModel;

    private String uid;

    public UserInfoDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog_BottomAnimation);
    }

    /**
     * Appends one chip per tag to tagLayout from the current userDetail, or hides the whole scroll
     * area when the list is null or empty. Both binding and userDetail must be non-null here.
     */
    private void renderUserTags() {
        // 不存在Tag时隐藏标签区域
        if (userDetail.getUserTagList() == null || userDetail.getUserTagList().isEmpty()) {
            binding.tagScroll.setVisibility(View.GONE);
            return;
        }
        // Padding and margin are given in dp and converted to pixels for the current screen
        // density.
        int tagVPadding = DensityUtil.dp2px(getContext(), 6);
        int tagHPadding = DensityUtil.dp2px(getContext(), 16);
        int tagMarginStart = DensityUtil.dp2px(getContext(), 12);
        // The two arrays are parallel: one index picks a background and its matching text colour,
        // so they must keep the same length and order.
        int[] bgResIds = {R.drawable.shape_tag_1, R.drawable.shape_tag_2, R.drawable.shape_tag_3, R.drawable.shape_tag_4};
        int[] textColorResIds = {R.color.color_tag_text_color_1, R.color.color_tag_text_color_2, R.color.color_tag_text_color_3, R.color.color_tag_text_color_4};
        int randomResIndex;
        AnchorTag anchorTag;
        TextView tagTextView;
        int size = userDetail.getUserTagList().size();
        for (int i = 0; i < size; i++) {
            // The single index drawn for each chip is reused for both arrays, which keeps each
            // chip's background and text colour paired.
            randomResIndex = RandomUtil.nextInt(bgResIds.length);
            anchorTag = userDetail.getUserTagList().get(i);
            tagTextView = new TextView(getContext());
            // The label is the tag name, a space, then its count, for example "Funny 12".
            tagTextView.setText(anchorTag.getName() + " " + anchorTag.getTotalCount());
            tagTextView.setBackgroundResource(bgResIds[randomResIndex]);
            tagTextView.setTextColor(ContextCompat.getColor(getContext(), textColorResIds[randomResIndex]));
            tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tagTextView.setPaddingRelative(tagHPadding, tagVPadding, tagHPadding, tagVPadding);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
            // The start margin separates each chip from the one before it, and also sets the first
            // chip away from the layout's start edge.
            lp.setMarginStart(tagMarginStart);
            tagTextView.setLayoutParams(lp);
            binding.tagLayout.addView(tagTextView);
        }
    }

    /**
     * Uses binding directly, so it needs initViews to have run first.
     */
    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
        binding.setUserDetail(userDetail);
        renderUserTags();
    }

    @Override
    public void initViews() {
        binding = (DialogUserInfoBinding) getViewDataBinding();
        // The uid goes into the binding's text variable, and the values given to bindData before
        // this point take effect here.
        binding.setContext(getContext());
        binding.setText(uid);
        binding.setUserDetail(userDetail);
        binding.setViewModel(contactsViewModel);
    }

    /**
     * Call this before the dialog creates its views so initViews can bind these values. Calling it
     * afterwards only updates the fields.
     */
    public void bindData(String uid, UserDetail userDetail, ContactsViewModel contactsViewModel) {
        this.uid = uid;
        this.userDetail = userDetail;
        this.contactsViewModel = contactsViewModel;
    }

    /**
     * Sets the friend flag and clears the pending-request flag on the held detail. Does nothing
     * when no detail has been set.
     */
    public void markAsFriend() {
        if(userDetail != null){
            userDetail.setSendFriendRequest(false);
            userDetail.setFriend(true);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.dialog_user_info;
    }

    @Override
    public int getLocation() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @NonNull
    @Override
    public String tag() {
        return "UserInfoDialog";
    }
}

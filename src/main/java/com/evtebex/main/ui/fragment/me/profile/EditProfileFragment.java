/*
 * Builds the edit-profile screen from the current account. Each row shows a stored value and opens
 * a dialog or picker, while the album, video and home-page rows navigate elsewhere. An edit is
 * sent to UserInfoViewModel only when it differs from the account's current value, and the view
 * model's LiveData then pushes the accepted value back into the matching row. The avatar is
 * uploaded after cropping, and the returned path is handed to the view model. The view model is
 * created in observeViewModel, which runs after the rows are bound; the dialogs use it only from
 * button handlers.
 */
package com.evtebex.main.ui.fragment.me.profile;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.util.DensityUtil;
import com.evtebex.base.util.FileUtil;
import com.evtebex.base.util.OnSingleClickListener;
import com.evtebex.main.backup.OssUploadManager;
import com.evtebex.main.databinding.FragmentEditProfileBinding;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.fragment.base.MediaFragment;
import com.evtebex.main.viewmodel.UserInfoViewModel;

import tv.hinow.mobile.lite.R;

public class EditProfileFragment extends MediaFragment {

    private FragmentEditProfileBinding binding;
    private UserInfoViewModel viewModel;

    private void bindSettingItems() {
        binding.avatarIv.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showMediaChooser();
            }
        });

        // Each row reads its first value straight from the cached account. Later changes reach the
        // rows only through the observers in observeViewModel.
        binding.nicknameLayout
                .setKey(R.string.edit_profile_nickname)
                .setValue(AccountManager.getInstance().getAccount().getUsername())
                .showArrow().setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        showNicknameDialog();
                    }
                });

        binding.genderLayout
                .setKey(R.string.edit_profile_gender)
                .setValue(getString(AccountManager.getInstance().getAccount().isMale() ? R.string.common_male : R.string.common_female));
        if (AccountManager.getInstance().getAccount().isGenderChangeable()) {
            // 如果可以修改，则添加箭头
            binding.genderLayout.showArrow().setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    showGenderDialog();
                }
            });
        }

        binding.birthdayLayout
                .setKey(R.string.edit_profile_birthday)
                .setValue(AccountManager.getInstance().getAccount().getBirthday())
                .showArrow().setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        showBirthdayPicker();
                    }
                });

        binding.bioLayout
                .setKey(R.string.edit_profile_biography)
                .setValue(AccountManager.getInstance().getAccount().getBiography())
                .showArrow().setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        showBiographyDialog();
                    }
                });

        // The album and video rows open named pages, and the home-page row opens the profile for
        // the current user id.
        binding.albumLayout
                .setKey(R.string.me_album)
                .showArrow().setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Navigator.openPage(getContext(), "album");
                    }
                });
        binding.videoLayout
                .setKey(R.string.me_video)
                .showArrow().setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Navigator.openPage(getContext(), "video");
                    }
                });

        binding.homePageLayout
                .setKey(R.string.me_home_page)
                .showArrow().setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Navigator.openUserProfile(getContext(), AccountManager.getInstance().getUserId());
                    }
                });
    }

    private void showBiographyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        EditText editText = new EditText(getContext());
        editText.setText(AccountManager.getInstance().getAccount().getBiography());
        // The cursor is placed after the existing text so the user can append to it.
        editText.setSelection(editText.getText().toString().length());
        builder.setTitle(R.string.edit_profile_biography);
        builder.setView(editText);
        builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.common_confirm, (dialog, which) -> {
            // Trimmed text is sent only if it differs from the cached biography, so confirming
            // unchanged text makes no request. An empty result is sent like any other change.
            String biography = editText.getText().toString().trim();
            if (!biography.equals(AccountManager.getInstance().getAccount().getBiography())) {
                viewModel.updateBio(getContext(), biography);
            }
        });
        builder.show();
        // The EditText has layout params only after show() has placed it in the dialog's
        // container, so its 16dp side margins are applied after showing. The cast relies on that
        // container being a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) editText.getLayoutParams();
        int dp = DensityUtil.dpToPx(getContext(), 16);
        params.setMargins(dp, 0, dp, 0);
        editText.setLayoutParams(params);
    }

    private void showBirthdayPicker() {
        DatePickerDialog.OnDateSetListener listener = (view, year, monthOfYear, dayOfMonth) -> {
            logInfo("year(" + year + "),monthOfYear(" + monthOfYear + "),dayOfMonth(" + dayOfMonth + ")");
            // The picker's month is zero-based, so 1 is added and single digits are zero-padded.
            // For example, year 1990, monthOfYear 2 and dayOfMonth 5 give "1990-03-05".
            String month = monthOfYear + 1 >= 10 ? "-"+(monthOfYear+1) : "-0"+(monthOfYear+1);
            String day = dayOfMonth >= 10 ? "-"+dayOfMonth : "-0"+dayOfMonth;
            String birthday = year + month + day;
            // Picking the already stored date sends no request.
            if (!birthday.equals(AccountManager.getInstance().getAccount().getBirthday())) {
                viewModel.updateBirthday(getContext(), birthday);
            }
        };
        // The stored birthday must be year-month-day separated by dashes. "1990-03-05" splits into
        // 1990, 3 and 5, and the month becomes 2 for the zero-based picker.
        String[] dates = AccountManager.getInstance().getAccount().getBirthday().split("-");
        new DatePickerDialog(getContext(), listener, Integer.parseInt(dates[0]), Integer.parseInt(dates[1]) - 1, Integer.parseInt(dates[2])).show();
    }

    private void showGenderDialog() {
        String[] items = new String[]{getString(R.string.common_male), getString(R.string.common_female)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.edit_profile_gender);
        builder.setItems(items, (dialog, which) -> {
            // Index 0 is male and 1 is female. A second confirmation appears only when the choice
            // differs from the current gender; picking the current one just closes the list.
            if ((which == 0 && !AccountManager.getInstance().getAccount().isMale())
                    || (which == 1 && AccountManager.getInstance().getAccount().isMale())) {
                AlertDialog.Builder tipDialog = new AlertDialog.Builder(getContext());
                tipDialog.setTitle(R.string.common_tips);
                tipDialog.setMessage(getString(R.string.edit_profile_change_gender_tip, which == 0 ? getString(R.string.common_male) : getString(R.string.common_female)));
                tipDialog.setNegativeButton(R.string.common_cancel, (tipDialogInterface, i) -> tipDialogInterface.dismiss());
                // Gender is sent as a code, 10 for male and 20 for female, which matches the
                // observer below that shows 10 as male.
                tipDialog.setPositiveButton(R.string.common_confirm, (tipDialogInterface, i) -> viewModel.updateGender(getContext(), which == 0 ? 10 : 20));
                tipDialog.show();
            }
        });
        builder.show();
    }

    private void showNicknameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The dialog body stacks the name field above a hint line. Both views share one params
        // object with 20dp start and end margins.
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        int margin = DensityUtil.dpToPx(getContext(), 20);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMarginStart(margin);
        params.setMarginEnd(margin);
        EditText editText = new EditText(getContext());
        editText.setLayoutParams(params);
        editText.setText(AccountManager.getInstance().getAccount().getUsername());
        editText.setSelection(editText.getText().toString().length());
        builder.setTitle(R.string.edit_profile_nickname);
        linearLayout.addView(editText);

        TextView textView = new TextView(getContext());
        textView.setLayoutParams(params);
        textView.setPaddingRelative(DensityUtil.dpToPx(getContext(), 5), 0, 0, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // The hint text depends on isNewVip; the same flag decides the buttons below.
        textView.setText(getString(AccountManager.getInstance().getAccount().isNewVip() ? R.string.edit_profile_update_nickname_tip2 : R.string.edit_profile_update_nickname_tip));
        linearLayout.addView(textView);

        // Without isNewVip, cancel moves to the neutral slot and the negative button opens the VIP
        // purchase page instead of closing the dialog.
        if (!AccountManager.getInstance().getAccount().isNewVip()) {
            builder.setNeutralButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss());
            builder.setNegativeButton(R.string.vip_buy, (dialog, which) -> Navigator.openPage(getContext(), "vip_center"));
        } else {
            builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss());
        }
        builder.setView(linearLayout);

        builder.setPositiveButton(R.string.common_confirm, (dialog, which) -> {
            String nickname = editText.getText().toString().trim();
            // Only trimmed names of 6 to 20 characters inclusive are accepted. For example,
            // "abcde" (5 characters) gets the length toast and no request is made.
            if (nickname.length() < 6 || nickname.length() > 20) {
                toast(getString(R.string.edit_profile_nickname_length_error));
                return;
            }

            // A valid name equal to the current one sends no request.
            if (!nickname.equals(AccountManager.getInstance().getAccount().getUsername())) {
                viewModel.updateNickname(getContext(), nickname);
            }
        });
        builder.show();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setMainTitle(R.string.edit_profile);
        binding = (FragmentEditProfileBinding) getViewDataBinding();
        // The account is bound to the layout for its own expressions, separately from the row
        // values set in bindSettingItems.
        binding.setAccount(AccountManager.getInstance().getAccount());
        bindSettingItems();
        observeViewModel();
    }

    private void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        // Each observer writes the value accepted by the view model into its row, replacing the
        // value read from the account at bind time.
        viewModel.getNickname().observe(this, nickname -> binding.nicknameLayout.setValue(nickname));
        viewModel.getBio().observe(this, bio -> binding.bioLayout.setValue(bio));
        viewModel.getBirthday().observe(this, birthday -> binding.birthdayLayout.setValue(birthday));
        viewModel.getGender().observe(this, gender -> {
            // Code 10 shows male, and any other value shows female. The arrow is hidden once a
            // gender change is reported.
            binding.genderLayout.setValue(getString(gender == 10 ? R.string.common_male : R.string.common_female));
            binding.genderLayout.hideArrow();
        });
    }

    @Override
    public void handleCropResult3(Uri uri) {
        super.handleCropResult3(uri);
        // The cropped avatar is uploaded from its real file path. An error message is toasted, and
        // a returned path goes to updateAvatar.
        OssUploadManager.getInstance().uploadFile(getBaseActivity(), 20, 21,
                FileUtil.getRealPathFromUri(getContext(), uri), "", "", new OssUploadManager.DefaultCallback() {
            @Override
            public void onUploadError(String message) {
                toast(message);
            }

            @Override
            public void onUploadSuccess(String path) {
                viewModel.updateAvatar(path);
            }
        });
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_edit_profile;
    }

    @NonNull
    @Override
    public String tag() {
        return "EditProfileFragment";
    }
}

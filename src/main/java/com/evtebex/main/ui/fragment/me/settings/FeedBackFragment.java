/*
 * Collects user feedback, which is either a problem or a suggestion, along with contact details,
 * and submits it through SettingsViewModel. The submit button is enabled only while both text
 * fields are non-empty. The two option checkboxes are kept mutually exclusive by hand, and each
 * one changes the content hint. When the submission succeeds, logs are uploaded if "problem" was
 * chosen, then a success toast is shown and the screen closes.
 */
package com.evtebex.main.ui.fragment.me.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.util.ContextToast;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.backup.OssUploadManager;
import com.evtebex.main.databinding.FragmentFeedbackBinding;
import com.evtebex.main.ui.adapter.EmptyTextWatcher;
import com.evtebex.main.ui.fragment.base.SlideBackFragment2;
import com.evtebex.main.viewmodel.SettingsViewModel;

import tv.hinow.mobile.lite.R;

public class FeedBackFragment extends SlideBackFragment2 {
    private SettingsViewModel viewModel;
    private FragmentFeedbackBinding binding;

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        // Runs once the view model reports a result. The result value itself is not read.
        viewModel.getFeedbackResult().observe(this, result -> {
            // The option is read when the result arrives, not when the feedback was submitted.
            if (binding.problemOption.isChecked()) {
                OssUploadManager.getInstance().uploadLogs(null, true, null);
            }

            ContextToast.getInstance().showToastRes(R.string.settings_feedback_submit_success);
            // The screen closes right after the toast. The log upload started above is not waited
            // on.
            finish();
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setMainTitle(R.string.settings_feedback);
        binding = (FragmentFeedbackBinding)getViewDataBinding();
        // The observer reads binding.problemOption, so binding is assigned before initViewModel.
        initViewModel();
        setupListeners();
    }

    private void setupListeners() {
        binding = (FragmentFeedbackBinding)getViewDataBinding();
        binding.contentInput.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher checks its own new text and the other field's current text. For
                // example, content "abc" with contact "" gives a disabled button, and it stays
                // disabled until contact is non-empty.
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(binding.contactInput.getText().toString())) {
                    binding.submitButton.setEnabled(false);
                } else {
                    binding.submitButton.setEnabled(true);
                }
            }
        });

        binding.contactInput.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(binding.contentInput.getText().toString())) {
                    binding.submitButton.setEnabled(false);
                } else {
                    binding.submitButton.setEnabled(true);
                }
            }
        });
        // Only checking a box changes anything. Unchecking does not tick the other box, so both
        // can end up unchecked.
        binding.problemOption.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.suggestionOption.setChecked(false);
                binding.contentInput.setHint(R.string.settings_feedback_problem_hint);
            }
        });
        binding.suggestionOption.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.problemOption.setChecked(false);
                binding.contentInput.setHint(R.string.settings_feedback_suggestion_hint);
            }
        });
        binding.submitButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The contact text is passed first and the content text second. Whether an option
                // is checked is not sent.
                viewModel.submitFeedback(getContext(),
                        binding.contactInput.getText().toString(),
                        binding.contentInput.getText().toString());
            }
        });
    }

    @Override
    public int getLayoutResource() { return R.layout.fragment_feedback; }

    @NonNull
    @Override
    public String tag() {
        return "FeedbackFragment";
    }
}

/*
 * Shows a full-width dialog at the bottom of the screen with a message field and a send button,
 * and leaves the content behind it undimmed. When the base dialog calls initViews, the binding is
 * fetched and then the field and the button are wired. The field takes focus, and the keyboard is
 * requested once the view is posted. Typing swaps the send icon according to whether the trimmed
 * text is empty. A click with non-empty trimmed text passes it to the registered OnSendListener,
 * clears the field and dismisses the dialog.
 */
package com.evtebex.main.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.evtebex.base.ui.dialog.BaseDialog;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.databinding.DialogTextChatBinding;
import com.evtebex.main.listener.EmptyTextWatcher;

import tv.hinow.mobile.lite.R;

/**
 * 文字聊天弹窗
 */

public class TextChatDialog extends BaseDialog {

    private DialogTextChatBinding binding;
    /**
     * Receives the trimmed message text and may be null, in which case sending just clears the
     * field and closes the dialog.
     */
    private OnSendListener sendListener;

    public TextChatDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog_BottomAnimation);
    }

    /**
     * 初始化消息输入框
     */
    private void initInputField() {
        binding.messageEdt.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty, so "  " keeps the disabled icon. The icon
                // is only visual, because the click handler checks emptiness again on its own.
                binding.sendButton.setImageResource(TextUtils.isEmpty(s.toString().trim()) ? R.drawable.ic_chat_send_disable
                    : R.drawable.ic_chat_send_enable);
            }
        });
        binding.messageEdt.setFocusable(true);
        binding.messageEdt.setFocusableInTouchMode(true);
        binding.messageEdt.requestFocus();
        // Showing the keyboard is deferred with post so it runs after the field is laid out and
        // focused, since an earlier showSoftInput call can be ignored by the input method.
        binding.messageEdt.post(() -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(binding.messageEdt, 0);
        });
    }

    /**
     * 发送消息事件
     */
    private void initSendButton() {
        binding.sendButton.setOnClickListener(v -> {
            String message = binding.messageEdt.getText().toString().trim();
            // Empty or whitespace-only text does nothing: the listener is not called and the
            // dialog stays open.
            if (!TextUtils.isEmpty(message)) {
                if (sendListener != null) {
                    sendListener.onSend(message);
                }
                binding.messageEdt.setText("");

                //关闭弹窗
                dismiss();
            }
        });
    }

    @Override
    public int getHeight() {
        // Fixed height of 52dp converted to pixels, for example 156 px on a screen with density 3.
        return DensityUtil.dp2px(getContext(), 52);
    }

    @Override
    public void initViews() {
        // The binding must be assigned before both init helpers run, because each of them
        // dereferences it.
        binding = (DialogTextChatBinding) getViewDataBinding();
        initInputField();
        initSendButton();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.dialog_text_chat;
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
        return "TextChatDialog";
    }

    @Override
    public int getDimAmount() {
        // A zero dim amount keeps the screen behind the dialog at full brightness.
        return 0;
    }

    public interface OnSendListener {

        void onSend(String message);
    }

    /**
     * The field is read at click time, so the listener can be set before or after the dialog is
     * shown.
     */
    public void setOnSendListener(OnSendListener sendListener) {
        this.sendListener = sendListener;
    }
}

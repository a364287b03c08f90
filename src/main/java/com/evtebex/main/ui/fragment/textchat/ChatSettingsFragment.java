/*
 * Shows the settings screen for a one-to-one chat with a friend. It is built around a UserDetail
 * that comes from the arguments or from saved state under "user_detail". onViewCreated binds the
 * layout, registers the ContactsViewModel observers, and then sets up each settings row. Row
 * clicks flip their switch at once and hand the work to the view model, or, for sticky-on-top,
 * straight to ChatUserRepository. The view model's LiveData reports results by user id, and the
 * observers then update the shared user object, refresh the alias row or close the screen.
 */
package com.evtebex.main.ui.fragment.textchat;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.util.DensityUtil;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.databinding.FragmentChatSettingsBinding;
import com.evtebex.main.db.model.HiNowDbChatUser;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.db.repository.ChatUserRepository;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.fragment.base.SlideBackFragment2;
import com.evtebex.main.viewmodel.ContactsViewModel;

import tv.hinow.mobile.lite.R;

public class ChatSettingsFragment extends SlideBackFragment2 {

    /**
     * Created in observeViewModel, which runs before any row is set up. The alias, free-chat,
     * mute, block and clear-chat click handlers all call into it. ViewModelProvider(this) scopes
     * it to this fragment.
     */
    private ContactsViewModel viewModel;
    private FragmentChatSettingsBinding binding;
    /**
     * The friend being configured. Every init method and every observer reads or changes this one
     * object, so it must be non-null by the time onViewCreated reaches them.
     */
    private UserDetail user;

    private void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(ContactsViewModel.class);
        // Stores the new alias, then shows it, falling back to the username when the alias is
        // empty. For example, alias "" with username "user42" shows "user42", while alias "Boss"
        // shows "Boss".
        viewModel.getAliasUpdated().observe(this, alias -> {
            user.setFriendAlias(alias);
            binding.itemNickname.setValue(TextUtils.isEmpty(user.getFriendAlias()) ? user.getUsername() : user.getFriendAlias());
        });
        // Only an event carrying this friend's id checks the block switch. Nothing here clears it
        // again, and user itself is left unchanged.
        viewModel.getBlockedUserId().observe(this, userId -> {
            if (userId.equals(user.getUserId())) {
                binding.itemAccount.setSwitcherChecked(true);

            }
        });
        // A last-message or a pending-message event for this friend closes the settings screen;
        // events for other ids are ignored.
        viewModel.getLastMessage().observe(this, userId -> {
            if (userId.equals(user.getUserId())) {
                finish();
            }
        });
        viewModel.getPendingMessage().observe(this, userId -> {
            if (userId.equals(user.getUserId())) {
                finish();
            }
        });
        // The mute, unmute, free-chat enable and free-chat cancel events only change flags on
        // user. The switches were already flipped by the click handlers; these flags decide which
        // branch the next click takes.
        viewModel.getMutedUserId().observe(this, userId -> {
            if (userId.equals(user.getUserId())) {
                user.setMuted(true);
            }
        });
        viewModel.getUnmutedUserId().observe(this, userId -> {
            if (userId.equals(user.getUserId())) {
                user.setMuted(false);
            }
        });
        viewModel.getFreeChatEnabledUserId().observe(this, userId -> {
            if (userId.equals(user.getUserId())) {
                user.setFreeToTarget(true);
            }
        });
        viewModel.getFreeChatCancelledUserId().observe(this, userId -> {
            if (userId.equals(user.getUserId())) {
                user.setFreeToTarget(false);
            }
        });
    }

    private void initStickyOnTopSwitch() {
        // Reads the stored chat entry once for the initial switch state; a missing entry shows the
        // switch off.
        HiNowDbChatUser chatUser = ChatUserRepository.getInstance().getChatUser(3, user.getUserId());
        // The switch is not clickable by itself, so every toggle goes through this listener.
        // Each click looks chatUser up again, so it reads the flag after the local repository calls.
        binding.itemReport.setKey(getString(R.string.message_sticky_on_top)).showSwitcher(chatUser != null && chatUser.isStickyOnTop()).setSwitcherClickable(false).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                HiNowDbChatUser chatUser = ChatUserRepository.getInstance().getChatUser(3, user.getUserId());
                if (null != chatUser) {
                    // Toggles by the stored flag rather than the switch, and sets the switch only
                    // after the repository call.
                    if (chatUser.isStickyOnTop()) {
                        ChatUserRepository.getInstance().cancelStickyOnTop(chatUser);
                        binding.itemReport.setSwitcherChecked(false);
                    } else {
                        ChatUserRepository.getInstance().setStickyOnTop(chatUser);
                        binding.itemReport.setSwitcherChecked(true);
                    }
                } else {
                    // no chat entry yet: create one for this friend and pin it
                    HiNowDbChatUser newUser = new HiNowDbChatUser();
                    newUser.setUserId(user.getUserId());
                    newUser.setAvatar(user.getAvatar());
                    newUser.setUsername(user.getUsername());
                    // The new entry gets a placeholder last message sent by the signed-in account.
                    // It is stamped with the current time, has receipts off, and uses the same
                    // chat-user type 3 as the lookups above.
                    HiNowDbMessage message = new HiNowDbMessage();
                    message.setTag("Friend");
                    message.setFriend(true);
                    message.setSendUserId(AccountManager.getInstance().getUserId());
                    message.setSendUsername(AccountManager.getInstance().getAccount().getUsername());
                    message.setSendUserAvatar(AccountManager.getInstance().getAccount().getAvatar());
                    message.setType(-1);
                    message.setCreatedTime(System.currentTimeMillis());
                    message.setSendStatus(1);
                    message.setEnableReceipt(false);
                    message.setChatUserType(3);
                    newUser.setLastMessage(message);
                    ChatUserRepository.getInstance().setStickyOnTop(newUser);
                    binding.itemReport.setSwitcherChecked(true);
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key the arguments use, so onViewCreated can fall back to it after
        // recreation.
        if (user != null) {
            outState.putSerializable("user_detail", user);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments take priority. Saved state is read only when the arguments gave no user.
        if (getArguments() != null) {
            user = (UserDetail) getArguments().getSerializable("user_detail");
        }
        if (user == null && savedInstanceState != null) {
            user = (UserDetail) savedInstanceState.getSerializable("user_detail");
        }
        setMainTitle(R.string.text_chat_settings);
        binding = (FragmentChatSettingsBinding) getViewDataBinding();
        binding.setFragment(this);
        binding.setUserDetail(user);
        // Observers must exist and viewModel must be created before the rows below wire click
        // handlers that use it.
        observeViewModel();
        initAliasItem();
        initFreeChatItem();
        initStickyOnTopSwitch();
        initMuteItem();
        initBlockItem();
        initReportItem();
        initClearChatItem();
    }

    private void initBlockItem() {
        // The block switch starts off and cannot be toggled directly. A click opens the view
        // model's block dialog, and only a matching blocked-user event turns the switch on.
        binding.itemAccount.setKey(R.string.text_chat_block)
                .showSwitcher(false)
                .setSwitcherClickable(false)
                .setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        viewModel.showBlockDialog(getContext(), 3, user.getUserId());
                    }
                });
    }

    private void initClearChatItem() {
        // The clear-chat view opens the view model's delete-friend dialog, passing the friend's id
        // and username.
        binding.accountTv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                viewModel.showDeleteFriendDialog(getContext(), user.getUserId(), user.getUsername());
            }
        });
    }

    private void initFreeChatItem() {
        // The description fills two placeholders with he/his or she/her, chosen by user.isMale().
        // The switch starts from user.isFreeToTarget().
        binding.itemGender.setKey(R.string.text_chat_free_chat)
                .setDesc(getString(R.string.text_chat_free_chat_desc, getString(user.isMale() ? R.string.text_chat_he : R.string.text_chat_she), getString(user.isMale() ? R.string.text_chat_his : R.string.text_chat_her)))
                .showSwitcher(user.isFreeToTarget())
                .setSwitcherClickable(false)
                .setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        // Flips the switch first, then asks the view model. user.isFreeToTarget()
                        // changes only once a free-chat enable or cancel event for this id
                        // arrives.
                        if (user.isFreeToTarget()) {
                            binding.itemGender.setSwitcherChecked(false);
                            viewModel.cancelFreeChat(getContext(), user);
                        } else {
                            // 切换到免费聊天的状态
                            binding.itemGender.setSwitcherChecked(true);
                            viewModel.enableFreeChat(getContext(), user);
                        }
                    }
                });
    }

    private void initMuteItem() {
        binding.itemSignature.setKey(R.string.text_chat_mute)
                .showSwitcher(user.isMuted())
                .setSwitcherClickable(false)
                .setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        // The branch follows user.isMuted(), which changes only when a mute or
                        // unmute event for this friend comes back. Until then the switch can show
                        // a state the flag does not yet have.
                        if (user.isMuted()) {
                            // 开启消息通知
                            binding.itemSignature.setSwitcherChecked(false);
                            viewModel.cancelMuteGoogleNotification(getContext(), user.getUserId());
                        } else {
                            // 关闭消息通知
                            binding.itemSignature.setSwitcherChecked(true);
                            viewModel.muteGoogleNotification(getContext(), user.getUserId());
                        }
                    }
                });
    }

    private void initReportItem() {
        // Opens the report screen for this friend through Navigator, with the fixed value 30 and a
        // null last argument.
        binding.itemPrivacy.setKey(R.string.text_chat_report)
                .showArrow()
                .setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        Navigator.openReportItem(getContext(), 30, user.getUserId(), null);
                    }
                });
    }

    private void initAliasItem() {
        binding.itemNickname.setKey(R.string.text_chat_alias)
                .setValue(TextUtils.isEmpty(user.getFriendAlias()) ? user.getUsername() : user.getFriendAlias())
                .showArrow()
                .setOnClickListener(view -> {
                    // Each click builds a fresh dialog. Its EditText starts with the current
                    // alias, or empty if there is none, with the cursor placed at the end.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    EditText editText = new EditText(getContext());
                    editText.setText(TextUtils.isEmpty(user.getFriendAlias()) ? "" : user.getFriendAlias());
                    editText.setSelection(editText.getText().toString().length());
                    builder.setTitle(R.string.text_chat_alias);
                    builder.setView(editText);
                    builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss());
                    // Confirm sends the text exactly as typed, even an empty string, together with
                    // the username. The row is refreshed only when getAliasUpdated emits.
                    builder.setPositiveButton(R.string.common_confirm, (dialog, which) -> viewModel.updateFriendAlias(getContext(), user.getUserId(), editText.getText().toString(), user.getUsername()));
                    builder.show();
                    // Layout params are read only after show(), because the EditText has no
                    // parent, and so no params, until the dialog attaches it. The cast relies on
                    // that parent being a FrameLayout. The 16 dp margin is then set on both the
                    // left and right sides.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) editText.getLayoutParams();
                    int margin = DensityUtil.dp2px(getContext(), 16.0F);
                    layoutParams.setMargins(margin, 0, margin, 0);
                    editText.setLayoutParams(layoutParams);
                });
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_chat_settings;
    }
}

/*
 * Shows the waiting screen while this user's call invitation is pending. It maps the callee's
 * replies, the timeouts and the user's cancel onto invitation states and server reports. onCreate
 * marks the room as self-created, fills in the callee and plays the ringback. CallEvents for this
 * room then update the status text, close the screen, or open the chat once the call is accepted.
 * The invitationEnded flag is shared by all paths, so release sends its cancel only when nothing
 * else ended the invitation first.
 */
package com.evtebex.main.ui.activity.call;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.activity.BaseActivity;
import com.evtebex.base.ui.statusbar.statusbar.StatusBarCompat;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.backup.CallSoundPlayer;
import com.evtebex.main.bean.user.Anchor;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.chat.event.CallEvent;
import com.evtebex.main.chat.event.CallEventManager;
import com.evtebex.main.chat.invitation.BaseInvitation;
import com.evtebex.main.chat.invitation.InvitationManager;
import com.evtebex.main.chat.room.RoomInfo;
import com.evtebex.main.databinding.ActivityOutgoingCallBinding;
import com.evtebex.main.ui.activity.call.video.VideoChatActivity;
import com.evtebex.main.ui.activity.call.voice.VoiceChatActivity;
import com.evtebex.main.viewmodel.CallViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.hinow.mobile.lite.R;

/**
 * Waiting screen of a call this user places. CallViewModel opens it with the room it created
 * ("ROOM_INFO") and then sends the invitation; the LocalInvitation reports the callee's answers
 * as CallEvents. An accepted call continues in the video or voice chat screen.
 */
public class OutgoingCallActivity extends BaseActivity {

    private ActivityOutgoingCallBinding binding;

    private RoomInfo roomInfo;

    private CallViewModel callViewModel;

    /**
     * Set once the invitation has ended one way or another, so cancelling on the way out only
     * happens while it is still pending.
     */
    private boolean invitationEnded;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ROOM_INFO must be present; it is dereferenced on the next line.
        roomInfo = (RoomInfo) getIntent().getSerializableExtra("ROOM_INFO");
        // The one who places the call created the room and pays for it.
        roomInfo.setCreatedByMySelf(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarCompat.translucentStatusBar(this);

        callViewModel = new ViewModelProvider(this).get(CallViewModel.class);
        binding = (ActivityOutgoingCallBinding) getViewDataBinding();
        // May be null; the avatar, VIP ring and name then keep their layout defaults.
        UserDetail calledUser = roomInfo.getCalledUser();
        if (calledUser != null) {
            Anchor.loadAvatar(binding.avatarIv, calledUser.getAvatar(), 96, 96, 96, 96);
            binding.vipRingIv.setVisibility(calledUser.isNewVip() ? View.VISIBLE : View.GONE);
            binding.usernameTv.setText(calledUser.getUsername());
        }
        binding.callStatusTv.setText(R.string.outgoing_call_wait_for_response);
        binding.cancelCallTipTv.setText(R.string.outgoing_call_cancel_tip);
        binding.cancelTv.setText(R.string.outgoing_call_cancel);
        binding.cancelButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                cancelCall();
            }
        });
        // The ringback tone loops until the invitation ends, which stops the call sound.
        if (MmkvDataPref.getInstance().getBoolean("outgoing_call_ringtone", true)) {
            CallSoundPlayer.getInstance().playResource(this, R.raw.outgoing_ringtone, true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back withdraws the call exactly like the cancel button.
        cancelCall();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_outgoing_call;
    }

    @NonNull
    @Override
    public String tag() {
        return "OutgoingCallActivity";
    }

    @Override
    public boolean requireEventBus() {
        return true;
    }

    /**
     * Leaving the screen while the callee has not answered withdraws the invitation.
     */
    @Override
    public void release() {
        super.release();
        // Example: after event 109 the flag is already true and the chat screen is open, so
        // nothing is sent here. If the screen is destroyed while still waiting, state 30 and a
        // report with 106 go out as for a cancel tap, without the toast or the event log.
        if (!invitationEnded) {
            invitationEnded = true;
            InvitationManager.instance().addLocalInvitationState(roomInfo.getRoomNumber(), 30);
            finishInvitation(106);
        }
        // Stops the ringback on every way out.
        CallSoundPlayer.getInstance().releaseAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCallEvent(CallEvent event) {
        // Events of other rooms are ignored.
        if (!roomInfo.getRoomNumber().equals(event.getRoomNumber())) {
            return;
        }
        logInfo("receiveCallEvent(" + event.getEvent() + ")");
        switch (event.getEvent()) {
            // the callee's phone shows the call
            case 104:
                binding.callStatusTv.setText(R.string.outgoing_call_wait_for_accept);
                break;
            // no answer to the invitation within 10 s
            case 105:
                // endWithToast sets invitationEnded before finishing, so release adds no cancel on
                // top of the timeout report.
                endWithToast(R.string.outgoing_call_not_respond);
                finishInvitation(105);
                break;
            // The flag is set before openChat finishes the screen, so release does not withdraw an
            // accepted call; the chat screen gets the same roomInfo, already marked self-created.
            case 109:
                invitationEnded = true;
                binding.callStatusTv.setText(R.string.outgoing_call_joining_room);
                openChat();
                break;
            // The callee reports its own rejection to the server.
            case 111:
                // Unlike 105 and 112, no finishInvitation is sent from this side.
                endWithToast(R.string.outgoing_call_invitation_rejected);
                break;
            // shown but not answered within 30 s
            case 112:
                endWithToast(R.string.outgoing_call_not_answered);
                finishInvitation(112);
                break;
            default:
                break;
        }
    }

    private void cancelCall() {
        // A second tap, back after a tap, or a cancel after an event has ended the invitation does
        // nothing.
        if (invitationEnded) {
            return;
        }
        invitationEnded = true;
        CallEventManager.instance().logCallEvent(roomInfo.getRoomNumber(), 115);
        // State 30 sends the cancel message to the callee and ends the invitation.
        InvitationManager.instance().addLocalInvitationState(roomInfo.getRoomNumber(), 30);
        finishInvitation(106);
        toast(R.string.outgoing_call_cancelled);
        finish();
    }

    private void endWithToast(int resId) {
        invitationEnded = true;
        toast(resId);
        finish();
    }

    /**
     * Tells the server how the call ended without a chat: by this side for a cancel, otherwise
     * by the callee or the timeouts. The status code is the invitation's CallEvent.
     */
    private void finishInvitation(int statusCode) {
        // Only 106 counts as ended actively; 105 and 112 are reported as passive. Example:
        // finishInvitation(112) sends FINISH_INVITATION_PASSIVE with the status "112".
        callViewModel.finishInvitation(roomInfo.getCalledUser(), roomInfo.getRoomNumber(),
                statusCode == 106 ? BaseInvitation.FINISH_INVITATION_ACTIVE : BaseInvitation.FINISH_INVITATION_PASSIVE,
                String.valueOf(statusCode));
    }

    private void openChat() {
        // Voice rooms continue in the voice screen and every other room in the video screen.
        Intent intent = new Intent(this, roomInfo.isVoiceRoom() ? VoiceChatActivity.class : VideoChatActivity.class);
        intent.putExtra("ROOM_INFO", roomInfo);
        startActivity(intent);
        finish();
    }
}

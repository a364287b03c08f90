/*
 * Shows the ringing screen of an incoming call and turns the user's choice into invitation states,
 * call-event logs and server calls. onCreate reads the room and fills in the caller. Unless the
 * notification path already did so, it also marks the invitation shown and starts the ringtone and
 * vibration. Accepting first checks the microphone (and, for video, the camera) permission, then
 * asks CallViewModel to accept; its LiveData results either open the chat screen or decline. The
 * handled flag is shared by every path, so whichever of answer, reject, caller cancel, timeout or
 * teardown comes first is the only one that acts.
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
import com.evtebex.base.ui.activity.PermissionActivity;
import com.evtebex.base.ui.statusbar.statusbar.StatusBarCompat;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.base.util.permission.PermissionUtil;
import com.evtebex.main.backup.CallSoundPlayer;
import com.evtebex.main.bean.user.Anchor;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.chat.event.CallEvent;
import com.evtebex.main.chat.event.CallEventManager;
import com.evtebex.main.chat.invitation.BaseInvitation;
import com.evtebex.main.chat.invitation.InvitationManager;
import com.evtebex.main.chat.room.RoomInfo;
import com.evtebex.main.constant.PermissionGroup;
import com.evtebex.main.databinding.ActivityIncomingCallBinding;
import com.evtebex.main.ui.activity.call.video.VideoChatActivity;
import com.evtebex.main.ui.activity.call.voice.VoiceChatActivity;
import com.evtebex.main.viewmodel.CallViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import tv.hinow.mobile.lite.R;

/**
 * Ringing screen of a call someone places to this user. RemoteInvitation opens it with the room
 * ("ROOM_INFO") when a live activity is on top, or through the notification
 * (isShowIncomingCallByNotification), where the invitation has already been marked as shown and
 * the ringtone is already playing. Accepting goes through the server first and then continues in
 * the video or voice chat screen.
 */
public class IncomingCallActivity extends PermissionActivity {

    /**
     * Ties the permission callbacks back to an accept tap; callbacks with other codes are ignored
     * here.
     */
    private static final int RC_ACCEPT_CALL = 2011;

    private ActivityIncomingCallBinding binding;

    /**
     * Read everywhere without a null check, so the screen must be opened with ROOM_INFO set.
     */
    private RoomInfo roomInfo;

    private CallViewModel callViewModel;

    /**
     * Set once the user answered or the invitation ended, so every later tap, the back key and
     * the teardown leave the invitation alone.
     */
    private boolean handled;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomInfo = (RoomInfo) getIntent().getSerializableExtra("ROOM_INFO");
        // A call may arrive while the device is locked.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        StatusBarCompat.translucentStatusBar(this);

        binding = (ActivityIncomingCallBinding) getViewDataBinding();
        // On this side getCalledUser holds the caller; when it is null the avatar, VIP ring and
        // name keep their layout defaults.
        UserDetail caller = roomInfo.getCalledUser();
        if (caller != null) {
            Anchor.loadAvatar(binding.avatarIv, caller.getAvatar(), 96, 96, 96, 96);
            binding.vipRingIv.setVisibility(caller.isNewVip() ? View.VISIBLE : View.GONE);
            binding.usernameTv.setText(caller.getUsername());
        }
        binding.callStatusTv.setText(roomInfo.isVoiceRoom() ? R.string.incoming_call_invite_you_voice_chat
                : R.string.incoming_call_invite_you_video_chat);
        binding.rejectButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                rejectCall();
            }
        });
        binding.acceptButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                requestAcceptCall();
            }
        });
        initViewModel();

        // These steps run only when this screen is the first to show the call; the notification
        // path has done both already.
        if (!roomInfo.isShowIncomingCallByNotification()) {
            // State 25 answers the caller that the call is shown and starts the 30 s expiry.
            InvitationManager.instance().addRemoteInvitationState(roomInfo.getRoomNumber(), 25);
            // Both preferences default to true when never set, so the phone rings and vibrates
            // until the user turns them off.
            if (MmkvDataPref.getInstance().getBoolean("incoming_call_ringtone", true)) {
                CallSoundPlayer.getInstance().playResource(this, R.raw.incoming_ringtone, true);
            }
            if (MmkvDataPref.getInstance().getBoolean("incoming_call_vibration", true)) {
                CallSoundPlayer.getInstance().vibrate(this);
            }
        }
    }

    private void initViewModel() {
        // Scoped to this activity, so the observers below follow its lifecycle and stop when it is
        // destroyed.
        callViewModel = new ViewModelProvider(this).get(CallViewModel.class);
        // Reached after acceptCall set handled, so the finish below does not make release decline
        // the call.
        callViewModel.getAcceptResult().observe(this, result -> {
            // The server's copy of the caller is complete (free-chat flags, VIP) where the
            // invitation only carried a name and an avatar.
            if (result != null && result.getDialingUser() != null) {
                roomInfo.setCalledUser(result.getDialingUser());
            }
            // State 40 sends the accept message to the caller and ends the ringing.
            InvitationManager.instance().addRemoteInvitationState(roomInfo.getRoomNumber(), 40);
            // The chat screen receives the updated roomInfo, carrying the server's caller when one
            // came back.
            Intent intent = new Intent(this, roomInfo.isVoiceRoom() ? VoiceChatActivity.class : VideoChatActivity.class);
            intent.putExtra("ROOM_INFO", roomInfo);
            startActivity(intent);
            finish();
        });
        // handled is already true from acceptCall, so release sends no second decline after this
        // one.
        callViewModel.getErrorState().observe(this, errorState -> {
            // The server refused the answer (the toast has been shown): the call is declined.
            CallEventManager.instance().logCallEvent(roomInfo.getRoomNumber(), 114);
            InvitationManager.instance().addRemoteInvitationState(roomInfo.getRoomNumber(), 50);
            callViewModel.finishInvitation(roomInfo.getCalledUser(), roomInfo.getRoomNumber(),
                    BaseInvitation.FINISH_INVITATION_ACTIVE, "114");
            finish();
        });
    }

    /**
     * A call needs the microphone, and a video call the camera too.
     */
    private void requestAcceptCall() {
        // Once handled, later taps do nothing, even if a permission dialog is still open.
        if (handled) {
            return;
        }
        String[] permissions = roomInfo.isVoiceRoom() ? PermissionGroup.AUDIO_RECORD : PermissionGroup.RECORD_VIDEO;
        if (PermissionUtil.hasPermissions(this, permissions)) {
            acceptCall();
        } else {
            // The answer comes back through onPermissionsGranted or onPermissionsDenied with
            // RC_ACCEPT_CALL.
            PermissionUtil.requestPermissions(this, RC_ACCEPT_CALL, permissions);
        }
    }

    private void acceptCall() {
        // Checked again because the permission callback can arrive after the caller cancelled or
        // the call timed out.
        if (handled) {
            return;
        }
        handled = true;
        CallEventManager.instance().logCallEvent(roomInfo.getRoomNumber(), 117);
        binding.callStatusTv.setText(R.string.incoming_call_joining_room);
        // Both buttons stay disabled while the server answers; the observers in initViewModel then
        // finish the screen either way.
        binding.acceptButton.setEnabled(false);
        binding.rejectButton.setEnabled(false);
        callViewModel.acceptInvitation(this, roomInfo.getRoomNumber());
    }

    private void rejectCall() {
        if (handled) {
            return;
        }
        // declineCall sets handled, so the finish that follows does not make release decline a
        // second time.
        declineCall();
        toast(R.string.incoming_call_reject_invitation);
        finish();
    }

    /**
     * Used by rejectCall and release; both check handled before calling, and this method sets it
     * itself.
     */
    private void declineCall() {
        handled = true;
        CallEventManager.instance().logCallEvent(roomInfo.getRoomNumber(), 116);
        // State 50 sends the rejection to the caller; this side reports it to the server.
        InvitationManager.instance().addRemoteInvitationState(roomInfo.getRoomNumber(), 50);
        callViewModel.finishInvitation(roomInfo.getCalledUser(), roomInfo.getRoomNumber(),
                BaseInvitation.FINISH_INVITATION_ACTIVE, "110");
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == RC_ACCEPT_CALL) {
            acceptCall();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == RC_ACCEPT_CALL) {
            // A denial leaves handled false, so the screen keeps ringing and the user can tap
            // accept again or reject.
            toast(R.string.common_permissions_reject_desc);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCallEvent(CallEvent event) {
        // Events of other rooms are ignored, so another call's events never close this screen.
        if (!roomInfo.getRoomNumber().equals(event.getRoomNumber())) {
            return;
        }
        logInfo("receiveCallEvent(" + event.getEvent() + ")");
        switch (event.getEvent()) {
            // the caller withdrew the call
            case 107:
                // handled is set before finish, so release sends no decline for a call that has
                // already ended.
                handled = true;
                toast(R.string.incoming_call_canceled);
                finish();
                break;
            // not answered within 30 s
            case 112:
                handled = true;
                toast(R.string.incoming_call_missed);
                finish();
                break;
            // Every other event code leaves the screen as it is.
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back counts as a reject, toast included.
        rejectCall();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_incoming_call;
    }

    @NonNull
    @Override
    public String tag() {
        return "IncomingCallActivity";
    }

    @Override
    public boolean requireEventBus() {
        return true;
    }

    /**
     * Leaving the screen without an answer declines the call.
     */
    @Override
    public void release() {
        super.release();
        // When the screen goes away with no answer, the call is declined like a reject tap, only
        // without the toast.
        if (!handled) {
            declineCall();
        }
        // Runs on every way out, answered or not, since onCreate may have started the sound.
        CallSoundPlayer.getInstance().releaseAll();
    }
}

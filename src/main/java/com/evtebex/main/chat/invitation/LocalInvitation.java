/*
 * Drives one outgoing call invitation through its states. create() adds state 10, which sends the
 * invitation over instant messaging and arms a 10 s response timer. Each later state goes through
 * addInvitationState, which checks it with isNewStateValid and records it in the history. For
 * known states it also logs a call event, and when the state is valid it posts a CallEvent, sends
 * a cancel message or ends the invitation. A response (25) replaces the response timer with a 30 s
 * expiry timer that adds state 60. Cancel, accept, reject, expiry and an unanswered invitation all
 * end in destroy(), which stops the timers and releases call sounds.
 */
package com.evtebex.main.chat.invitation;

import android.text.TextUtils;

import com.evtebex.base.log.LogFacade;
import com.evtebex.main.backup.CallSoundPlayer;
import com.evtebex.main.chat.event.CallEvent;
import com.evtebex.main.chat.event.CallEventManager;
import com.evtebex.main.chat.room.RoomInfo;
import com.evtebex.main.message.IMMessageSender;
import com.evtebex.main.event.NewCallEvent;
import com.evtebex.main.session.AccountManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class LocalInvitation extends BaseInvitation {

    private static final String TAG = "LocalInvitation";

    /**
     * Starts true and becomes false only when a valid state 10 is added. The timer tasks and most
     * validity rules read this flag.
     */
    private boolean mDestroyed;
    private String mLocalUid;
    private RoomInfo mRoomInfo;
    /**
     * History of every state passed to addInvitationState, valid or not, each stamped with the
     * time it was added.
     */
    private List<InvitationState> mStateList;
    private Timer mTimer;
    private TimerTask mInvitationExpiredTask;
    private TimerTask mResponseInvitationTask;

    public LocalInvitation() {
        mDestroyed = true;
        mStateList = new ArrayList<>();
        // Each instance keeps its own Timer thread, and destroy() cancels the tasks and that
        // thread.
        mTimer = new Timer();
    }

    private void cancelInvitationExpiredTask() {
        if (mInvitationExpiredTask != null) {
            logInfo("cancel InvitationExpiredTask");
            mInvitationExpiredTask.cancel();
            mInvitationExpiredTask = null;
        }
    }

    private void cancelResponseInvitationTask() {
        if (mResponseInvitationTask != null) {
            logInfo("cancel ResponseInvitationTask");
            mResponseInvitationTask.cancel();
            mResponseInvitationTask = null;
        }
    }

    /**
     * The body runs only while the invitation is live. The Timer can take no new tasks after
     * cancel(), but none are started later: both start methods need a valid 10 or 25, and neither
     * state can be valid once this has run.
     */
    private void destroy() {
        if (!mDestroyed) {
            mDestroyed = true;
            cancelResponseInvitationTask();
            cancelInvitationExpiredTask();
            mTimer.cancel();
            CallSoundPlayer.getInstance().releaseAll();
            mDestroyed = true;
            logInfo("destroy");
        }
    }

    /**
     * Checks a state against the history before it is recorded. State 10 is allowed once. State 25
     * needs a live invitation with none of 25, 30, 40 or 50. State 30 needs a live invitation
     * without 30, 40 or 50. States 40, 50 and 60 need a live invitation without 30 or the same
     * state. Anything else is refused. Example: after 10 and 25, a 40 passes, but a second 25
     * fails.
     */
    private boolean isNewStateValid(int newState) {
        switch (newState) {
            case 10: {
                if (containsState(10)) {
                    logError("invalid newState(" + newState + "), already exist state(10)");
                    return false;
                }
            }
            break;
            case 25: {
                if (mDestroyed) {
                    logError("invalid newState(" + newState + "), LocalInvitation is destroyed");
                    return false;
                }
                if (containsState(25)) {
                    logError("invalid newState(" + newState + "), already exist state(25)");
                    return false;
                }
                if (containsState(30)) {
                    logError("invalid newState(" + newState + "), already exist state(30)");
                    return false;
                }
                if (containsState(40)) {
                    logError("invalid newState(" + newState + "), already exist state(40)");
                    return false;
                }
                if (containsState(50)) {
                    logError("invalid newState(" + newState + "), already exist state(50)");
                    return false;
                }
            }
            break;
            case 30: {
                if (mDestroyed) {
                    logError("invalid newState(" + newState + "), LocalInvitation is destroyed");
                    return false;
                }
                if (containsState(30)) {
                    logError("invalid newState(" + newState + "), already exist state(30)");
                    return false;
                }
                if (containsState(40)) {
                    logError("invalid newState(" + newState + "), already exist state(40)");
                    return false;
                }
                if (containsState(50)) {
                    logError("invalid newState(" + newState + "), already exist state(50)");
                    return false;
                }
            }
            break;
            case 40:
            case 50:
            case 60: {
                if (mDestroyed) {
                    logError("invalid newState(" + newState + "), LocalInvitation is destroyed");
                    return false;
                }
                if (containsState(30)) {
                    logError("invalid newState(" + newState + "), already exist state(30)");
                    return false;
                }
                if (containsState(newState)) {
                    logError("invalid newState(" + newState + "), already exist state(" + newState + ")");
                    return false;
                }
            }
            break;
            default: {
                logError("unknown newState(" + newState + ")");
                return false;
            }
        }
        return true;
    }

    /**
     * Skips the call-event log when the room number is empty. mRoomInfo must already be set by
     * create().
     */
    private void logEvent(int eventType) {
        if (!TextUtils.isEmpty(mRoomInfo.getRoomNumber())) {
            CallEventManager.instance().logCallEvent(mRoomInfo.getRoomNumber(), eventType);
        }
    }

    /**
     * Arms the 30 s expiry. If the invitation is still live when the task fires on the Timer
     * thread, it adds state 60 through the synchronized addInvitationState.
     */
    private void startInvitationExpiredTask() {
        logInfo("start InvitationExpiredTask delay(" + MAX_TIME_INVITATION_EXPIRED + "ms)");
        mInvitationExpiredTask = new TimerTask() {
            @Override
            public void run() {
                if (mDestroyed) {
                    logError("LocalInvitation(" + mRoomInfo.getRoomNumber()
                            + ") is destroyed, ignore InvitationExpiredTask");
                    return;
                }
                logInfo("execute InvitationExpiredTask");
                addInvitationState(60);
            }
        };
        mTimer.schedule(mInvitationExpiredTask, MAX_TIME_INVITATION_EXPIRED);
    }

    /**
     * Arms the 10 s wait for a response. If no 25 has cancelled the task and the invitation is
     * live, it logs and posts event 105 and ends the invitation without recording a state.
     */
    private void startResponseInvitationTask() {
        logInfo("start ResponseInvitationTask delay(" + MAX_TIME_RESPONSE_INVITATION + "ms)");
        mResponseInvitationTask = new TimerTask() {
            @Override
            public void run() {
                if (mDestroyed) {
                    logError("LocalInvitation is destroyed, ignore ResponseInvitationTask");
                    return;
                }
                logInfo("execute ResponseInvitationTask");
                logEvent(105);
                logInfo("remoteUid(" + mRoomInfo.getRemoteUid() + ") NOT RESPONSE_INVITATION");
                EventBus.getDefault().post(new CallEvent(mRoomInfo.getRoomNumber(), 105));
                destroy();
            }
        };
        mTimer.schedule(mResponseInvitationTask, MAX_TIME_RESPONSE_INVITATION);
    }

    /**
     * The state is recorded before any action, even when invalid, so a refused state still shows
     * in containsState. The call event is logged for every known state, but the other effects run
     * only when the state is valid.
     */
    public synchronized void addInvitationState(int newState) {
        boolean isValid = isNewStateValid(newState);
        InvitationState state = new InvitationState(System.currentTimeMillis(), newState);
        mStateList.add(state);
        switch (newState) {
            case 10:
                logEvent(101);
                if (isValid) {
                    logInfo("localUid(" + mLocalUid + ") SEND_INVITATION");
                    // Cleared before the response timer starts, so that task and states 25 to 60
                    // treat the invitation as live.
                    mDestroyed = false;
                    EventBus.getDefault().post(new NewCallEvent());
                    // The call type sent is voice when the room number starts with the voice
                    // constant, otherwise the video constant; for example, "voice_1000" gives
                    // "voice" and "room_1000" gives "default".
                    InvitationMessage message = new InvitationMessage(10,
                            mLocalUid, mRoomInfo.getRemoteUid(), mRoomInfo.getRoomNumber(),
                            mRoomInfo.getRoomNumber().startsWith(BaseInvitation.CALL_VOICE) ? BaseInvitation.CALL_VOICE : BaseInvitation.CALL_VIDEO,
                            AccountManager.getInstance().toAnchor());
                    IMMessageSender.sendInstantMessage(mRoomInfo.getRemoteUid(), message);
                    startResponseInvitationTask();
                }
                break;
            case 25:
                logEvent(104);
                // Runs outside the validity check, so any 25 stops the no-response timer.
                cancelResponseInvitationTask();
                if (isValid) {
                    logInfo("remoteUid(" + mRoomInfo.getRemoteUid() + ") RESPONSE_INVITATION");
                    startInvitationExpiredTask();
                    EventBus.getDefault().post(new CallEvent(mRoomInfo.getRoomNumber(), 104));
                }
                break;
            case 30:
                logEvent(106);
                if (isValid) {
                    logInfo("localUid(" + mLocalUid + ") CANCEL_INVITATION");
                    InvitationMessage message = new InvitationMessage(30,
                            mLocalUid, mRoomInfo.getRemoteUid(), mRoomInfo.getRoomNumber());
                    IMMessageSender.sendInstantMessage(mRoomInfo.getRemoteUid(), message);
                    // Sends the cancel message to the callee first, then stops the timers and ends
                    // the invitation.
                    destroy();
                }
                break;
            case 40:
                logEvent(109);
                if (isValid) {
                    logInfo("remoteUid(" + mRoomInfo.getRemoteUid() + ") ACCEPT_INVITATION");
                    EventBus.getDefault().post(new CallEvent(mRoomInfo.getRoomNumber(), 109));
                    destroy();
                }
                break;
            case 50:
                logEvent(111);
                if (isValid) {
                    logInfo("remoteUid(" + mRoomInfo.getRemoteUid() + ") REJECT_INVITATION");
                    EventBus.getDefault().post(new CallEvent(mRoomInfo.getRoomNumber(), 111));
                    destroy();
                }
                break;
            case 60:
                logEvent(112);
                if (isValid) {
                    logInfo("remoteUid(" + mRoomInfo.getRemoteUid() + ") INVITATION_EXPIRED");
                    EventBus.getDefault().post(new CallEvent(mRoomInfo.getRoomNumber(), 112));
                    destroy();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Linear scan of the history. It also returns true for states that were recorded but refused.
     */
    public boolean containsState(int targetState) {
        for (InvitationState state : mStateList) {
            if (state.getState() == targetState) {
                return true;
            }
        }
        return false;
    }

    /**
     * Must be the first call, because it sets mRoomInfo, which every log and event method reads;
     * it then adds state 10 to send the invitation.
     */
    public void create(String localUid, RoomInfo roomInfo) {
        mLocalUid = localUid;
        mRoomInfo = roomInfo;
        logInfo("create localUid(" + localUid + ") remoteUid(" + roomInfo.getRemoteUid() + ")");
        addInvitationState(10);
    }

    public String getRoomNumber() {
        return mRoomInfo.getRoomNumber();
    }

    /**
     * Returns the live history list itself, so callers see states as they are added later.
     */
    public List<InvitationState> getStateList() {
        return mStateList;
    }

    /**
     * True both before the first valid 10 and after the invitation ends, so InvitationManager's
     * scans treat an unsent invitation as inactive.
     */
    public boolean isDestroyed() {
        return mDestroyed;
    }

    /**
     * Tags each log line with the room number, so mRoomInfo must be set.
     */
    public void logError(String message) {
        LogFacade.error("LocalInvitation(" + mRoomInfo.getRoomNumber() + ")", message);
    }

    public void logInfo(String message) {
        LogFacade.info("LocalInvitation(" + mRoomInfo.getRoomNumber() + ")", message);
    }
}

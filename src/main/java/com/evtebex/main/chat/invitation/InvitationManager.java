/*
 * Keeps this app's outgoing and incoming call invitations in two concurrent maps keyed by room
 * number, and routes state changes and incoming invitation messages to them.
 * receiveInvitationMessage passes status 10 to createRemoteInvitation, status 30 to the matching
 * incoming invitation, and any other status to the matching outgoing one. createRemoteInvitation
 * accepts a new incoming invitation only if the time in its room number is fresh and no recent
 * live invitation or chat room blocks it. Every creation time here is read from a room number by
 * getInvitationCreateTime.
 */
package com.evtebex.main.chat.invitation;

import android.text.TextUtils;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.bean.user.UserInfo;
import com.evtebex.main.chat.room.ChatRoom;
import com.evtebex.main.chat.room.ChatRoomManager;
import com.evtebex.main.chat.room.RoomInfo;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class InvitationManager {

    private static final String TAG = "InvitationManager";

    /**
     * instance() delegates to this helper's getInstance(), whose factory method builds a new
     * InvitationManager.
     */
    private static Singleton<InvitationManager> singleton = new Singleton<InvitationManager>() {
        @Override
        public InvitationManager instance() {
            return new InvitationManager();
        }
    };

    public static InvitationManager instance() {
        return singleton.getInstance();
    }

    /**
     * Outgoing invitations by room number. No method here removes entries, so ended invitations
     * stay in the map with isDestroyed() true.
     */
    private ConcurrentHashMap<String, LocalInvitation> mLocalInvitationMap = new ConcurrentHashMap<>();
    /**
     * Incoming invitations by room number, added only by createRemoteInvitation.
     */
    private ConcurrentHashMap<String, RemoteInvitation> mRemoteInvitationMap = new ConcurrentHashMap<>();

    /**
     * Does nothing when no outgoing invitation exists for the room number;
     * addRemoteInvitationState below behaves the same way for the remote map.
     */
    public void addLocalInvitationState(String roomNumber, int state) {
        LocalInvitation localInvitation = mLocalInvitationMap.get(roomNumber);
        if (localInvitation != null) {
            localInvitation.addInvitationState(state);
        }
    }

    public void addRemoteInvitationState(String roomNumber, int state) {
        RemoteInvitation remoteInvitation = mRemoteInvitationMap.get(roomNumber);
        if (remoteInvitation != null) {
            remoteInvitation.addInvitationState(state);
        }
    }

    /**
     * Looks only at outgoing invitations and returns false when none exists for the room.
     */
    public boolean containsState(String roomNumber, int targetState) {
        LocalInvitation localInvitation = mLocalInvitationMap.get(roomNumber);
        if (localInvitation != null) {
            return localInvitation.containsState(targetState);
        }
        return false;
    }

    /**
     * The invitation is already sent inside create() before it is stored. put() replaces any
     * earlier entry with the same room number, and roomInfo must not be null.
     */
    public void createLocalInvitation(String localUserId, RoomInfo roomInfo) {
        LocalInvitation localInvitation = new LocalInvitation();
        localInvitation.create(localUserId, roomInfo);
        mLocalInvitationMap.put(roomInfo.getRoomNumber(), localInvitation);
    }

    /**
     * localUserId is the receiver of the incoming message and remoteUserId is its sender, because
     * receiveInvitationMessage passes the ids in that order.
     */
    private void createRemoteInvitation(String localUserId, String remoteUserId, String roomNumber, String type, UserInfo anchor) {
        long invitationCreateTime = getInvitationCreateTime(roomNumber);
        if (invitationCreateTime == -1) {
            LogFacade.error(TAG, "createRemoteInvitation(" + roomNumber + ") failed -> invalid createTime(" + invitationCreateTime + ")");
            return;
        } else {
            // Example: with a creation time of 1000 and a current time of 12000, the age is 11000,
            // which exceeds the 10000 ms response window, so the invitation is dropped.
            if (System.currentTimeMillis() - invitationCreateTime > BaseInvitation.MAX_TIME_RESPONSE_INVITATION) {
                LogFacade.error(TAG, "expired invitation roomNumber(" + roomNumber + ") createTime(" + invitationCreateTime
                        + ") currentTime(" + System.currentTimeMillis() + ")");
                return;
            }
        }
        // only the last non-destroyed invitation found in each map is checked
        LocalInvitation activeLocalInvitation = null;
        for (String key : mLocalInvitationMap.keySet()) {
            LocalInvitation localInvitation = mLocalInvitationMap.get(key);
            if (localInvitation != null && !localInvitation.isDestroyed()) {
                activeLocalInvitation = localInvitation;
            }
        }
        // A live outgoing invitation younger than 30 s (the limit inherited from BaseInvitation)
        // blocks the incoming one. An older one, or one whose room number has no readable time,
        // does not block it.
        if (activeLocalInvitation != null) {
            long invitationCreateTime2 = getInvitationCreateTime(activeLocalInvitation.getRoomNumber());
            if (invitationCreateTime2 != -1
                    && System.currentTimeMillis() - invitationCreateTime2 <= LocalInvitation.MAX_TIME_INVITATION_EXPIRED) {
                LogFacade.error(TAG, "createRemoteInvitation(" + roomNumber + ") failed -> exist LocalInvitation(" + activeLocalInvitation.getRoomNumber() + ")");
                return;
            }
        }
        RemoteInvitation activeRemoteInvitation = null;
        for (String key : mRemoteInvitationMap.keySet()) {
            RemoteInvitation remoteInvitation = mRemoteInvitationMap.get(key);
            if (remoteInvitation != null && !remoteInvitation.isDestroyed()) {
                activeRemoteInvitation = remoteInvitation;
            }
        }
        // A live incoming invitation blocks for 40 s, which is the 30 s expiry plus the 10 s
        // response window.
        if (activeRemoteInvitation != null) {
            long invitationCreateTime2 = getInvitationCreateTime(activeRemoteInvitation.getRoomNumber());
            if (invitationCreateTime2 != -1
                    && System.currentTimeMillis() - invitationCreateTime2 <= BaseInvitation.MAX_TIME_INVITATION_EXPIRED + BaseInvitation.MAX_TIME_RESPONSE_INVITATION) {
                LogFacade.error(TAG, "createRemoteInvitation(" + roomNumber + ") failed -> exist RemoteInvitation(" + activeRemoteInvitation.getRoomNumber() + ")");
                return;
            }
        }
        // The latest chat room that is not destroyed also blocks, if its room number shows it was
        // created within 30 minutes (1800000 ms).
        ChatRoom chatRoom = ChatRoomManager.instance().getLatestNotDestroyedChatRoom();
        if (chatRoom != null) {
            long invitationCreateTime2 = getInvitationCreateTime(chatRoom.getRoomNumber());
            if (invitationCreateTime2 != -1 && System.currentTimeMillis() - invitationCreateTime2 <= 30 * 60 * 1000) {
                LogFacade.error(TAG, "createRemoteInvitation(" + roomNumber + ") failed -> exist ChatRoom(" + chatRoom.getRoomNumber() + ")");
                return;
            }
        }
        // Reached only after every check passes. The new entry replaces any earlier one for that
        // room number.
        RemoteInvitation remoteInvitation = new RemoteInvitation();
        remoteInvitation.create(localUserId, remoteUserId, roomNumber, type, anchor);
        mRemoteInvitationMap.put(roomNumber, remoteInvitation);
    }

    /**
     * Does nothing for an unknown room and leaves the entry in the map.
     */
    public void destroyRemoteInvitation(String roomNumber) {
        RemoteInvitation remoteInvitation = mRemoteInvitationMap.get(roomNumber);
        if (remoteInvitation != null) {
            remoteInvitation.destroy();
        }
    }

    /**
     * Parses the text after the last underscore as a number, so "voice_1000" gives 1000, and a
     * room number with no underscore is parsed whole. Null or empty input gives -1, and so does an
     * unparsable last part. A string of only underscores also gives -1, because split drops
     * trailing empty parts and leaves an empty array.
     */
    public long getInvitationCreateTime(String roomNumber) {
        if (!TextUtils.isEmpty(roomNumber)) {
            String[] array = roomNumber.split("_");
            if (array.length == 0) {
                return -1;
            }
            try {
                return Long.parseLong(array[array.length - 1]);
            } catch (NumberFormatException e) {
                LogFacade.error(TAG, "getInvitationCreateTime(" + roomNumber + ") failed -> " + e.getMessage());
            }
        }
        return -1;
    }

    /**
     * Returns the invitation's own history list, or null when the room is unknown.
     */
    public List<InvitationState> getLocalInvitationStateList(String roomNumber) {
        LocalInvitation localInvitation = mLocalInvitationMap.get(roomNumber);
        if (localInvitation != null) {
            return localInvitation.getStateList();
        } else {
            return null;
        }
    }

    /**
     * Status 10 is a new invitation from the remote side, and 30 cancels an incoming one. Every
     * other status is passed unchecked to the outgoing invitation, where LocalInvitation validates
     * it. Lookups for these use the message's outer channel name, while status 10 takes its room
     * number from the content.
     */
    public void receiveInvitationMessage(InvitationMessage message) {
        if (message == null) {
            LogFacade.error(TAG, "receiveInvitationMessage -> message is null");
            return;
        }

        switch (message.getContent().getStatus()) {
            // send invitation
            case 10: {
                InvitationMessage.Content content = message.getContent();
                if (content != null) {
                    createRemoteInvitation(content.getReceiveUserId(), content.getSendUserId(),
                            content.getChannelName(), content.getExtra(), content.getUser());
                }
            }
            break;
            // cancel invitation
            case 30: {
                RemoteInvitation invitation = mRemoteInvitationMap.get(message.getChannelName());
                if (invitation != null) {
                    invitation.addInvitationState(30);
                } else {
                    LogFacade.error(TAG, "not find RemoteInvitation(" + message.getChannelName() + ")");
                }
            }
            break;
            default: {
                LocalInvitation invitation = mLocalInvitationMap.get(message.getChannelName());
                if (invitation != null) {
                    invitation.addInvitationState(message.getContent().getStatus());
                } else {
                    LogFacade.error(TAG, "not find LocalInvitation(" + message.getChannelName() + ")");
                }
            }
            break;
        }
    }
}

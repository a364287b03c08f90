/*
 * Adds no fields or logic; it gives invitation records their own type on top of RoomState's time
 * and state.
 */
package com.evtebex.main.chat.invitation;

import com.evtebex.main.chat.room.RoomState;

/**
 * One recorded invitation state with the time it was added; the same time-and-state record as a
 * room's {@link RoomState}.
 */
public class InvitationState extends RoomState {

    public InvitationState(long time, int state) {
        super(time, state);
    }
}

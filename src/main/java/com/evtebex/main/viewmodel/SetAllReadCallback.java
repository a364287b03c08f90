/*
 * Success handler for marking all messages read. Local unread counts are cleared before any event
 * is posted, so listeners that reload read zero counts. A ChatUserEvent with type -1 is posted and
 * the total unread event carries 0. allReadLiveData then receives null, which serves only as a
 * signal.
 */
package com.evtebex.main.viewmodel;

import android.content.Context;

import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.db.repository.ChatUserRepository;
import com.evtebex.main.event.ChatUserEvent;
import com.evtebex.main.event.TotalUnreadNumberEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the reply to "mark all messages read": clears every local unread count, refreshes the
 * chat lists and the unread badge, then signals allReadLiveData.
 */
class SetAllReadCallback extends ProgressSubscriber<Object> {

    final MessageViewModel messageViewModel;

    SetAllReadCallback(MessageViewModel messageViewModel, Context context) {
        super(context);
        this.messageViewModel = messageViewModel;
    }

    @Override
    protected void onSuccess(Object result) {
        ChatUserRepository.getInstance().clearUnreadCount();
        EventBus.getDefault().post(new ChatUserEvent().setChatUserType(-1));
        EventBus.getDefault().post(new TotalUnreadNumberEvent(0));
        messageViewModel.allReadLiveData.setValue(null);
    }
}

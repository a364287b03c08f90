/*
 * Success handler for marking all stranger messages read. The local unread counts of type 2 are
 * cleared before refreshLiveData is set, so observers that reload see cleared counts. roomOwner is
 * only carried from the caller into that LiveData value.
 */
package com.evtebex.main.viewmodel;

import android.content.Context;

import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.db.repository.ChatUserRepository;

/**
 * Handles the reply to "mark all stranger messages read": clears the unread counts of the
 * stranger list (chat user type 2), then signals refreshLiveData with the ids that were sent.
 */
class SetStrangerAllReadCallback extends ProgressSubscriber<Object> {

    final MessageViewModel messageViewModel;

    final String roomOwner;

    SetStrangerAllReadCallback(MessageViewModel messageViewModel, Context context, String roomOwner) {
        super(context);
        this.messageViewModel = messageViewModel;
        this.roomOwner = roomOwner;
    }

    @Override
    protected void onSuccess(Object result) {
        ChatUserRepository.getInstance().clearUnread(2);
        messageViewModel.refreshLiveData.setValue(roomOwner);
    }
}

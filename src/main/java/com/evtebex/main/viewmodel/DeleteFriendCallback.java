/*
 * Success handler for a friend deletion; it runs only after the server accepted the request. It
 * removes the local chat user for userId and posts a FriendEvent.DELETE on the default EventBus.
 * It then sets the view model's lastMessage to userId, so its observers know which user went.
 * Failures never reach these steps.
 */
package com.evtebex.main.viewmodel;

import android.content.Context;

import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.db.repository.ChatUserRepository;
import com.evtebex.main.event.FriendEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the reply to a friend deletion: drops the friend's chat from the friend list, tells the
 * contact screens and closes the screens of that chat.
 */
class DeleteFriendCallback extends ProgressSubscriber<Object> {

    final ContactsViewModel contactsViewModel;

    final String userId;

    DeleteFriendCallback(ContactsViewModel contactsViewModel, Context context, String userId) {
        super(context);
        this.contactsViewModel = contactsViewModel;
        this.userId = userId;
    }

    @Override
    protected void onSuccess(Object result) {
        // Friends are chat users of type 3.
        ChatUserRepository.getInstance().deleteChatUser(3, userId);
        EventBus.getDefault().post(new FriendEvent(FriendEvent.DELETE, userId));
        contactsViewModel.lastMessage.setValue(userId);
    }
}

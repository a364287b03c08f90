/*
 * Success handler for a block request; its steps run only after the server accepted the block. It
 * deletes the local chat user of type currentTab for userId and posts a FriendEvent.BLOCK on the
 * default EventBus. It then sets the view model's pendingMessage to userId, so its observers learn
 * which user was blocked.
 */
package com.evtebex.main.viewmodel;

import android.content.Context;

import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.db.repository.ChatUserRepository;
import com.evtebex.main.event.FriendEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the reply to a block: removes the user's chat from the list the block was made in
 * (currentTab is that chat user type), tells the contact screens and closes the screens of that
 * chat.
 */
class BlockUserCallback extends ProgressSubscriber<Object> {

    final ContactsViewModel contactsViewModel;

    final String userId;

    final int currentTab;

    BlockUserCallback(ContactsViewModel contactsViewModel, Context context, String userId, int currentTab) {
        super(context);
        this.contactsViewModel = contactsViewModel;
        this.userId = userId;
        this.currentTab = currentTab;
    }

    @Override
    protected void onSuccess(Object result) {
        ChatUserRepository.getInstance().deleteChatUser(currentTab, userId);
        EventBus.getDefault().post(new FriendEvent(FriendEvent.BLOCK, userId));
        contactsViewModel.pendingMessage.setValue(userId);
    }
}

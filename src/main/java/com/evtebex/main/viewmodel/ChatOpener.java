/*
 * Once the greeting message has been saved, opens the text chat with the greeted user. It reads
 * the context and the user detail from the owning SayHiCallback.
 */
package com.evtebex.main.viewmodel;

import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.db.repository.MessageRepository;
import com.evtebex.main.image.Navigator;

class ChatOpener extends MessageRepository.MessageCallbackAdapter {

    final SayHiCallback callback;

    ChatOpener(SayHiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onMessageSaved(HiNowDbMessage message, int state) {
        Navigator.openTextChat(this.callback.context, this.callback.userDetail.createTextChatUser());
    }
}

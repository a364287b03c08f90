/*
 * Carries out one saveMessage call: inserts the message, stores its new local id, updates the
 * owner's last message, then brings the cache in line. If the owner's list is cached, the message
 * is appended, or merged into an entry that already has the same local id. If no list is cached, a
 * load is started and SaveMessageCallback reports the position once it completes.
 */
package com.evtebex.main.db.repository;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.thread.ThreadExecutor;
import com.evtebex.main.db.model.HiNowDbMessage;

import java.util.List;

class SaveMessageTask extends ThreadExecutor.VoidTask {
    final MessageRepository repository;
    final HiNowDbMessage message;
    final long startTime;
    final MessageRepository.MessageCallbackAdapter callback;

    SaveMessageTask(MessageRepository mR, HiNowDbMessage message, long startTime, MessageRepository.MessageCallbackAdapter callback) {
        repository = mR;
        this.message = message;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground() {
        // repository.messageDao was set by initDao in saveMessage before this task was posted.
        long localId = repository.messageDao.insert(message);
        message.setLocalId(localId);
        LogFacade.info("MessageRepository", "saveMessage success -> localId(" + message.getLocalId() + ")");
        ChatUserRepository.getInstance().updateLastMessage(message);
        List<HiNowDbMessage> list = repository.getMessageList(message.getOwnerId());
        if (list == null) {
            MessageRepository.MessageCallbackAdapter listener = new SaveMessageCallback(this);
            repository.loadMessageList(message.getOwnerId(), listener);
        } else {
            // A match means the list already holds an entry with this local id; that entry is
            // updated in place and -1 is reported instead of an index.
            int position = repository.indexOfLocalId(list, message.getLocalId());
            if (position == -1) {
                list.add(message);
                // Example: with 10 cached messages, the new one lands at index 10, and 10 is
                // reported.
                position = list.size() - 1;
                LogFacade.info("MessageRepository", "add message to position(" + position + ")");
                LogFacade.info("MessageRepository", "saveMessage ownerId(" + message.getOwnerId() + ") position(" + position + ") took " + (System.currentTimeMillis() - startTime) + "ms");
                if (callback != null) {
                    callback.onMessageSaved(message, position);
                }
            } else {
                LogFacade.info("MessageRepository", "update message content");
                LogFacade.info("MessageRepository", "saveMessage ownerId(" + message.getOwnerId() + ") position(" + -1 + ") took " + (System.currentTimeMillis() - startTime) + "ms");
                list.get(position).update(message);
                if (callback != null) {
                    callback.onMessageSaved(message, -1);
                }
            }
        }
        return null;
    }
}

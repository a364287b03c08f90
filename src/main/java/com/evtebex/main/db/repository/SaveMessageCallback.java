/*
 * Finishes a save into a conversation that had no cached list: once loadMessageList has loaded and
 * cached the list, it reports the save to the task's callback.
 */
package com.evtebex.main.db.repository;

import com.evtebex.base.log.LogFacade;
import com.evtebex.main.db.model.HiNowDbMessage;

import java.util.List;

class SaveMessageCallback extends MessageRepository.MessageCallbackAdapter {
    private final SaveMessageTask task;

    SaveMessageCallback(SaveMessageTask sMT) {
        task = sMT;
    }

    @Override
    public void onListLoaded(String uid, List<HiNowDbMessage> list) {
        // The last index of the freshly loaded list is reported as the saved message's position.
        int position = list.size() - 1;
        LogFacade.info("MessageRepository", "saveMessage ownerId(" + task.message.getOwnerId() + ") position(" + position + ") took " + (System.currentTimeMillis() - task.startTime) + "ms");
        if (task.callback != null) {
            task.callback.onMessageSaved(task.message, position);
        }
    }
}

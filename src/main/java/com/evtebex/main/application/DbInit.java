/*
 * Initialises the database manager first, then reads the stored account; if one exists it is
 * applied to AccountManager and the chat users are loaded. With no stored account, nothing beyond
 * the database setup happens.
 */
package com.evtebex.main.application;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evtebex.base.log.LogFacade;
import com.evtebex.main.HiNowApp;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.db.HiNowDbManager;
import com.evtebex.main.db.model.HiNowDbAccount;
import com.evtebex.main.db.repository.AccountRepository;
import com.evtebex.main.db.repository.ChatUserRepository;

public class DbInit implements HiNowApp.AppInitializer {

    @Override
    public void initialize(@NonNull Context context) {
        HiNowDbManager.getInstance().init(context);

        HiNowDbAccount account = AccountRepository.getInstance().getAccount();
        if (account != null) {
            LogFacade.info("DbInit", "account " + account.getId());
            AccountManager.getInstance().applyAccount(account);

            ChatUserRepository.getInstance().loadChatUsers(null, true);
        }
    }
}

package com.evtebex.main.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.evtebex.main.db.dao.AccountDao;
import com.evtebex.main.db.dao.ChatUserDao;
import com.evtebex.main.db.dao.MessageDao;
import com.evtebex.main.db.dao.SearchDao;
import com.evtebex.main.db.model.HiNowDbAccount;
import com.evtebex.main.db.model.HiNowDbChatUser;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.db.model.HiNowDbSearch;

/**
 * @description 数据库
 */
@Database(
        entities = {
                HiNowDbAccount.class
                , HiNowDbSearch.class
                , HiNowDbChatUser.class
                , HiNowDbMessage.class
        },
        version = 414)
public abstract class HiNowDatabase extends RoomDatabase {
    //消息 dao
    public abstract MessageDao messageDao();

    //搜索 dao
    public abstract SearchDao searchDao();

    //账户 dao
    public abstract AccountDao accountDao();

    //聊天用户 dao
    public abstract ChatUserDao chatUserDao();
}

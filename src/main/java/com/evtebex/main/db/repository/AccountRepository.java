/*
 * Keeps the locally stored user account in step with changes by wrapping the account DAO. Callers
 * reach one shared instance through getInstance, and every method first calls initDao, so the DAO
 * is fetched from the database manager once and then reused. Each write method takes a start time
 * on the calling thread, then posts a task to the "db" executor that makes the DAO call and logs
 * the elapsed milliseconds, so it returns before the write happens. getAccount is the only read,
 * and it runs on the caller's thread.
 */
package com.evtebex.main.db.repository;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.thread.ThreadExecutor;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.db.HiNowDbManager;
import com.evtebex.main.db.dao.AccountDao;
import com.evtebex.main.db.marker.DbMarker;
import com.evtebex.main.db.model.HiNowDbAccount;

/**
 * # 数据库：用户账户信息仓库
 */
public class AccountRepository extends BaseRepository implements DbMarker {

    private static final String TAG = "AccountRepository";

    /**
     * Factory given to the Singleton holder, which getInstance asks for the shared repository.
     */
    private static Singleton<AccountRepository> instanceHolder = new Singleton<AccountRepository>() {
        @Override
        public AccountRepository instance() {
            return new AccountRepository();
        }
    };

    public static AccountRepository getInstance() {
        return instanceHolder.getInstance();
    }

    /**
     * Null until the first initDao call. The task bodies read it on the executor thread and rely
     * on the posting method having set it first.
     */
    private AccountDao accountDao;

    /**
     * Because this is public, code can build a separate repository that bypasses the holder; such
     * an instance fetches its own DAO on first use.
     */
    public AccountRepository() {
    }

    public void updateBiography(final long id, final String biography) {
        initDao();
        // Taken before posting, so the logged time covers both the wait in the executor queue and
        // the DAO call. For example, a task posted at 1000 ms that runs at 1030 and finishes at
        // 1040 logs 40ms.
        final long startTime = System.currentTimeMillis();
        // Returns as soon as the task is queued, so a caller that reads the account right after
        // may still see the old biography.
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                accountDao.updateBiography(id, biography);
                LogFacade.info(TAG, "updateBiography id(" + id + ") biography(" + biography + ") took " +
                        (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    public void updateBirthday(final long id, final String birthday) {
        initDao();
        final long startTime = System.currentTimeMillis();
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                accountDao.updateBirthday(id, birthday);
                LogFacade.info(TAG, "updateBirthday id(" + id + ") birthday(" + birthday + ") took " +
                        (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    /**
     * The diamonds value arrives as a String and is passed unchanged to the DAO's updateDiamond.
     */
    public void updateDiamonds(final long id, final String diamonds) {
        initDao();
        final long startTime = System.currentTimeMillis();
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                accountDao.updateDiamond(id, diamonds);
                LogFacade.info(TAG, "updateDiamonds id(" + id + ") diamonds(" + diamonds + ") took " +
                        (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    public void updateFansNumber(final long id, final String fansNumber) {
        initDao();
        final long startTime = System.currentTimeMillis();
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                // The fans number is written through the followed-count DAO method, while
                // updateFollowsNumber uses the following-count one; keep this pairing when
                // changing either.
                accountDao.updateFollowedCount(id, fansNumber);
                LogFacade.info(TAG, "updateFansNumber id(" + id + ") fansNumber(" + fansNumber + ") took " +
                        (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    /**
     * Runs the query directly on the calling thread, unlike the writes, and returns whatever the
     * DAO gives for the stored row. A write posted just before may not have landed yet.
     */
    public HiNowDbAccount getAccount() {
        initDao();
        return accountDao.getAccount();
    }

    /**
     * The nickname is stored through the DAO's username update.
     */
    public void updateNickname(final long id, final String name) {
        initDao();
        final long startTime = System.currentTimeMillis();
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                accountDao.updateUsername(id, name);
                LogFacade.info(TAG, "updateNickname id(" + id + ") nickname(" + name + ") took " +
                        (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    public void updatePoints(final long id, final String points) {
        initDao();
        final long startTime = System.currentTimeMillis();
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                accountDao.updatePoints(id, points);
                LogFacade.info(TAG, "updatePoints id(" + id + ") points(" + points + ") took " +
                        (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    /**
     * Synchronized so that two threads racing on the first call fetch the DAO only once; later
     * calls see it set and return.
     */
    public synchronized void initDao() {
        if (accountDao == null) {
            // The database manager must be able to supply its database by the time any repository
            // method is first called.
            accountDao = HiNowDbManager.getInstance().getDatabase().accountDao();
        }
    }

    public void updateFriendNumber(final long id, final String friendNumber) {
        initDao();
        final long startTime = System.currentTimeMillis();
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                accountDao.updateFriendCount(id, friendNumber);
                LogFacade.info(TAG, "updateFriendNumber id(" + id + ") friendNumber(" + friendNumber + ") took " +
                        (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    public void updateFollowsNumber(final long id, final String followsNumber) {
        initDao();
        final long startTime = System.currentTimeMillis();
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                // The follows number maps to the following-count DAO method, the counterpart of
                // updateFansNumber.
                accountDao.updateFollowingCount(id, followsNumber);
                LogFacade.info(TAG, "updateFollowsNumber id(" + id + ") followsNumber(" + followsNumber + ") took " +
                        (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    /**
     * Removes the account rows through the DAO on the executor, so a getAccount call made soon
     * after may still return the old row.
     */
    public void deleteAll() {
        initDao();
        final long startTime = System.currentTimeMillis();
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                accountDao.deleteAll();
                LogFacade.info(TAG, "deleteAll took " + (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    /**
     * The lock covers only the null check and the posting, not the insert itself, which runs later
     * on the executor.
     */
    public synchronized void saveAccount(final HiNowDbAccount account) {
        initDao();
        // A null account is logged and dropped without queuing a task, so the DAO never receives a
        // null insert.
        if (account == null) {
            LogFacade.error(TAG, "saveAccount failed -> account is null");
            return;
        }
        final long startTime = System.currentTimeMillis();
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                // The account is captured by reference, so any fields the caller changes after
                // saveAccount returns, but before this runs, are what get inserted.
                accountDao.insert(account);
                LogFacade.info(TAG, "saveAccount " + account.getId() + " took " +
                        (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    public void updateEnableHidden(final long id, final boolean enableHidden) {
        initDao();
        final long startTime = System.currentTimeMillis();
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                accountDao.updateHidden(id, enableHidden);
                LogFacade.info(TAG, "updateEnableHidden id(" + id + ") enableHidden(" + enableHidden + ") took " +
                        (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    /**
     * The enable flag and the frequency go to the DAO's reminder update together in a single call.
     */
    public void updateOnlineNotification(final long id, final boolean enable, final int frequency) {
        initDao();
        final long startTime = System.currentTimeMillis();
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                accountDao.updateReminder(id, enable, frequency);
                LogFacade.info(TAG, "updateOnlineNotification id(" + id + ") enable(" + enable + ") frequency(" + frequency + ") took " +
                        (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    public void updateAvatar(final long id, final String avatar) {
        initDao();
        final long startTime = System.currentTimeMillis();
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                accountDao.updateAvatar(id, avatar);
                LogFacade.info(TAG, "updateAvatar id(" + id + ") avatar(" + avatar + ") took " +
                        (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    public void updateGender(final long id, final int gender) {
        initDao();
        final long startTime = System.currentTimeMillis();
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                // The third argument is always false here, so every gender update also writes
                // false for the changeable value.
                accountDao.updateGenderAndChangeable(id, gender, false);
                LogFacade.info(TAG, "updateGender id(" + id + ") gender(" + gender + ") took " +
                        (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    /**
     * The VIP flag, lifetime flag and expiry time are written together in one DAO call, so they
     * are never updated apart.
     */
    public void updateVip(final long id, final boolean newVip, final boolean newVipLifetime, final long newVipExpiryTime) {
        initDao();
        final long startTime = System.currentTimeMillis();
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                accountDao.updateVip(id, newVip, newVipLifetime, newVipExpiryTime);
                LogFacade.info(TAG, "updateVip id(" + id + ") newVip(" + newVip + ") newVipLifetime(" + newVipLifetime + ") newVipExpiryTime(" + newVipExpiryTime
                        + ") took " + (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }
}

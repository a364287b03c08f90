/*
 * Keeps the process's one signed-in account in a volatile field and handles every change to it.
 * Log-in and registration go through saveAccount, which fills a missing token or serial from the
 * same user's current account, stores the account, and hands it to applyAccount, which also
 * triggers the IM login. logout shuts down IM, notifies the server, then clears memory and the
 * database. The update methods all follow one pattern: read the field once into a local, return if
 * nobody is signed in, change the in-memory object and write just that column.
 */
package com.evtebex.main.session;

import android.content.Context;
import android.text.TextUtils;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.bean.user.Anchor;
import com.evtebex.main.bean.user.BasicUser;
import com.evtebex.main.bean.user.IMBasicUser;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.db.HiNowDbManager;
import com.evtebex.main.db.model.HiNowDbAccount;
import com.evtebex.main.im.IMClient;
import com.evtebex.main.im.util.IMSender;
import com.evtebex.main.db.repository.AccountRepository;

import rx.schedulers.Schedulers;

import tv.hinow.mobile.lite.R;

/**
 * The signed-in account of this process. The account object is the one the screens bind to, so
 * every update changes it in place (its setters notify the bindings) and then stores the changed
 * field through AccountRepository.
 */
public class AccountManager {

    private static final String TAG = "AccountManager";

    /**
     * Online-reminder frequencies in hours, in the order of buildReminderOptions; 0 means all day.
     */
    private static final int[] REMINDER_FREQUENCIES = {0, 2, 6, 12};

    private static Singleton<AccountManager> instanceHolder = new Singleton<AccountManager>() {
        @Override
        public AccountManager instance() {
            return new AccountManager();
        }
    };

    public static AccountManager getInstance() {
        return instanceHolder.getInstance();
    }

    /**
     * volatile so every thread sees the latest account or null; methods copy it to a local once,
     * so a concurrent logout cannot null it between the check and the use.
     */
    private volatile HiNowDbAccount account;

    /**
     * Set when a log-in finds no account and a registration follows; the first successful log-in
     * after it opens the "say hi" page and clears it.
     */
    private volatile boolean ready;

    /**
     * Set by logout and cleared by the next log-in; while it is set, late replies that would save
     * an account again are dropped.
     */
    private volatile boolean loggingOut;

    public boolean isLoggedIn() {
        // True as soon as applyAccount sets an account, before the IM login has finished.
        return account != null;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setLoggingOut(boolean loggingOut) {
        this.loggingOut = loggingOut;
    }

    public HiNowDbAccount getAccount() {
        return account;
    }

    /**
     * The signed-in user's id, or null when nobody is signed in.
     */
    public String getUserId() {
        HiNowDbAccount current = account;
        return current == null ? null : current.getUserId();
    }

    /**
     * Makes the account the session's account without storing it (it was read from the database
     * or has just been stored).
     */
    public void applyAccount(HiNowDbAccount account) {
        // A null account is ignored rather than treated as a logout; only logout clears the field.
        if (account == null) {
            return;
        }
        this.account = account;
        LogFacade.info(TAG, "applyAccount " + account.getUserId());
        // Runs on every apply, so applying the same account again restarts the IM login.
        onSessionStarted(account);
    }

    /**
     * Stores the account from a log-in, a registration or a refresh of the current user and makes
     * it the session's account. A reply without a token keeps the token of the same user's session.
     */
    public void saveAccount(HiNowDbAccount account) {
        if (account == null) {
            return;
        }
        // Checked first, so a late reply is neither merged, stored nor applied.
        if (loggingOut) {
            LogFacade.error(TAG, "saveAccount ignored -> logging out");
            return;
        }
        HiNowDbAccount current = this.account;
        // Merges only for the same user id. If user "42" with token "t1" is signed in and a
        // refresh for "42" arrives with no token, "t1" is kept; a reply for another user is stored
        // as it is.
        if (current != null && TextUtils.equals(current.getUserId(), account.getUserId())) {
            if (TextUtils.isEmpty(account.getToken())) {
                account.setToken(current.getToken());
            }
            if (TextUtils.isEmpty(account.getSerial())) {
                account.setSerial(current.getSerial());
            }
        }
        // Stored, then applied; applyAccount never stores, so this is the only place here where a
        // whole account is written.
        AccountRepository.getInstance().saveAccount(account);
        applyAccount(account);
    }

    /**
     * Ends the session: the account, the chat users and the messages of this user are removed
     * from memory and from the database.
     */
    public void logout() {
        // Set first so that any saveAccount arriving during the logout is dropped; it stays set
        // until something calls setLoggingOut(false).
        loggingOut = true;
        // Must come before account = null: onSessionEnded sends the server logout only while an
        // account is set.
        onSessionEnded();
        account = null;
        ready = false;
        // Database rows are cleared after memory, so isLoggedIn is already false while the
        // repositories are emptied.
        HiNowDbManager.getInstance().clearRepositories();
        LogFacade.info(TAG, "logout");
    }

    /**
     * The IM login takes the signed-in user's id from here, as AppLifecycleInit's log-in on each
     * return to the foreground does.
     */
    private void onSessionStarted(HiNowDbAccount account) {
        // executeLoginTask reads the user id back through getUserId, so the field must be set
        // before this call, as applyAccount does.
        IMClient.instance().executeLoginTask();
    }

    /**
     * IMSender.logout() sends the IM log-out and releases IMClient; it runs while the account is
     * still set. The server is told with the session's own token, as the account is gone by the
     * time the request goes out.
     */
    private void onSessionEnded() {
        IMSender.logout();
        if (account != null) {
            // Fire-and-forget on the io scheduler; a failure is only logged, and the local logout
            // goes ahead either way.
            ApiClient.apiService.logout(account.getToken()).subscribeOn(Schedulers.io()).subscribe(
                    result -> LogFacade.info(TAG, "logout at the server -> " + result.getCode()),
                    e -> LogFacade.error(TAG, "logout at the server failed -> " + e));
        }
    }

    /**
     * Photos and details of another user are open to VIPs, to users who bought that user's album,
     * and for one's own profile.
     */
    public boolean canViewDetail(UserDetail userDetail) {
        HiNowDbAccount current = account;
        // No detail or no account: access is always denied.
        if (userDetail == null || current == null) {
            return false;
        }
        // The own-profile check compares user ids, so users always see their own detail without
        // VIP or a purchase.
        return current.isNewVip()
                || userDetail.isHasBought()
                || TextUtils.equals(current.getUserId(), userDetail.getUserId());
    }

    /**
     * The signed-in user as the caller in a call invitation.
     */
    public Anchor toAnchor() {
        HiNowDbAccount current = account;
        if (current == null) {
            return null;
        }
        Anchor anchor = new Anchor();
        anchor.setUserId(current.getUserId());
        anchor.setUsername(current.getUsername());
        anchor.setAvatar(current.getAvatar());
        anchor.setGender(current.getGender());
        anchor.setAge(current.getAge());
        anchor.setBiography(current.getBiography());
        anchor.setSerial(current.getSerial());
        anchor.setCountryName(current.getCountryName());
        anchor.setCountryFlag(current.getCountryFlag());
        anchor.setCountryCode(current.getCountryCode());
        anchor.setNewVip(current.isNewVip());
        // Always marked online, not copied from the account.
        anchor.setOnlineStatus(true);
        return anchor;
    }

    /**
     * Copies only the id, name and avatar; returns null when nobody is signed in.
     */
    public BasicUser toBasicUser() {
        HiNowDbAccount current = account;
        if (current == null) {
            return null;
        }
        BasicUser user = new BasicUser();
        user.setUserId(current.getUserId());
        user.setUsername(current.getUsername());
        user.setAvatar(current.getAvatar());
        return user;
    }

    /**
     * Same fields as toBasicUser plus the VIP flag; returns null when nobody is signed in.
     */
    public IMBasicUser toIMBasicUser() {
        HiNowDbAccount current = account;
        if (current == null) {
            return null;
        }
        IMBasicUser user = new IMBasicUser();
        user.setUserId(current.getUserId());
        user.setUsername(current.getUsername());
        user.setAvatar(current.getAvatar());
        user.setVip(current.isNewVip());
        return user;
    }

    /**
     * Labels of the reminder frequencies 0 (all day), 2, 6 and 12 hours, in this order.
     */
    public CharSequence[] buildReminderOptions(Context context) {
        CharSequence[] options = new CharSequence[REMINDER_FREQUENCIES.length];
        // With the array {0, 2, 6, 12} this yields the all-day label followed by three labels with
        // 2, 6 and 12 filled in.
        for (int i = 0; i < REMINDER_FREQUENCIES.length; i++) {
            options[i] = reminderText(context, REMINDER_FREQUENCIES[i]);
        }
        return options;
    }

    /**
     * Label of the stored reminder frequency.
     */
    public String getReminderText(Context context) {
        HiNowDbAccount current = account;
        // With no account it falls back to 0, the all-day label.
        return reminderText(context, current == null ? 0 : current.getReminderFrequency());
    }

    private static String reminderText(Context context, int frequency) {
        // Any value of 0 or below reads as all day, so a negative stored value also shows the
        // all-day label.
        return frequency <= 0 ? context.getString(R.string.settings_online_notification_all_day)
                : context.getString(R.string.settings_online_notification_frequency, frequency);
    }

    /**
     * Updates the bound object in memory first, then writes only the avatar column, keyed by
     * getId().
     */
    public void updateAvatar(String avatar) {
        HiNowDbAccount current = account;
        if (current == null) {
            return;
        }
        current.setAvatar(avatar);
        AccountRepository.getInstance().updateAvatar(current.getId(), avatar);
    }

    public void updateBiography(String biography) {
        HiNowDbAccount current = account;
        if (current == null) {
            return;
        }
        current.setBiography(biography);
        AccountRepository.getInstance().updateBiography(current.getId(), biography);
    }

    public void updateBirthday(String birthday) {
        HiNowDbAccount current = account;
        if (current == null) {
            return;
        }
        current.setBirthday(birthday);
        AccountRepository.getInstance().updateBirthday(current.getId(), birthday);
    }

    public void updateUsername(String username) {
        HiNowDbAccount current = account;
        if (current == null) {
            return;
        }
        current.setUsername(username);
        // The repository calls this field the nickname.
        AccountRepository.getInstance().updateNickname(current.getId(), username);
    }

    public void updateDiamond(int diamond) {
        HiNowDbAccount current = account;
        if (current == null) {
            return;
        }
        // Diamonds are stored as text: 150 becomes "150", and that same string is written to the
        // repository.
        current.setDiamond(String.valueOf(diamond));
        AccountRepository.getInstance().updateDiamonds(current.getId(), current.getDiamond());
    }

    /**
     * Points follow the diamond pattern: the int becomes a string, and that string is stored.
     */
    public void updateUnconvertiblePoint(int point) {
        HiNowDbAccount current = account;
        if (current == null) {
            return;
        }
        current.setUnconvertiblePoint(String.valueOf(point));
        AccountRepository.getInstance().updatePoints(current.getId(), current.getUnconvertiblePoint());
    }

    /**
     * The gender can be set once: the stored account marks it as no longer changeable.
     */
    public void updateGender(int gender) {
        HiNowDbAccount current = account;
        if (current == null) {
            return;
        }
        current.setGender(gender);
        // Locked in memory here; the repository call itself only receives the gender.
        current.setGenderChangeable(false);
        AccountRepository.getInstance().updateGender(current.getId(), gender);
    }

    public void updateHidden(boolean hidden) {
        HiNowDbAccount current = account;
        if (current == null) {
            return;
        }
        current.setHidden(hidden);
        AccountRepository.getInstance().updateEnableHidden(current.getId(), hidden);
    }

    public void updateReminder(boolean reminder, int frequency) {
        HiNowDbAccount current = account;
        if (current == null) {
            return;
        }
        // Both values change together, so the flag and the frequency are never saved apart.
        current.setReminder(reminder);
        current.setReminderFrequency(frequency);
        AccountRepository.getInstance().updateOnlineNotification(current.getId(), reminder, frequency);
    }

    /**
     * Number of fans.
     */
    public void updateFollowedCount(int count) {
        HiNowDbAccount current = account;
        if (current == null) {
            return;
        }
        current.setFollowedCount(String.valueOf(count));
        AccountRepository.getInstance().updateFansNumber(current.getId(), current.getFollowedCount());
    }

    /**
     * Number of users the account follows.
     */
    public void updateFollowingCount(int count) {
        HiNowDbAccount current = account;
        if (current == null) {
            return;
        }
        // Clamped at 0: a decrement from 0 gives -1, which is stored as "0".
        current.setFollowingCount(String.valueOf(Math.max(0, count)));
        AccountRepository.getInstance().updateFollowsNumber(current.getId(), current.getFollowingCount());
    }

    public void updateFriendCount(int count) {
        HiNowDbAccount current = account;
        if (current == null) {
            return;
        }
        // Clamped the same way, so the friend count never goes negative.
        current.setFriendCount(String.valueOf(Math.max(0, count)));
        AccountRepository.getInstance().updateFriendNumber(current.getId(), current.getFriendCount());
    }

    public void incrementFollowingCount() {
        HiNowDbAccount current = account;
        if (current != null) {
            // Reads the stored text through toCount, so "7" becomes 8, and an unreadable value
            // starts from 0 and gives 1.
            updateFollowingCount(toCount(current.getFollowingCount()) + 1);
        }
    }

    public void decrementFollowingCount() {
        HiNowDbAccount current = account;
        if (current != null) {
            // From "0" this asks for -1, which updateFollowingCount clamps to 0.
            updateFollowingCount(toCount(current.getFollowingCount()) - 1);
        }
    }

    public void incrementFriendCount() {
        HiNowDbAccount current = account;
        if (current != null) {
            updateFriendCount(toCount(current.getFriendCount()) + 1);
        }
    }

    /**
     * Counts are stored as text; an empty or unreadable value counts as 0.
     */
    private static int toCount(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // Trims first, so " 12 " parses as 12; "12a" or a value beyond the int range returns
            // 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

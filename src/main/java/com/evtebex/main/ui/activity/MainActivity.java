/*
 * Hosts the three bottom-tab pages in one fragment container and keeps the tab row, the shown
 * fragment and currentTab in step through selectTab, the only place that changes the page. Tab
 * taps, back presses and restored state all go through it, and tabs other than home are refused
 * while signed out, which opens the login options instead. The creation timestamp is saved across
 * recreation and used to match OTP results, social login results arrive through onActivityResult,
 * and event-bus subscribers update the unread badge, start the check-in, finish phone logins and
 * reset the app when the session expires.
 */
package com.evtebex.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evtebex.base.n.cache.MemoryDataCache;
import com.evtebex.base.ui.activity.PermissionActivity;
import com.evtebex.base.ui.statusbar.statusbar.StatusBarCompat;
import com.evtebex.base.util.ActivityStack;
import com.evtebex.main.bean.tab.MainBottomTab;
import com.evtebex.main.databinding.ActivityMainBinding;
import com.evtebex.main.db.repository.ChatUserRepository;
import com.evtebex.main.event.CheckInAfterSayHiEvent;
import com.evtebex.main.event.LoginExpiredEvent;
import com.evtebex.main.event.TotalUnreadNumberEvent;
import com.evtebex.main.event.VerifyOtpSuccessEvent;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.session.LoginManager2;
import com.evtebex.main.ui.adapter.MainBottomTabAdapter;
import com.evtebex.main.ui.fragment.anchor.AnchorPrimaryTabFragment;
import com.evtebex.main.ui.fragment.me.MeFragment;
import com.evtebex.main.ui.fragment.message.MessageFragment;
import com.evtebex.main.viewmodel.CheckInViewModel;
import com.evtebex.main.viewmodel.SettingsViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.hinow.mobile.lite.R;

/**
 * Launcher and main screen: the anchors (home), messages and me pages behind a row of bottom tabs.
 * Messages and me need a signed-in user; tapping them signed out shows the login options instead.
 */
public class MainActivity extends PermissionActivity {

    /**
     * These indices are also adapter positions and fragment-tag suffixes, and TAB_COUNT is the
     * grid span, so the three tabs share one row.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_MESSAGE = 1;
    private static final int TAB_ME = 2;
    private static final int TAB_COUNT = 3;

    /**
     * OTP request code of the phone login started from Navigator.showLoginOptions.
     */
    private static final int REQUEST_CODE_PHONE_LOGIN = 1011;

    private ActivityMainBinding binding;
    private MainBottomTabAdapter tabAdapter;
    /**
     * No tab is shown yet; onCreate always selects one, so at first every tab position differs
     * from this value.
     */
    private int currentTab = -1;

    /**
     * Creation time; the login options shown here pass it as the request source, so only the
     * phone login started from this screen is finished here.
     */
    private long timestamp;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_main;
    }

    @NonNull
    @Override
    public String tag() {
        return "MainActivity";
    }

    @Override
    public boolean requireEventBus() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no splash screen in front of this one; the flag tells IM and the app-state
        // handler that dialogs may be shown.
        MemoryDataCache.getInstance().put("in_splash_activity", false);
        // Restoring the saved value keeps the request source the same across recreation, so an OTP
        // result for login options shown before a rotation still matches.
        timestamp = savedInstanceState != null
                ? savedInstanceState.getLong("timestamp", System.currentTimeMillis())
                : System.currentTimeMillis();

        StatusBarCompat.translucentStatusBar(this);
        binding = (ActivityMainBinding) getViewDataBinding();
        initBottomTabs();

        // A restored non-home tab is dropped once the user is no longer signed in, so a signed-out
        // user always lands on home.
        int tab = savedInstanceState != null ? savedInstanceState.getInt("current_tab", TAB_HOME) : TAB_HOME;
        if (!AccountManager.getInstance().isLoggedIn()) {
            tab = TAB_HOME;
        }
        selectTab(tab);

        // Only on a fresh start; recreation skips the update check, the check-in and the login
        // dialog so none of them repeats.
        if (savedInstanceState == null) {
            // Background checks run once per start and at most once a day each.
            new ViewModelProvider(this).get(SettingsViewModel.class).checkForUpdate(null, true);
            if (AccountManager.getInstance().isLoggedIn()) {
                new ViewModelProvider(this).get(CheckInViewModel.class).loadCheckInInfo(null);
            } else if (getIntent().getBooleanExtra("show_login_dialog", false)) {
                Navigator.showLoginOptions(this, timestamp);
            }
        }
    }

    private void initBottomTabs() {
        List<MainBottomTab> tabs = new ArrayList<>();
        // The order must follow TAB_HOME, TAB_MESSAGE, TAB_ME, because list positions are used as
        // those indices.
        tabs.add(new MainBottomTab(R.drawable.ic_main_tab_home_normal, R.drawable.ic_main_tab_home_selected, null, 28, 28));
        tabs.add(new MainBottomTab(R.drawable.ic_main_tab_message_normal, R.drawable.ic_main_tab_message_selected, null, 28, 28));
        tabs.add(new MainBottomTab(R.drawable.ic_main_tab_me_normal, R.drawable.ic_main_tab_me_selected, null, 28, 28));

        tabAdapter = new MainBottomTabAdapter();
        // Selection follows the page actually shown, so a tab refused for want of login stays
        // unselected.
        tabAdapter.setSelectOnClick(false);
        tabAdapter.setNotifyOnChange(true);
        tabAdapter.setOnSelectListener((position, item) -> onTabClick(position));
        binding.bottomTabRv.setLayoutManager(new GridLayoutManager(this, TAB_COUNT));
        binding.bottomTabRv.setItemAnimator(null);
        binding.bottomTabRv.setAdapter(tabAdapter);
        tabAdapter.updateList(tabs);

        // Signed out there is no badge to seed; later counts arrive through
        // TotalUnreadNumberEvent.
        if (AccountManager.getInstance().isLoggedIn()) {
            updateUnreadNumber(ChatUserRepository.getInstance().getTotalUnreadNumber());
        }
    }

    private void onTabClick(int position) {
        // Tapping the tab already shown does nothing, so no empty transaction is committed.
        if (position == currentTab) {
            return;
        }
        // Example: signed out, tapping me (2) opens the login options and leaves currentTab at
        // home (0), with home still selected in the row.
        if (position != TAB_HOME && !AccountManager.getInstance().isLoggedIn()) {
            Navigator.showLoginOptions(this, timestamp);
            return;
        }
        selectTab(position);
    }

    /**
     * Shows the page of the tab, creating it on first use; the other pages are hidden and keep
     * their state.
     */
    private void selectTab(int position) {
        tabAdapter.selectItem(position);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every tab is visited: the chosen one is added once under its tag or shown, and the rest
        // are hidden, so fragments the fragment manager restores after recreation are found by tag
        // and reused instead of duplicated.
        for (int i = 0; i < TAB_COUNT; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(tabFragmentTag(i));
            if (i == position) {
                if (fragment == null) {
                    transaction.add(R.id.fragment_container, createTabFragment(i), tabFragmentTag(i));
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Allowing state loss lets this run after onSaveInstanceState, as it can from
        // onBackPressed or an event; such a tab change may then be lost if the activity is
        // recreated.
        transaction.commitAllowingStateLoss();
        currentTab = position;
    }

    private static String tabFragmentTag(int position) {
        return "main_tab_" + position;
    }

    /**
     * Any unknown position falls back to the home page.
     */
    private static Fragment createTabFragment(int position) {
        switch (position) {
            case TAB_MESSAGE:
                return new MessageFragment();
            case TAB_ME:
                return new MeFragment();
            case TAB_HOME:
            default:
                return new AnchorPrimaryTabFragment();
        }
    }

    private void updateUnreadNumber(int unreadNumber) {
        String text = null;
        // Example: 150 gives "99+", 7 gives "7", and 0 or a negative count gives null, which is
        // passed to the tab as its red-dot text.
        if (unreadNumber > 99) {
            text = "99+";
        } else if (unreadNumber > 0) {
            text = String.valueOf(unreadNumber);
        }
        // Relies on initBottomTabs having filled the adapter, since the item at TAB_MESSAGE is
        // read directly.
        tabAdapter.getItem(TAB_MESSAGE).setRedDotText(text);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // currentTab is saved as it is; onCreate resets it to home if the user is signed out on
        // restore.
        outState.putInt("current_tab", currentTab);
        outState.putLong("timestamp", timestamp);
    }

    @Override
    public void onBackPressed() {
        // Back from messages or me returns to home first; only back on home leaves the activity.
        if (currentTab != TAB_HOME) {
            selectTab(TAB_HOME);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Google sign-in, Facebook and Twitter return their results to the activity that started them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new callback is made for each result, bound to this activity, so the toast or the
        // say-hi page comes from this screen.
        LoginManager2.getInstance().handleActivityResult(this, requestCode, resultCode, data, new LoginResultCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVerifyOtpSuccessEvent(VerifyOtpSuccessEvent event) {
        // Both checks are needed: the code picks phone-login OTPs, and the timestamp picks those
        // started from this instance, because UserProfileActivity uses the same code and may be
        // open in the same stack.
        if (event.getRequestCodeForOtp() != REQUEST_CODE_PHONE_LOGIN || event.getRequestSource() != timestamp) {
            return;
        }
        logInfo("receiveVerifyOtpSuccessEvent " + event.toString());
        LoginManager2.getInstance().loginWithCustomToken(this, event.getCustomToken(), false, new LoginResultCallback(this));
    }

    /**
     * A new user's say-hi page has closed: the daily check-in is offered, as at a signed-in start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCheckInAfterSayHiEvent(CheckInAfterSayHiEvent event) {
        new ViewModelProvider(this).get(CheckInViewModel.class).loadCheckInInfo(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveTotalUnreadNumberEvent(TotalUnreadNumberEvent event) {
        updateUnreadNumber(event.getUnreadNumber());
    }

    /**
     * The server no longer accepts the session: it is ended here and the app starts over on a
     * signed-out main screen that offers the login options. Later events of the same expiry find
     * nobody signed in and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoginExpiredEvent(LoginExpiredEvent event) {
        if (!AccountManager.getInstance().isLoggedIn()) {
            return;
        }
        logInfo("receiveLoginExpiredEvent");
        // The session ends before the new main screen opens, so that screen starts signed out;
        // every activity but this one is closed, and this one finishes after starting its
        // replacement.
        toast(R.string.common_login_expired);
        AccountManager.getInstance().logout();
        ActivityStack.getInstance().removeAllActivityExcept(getActRef());
        Navigator.openMainWithLoginDialog(this, true);
        finish();
    }
}

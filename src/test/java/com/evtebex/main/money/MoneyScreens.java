package com.evtebex.main.money;

import static com.evtebex.main.PageHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.main.DataLayerTest;
import com.evtebex.main.Servers;
import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.databinding.FragmentMeBinding;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.MainActivity;
import com.evtebex.main.ui.activity.base.FragmentContainer2;
import com.evtebex.main.ui.fragment.me.MeFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import tv.hinow.mobile.lite.R;

/** What the money tests share: a signed-in user, the Me tab, the pages the app starts, what they show. */
final class MoneyScreens {

    private MoneyScreens() {
    }

    /** Starts the servers and signs a new phone user in, as the sign-up screens leave it; returns the user id. */
    static String signUp(String phone, String username) throws Exception {
        // the manifest's Facebook provider starts its SDK on a phone (the app's analytics use it)
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class,
                "tv.hinow.mobile.lite.FacebookInitProvider");
        Servers.start();
        Servers.networkUp();
        LoginResult result = DataLayerTest.registerByPhone(phone, username);
        AccountManager.getInstance().saveAccount(result.getCurrentUser());
        assertTrue(Servers.await(() -> AccountManager.getInstance().isLoggedIn()));
        return result.getCurrentUser().getUserId();
    }

    /** Starts the main screen and opens its Me tab. */
    static FragmentMeBinding openMeTab(MainActivity main) throws Exception {
        RecyclerView tabs = main.findViewById(R.id.bottom_tab_rv);
        ShadowLooper.idleMainLooper();
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper();
        MeFragment me = (MeFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        assertTrue(Servers.await(() -> me.getViewDataBinding() != null));
        return (FragmentMeBinding) me.getViewDataBinding();
    }

    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Servers.networkUp();
        return main;
    }

    /** The intent of the activity the app started last (none left over after it). */
    static Intent nextStarted() {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return intent;
    }

    /** Starts the activity the app last asked for, which must be of the given class. */
    static <T extends Activity> T startNext(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Servers.networkUp();
        return activity;
    }

    /** Runs the FragmentContainer2 page the app started last and returns its fragment. */
    static <F extends Fragment> F startPage(Class<F> page) throws InterruptedException {
        FragmentContainer2 activity = startNext(FragmentContainer2.class);
        assertTrue(Servers.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null));
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(page, fragment.getClass());
        return page.cast(fragment);
    }

    /** Each shown row of the list: the texts of its visible TextViews, joined by " | ". */
    static List<String> rows(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(String.join(" | ", texts(list.getChildAt(i))));
        }
        return rows;
    }

    /** The shown row whose texts include the given one, or null. */
    static View row(RecyclerView list, String text) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if ((" | " + rows.get(i) + " | ").contains(" | " + text + " | ")) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

}

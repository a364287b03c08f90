package com.evtebex.main.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evtebex.main.Servers;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.bean.phone.VerifyOtpResult;
import com.evtebex.main.db.repository.AccountRepository;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.base.FragmentContainer2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the Me tab's tests share: a signed-in user, the pages opened as the app opens them. */
final class MeScreens {

    private MeScreens() {
    }

    /** Starts the servers, reports a network and signs a new phone user in; returns the user id. */
    static String signUp(String phone, String username) throws Exception {
        Servers.start();
        Servers.networkUp();
        LoginResult result = register(phone, username);
        AccountManager.getInstance().saveAccount(result.getCurrentUser());
        assertTrue(Servers.await(() -> AccountRepository.getInstance().getAccount() != null));
        return AccountManager.getInstance().getUserId();
    }

    /** Phone sign-up through the real client, as DataLayerTest.registerByPhone. */
    static LoginResult register(String phone, String username) {
        ApiClient.apiService.sendOtp(phone, 1, "test").compose(ResultTransformer.transformResult()).toBlocking().first();
        VerifyOtpResult verified = ApiClient.apiService.verifyOtp(phone, Servers.api.otpFor(phone))
                .compose(ResultTransformer.<VerifyOtpResult>transformResult()).toBlocking().first();
        return ApiClient.apiService.register(verified.getCustomToken(), "", username, "1", "2000-01-01", "test", "")
                .compose(ResultTransformer.<LoginResult>transformResult()).toBlocking().first();
    }

    /** Opens a page the way the app does (Navigator.openPage) and starts the activity it asked for. */
    static FragmentContainer2 openPage(String page) {
        Application app = RuntimeEnvironment.getApplication();
        Navigator.openPage(app, page);
        return startNext(FragmentContainer2.class);
    }

    /** Starts the main screen and opens its Me tab; returns the tab's binding once it is shown. */
    static com.evtebex.main.databinding.FragmentMeBinding openMeTab() throws Exception {
        com.evtebex.main.ui.activity.MainActivity main =
                Robolectric.buildActivity(com.evtebex.main.ui.activity.MainActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView tabs = main.findViewById(tv.hinow.mobile.lite.R.id.bottom_tab_rv);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        com.evtebex.main.ui.fragment.me.MeFragment me = (com.evtebex.main.ui.fragment.me.MeFragment)
                main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        assertTrue(Servers.await(() -> me.getViewDataBinding() != null));
        return (com.evtebex.main.databinding.FragmentMeBinding) me.getViewDataBinding();
    }

    /** Starts the activity the app last asked for, which must be of the given class. */
    static <T extends Activity> T startNext(Class<T> type) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertTrue(intent.toString(), intent.getComponent().getClassName().equals(type.getName()));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Servers.networkUp();
        return activity;
    }

    /** Each shown row of the list: the texts of its TextViews, joined by " | ". */
    static java.util.List<String> rows(androidx.recyclerview.widget.RecyclerView list) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            java.util.List<String> texts = new java.util.ArrayList<>();
            collectTexts(list.getChildAt(i), texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    /** The shown row whose texts include the given one. */
    static View row(androidx.recyclerview.widget.RecyclerView list, String text) {
        java.util.List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if ((" | " + rows.get(i) + " | ").contains(" | " + text + " | ")) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void collectTexts(View view, java.util.List<String> into) {
        if (view instanceof android.widget.TextView && view.getVisibility() == View.VISIBLE) {
            CharSequence text = ((android.widget.TextView) view).getText();
            if (text != null && text.length() > 0) {
                into.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    static AlertDialog latestDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    static EditText editTextOf(AlertDialog dialog) {
        return findEditText(dialog.getWindow().getDecorView());
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

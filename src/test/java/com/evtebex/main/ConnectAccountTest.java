/*
 * Robolectric test that a user who signed up without a phone number can link one from Settings >
 * account. It registers through the API with a sign-in token and drives MainActivity to the
 * account list. There it enters a number and its OTP on the following pages. It then checks the
 * server record, the refreshed row, and that a later phone login finds the same account. The main
 * looper is idled after each click, so posted work runs before the test looks.
 */
package com.evtebex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.MainActivity;
import com.evtebex.main.ui.activity.base.FragmentContainer2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import tv.hinow.mobile.lite.R;

/** Settings > account: an account without a phone number links one through the OTP pages. */
@RunWith(RobolectricTestRunner.class)
public class ConnectAccountTest {

    @Before
    public void setUp() throws Exception {
        Servers.start();
        Servers.networkUp();
        // Firebase's init provider is created here, so Firebase is set up before MainActivity is
        // built.
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class,
                "tv.hinow.mobile.lite.firebaseinitprovider");
    }

    @Test
    public void phoneNumberIsLinkedToTheSignedInAccount() throws Exception {
        // an account that signed up with another sign-in (its token as the server saw it)
        LoginResult signedUp = ApiClient.apiService.register("sign-in-token-mira", "", "Mira", "2", "1995-05-05", "test", "")
                .compose(ResultTransformer.<LoginResult>transformResult()).toBlocking().first();
        AccountManager.getInstance().saveAccount(signedUp.getCurrentUser());
        String userId = AccountManager.getInstance().getUserId();
        // Precondition: the server holds no phone number for this account yet.
        assertNull(Servers.api.user(userId).phoneNumber);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        PhoneLoginTest.tab(main, 2).performClick();
        ShadowLooper.idleMainLooper();
        main.getSupportFragmentManager().findFragmentByTag("main_tab_2").getView()
                .findViewById(R.id.settings_layout).performClick();
        ShadowLooper.idleMainLooper();
        PhoneLoginTest.follow().findViewById(R.id.account_layout).performClick();
        ShadowLooper.idleMainLooper();
        FragmentContainer2 accounts = PhoneLoginTest.follow();
        View list = accounts.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(Servers.await(() -> PhoneLoginTest.findText(list, "Phone") != null));
        View phoneRow = PhoneLoginTest.rowOf(PhoneLoginTest.findText(list, "Phone"));
        assertTrue(PhoneLoginTest.findText(phoneRow, "Not linked") != null);

        // the phone row: number, OTP, and the number is linked
        phoneRow.performClick();
        ShadowLooper.idleMainLooper();
        FragmentContainer2 enter = PhoneLoginTest.follow();
        ((EditText) enter.findViewById(R.id.phone_number_edt)).setText("9000000031");
        PhoneLoginTest.tap(enter.findViewById(R.id.next_button));
        FragmentContainer2 verify = PhoneLoginTest.follow();
        PhoneLoginTest.type(verify.findViewById(R.id.number_soft_keyboard).findViewById(R.id.recycler_view),
                Servers.api.otpFor("919000000031"));
        assertTrue(Servers.await(() -> "919000000031".equals(Servers.api.user(userId).phoneNumber)));

        // the list is read again from the server: the phone row shows the number, no longer a link
        assertTrue(Servers.await(() -> PhoneLoginTest.findText(list, "919000000031") != null));
        phoneRow = PhoneLoginTest.rowOf(PhoneLoginTest.findText(list, "919000000031"));
        // A linked row is disabled, so no second link can start from it. The signed-in user id
        // must be unchanged, since linking does not switch accounts.
        assertFalse(phoneRow.isEnabled());
        assertEquals(userId, AccountManager.getInstance().getUserId());

        // a later phone login with that number reaches the same account
        assertEquals(userId, PageHost.registerByPhone("919000000031", "someone").getCurrentUser().getUserId());
    }
}

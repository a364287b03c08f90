/*
 * Robolectric test of the API layer against the local server. It checks that a registered, saved
 * account's token goes out on later calls. It checks that a server error keeps its numeric code
 * after conversion. It also checks that an unreachable host makes the client move on to the next
 * configured host. Each step builds on the state the previous one left.
 */
package com.evtebex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ExceptionHandler;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.db.repository.AccountRepository;
import com.evtebex.main.session.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Before
    public void setUp() throws Exception {
        Servers.start();
    }

    @Test
    public void signedInCallsCarryTheTokenErrorsKeepTheirCodeAndDeadHostsRotate() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HiNowApp);
        // The app must not start signed in without being ready.
        assertTrue(AccountManager.getInstance().isReady() || !AccountManager.getInstance().isLoggedIn());

        LoginResult result = PageHost.registerByPhone("+910000000001", "Asha");
        AccountManager.getInstance().saveAccount(result.getCurrentUser());
        String userId = AccountManager.getInstance().getUserId();
        assertNotNull(userId);
        // Saving reaches the account table asynchronously, hence the wait before the token is
        // used.
        assertTrue(Servers.await(() -> AccountRepository.getInstance().getAccount() != null));

        // the token the account carries is sent by ApiInterceptor: the server knows the session
        LoginResult current = ApiClient.apiService.queryCurrentUser()
                .compose(ResultTransformer.<LoginResult>transformResult()).toBlocking().first();
        assertEquals(userId, current.getCurrentUser().getUserId());

        // the server ends the session: the error comes back with the server's code
        ApiClient.apiService.logout(AccountManager.getInstance().getAccount().getToken()).compose(ResultTransformer.transformResult()).toBlocking().first();
        try {
            ApiClient.apiService.queryCurrentUser().compose(ResultTransformer.<LoginResult>transformResult()).toBlocking().first();
            fail("a logged-out token must be refused");
        } catch (RuntimeException e) {
            // toBlocking() rethrows failures wrapped in a RuntimeException, so the cause, when
            // present, is what gets converted. 3300 is the code the server returned for the ended
            // session.
            ExceptionHandler.ResponseException error = ExceptionHandler.toResponseException(e.getCause() != null ? e.getCause() : e);
            assertEquals(3300, error.getCode());
        }

        // two hosts, the first one not listening: a network error, and the next call goes to the second
        System.setProperty("hinow.api.urls", "http://127.0.0.1:1," + Servers.api.url());
        Servers.networkUp();
        MmkvDataPref.getInstance().put("api_url_index", 0);
        try {
            ApiClient.apiService.sendOtp("+910000000002", 1, "test").compose(ResultTransformer.transformResult()).toBlocking().first();
            fail("the first host is down");
        } catch (RuntimeException e) {
            assertEquals(10002, ExceptionHandler.toResponseException(e.getCause() != null ? e.getCause() : e).getCode());
        }
        // The switch to index 1 is saved asynchronously. Once it is, the same request reaches the
        // working server, which then holds an OTP for the number.
        assertTrue(Servers.await(() -> MmkvDataPref.getInstance().getInt("api_url_index", 0) == 1));
        ApiClient.apiService.sendOtp("+910000000002", 1, "test").compose(ResultTransformer.transformResult()).toBlocking().first();
        assertNotNull(Servers.api.otpFor("+910000000002"));
    }
}

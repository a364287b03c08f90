/*
 * Runs third-party sign-in (Twitter, Facebook, Google or a custom token) through Firebase Auth and
 * then the app's own server, from one shared instance. Each start method shows a loading dialog,
 * which sets the shared authorizing flag; the steps between the provider and Firebase check that
 * flag and drop their result once the dialog has been dismissed or cancelled. A provider token
 * becomes a Firebase credential, and Firebase sign-in yields a freshly refreshed ID token. That
 * token goes to the server either to log in, registering first when the server returns no user, or
 * to connect the provider to the current account. Google, Facebook and Twitter report back through
 * onActivityResult, so the hosting activity must pass those results to handleActivityResult.
 * Outcomes reach the caller through LoginCallback, and the dialog is dismissed when a flow ends.
 */
package com.evtebex.main.session;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.iid.FirebaseInstanceId;
import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.ui.activity.BaseActivity;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ExceptionHandler;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.bean.login.ThirdPartyInfo;
import com.evtebex.main.db.model.HiNowDbAccount;
import com.evtebex.main.dialog.LoadingDialog;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

import tv.hinow.mobile.lite.R;

/**
 * Kept as one shared instance so that the SDK clients, the dialog and the authorizing flag survive
 * between a start call and the later handleActivityResult call from the activity.
 */
public class LoginManager2 {
    /**
     * Dialog of the flow in progress, or null when none is shown. It is replaced on each start,
     * and the cancel listener compares against it to tell a stale dialog from the current one.
     */
    private LoadingDialog loadingDialog;

    /**
     * True from showLoadingDialog until the dialog is dismissed or cancelled. Callbacks that
     * arrive while it is false return without acting, so a cancelled flow cannot log the user in
     * later.
     */
    private boolean authorizing = false;
    /**
     * Read permissions requested in every Facebook login, filled by the static block below.
     */
    private static List<String> facebookPermissions = new ArrayList<>();

    /**
     * Created lazily on first use by the credential and custom-token paths.
     */
    private FirebaseAuth auth;

    /**
     * Held so that handleActivityResult can forward the Twitter result, and so that a new flow or
     * a cancel can stop a pending authorization.
     */
    private TwitterAuthClient twitterAuthClient;
    /**
     * Created per Facebook flow and registered with facebookLoginManager, and handleActivityResult
     * forwards results to it. The Facebook start sets both fields together, and
     * releaseFacebookLogin clears them together.
     */
    private CallbackManager facebookCallbackManager;
    private LoginManager facebookLoginManager;

    /**
     * Releases both SDK clients before any new Facebook, Twitter or Google flow. That keeps at
     * most one of them held, so handleActivityResult forwards to the one that started the current
     * flow.
     */
    private void cancelSdkLogins() {
        releaseFacebookLogin();
        releaseTwitterLogin();
    }

    /**
     * Unregisters the callback so a late Facebook result reaches no listener. It acts only when
     * both fields are set.
     */
    private void releaseFacebookLogin() {
        if (null != facebookCallbackManager && null != facebookLoginManager) {
            facebookLoginManager.unregisterCallback(facebookCallbackManager);
            facebookLoginManager = null;
            facebookCallbackManager = null;
        }
    }

    /**
     * Cancels any pending Twitter authorization and drops the client; it does nothing when no
     * client is held.
     */
    private void releaseTwitterLogin() {
        if (null != twitterAuthClient) {
            twitterAuthClient.cancelAuthorize();
            twitterAuthClient = null;
        }
    }

    /**
     * Supplies the shared instance through the Singleton helper; instance() only builds a new
     * LoginManager2, and getInstance below always goes through it.
     */
    private static final Singleton<LoginManager2> instanceProvider = new Singleton<LoginManager2>() {
        @Override
        public LoginManager2 instance() {
            return new LoginManager2();
        }
    };

    static {
        facebookPermissions.add("email");
        facebookPermissions.add("public_profile");
    }

    public static LoginManager2 getInstance() {
        return instanceProvider.getInstance();
    }

    /**
     * onSuccess gets the server's LoginResult after a login or registration, and null after
     * connecting an account. onFailure gets a message for display, taken either from the exception
     * or from a string resource.
     */
    public interface LoginCallback {
        void onSuccess(LoginResult loginResult);

        void onFailure(String errorMessage);
    }


    /**
     * Starts Twitter authorization in the given activity. Its result arrives through
     * onActivityResult, so the activity must pass it to handleActivityResult, which forwards it to
     * twitterAuthClient. connectAccount decides whether the Firebase credential is linked to the
     * current server account or used to log in.
     */
    public void loginWithTwitter(final BaseActivity activity, final boolean connectAccount, final LoginCallback callback) {
        LogFacade.info("LoginManager", "loginWithTwitter ->" + (connectAccount ? "connectAccount" : "login"));
        showLoadingDialog(activity);
        cancelSdkLogins();
        twitterAuthClient = new TwitterAuthClient();
        twitterAuthClient.authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                TwitterSession session = result.data;
                // A Twitter credential needs both the OAuth token and its secret; Firebase turns
                // them into the credential that the handlers below sign in with.
                AuthCredential authCredential = com.google.firebase.auth.TwitterAuthProvider.getCredential(session.getAuthToken().token, session.getAuthToken().secret);
                if (connectAccount) {
                    handleAuthCredentialForConnectAccount(activity, authCredential, callback);
                } else {
                    // No profile is passed here, so handleAuthCredentialForLogin builds one from
                    // the Firebase user.
                    handleAuthCredentialForLogin(activity, authCredential, null, callback);
                }
            }

            @Override
            public void failure(TwitterException e) {
                LogFacade.error("LoginManager", "loginWithTwitter -> " + e.getMessage());
                // Closing the dialog also clears authorizing, which ends the flow before the
                // failure is reported.
                dismissLoadingDialog();
                if (null != callback) {
                    callback.onFailure(e.getMessage());
                }
            }
        });
    }

    /**
     * Starts Facebook login with the email and public_profile permissions. In login mode it also
     * fetches the profile through the Graph API, so that registration can use the Facebook name,
     * picture, gender and birthday. In connect mode the credential goes straight to linking.
     */
    public void loginWithFacebook(final BaseActivity activity, final boolean connectAccount, final LoginCallback callback) {
        LogFacade.info("LoginManager", "loginWithFacebook ->" + (connectAccount ? "connectAccount" : "login"));
        showLoadingDialog(activity);
        cancelSdkLogins();
        facebookCallbackManager = CallbackManager.Factory.create();
        facebookLoginManager = LoginManager.getInstance();
        facebookLoginManager.registerCallback(facebookCallbackManager, new FacebookCallback<com.facebook.login.LoginResult>() {
            @Override
            public void onSuccess(com.facebook.login.LoginResult loginResult) {
                // Drops a result that arrives after the dialog was cancelled or dismissed.
                if (!authorizing) {
                    LogFacade.error("LoginManager", "loginWithFacebook -> Authorize is canceled");
                    return;
                }
                AccessToken accessToken = loginResult.getAccessToken();
                AuthCredential authCredential = com.google.firebase.auth.FacebookAuthProvider.getCredential(accessToken.getToken());
                if (connectAccount) {
                    handleAuthCredentialForConnectAccount(activity, authCredential, callback);
                } else {
                    // The me request runs asynchronously. Its callback builds the profile and only
                    // then starts Firebase sign-in, which checks authorizing again in case the
                    // user cancelled meanwhile.
                    GraphRequest request = GraphRequest.newMeRequest(
                            accessToken,
                            (object, response) -> {
                                ThirdPartyInfo thirdPartyInfo = new ThirdPartyInfo();
                                try {
                                    if (null != object && object.has("id")) {
                                        // The avatar URL is built from the Facebook id, so id
                                        // 12345 gives the large picture of user 12345. Without an
                                        // id, the static default avatar is used.
                                        thirdPartyInfo.setAvatar("http://graph.facebook.com/" + object.getString("id") + "/picture?type=large");
                                    } else {
                                        thirdPartyInfo.setAvatar("https://static.assets.example/data/static/ico/default-avatar-male.png");
                                    }

                                    if (null != object && object.has("name")) {
                                        thirdPartyInfo.setUsername(object.getString("name"));
                                    } else {
                                        // The fallback name is "guest" plus a number from 1 to
                                        // 1000000, because Math.random() stays below 1. For
                                        // example, 0.4237 gives 423700 + 1 = 423701 after the int
                                        // cast.
                                        thirdPartyInfo.setUsername("guest" + ((int) (Math.random() * 1000000 + 1)));
                                    }

                                    // "10" is male, "20" is female
                                    if (null != object && object.has("gender")) {
                                        final String gender = object.getString("gender");
                                        // Any gender value other than "male", including an empty
                                        // one, maps to "20".
                                        thirdPartyInfo.setGender("male".equals(gender) ? "10" : "20");
                                    } else {
                                        thirdPartyInfo.setGender("10");
                                    }

                                    // Facebook gives MM/DD/YYYY; stored as YYYY-MM-DD
                                    if (null != object && object.has("birthday")) {
                                        final String birthday = object.getString("birthday");
                                        // File.separator is "/" on Android, so "04/15/1990" splits
                                        // into three parts and is rebuilt as "1990-04-15". A value
                                        // with any other number of parts, such as a year alone,
                                        // leaves the birthday unset.
                                        String[] split = birthday.split(File.separator);
                                        if (split.length == 3) {
                                            String tempBirthday = split[2] + "-" + split[0] + "-" + split[1];
                                            thirdPartyInfo.setBirthday(tempBirthday);
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A JSON error stops filling at that field, but login still
                                    // goes ahead with whatever was already set.
                                    LogFacade.error("LoginManager", "loginWithFacebook -> " + e.getMessage());
                                }
                                // Runs whether or not parsing the profile succeeded.
                                handleAuthCredentialForLogin(activity, authCredential, thirdPartyInfo, callback);
                            });
                    Bundle parameters = new Bundle();
                    // Only these fields are requested; the callback tests each one with has() and
                    // falls back when it is absent.
                    parameters.putString("fields", "id,name,gender,birthday");
                    request.setParameters(parameters);
                    request.executeAsync();
                }
            }

            @Override
            public void onCancel() {
                LogFacade.error("LoginManager", "loginWithFacebook -> user cancelled");
                dismissLoadingDialog();
                if (null != callback) {
                    // A cancel reports the user-cancelled message in both modes.
                    callback.onFailure(activity.getString(R.string.common_user_canceled));
                }
            }

            @Override
            public void onError(FacebookException error) {
                LogFacade.error("LoginManager", "loginWithFacebook ->" + error.getMessage());
                dismissLoadingDialog();
                // In connect mode an SDK error only closes the dialog; the callback hears of it
                // only in login mode.
                if (!connectAccount && null != callback) {
                    callback.onFailure(error.getMessage());
                }
            }
        });
        // Launches the Facebook login UI. Its result comes back through handleActivityResult,
        // which forwards it to facebookCallbackManager.
        facebookLoginManager.logInWithReadPermissions(activity, facebookPermissions);
    }

    /**
     * Starts Google sign-in. Unlike the other providers it takes no callback, because the result
     * arrives in the activity's onActivityResult and the callback is passed to
     * handleActivityResult at that point.
     */
    public void loginWithGoogle(final BaseActivity activity, final boolean connectAccount) {
        LogFacade.info("LoginManager", "loginWithGoogle ->" + (connectAccount ? "connectAccount" : "login"));
        showLoadingDialog(activity);
        cancelSdkLogins();
        GoogleSignInOptions.Builder gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        gso.requestEmail();
        gso.requestProfile();
        // The ID token requested here is what handleActivityResult turns into the Firebase Google
        // credential.
        gso.requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com");
        gso.requestServerAuthCode("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com");
        // 1001: sign in, 1002: connect account
        activity.startActivityForResult(GoogleSignIn.getClient(activity, gso.build()).getSignInIntent(), connectAccount ? 1002 : 1001);
    }

    /**
     * Signs in to Firebase with a token obtained elsewhere, without any provider SDK, and it
     * leaves the SDK clients in place. The rest of the chain matches the credential paths: a
     * refreshed ID token, then either a connect or a server login.
     */
    public void loginWithCustomToken(final BaseActivity activity, final String customToken, final boolean connectAccount, final LoginCallback callback) {
        LogFacade.info("LoginManager", "loginWithCustomToken -> " + (connectAccount ? "connectAccount" : "login"));
        showLoadingDialog(activity);
        if (null == auth) {
            auth = FirebaseAuth.getInstance();
        }
        // Play services removes an activity-scoped listener when the activity stops, so a
        // completion after that point is not delivered here.
        auth.signInWithCustomToken(customToken).addOnCompleteListener(activity, (task) -> {
            if (!authorizing) {
                LogFacade.error("LoginManager", "loginWithCustomToken -> Authorize is canceled");
                return;
            }
            if (task.isSuccessful()) {
                FirebaseUser firebaseUser = auth.getCurrentUser();
                if (null != firebaseUser) {
                    // getIdToken(true) forces a fresh Firebase ID token, and that token is what
                    // the server receives instead of the provider token.
                    firebaseUser.getIdToken(true).addOnCompleteListener((tokenTask) -> {
                        if (tokenTask.isSuccessful() && null != tokenTask.getResult()) {
                            LogFacade.info("LoginManager", "getTokenResultTask success");
                            if (connectAccount) {
                                connectAccount(tokenTask.getResult().getToken(), callback);
                            } else {
                                // The Firebase Instance ID token is sent as the second argument of
                                // the server login.
                                String location = FirebaseInstanceId.getInstance().getToken();
                                // A custom-token login has no provider profile, so one is built
                                // from the Firebase user in case registration is needed.
                                loginWithServer(activity, tokenTask.getResult().getToken(), location, buildThirdPartyInfo(firebaseUser), callback);
                            }
                        } else {
                            LogFacade.error("LoginManager", "getTokenResultTask failed");
                            dismissLoadingDialog();
                            if (null != callback) {
                                callback.onFailure(activity.getString(R.string.common_unknown_exception));
                            }
                        }
                    });
                } else {
                    LogFacade.error("LoginManager", "loginWithCustomToken -> mAuth.getCurrentUser() is null");
                    dismissLoadingDialog();
                    if (null != callback) {
                        callback.onFailure(activity.getString(R.string.common_unknown_exception));
                    }
                }
            } else {
                LogFacade.error("LoginManager", "loginWithCustomToken -> task.isSuccessful() is false");
                dismissLoadingDialog();
                if (null != callback) {
                    if (task.getException() != null) {
                        LogFacade.error("LoginManager", "loginWithCustomToken ->" + task.getException().getMessage());
                        callback.onFailure(task.getException().getMessage());
                    } else {
                        callback.onFailure(activity.getString(R.string.common_unknown_exception));
                    }
                }
            }
        });
    }

    /**
     * Signs in to Firebase with a provider credential, gets a fresh ID token and logs in to the
     * server. thirdPartyInfo is the profile to register with if the server has no account yet.
     */
    private void handleAuthCredentialForLogin(final BaseActivity activity,
                                              final AuthCredential authCredential,
                                              final ThirdPartyInfo thirdPartyInfo,
                                              final LoginCallback callback) {
        // Checked here as well as in the listener, because the caller may run after a delayed
        // Graph request or activity result.
        if (!authorizing) {
            LogFacade.error("LoginManager", "handleAuthCredentialForLogin -> Authorize is canceled");
            return;
        }
        if (null == auth) {
            auth = FirebaseAuth.getInstance();
        }
        auth.signInWithCredential(authCredential).addOnCompleteListener(activity, (task) -> {
            if (!authorizing) {
                LogFacade.error("LoginManager", "handleAuthCredentialForLogin -> Authorize is canceled");
                return;
            }
            if (task.isSuccessful()) {
                FirebaseUser firebaseUser = auth.getCurrentUser();
                if (null != firebaseUser) {
                    firebaseUser.getIdToken(true).addOnCompleteListener((tokenTask) -> {
                        if (tokenTask.isSuccessful() && null != tokenTask.getResult()) {
                            LogFacade.info("LoginManager", "getTokenResultTask success");
                            String location = FirebaseInstanceId.getInstance().getToken();
                            // A Facebook profile passed in takes precedence; Google and Twitter
                            // pass null and get a profile built from the Firebase user.
                            loginWithServer(activity,
                                    tokenTask.getResult().getToken(),
                                    location,
                                    null == thirdPartyInfo ? buildThirdPartyInfo(firebaseUser) : thirdPartyInfo,
                                    callback);
                        } else {
                            LogFacade.error("LoginManager", "getTokenResultTask failed");
                            if (null != callback) {
                                callback.onFailure(activity.getString(R.string.common_unknown_exception));
                            }
                            dismissLoadingDialog();
                        }
                    });
                } else {
                    LogFacade.error("LoginManager", "handleAuthCredentialForLogin -> mAuth.getCurrentUser() is null");
                    if (null != callback) {
                        callback.onFailure(activity.getString(R.string.common_unknown_exception));
                    }
                    dismissLoadingDialog();
                }
            } else {
                // A sign-in failure reports the exception message when there is one, and otherwise
                // the generic unknown-error string.
                dismissLoadingDialog();
                if (null != callback) {
                    if (task.getException() != null) {
                        LogFacade.error("LoginManager", "loginWithCustomToken ->" + task.getException().getMessage());
                        callback.onFailure(task.getException().getMessage());
                    } else {
                        callback.onFailure(activity.getString(R.string.common_unknown_exception));
                    }
                }
            }
        });
    }

    /**
     * Runs the same Firebase steps as handleAuthCredentialForLogin, but sends the fresh ID token
     * to link the provider to the current server account instead of logging in.
     */
    private void handleAuthCredentialForConnectAccount(final BaseActivity activity, AuthCredential authCredential, final LoginCallback callback) {
        if (!authorizing) {
            LogFacade.error("LoginManager", "handleAuthCredentialForConnectAccount -> Authorize is canceled");
            return;
        }
        if (null == auth) {
            auth = FirebaseAuth.getInstance();
        }
        auth.signInWithCredential(authCredential).addOnCompleteListener(activity, (task) -> {
            if (!authorizing) {
                LogFacade.error("LoginManager", "handleAuthCredentialForConnectAccount -> Authorize is canceled");
                return;
            }
            if (task.isSuccessful()) {
                FirebaseUser firebaseUser = auth.getCurrentUser();
                if (null != firebaseUser) {
                    firebaseUser.getIdToken(true).addOnCompleteListener((tokenTask) -> {
                        if (tokenTask.isSuccessful() && null != tokenTask.getResult()) {
                            LogFacade.info("LoginManager", "getTokenResultTask success");
                            connectAccount(tokenTask.getResult().getToken(), callback);
                        } else {
                            LogFacade.error("LoginManager", "getTokenResultTask failed");
                            if (null != callback) {
                                callback.onFailure(activity.getString(R.string.common_unknown_exception));
                            }
                            dismissLoadingDialog();
                        }
                    });
                } else {
                    LogFacade.error("LoginManager", "handleAuthCredentialForConnectAccount -> mAuth.getCurrentUser() is null");
                    if (null != callback) {
                        callback.onFailure(activity.getString(R.string.common_unknown_exception));
                    }
                    dismissLoadingDialog();
                }
            } else {
                dismissLoadingDialog();
                if (null != callback) {
                    if (task.getException() != null) {
                        LogFacade.error("LoginManager", "loginWithCustomToken ->" + task.getException().getMessage());
                        callback.onFailure(task.getException().getMessage());
                    } else {
                        callback.onFailure(activity.getString(R.string.common_unknown_exception));
                    }
                }
            }
        });
    }


    /**
     * Asks the server to connect the account identified by the Firebase ID token. On success the
     * callback gets null, since there is no LoginResult.
     */
    private void connectAccount(String authToken, final LoginCallback callback) {
        ApiClient.apiService
                .addConnectAccount(authToken)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<Object>() {
                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException e) {
                        // The base handler's toast is kept, and then the dialog closes and the
                        // message is reported.
                        super.showErrorToast(e);
                        dismissLoadingDialog();
                        if (null != callback) {
                            callback.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    protected void onSuccess(Object data) {
                        if (null != callback) {
                            callback.onSuccess(null);
                        }
                        dismissLoadingDialog();
                    }
                });
    }


    /**
     * Logs in to the server with the Firebase ID token. If the response carries no current user,
     * the flow moves on to registerAccount with the same token and profile, and the dialog stays
     * open until registration ends.
     */
    private void loginWithServer(final BaseActivity activity,
                                 String authToken,
                                 String firebaseInstanceId,
                                 final ThirdPartyInfo thirdPartyInfo,
                                 final LoginCallback callback) {
        ApiClient.apiService
                .login(authToken, firebaseInstanceId)
                .compose(ResultTransformer.<LoginResult>transformResult())
                .compose(RxSchedulers.<LoginResult>ioToMain())
                .subscribe(new ProgressSubscriber<LoginResult>() {
                    @Override
                    protected void onSuccess(LoginResult loginResult) {
                        // A null user means the server has no account for this Firebase identity
                        // yet.
                        HiNowDbAccount user = loginResult.getCurrentUser();
                        if (null == user) {
                            LogFacade.error("LoginManager", "need register first");
                            AccountManager.getInstance().setReady(true);
                            registerAccount(activity, authToken, thirdPartyInfo, callback);
                        } else {
                            LogFacade.info("LoginManager", "log in success");
                            AccountManager.getInstance().setLoggingOut(false);
                            // The counts arrive separately in LoginResult and are copied onto the
                            // account before saving, so the stored account carries them.
                            user.setFollowedCount(loginResult.getFollowedCount());
                            user.setFollowingCount(loginResult.getFollowingCount());
                            user.setFriendCount(loginResult.getFriendCount());
                            // Clears the stored shared-user serial once an account has logged in,
                            // so a later registration no longer sends it.
                            MmkvDataPref
                                    .getInstance()
                                    .put("shared_user_serial", "");
                            AccountManager.getInstance().saveAccount(user);
                            if (null != callback) {
                                callback.onSuccess(loginResult);
                            }
                            dismissLoadingDialog();
                        }
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException e) {
                        // Code 3300 skips the error toast and the callback, whose failure is a
                        // toast too, but still dismisses the dialog.
                        if (e.getCode() != 3300) {
                            super.showErrorToast(e);
                        }
                        dismissLoadingDialog();
                        if (null != callback && e.getCode() != 3300) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }


    /**
     * Must be called from the activity's onActivityResult while a flow runs, and returns true when
     * the result was taken by a login flow. When authorizing is false it returns false, so results
     * that arrive after a cancel are not passed to any SDK.
     */
    public boolean handleActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data, final LoginCallback callback) {
        if (!authorizing) {
            LogFacade.error("LoginManager", "handleActivityResult -> Authorize is canceled");
            return false;
        }
        LogFacade.info("LoginManager", "handleActivityResult -> requestCode " + requestCode);
        // Google results are recognised by request code. Any other code is forwarded to whichever
        // SDK client is held and reported as handled.
        if (requestCode == 1001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed or was cancelled, and the
                // catch turns the status code into a message.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    // Only the Google ID token goes into the Firebase credential; the access-token
                    // argument is null.
                    AuthCredential credential = com.google.firebase.auth.GoogleAuthProvider.getCredential(account.getIdToken(), null);
                    handleAuthCredentialForLogin(activity, credential, null, callback);
                } else {
                    LogFacade.error("LoginManager", "handleActivityResult -> GoogleSignInAccount is null");
                    if (null != callback) {
                        callback.onFailure(activity.getString(R.string.common_unknown_exception));
                    }
                    dismissLoadingDialog();
                }
            } catch (ApiException e) {
                LogFacade.error("LoginManager", "loginWithGoogle -> ApiException statusCode " + e.getStatusCode());
                // Status codes 12501 and 16 get the user-cancelled message, 7 gets the
                // network-error message, and every other code gets the generic one.
                if (e.getStatusCode() == 12501 || e.getStatusCode() == 16) {
                    callback.onFailure(activity.getString(R.string.common_user_canceled));
                } else if (e.getStatusCode() == 7) {
                    callback.onFailure(activity.getString(R.string.common_network_error));
                } else {
                    callback.onFailure(activity.getString(R.string.common_unknown_exception));
                }
                dismissLoadingDialog();
            }
            // Returns true even on failure, because the result belonged to this flow.
            return true;
        } else if (requestCode == 1002) {
            // Same as the sign-in branch, except that the credential goes to account linking.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    AuthCredential credential = com.google.firebase.auth.GoogleAuthProvider.getCredential(account.getIdToken(), null);
                    handleAuthCredentialForConnectAccount(activity, credential, callback);
                } else {
                    LogFacade.error("LoginManager", "handleActivityResult -> GoogleSignInAccount is null");
                    if (null != callback) {
                        callback.onFailure(activity.getString(R.string.common_unknown_exception));
                    }
                    dismissLoadingDialog();
                }
            } catch (ApiException e) {
                LogFacade.error("LoginManager", "loginWithGoogle -> " + e.getStatusCode());
                if (e.getStatusCode() == 12501 || e.getStatusCode() == 16) {
                    callback.onFailure(activity.getString(R.string.common_user_canceled));
                } else if (e.getStatusCode() == 7) {
                    callback.onFailure(activity.getString(R.string.common_network_error));
                } else {
                    callback.onFailure(activity.getString(R.string.common_unknown_exception));
                }
                dismissLoadingDialog();
            }
            return true;
        } else if (null != facebookCallbackManager) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
            return true;
        } else if (null != twitterAuthClient) {
            twitterAuthClient.onActivityResult(requestCode, resultCode, data);
            return true;
        }
        return false;
    }


    /**
     * Builds a registration profile from the Firebase user for Google, Twitter and custom-token
     * logins.
     */
    private ThirdPartyInfo buildThirdPartyInfo(FirebaseUser firebaseUser) {
        ThirdPartyInfo thirdPartyInfo = new ThirdPartyInfo();
        // The display name is kept only if it is 6 to 19 characters long. A 9-character name is
        // used, while a 3- or 25-character name is replaced by a guest name.
        if (firebaseUser.getDisplayName() == null || firebaseUser.getDisplayName().length() < 6 || firebaseUser.getDisplayName().length() >= 20) {
            thirdPartyInfo.setUsername("guest" + (int) (Math.random() * 1000000 + 1));
        } else {
            thirdPartyInfo.setUsername(firebaseUser.getDisplayName());
        }
        // Gender is set to the "10" code here, because nothing from the Firebase user is read for
        // it.
        thirdPartyInfo.setGender("10");
        thirdPartyInfo.setAvatar(firebaseUser.getPhotoUrl() == null ? "https://static.assets.example/data/static/ico/default-avatar-male.png" : firebaseUser.getPhotoUrl().toString());
        // Default birthday: today's date 28 years ago, as YYYY-MM-DD
        if (TextUtils.isEmpty(thirdPartyInfo.getBirthday())) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR) - 28;
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, hence the +1. Month and day are zero-padded, so month
            // index 2 and day 5 give "-03-05" after the year.
            String tempBirthday = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
            thirdPartyInfo.setBirthday(tempBirthday);
        }
        return thirdPartyInfo;
    }

    /**
     * Registers a new server account from the profile and the Firebase ID token, also sending the
     * promotion channel and the shared-user serial stored in MMKV preferences. On success the
     * account is saved the same way as after a login.
     */
    private void registerAccount(BaseActivity activity, String authToken, final ThirdPartyInfo thirdPartyInfo, final LoginCallback callback) {
        String sharedUserSerial = MmkvDataPref.getInstance().getString("shared_user_serial", "");
        // Without a stored channel, the default channel string is sent.
        String promotionChannel = MmkvDataPref.getInstance().getString("promotion_channel", "hinow_google_lite");
        LogFacade.info("LoginManager", "register -> sharedUserSerial: " + sharedUserSerial + ",channel: " + promotionChannel);
        ApiClient.apiService
                .register(authToken,
                        thirdPartyInfo.getAvatar(),
                        thirdPartyInfo.getUsername(),
                        thirdPartyInfo.getGender(),
                        thirdPartyInfo.getBirthday(),
                        promotionChannel,
                        sharedUserSerial)
                .compose(ResultTransformer.<LoginResult>transformResult())
                .compose(RxSchedulers.<LoginResult>ioToMain())
                .subscribe(new ProgressSubscriber<LoginResult>() {
                    @Override
                    protected void onSuccess(LoginResult loginResult) {
                        // The dialog closes before the result is checked, so both outcomes end
                        // with it dismissed.
                        dismissLoadingDialog();
                        HiNowDbAccount user = loginResult.getCurrentUser();
                        if (user != null) {
                            AccountManager.getInstance().setLoggingOut(false);
                            user.setFollowedCount(loginResult.getFollowedCount());
                            user.setFollowingCount(loginResult.getFollowingCount());
                            user.setFriendCount(loginResult.getFriendCount());
                            AccountManager.getInstance().saveAccount(user);
                            // The serial is cleared only after a successful registration, so a
                            // failed attempt keeps it for the next try.
                            MmkvDataPref
                                    .getInstance()
                                    .put("shared_user_serial", "");
                            if (null != callback) {
                                callback.onSuccess(loginResult);
                            }
                        } else {
                            LogFacade.error("LoginManager", "register -> user is null");
                            if (null != callback) {
                                callback.onFailure(activity.getString(R.string.common_unknown_exception));
                            }
                        }
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException e) {
                        super.showErrorToast(e);
                        if (null != callback) {
                            callback.onFailure(e.getMessage());
                        }
                        dismissLoadingDialog();
                    }
                });
    }


    /**
     * Opens the dialog for a new flow. Any previous dialog is dismissed first, and that call
     * clears authorizing, so the flag must be set after it and not before.
     */
    private void showLoadingDialog(Context context) {
        dismissLoadingDialog();
        authorizing = true;
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageRes(R.string.common_waiting);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Cancelling the dialog by the back key clears authorizing and releases the Facebook and
        // Twitter clients, so a late SDK callback finds no registered client. The dialog sets its
        // own dismiss listener when it is shown.
        loadingDialog.setOnCancelListener((dialog) -> {
            // A cancel from an older dialog leaves the current flow's state alone, although the
            // SDK clients are released either way.
            if (dialog == loadingDialog) {
                authorizing = false;
                loadingDialog = null;
            }
            cancelSdkLogins();
        });
        loadingDialog.show();
    }

    /**
     * Ends the current flow: with authorizing cleared, any later callback from it returns without
     * acting. Called when no dialog is shown, it only clears the flag.
     */
    private void dismissLoadingDialog() {
        authorizing = false;
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

}

/*
 * Sets up the shared two-user situation of the profile tests: both users are registered with the
 * server and the viewer is saved as the device's account. It then opens the owner's profile
 * through the same navigation a list tap uses. The owner's side acts through a Peer holding the
 * owner's token, so owner-made content such as uploads is created without switching the device's
 * account. start must run before the other methods, and openProfile blocks until the profile has
 * loaded.
 */
package com.evtebex.main.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evtebex.main.PageHost;
import com.evtebex.main.Peer;
import com.evtebex.main.Servers;
import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.UserProfileActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Two users on the replacement server: the signed-in viewer and the user whose profile is opened.
 */
final class ProfileScenario {
    final String viewerId;
    final String ownerId;
    /**
     * Sends requests as the owner; see postAsOwner.
     */
    private final Peer ownerPhone;

    private ProfileScenario(String viewerId, Peer ownerPhone) {
        this.viewerId = viewerId;
        this.ownerId = ownerPhone.userId;
        this.ownerPhone = ownerPhone;
    }

    /** Registers the profile owner and the viewer by phone; the viewer is signed in on the device. */
    static ProfileScenario start(String ownerName) throws Exception {
        Servers.start();
        Servers.networkUp();
        // The nanosecond clock gives each run fresh phone numbers, so registrations in the same
        // server do not collide. Both numbers share the same suffix but differ in their prefix.
        long n = System.nanoTime() % 100000000L;
        LoginResult owner = PageHost.registerByPhone("+9170" + n, ownerName);
        LoginResult viewer = PageHost.registerByPhone("+9180" + n, "Viewer");
        // The device acts as the viewer from here on; the owner exists only at the server and
        // through ownerPhone.
        AccountManager.getInstance().saveAccount(viewer.getCurrentUser());
        return new ProfileScenario(viewer.getCurrentUser().getUserId(), Peer.of(owner));
    }

    /** What the owner's own phone sends: a form POST with the owner's token. */
    void postAsOwner(String path, String... namesAndValues) throws Exception {
        // A reply code other than 0 is treated as failure and stops the test straight away.
        if (ownerPhone.post(path, namesAndValues).get("code").getAsInt() != 0) {
            throw new IllegalStateException(path + " failed");
        }
    }

    /** Opens the owner's profile as a tap in the anchor list does, and waits for it to load. */
    UserProfileActivity openProfile() throws Exception {
        // the screen holding the anchor list (or a chat) the user taps
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openUserProfile(list, ownerId);
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The intent Navigator produced is used unchanged, so the profile receives exactly the
        // extras a real tap would pass.
        ActivityController<UserProfileActivity> controller = Robolectric.buildActivity(UserProfileActivity.class, intent).setup();
        UserProfileActivity activity = controller.get();
        View follow = activity.findViewById(tv.hinow.mobile.lite.R.id.follow_icon);
        // A visible follow icon is taken as the sign that the profile data arrived.
        if (!Servers.await(() -> follow.getVisibility() == View.VISIBLE)) {
            throw new AssertionError("the profile did not load");
        }
        return activity;
    }

    /** Builds the activity the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

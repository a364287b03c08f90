package com.evtebex.main.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evtebex.main.DataLayerTest;
import com.evtebex.main.Servers;
import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.UserProfileActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Two users on the replacement server: the signed-in viewer and the user whose profile is opened.
 */
final class ProfileScenario {
    final String viewerId;
    final String ownerId;
    final String ownerToken;

    private ProfileScenario(String viewerId, String ownerId, String ownerToken) {
        this.viewerId = viewerId;
        this.ownerId = ownerId;
        this.ownerToken = ownerToken;
    }

    /** Registers the profile owner and the viewer by phone; the viewer is signed in on the device. */
    static ProfileScenario start(String ownerName) throws Exception {
        Servers.start();
        Servers.networkUp();
        long n = System.nanoTime() % 100000000L;
        LoginResult owner = DataLayerTest.registerByPhone("+9170" + n, ownerName);
        LoginResult viewer = DataLayerTest.registerByPhone("+9180" + n, "Viewer");
        AccountManager.getInstance().saveAccount(viewer.getCurrentUser());
        return new ProfileScenario(viewer.getCurrentUser().getUserId(), owner.getCurrentUser().getUserId(),
                owner.getCurrentUser().getToken());
    }

    /** What the owner's own phone sends: a form POST with the owner's token. */
    void postAsOwner(String path, String... namesAndValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(namesAndValues[i]).append('=')
                    .append(URLEncoder.encode(namesAndValues[i + 1], StandardCharsets.UTF_8.name()));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(Servers.api.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("token", ownerToken);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200 || !new String(connection.getInputStream().readAllBytes(),
                StandardCharsets.UTF_8).contains("\"code\":0")) {
            throw new IllegalStateException(path + " failed");
        }
    }

    /** Opens the owner's profile as a tap in the anchor list does, and waits for it to load. */
    UserProfileActivity openProfile() throws Exception {
        // the screen holding the anchor list (or a chat) the user taps
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openUserProfile(list, ownerId);
        Intent intent = shadowOf(list).getNextStartedActivity();
        ActivityController<UserProfileActivity> controller = Robolectric.buildActivity(UserProfileActivity.class, intent).setup();
        UserProfileActivity activity = controller.get();
        View follow = activity.findViewById(tv.hinow.mobile.lite.R.id.follow_icon);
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

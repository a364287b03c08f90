/*
 * Covers the three steps of a runtime permission request: checking with hasPermissions, asking
 * through requestPermissions or requestPermissionsWithDialog, and sorting the system's answer in
 * onRequestPermissionsResult. No state is kept between the steps. The host must forward its own
 * onRequestPermissionsResult call here, with a PermissionCallbacks, to learn the outcome. Only the
 * dialog's negative button calls the callbacks directly.
 */
package com.evtebex.base.util.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission helpers. Results come back through the host's onRequestPermissionsResult,
 * which hands them to onRequestPermissionsResult here to reach the PermissionCallbacks.
 */
public class PermissionUtil {

    /**
     * Work to run once the permissions are held.
     */
    public interface Action {
        void run();
    }

    public interface PermissionCallbacks {
        /**
         * Every permission of the request was granted.
         */
        void onPermissionsGranted(int requestCode, List<String> perms);

        /**
         * At least one permission was refused; perms lists the refused ones.
         */
        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        // A null context or array counts as not held. An empty array returns true because nothing
        // is missing.
        if (context == null || perms == null) {
            return false;
        }
        for (String perm : perms) {
            // Stops at the first permission that is not granted.
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the system directly; the result arrives in the activity's onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, int requestCode, String... perms) {
        // A null or empty request never reaches the system, so no result will arrive for it.
        if (activity == null || perms == null || perms.length == 0) {
            return;
        }
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }

    /**
     * When the user has refused before, the rationale is shown first: the positive button asks
     * again, the negative one reports all perms as denied to the fragment (if it takes callbacks).
     * Otherwise the system is asked right away. The result arrives in the fragment's
     * onRequestPermissionsResult.
     */
    public static void requestPermissionsWithDialog(@NonNull Fragment fragment, String rationale,
                                                    @StringRes int positiveButton,
                                                    @StringRes int negativeButton,
                                                    int requestCode, String... perms) {
        // Without an attached activity there is no window for the dialog and no host for the
        // request.
        if (perms == null || perms.length == 0 || fragment.getActivity() == null) {
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            // The rationale is shown when any one permission was refused before, even if the
            // others are asked for the first time.
            if (fragment.shouldShowRequestPermissionRationale(perm)) {
                showRationale = true;
                break;
            }
        }
        if (!showRationale) {
            // Fragment.requestPermissions routes the result to the fragment's
            // onRequestPermissionsResult rather than the activity's.
            fragment.requestPermissions(perms, requestCode);
            return;
        }
        // The dialog is not cancelable, so back cannot dismiss it and one of the two buttons
        // always decides the request.
        new AlertDialog.Builder(fragment.getActivity())
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positiveButton, (dialog, which) -> {
                    // The fragment may detach while the dialog is open, and asking through a
                    // detached fragment throws, so the click then does nothing.
                    if (fragment.isAdded()) {
                        fragment.requestPermissions(perms, requestCode);
                    }
                })
                .setNegativeButton(negativeButton, (dialog, which) -> {
                    // Every permission of the request is reported as denied, including any that
                    // were already granted.
                    if (fragment instanceof PermissionCallbacks) {
                        ((PermissionCallbacks) fragment).onPermissionsDenied(requestCode, Arrays.asList(perms));
                    }
                })
                .show();
    }

    /**
     * Splits a system result into granted and refused permissions. A result with fewer grant
     * entries than permissions (an interrupted request) counts the missing ones as refused.
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults,
                                                  PermissionCallbacks callbacks) {
        // An empty result reaches neither callback.
        if (callbacks == null || permissions.length == 0) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // For example, permissions {A, B, C} with grantResults {GRANTED, DENIED} give granted
            // [A] and denied [B, C].
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Granted is reported only when nothing was refused; on a mixed result the granted list is
        // not passed on.
        if (denied.isEmpty()) {
            callbacks.onPermissionsGranted(requestCode, granted);
        } else {
            callbacks.onPermissionsDenied(requestCode, denied);
        }
    }
}

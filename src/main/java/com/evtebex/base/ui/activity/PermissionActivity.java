/*
 * Android's permission result is passed to PermissionUtil with this activity as the callbacks
 * target. The default callbacks only log.
 */
package com.evtebex.base.ui.activity;

import androidx.annotation.NonNull;

import com.evtebex.base.util.permission.PermissionUtil;

import java.util.List;

/**
 * Activity that receives its runtime permission results as PermissionCallbacks; subclasses
 * override the callbacks for the request codes they use.
 */
public abstract class PermissionActivity extends BaseActivity implements PermissionUtil.PermissionCallbacks {

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super runs first so the framework's own handling of the result still happens.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Logs the request code and permission list, for example "onPermissionsGranted -> 1
        // [android.permission.CAMERA]".
        logInfo("onPermissionsGranted -> " + requestCode + " " + perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        logInfo("onPermissionsDenied -> " + requestCode + " " + perms);
    }
}

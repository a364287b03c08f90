/*
 * Wraps runtime permission handling for fragments. checkAndRequestPermissions runs the given
 * action when every permission is already held, and otherwise shows a rationale dialog and
 * requests them. The system result is handed to PermissionUtil with this fragment as the callback
 * target, and the grant and denial callbacks, empty here, are left for subclasses.
 */
package com.evtebex.main.ui.fragment.base;

import androidx.annotation.NonNull;

import com.evtebex.base.util.permission.PermissionUtil;

import java.util.List;

import tv.hinow.mobile.lite.R;

public class RefreshPermissionFragment<D> extends RefreshFragment<D> implements PermissionUtil.PermissionCallbacks {

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * When a request is made, the action is not run, so a subclass must repeat that work in
     * onPermissionsGranted for the same request code. A null action is allowed.
     */
    public void checkAndRequestPermissions(String[] permissions, int requestCode, PermissionUtil.Action action) {
        if (!PermissionUtil.hasPermissions(getContext(), permissions)) {
            PermissionUtil.requestPermissionsWithDialog(this, getString(R.string.common_permissions_reject_desc), R.string.common_accept, R.string.common_reject, requestCode, permissions);
        } else {
            if (action != null) {
                action.run();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}

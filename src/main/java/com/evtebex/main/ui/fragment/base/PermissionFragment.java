/*
 * Runs an action right away when the given runtime permissions are already held; otherwise it
 * shows PermissionUtil's explained request dialog. The outcome arrives in onPermissionsGranted or
 * onPermissionsDenied, which do nothing here and are for subclasses to override.
 */
package com.evtebex.main.ui.fragment.base;

import androidx.annotation.NonNull;

import com.evtebex.base.util.permission.PermissionUtil;

import java.util.List;

import tv.hinow.mobile.lite.R;

public abstract class PermissionFragment extends SlideBackFragment2 implements PermissionUtil.PermissionCallbacks {

    public void requestPermissions3(String[] perms, int requestCode, PermissionUtil.Action action) {
        // When permissions are missing, the action is neither stored nor run later, so a subclass
        // must act again in onPermissionsGranted for the same request code.
        if (!PermissionUtil.hasPermissions(getContext(), perms)) {
            PermissionUtil.requestPermissionsWithDialog(this, getString(R.string.common_permissions_reject_desc), R.string.common_accept, R.string.common_reject, requestCode, perms);
        } else {
            if ( action!=null){
                action.run();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to PermissionUtil, which reports back through the callbacks
        // below.
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) { }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) { }
}

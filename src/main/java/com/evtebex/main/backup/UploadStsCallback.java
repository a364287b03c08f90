/*
 * Carries one upload's settings from uploadFile through the credential fetch. When credentials
 * arrive, it wraps them in a provider, switches subtype 31 video uploads to a percentage dialog,
 * and queues a StsUploadTask. PutObjectCallback later reads the fields here to finish the upload.
 * A credential failure becomes onUploadError on the caller's callback.
 */
package com.evtebex.main.backup;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.evtebex.base.thread.ThreadExecutor;
import com.evtebex.base.ui.activity.BaseActivity;
import com.evtebex.main.bean.oss.OSS;

class UploadStsCallback extends OssUploadManager.DefaultCallback {

    final OssUploadManager uploadManager;

    final int type;

    final int subType;

    final BaseActivity activity;

    final PutObjectRequest request;

    final String ossPath;

    /**
     * The category that uploadFile computed for pictures, or -1 for other types; it is read only
     * on the picture path.
     */
    final int pictureType;

    final OssUploadManager.DefaultCallback callback;

    UploadStsCallback(OssUploadManager uploadManager, int type, int subType, BaseActivity activity,
                      PutObjectRequest request, String ossPath, int pictureType, OssUploadManager.DefaultCallback callback) {
        this.uploadManager = uploadManager;
        this.type = type;
        this.subType = subType;
        this.activity = activity;
        this.request = request;
        this.ossPath = ossPath;
        this.pictureType = pictureType;
        this.callback = callback;
    }


    @Override
    public void onSts(OSS.OssSts sts) {
        OSSCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(sts.getAccessKeyId(),
                        sts.getAccessKeySecret(), sts.getSecurityToken());

        // video sub type 31 shows a progress dialog instead of the loading dialog
        if (type == 30 && subType == 31) {
            // The loading dialog from uploadFile is swapped for the progress dialog, and
            // showProgressDialog needs a non-null activity here.
            uploadManager.dismissUploadDialog();
            uploadManager.showProgressDialog(activity);
            request.setProgressCallback((request, currentSize, totalSize) -> {
                // Float division keeps the fraction before scaling. For example, 250 of 1000 bytes
                // gives 25.
                int progress = (int) ((float) currentSize / totalSize * 100);
                // Each update is posted to the UI thread, and dropped once the activity is no
                // longer available.
                if (activity != null && activity.isAvailable()) {
                    activity.runOnUiThread(() -> uploadManager.updateProgress(progress));
                }
            });
        }

        ThreadExecutor.getInstance().execute(new StsUploadTask(this, credentialProvider));
    }


    @Override
    public void onStsError(String error) {
        if (callback != null) {
            callback.onUploadError(error);
        }
    }

}

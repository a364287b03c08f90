/*
 * Downloads one object from the bucket once temporary STS credentials arrive.
 * OssUploadManager.fetchOssSts calls onSts, which builds an OSS client from those credentials and
 * starts an asynchronous get. GetObjectCallback then reads the fields held here to write the bytes
 * to savePath and to report to the caller's callback. A credential failure goes to that callback
 * as a download error.
 */
package com.evtebex.main.backup;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.evtebex.base.util.ContextToast;
import com.evtebex.main.bean.oss.OSS;

class DownloadStsCallback extends OssUploadManager.DefaultCallback {

    final OssUploadManager.DefaultCallback callback;

    final String objectPath;

    final String savePath;

    /**
     * The manager argument is not stored. Only the caller's callback, which may be null, and the
     * two paths are kept.
     */
    DownloadStsCallback(OssUploadManager uploadManager, OssUploadManager.DefaultCallback callback,
                        String objectPath, String savePath) {

        this.callback = callback;

        this.objectPath = objectPath;

        this.savePath = savePath;
    }


    @Override
    public void onSts(OSS.OssSts sts) {
        OSSCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(sts.getAccessKeyId(),
                        sts.getAccessKeySecret(), sts.getSecurityToken());

        // Each download builds a new client, with the endpoint taken from a system property.
        com.alibaba.sdk.android.oss.OSS oss = new OSSClient(ContextToast.getInstance().getContext(), System.getProperty("hinow.oss.endpoint", ""), credentialProvider);
        GetObjectRequest get = new GetObjectRequest("hinow-app", objectPath);
        oss.asyncGetObject(get, new GetObjectCallback(this));
    }

    @Override
    public void onStsError(String error) {
        if (callback != null) {
            callback.onDownloadError(error);
        }
    }

}

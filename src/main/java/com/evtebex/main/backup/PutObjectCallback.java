/*
 * Completes an upload that StsUploadTask started, reading the upload's settings through
 * task.uploadCallback. Both outcomes close the manager's dialogs first. Success either hands a
 * picture upload to checkPicture or reports the object key. Failure drops the cached credentials
 * and reports an error.
 */
package com.evtebex.main.backup;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.evtebex.base.log.LogFacade;

class PutObjectCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    final StsUploadTask task;

    PutObjectCallback(StsUploadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        LogFacade.info("OSSManager", "upload success -> " + task.uploadCallback.ossPath);
        task.uploadCallback.uploadManager.dismissProgressDialog();
        task.uploadCallback.uploadManager.dismissUploadDialog();

        // pictures are checked by the server before the result is reported
        if (task.uploadCallback.type == 20) {
            // The caller's callback is passed on, so for pictures it hears from checkPicture
            // rather than from here.
            task.uploadCallback.uploadManager.checkPicture(task.uploadCallback.pictureType,
                    task.uploadCallback.ossPath, task.uploadCallback.callback);
        } else if (task.uploadCallback.callback != null) {
            // Non-picture uploads report the object key, not a full URL.
            task.uploadCallback.callback.onUploadSuccess(task.uploadCallback.ossPath);
        }
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // Clearing the cache makes the next operation fetch new credentials rather than reuse the
        // cached ones.
        task.uploadCallback.uploadManager.ossSts = null;
        String error = "";
        if (clientException != null) {
            error = clientException.getMessage();
            LogFacade.error("OSSManager", "upload file failed -> " + clientException.getMessage());
        }

        // When both exceptions are set, the service message wins because it is assigned last; when
        // neither is set, the error stays blank.
        if (serviceException != null) {
            error = serviceException.getMessage();
            LogFacade.error("OSSManager", "upload file failed -> " + serviceException.getMessage());
        }

        task.uploadCallback.uploadManager.dismissProgressDialog();
        task.uploadCallback.uploadManager.dismissUploadDialog();
        if (task.uploadCallback.callback != null) {
            task.uploadCallback.callback.onUploadError(error);
        }
    }
}

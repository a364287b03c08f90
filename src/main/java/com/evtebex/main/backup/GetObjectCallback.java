/*
 * Handles the result of the asynchronous download that DownloadStsCallback started. It reads the
 * whole object body into memory, writes it to the save path and reports to the caller's callback.
 * Each outcome ends in one call: onEmpty for a non-positive length, onDownloadError for read,
 * write or request failures, and onDownloadSuccess with the save path otherwise. Every callback
 * call is skipped when the caller passed null.
 */
package com.evtebex.main.backup;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.evtebex.base.log.LogFacade;

import java.io.FileOutputStream;

class GetObjectCallback implements OSSCompletedCallback<GetObjectRequest, GetObjectResult> {

    final DownloadStsCallback downloadCallback;

    GetObjectCallback(DownloadStsCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    @Override
    public void onSuccess(GetObjectRequest request, GetObjectResult result) {
        long length = result.getContentLength();
        // A length of zero or below goes to onEmpty, not onDownloadError, so callers can tell an
        // empty object from a failed transfer.
        if (length <= 0) {
            LogFacade.error("OSSManager", "downloadFile failed -> invalid file length");
            if (downloadCallback.callback != null) {
                downloadCallback.callback.onEmpty();
            }
            return;
        }

        // The buffer is sized from the content length cast to int, so the whole object is held in
        // memory at once.
        byte[] buffer = new byte[(int) length];
        int readCount = 0;
        // A read may return fewer bytes than asked, so readCount advances by each result until the
        // declared length is filled. For example, 1000 bytes read as 600 and then 400 fill the
        // buffer in two passes.
        while (readCount < length) {
            try {
                readCount += result.getObjectContent().read(buffer, readCount, (int) length - readCount);
            } catch (Exception e) {
                LogFacade.error("OSSManager", "downloadFile failed -> " + e.getMessage());
                if (downloadCallback.callback != null) {
                    downloadCallback.callback.onDownloadError(e.getMessage());
                }
                return;
            }
        }

        try {
            // The file at savePath is created or overwritten with the whole buffer in one write.
            FileOutputStream fileOutputStream = new FileOutputStream(downloadCallback.savePath);
            fileOutputStream.write(buffer);
            fileOutputStream.close();
        } catch (Exception e) {
            LogFacade.error("OSSManager", "downloadFile failed -> " + e.getMessage());
            if (downloadCallback.callback != null) {
                downloadCallback.callback.onDownloadError(e.getMessage());
            }
            return;
        }

        LogFacade.info("OSSManager", "download success");
        if (downloadCallback.callback != null) {
            downloadCallback.callback.onDownloadSuccess(downloadCallback.savePath);
        }
    }

    @Override
    public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // Both exceptions may be present, and the message joins them: the client message first,
        // then the service status code.
        if (downloadCallback.callback != null) {
            String error = "";
            if (clientException != null) {
                error += "clientException:" + clientException.getMessage() + ";";
            }
            if (serviceException != null) {
                error += "serverException:" + serviceException.getStatusCode();
            }

            LogFacade.error("OSSManager", "downloadFile failed -> " + error);
            downloadCallback.callback.onDownloadError(error);
        }
    }
}

/*
 * Bridges the STS fetch to the existence check. With credentials it queues an ExistCheckTask,
 * which reads path and callback from this object, and a credential failure goes to the caller's
 * onError.
 */
package com.evtebex.main.backup;

import com.evtebex.base.thread.ThreadExecutor;
import com.evtebex.main.bean.oss.OSS;

class ExistStsCallback extends OssUploadManager.DefaultCallback {

    final String path;

    final OssUploadManager.DefaultCallback callback;

    ExistStsCallback(OssUploadManager uploadManager, String path, OssUploadManager.DefaultCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void onSts(OSS.OssSts sts) {
        ThreadExecutor.getInstance().execute(new ExistCheckTask(this, sts));
    }

    @Override
    public void onStsError(String error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

}

/*
 * Runs an upload from a ThreadExecutor task. It builds an OSS client from the credential provider
 * that UploadStsCallback prepared and starts an asynchronous put of that callback's request.
 * PutObjectCallback receives the outcome.
 */
package com.evtebex.main.backup;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.evtebex.base.thread.ThreadExecutor;
import com.evtebex.base.util.ContextToast;

class StsUploadTask extends ThreadExecutor.VoidTask {

    final UploadStsCallback uploadCallback;

    final OSSCredentialProvider provider;

    StsUploadTask(UploadStsCallback uploadStsCallback, OSSCredentialProvider provider) {
        this.uploadCallback = uploadStsCallback;
        this.provider = provider;
    }

    @Override
    protected Void doInBackground() {
        // A new client is built for each upload, with the endpoint read from a system property.
        OSS oss = new OSSClient(ContextToast.getInstance().getContext(), System.getProperty("hinow.oss.endpoint", ""), provider);
        oss.asyncPutObject(uploadCallback.request, new PutObjectCallback(this));
        return null;
    }
}

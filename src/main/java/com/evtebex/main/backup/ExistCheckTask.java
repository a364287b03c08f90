/*
 * Checks on a background task whether an object exists in the bucket, using the STS credentials
 * that ExistStsCallback hands over. doesObjectExist blocks until the service answers, which is why
 * it runs inside a ThreadExecutor task and not in the STS callback itself. The result or the error
 * goes to the callback stored on ExistStsCallback.
 */
package com.evtebex.main.backup;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.thread.ThreadExecutor;
import com.evtebex.base.util.ContextToast;
import com.evtebex.main.bean.oss.OSS;

class ExistCheckTask extends ThreadExecutor.VoidTask {

    final ExistStsCallback existStsCallback;

    final OSS.OssSts sts;

    ExistCheckTask(ExistStsCallback existStsCallback, OSS.OssSts sts) {
        this.existStsCallback = existStsCallback;
        this.sts = sts;
    }

    /**
     * A fresh client is built on each run from the credentials. The callback is invoked from
     * within doInBackground, not from a post-execute step.
     */
    @Override
    protected Void doInBackground() {
        OSSCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(sts.getAccessKeyId(),
                        sts.getAccessKeySecret(), sts.getSecurityToken());
        com.alibaba.sdk.android.oss.OSS oss = new OSSClient(ContextToast.getInstance().getContext(), System.getProperty("hinow.oss.endpoint", ""), credentialProvider);
        try {
            boolean exist = oss.doesObjectExist("hinow-app", existStsCallback.path);
            LogFacade.info("OSSManager", "checkFileExist path(" + existStsCallback.path + ") exist(" + exist + ")");
            if (existStsCallback.callback != null) {
                existStsCallback.callback.onExistResult(exist);
            }
        } catch (ClientException | ServiceException e) {
            LogFacade.error("OSSManager", "checkFileExist error -> " + e.toString());
            if (existStsCallback.callback != null) {
                existStsCallback.callback.onError(e.getMessage());
            }
        }

        return null;
    }
}

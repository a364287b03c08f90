/*
 * Unpacks the downloaded aiya_config.zip into the aiya folder in the background, then reports to
 * the caller. It reads the downloader, file and callback from the AiyaConfigDownloadListener that
 * created it.
 */
package com.evtebex.main.backup;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.thread.ThreadExecutor;
import com.evtebex.base.util.FileUtil;

import java.io.IOException;

class UnzipTask extends ThreadExecutor.Task<Boolean> {
    final AiyaConfigDownloadListener listener;

    UnzipTask(AiyaConfigDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        listener.downloader.dismissLoading();
        if (listener.callback != null) {
            // result is never null, because doInBackground returns a literal in both branches.
            if (result) {
                listener.callback.onSuccess(listener.file.getAbsolutePath());
            } else {
                listener.callback.onFailed();
            }
        }
    }

    @Override
    protected Boolean doInBackground() {
        // On success the download_aiya_config preference is set to false and the zip deleted. On
        // IOException both are left as they are. Either path clears aiyaDownloading so a retry can
        // start.
        try {
            FileUtil.unzipFile(listener.file, StorageUtil.getAiyaDir());
            LogFacade.info("DownloadManager", "unzip aiya_config.zip success");
            MmkvDataPref.getInstance().put("download_aiya_config", false);
            boolean deleted = listener.file.delete();
            LogFacade.info("DownloadManager", "delete aiya_config.zip " + (deleted ? "success" : "failed"));
            listener.downloader.aiyaDownloading = false;
            return true;
        } catch (IOException e) {
            LogFacade.error("DownloadManager", "unzip aiya_config.zip failed");
            listener.downloader.aiyaDownloading = false;
            return false;
        }
    }
}

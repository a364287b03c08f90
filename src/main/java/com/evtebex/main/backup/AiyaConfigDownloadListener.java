/*
 * Reacts to the aiya_config.zip download started by SvgaDownloader.downloadAiyaConfig. On
 * completion it hands itself to an UnzipTask on the ThreadExecutor, and on error it ends the
 * download itself. UnzipTask reads all three fields, so they must stay package-visible.
 */
package com.evtebex.main.backup;

import com.evtebex.base.download.DownloadListener;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.thread.ThreadExecutor;
import com.evtebex.base.util.FileUtil;

import com.liulishuo.filedownloader.BaseDownloadTask;

import java.io.File;

class AiyaConfigDownloadListener extends DownloadListener {
    final SvgaDownloader downloader;
    final File file;
    final SvgaDownloader.DownloadCallback callback;

    AiyaConfigDownloadListener(SvgaDownloader downloader, File file, SvgaDownloader.DownloadCallback callback) {
        this.downloader = downloader;
        this.file = file;
        this.callback = callback;
    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isRange, int soFarBytes, int totalBytes) {
        LogFacade.info("DownloadManager", "aiya_config.zip size(" + FileUtil.formatFileSize(totalBytes) + ")");
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        LogFacade.info("DownloadManager", "download aiya_config.zip success");
        ThreadExecutor.getInstance().execute(new UnzipTask(this));
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        // Clearing the flag lets the next downloadAiyaConfig call start again; without it every
        // later request would return early.
        downloader.aiyaDownloading = false;
        LogFacade.error("DownloadManager", "download aiya_config.zip failed");
        downloader.dismissLoading();
        if (callback != null) {
            callback.onFailed();
        }
    }
}

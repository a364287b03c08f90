/*
 * Downloads two zip bundles with FileDownloader and unpacks them in place: svga.zip silently into
 * the svga folder, and aiya_config.zip into the aiya folder behind a loading dialog, reporting to
 * a DownloadCallback. Both URLs are built from the system property hinow.files.url. Each download
 * has a busy flag that makes a repeat call return at once until an exit path clears it. For the
 * aiya config those exit paths run through AiyaConfigDownloadListener and UnzipTask, which also
 * close the dialog this class opened.
 */
package com.evtebex.main.backup;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.download.DownloadListener;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.thread.ThreadExecutor;
import com.evtebex.base.util.FileUtil;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.dialog.LoadingDialog;

import java.io.File;
import java.io.IOException;

import tv.hinow.mobile.lite.R;

public class SvgaDownloader {

    public interface DownloadObserver {
    }

    /**
     * Callers pass a subclass that overrides onSuccess, which receives the absolute path of
     * aiya_config.zip, and onFailed.
     */
    public static class DownloadCallback implements DownloadObserver {

        public void onSuccess(String configPath) {
            throw null;
        }

        public void onFailed() {
            throw null;
        }
    }

    /**
     * Set by showLoading and cleared by dismissLoading, which AiyaConfigDownloadListener and
     * UnzipTask call when the config download ends.
     */
    private LoadingDialog loadingDialog;

    private boolean svgaDownloading;

    /**
     * Package-visible so that AiyaConfigDownloadListener and UnzipTask can clear it when the
     * download fails or unpacking finishes.
     */
    boolean aiyaDownloading;

    private static Singleton<SvgaDownloader> instanceHolder = new Singleton<SvgaDownloader>() {
        @Override
        public SvgaDownloader instance() {
            return new SvgaDownloader();
        }
    };

    public static SvgaDownloader getInstance() {
        return instanceHolder.getInstance();
    }

    final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void showLoading(Context context) {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageRes(R.string.common_downloading);
        loadingDialog.show();
    }

    public void downloadSvga() {
        if (svgaDownloading) {
            return;
        }
        svgaDownloading = true;
        // When the property is unset, the URL is just the path /data/static/lib/svga.zip.
        final String SVGA_URL = System.getProperty("hinow.files.url", "") + "/data/static/lib/svga.zip";
        File zipFile = new File(StorageUtil.getSvgaDir() + "/svga.zip");
        // An old zip is removed first; if that fails, the download is abandoned and the flag
        // cleared so a later call may retry.
        if (zipFile.exists()) {
            if (zipFile.delete()) {
                LogFacade.info("DownloadManager", "delete svga.zip success");
            } else {
                svgaDownloading = false;
                LogFacade.error("DownloadManager", "delete svga.zip failed");
                return;
            }
        }
        LogFacade.info("DownloadManager", "download svga.zip url(" + SVGA_URL + ")");
        BaseDownloadTask task = FileDownloader.getImpl().create(SVGA_URL);
        task.setPath(zipFile.getAbsolutePath());
        task.setForceReDownload(false);
        task.setListener(new DownloadListener() {
            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isRange, int soFarBytes, int totalBytes) {
                LogFacade.info("DownloadManager", "svga.zip size(" + FileUtil.formatFileSize(totalBytes) + ")");
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                LogFacade.info("DownloadManager", "download svga.zip success");
                ThreadExecutor.getInstance().execute(new ThreadExecutor.VoidTask() {
                    @Override
                    protected Void doInBackground() {
                        try {
                            FileUtil.unzipFile(zipFile, StorageUtil.getSvgaDir());
                            LogFacade.info("DownloadManager", "unzip svga.zip success");
                        } catch (IOException e) {
                            LogFacade.error("DownloadManager", "unzip svga.zip failed");
                        }
                        // The zip is deleted and download_svga set to false whatever the unzip
                        // outcome, so a failed unpack is only logged.
                        boolean deleted = zipFile.delete();
                        MmkvDataPref.getInstance().put("download_svga", false);
                        LogFacade.info("DownloadManager", "delete svga.zip " + (deleted ? "success" : "failed"));
                        svgaDownloading = false;
                        return null;
                    }
                });
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                svgaDownloading = false;
                LogFacade.error("DownloadManager", "download svga.zip failed");
            }
        });
        task.start();
    }

    public void downloadAiyaConfig(Context context, DownloadCallback callback) {
        if (aiyaDownloading) {
            return;
        }
        aiyaDownloading = true;
        // Without a context no dialog is shown, and dismissLoading later does nothing.
        if (context != null) {
            showLoading(context);
        }
        final String AIYA_CONFIG_URL = System.getProperty("hinow.files.url", "") + "/data/static/lib/aiya_config.zip";
        File file = new File(StorageUtil.getAiyaDir() + "/aiya_config.zip");
        if (file.exists()) {
            if (file.delete()) {
                LogFacade.info("DownloadManager", "delete aiya_config.zip success");
            } else {
                // This early exit must undo everything done so far: the flag, the dialog and a
                // failure report.
                aiyaDownloading = false;
                LogFacade.error("DownloadManager", "delete aiya_config.zip failed");
                dismissLoading();
                if (callback != null) {
                    callback.onFailed();
                }
                return;
            }
        }
        LogFacade.info("DownloadManager", "download aiya_config.zip url(" + AIYA_CONFIG_URL + ")");
        BaseDownloadTask task = FileDownloader.getImpl().create(AIYA_CONFIG_URL);
        task.setPath(file.getAbsolutePath());
        task.setForceReDownload(false);
        // The listener gets this downloader, the target file and the callback, which is how the
        // background unzip reaches all three.
        task.setListener(new AiyaConfigDownloadListener(this, file, callback));
        task.start();
    }
}

/*
 * Serves as the entry point for bucket uploads, downloads and existence checks, using short-lived
 * STS credentials fetched from the backend. Each operation passes a DefaultCallback subclass to
 * fetchOssSts, which hands over cached credentials or requests new ones. The subclass then drives
 * the SDK call. The singleton also owns the loading and progress dialogs that the upload path
 * shows and PutObjectCallback dismisses, plus an uploading flag that keeps log uploads from
 * overlapping.
 */
package com.evtebex.main.backup;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.log.Logger;
import com.evtebex.base.n.cache.MemoryDataCache;
import com.evtebex.base.thread.ThreadExecutor;
import com.evtebex.base.ui.activity.BaseActivity;
import com.evtebex.base.util.DateFormatter;
import com.evtebex.base.util.FileUtil;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ExceptionHandler;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.bean.AlbumList;
import com.evtebex.main.bean.PictureCheckResult;
import com.evtebex.main.bean.oss.OSS;
import com.evtebex.main.dialog.LoadingDialog;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.session.AccountManager;

import java.io.File;
import java.util.UUID;

import tv.hinow.mobile.lite.R;

public class OssUploadManager {

    /**
     * The anonymous Singleton supplies a new OssUploadManager through instance(); getInstance
     * returns whatever that Singleton holds.
     */
    private static Singleton<OssUploadManager> instance = new Singleton<OssUploadManager>() {
        @Override
        public OssUploadManager instance() {
            return new OssUploadManager();
        }
    };

    public static OssUploadManager getInstance() {
        return instance.getInstance();
    }

    /**
     * Percentage dialog shown only for subtype 31 video uploads. It is set to null when dismissed.
     */
    private ProgressDialog progressDialog;

    /**
     * Loading dialog shown by uploadFile when an available activity is given. It is set to null on
     * dismiss, so a second dismiss does nothing.
     */
    private LoadingDialog uploadDialog;

    /**
     * Cached credentials, shared with the STS callbacks. They are reused for ten minutes after
     * their update time, and PutObjectCallback clears them when an upload fails.
     */
    OSS.OssSts ossSts;

    /**
     * True from the start of uploadLogs until the app log upload succeeds, fails, or finds no log
     * file. While it is true, uploadLogs answers onBusy.
     */
    private boolean uploading;

    /**
     * Zips agorasdk.log from the log directory and uploads it as type 40, subtype 42, under the
     * user id or, when logged out, the device UUID. If zipping fails, the raw log file is uploaded
     * instead. No activity or callback is passed, so no dialog appears and the outcome is only
     * logged by PutObjectCallback.
     */
    private void uploadAgoraLog2() {
        File parentFile = StorageUtil.getLogDir();
        if (parentFile == null) {
            LogFacade.error("OSSManager", "uploadAgoraLog failed -> parentFile is null");
            return;
        }

        File agoraLogFile = new File(parentFile.getAbsolutePath() + "/" + "agorasdk.log");
        if (!agoraLogFile.exists()) {
            LogFacade.error("OSSManager", "uploadAgoraLog failed -> agoraLogFile not exist");
            return;
        }

        boolean isZip = true;
        File targetFile = null;
        try {
            // The timestamp prefix gives each archive a distinct name in the log directory, such
            // as <millis>_agora.zip.
            targetFile = new File(parentFile.getAbsolutePath() + "/" + System.currentTimeMillis() + "_" + "agora" + ".zip");
            FileUtil.zipFile(targetFile.getAbsolutePath(), agoraLogFile);
            LogFacade.info("OSSManager", "zip AgoraLog success -> " + targetFile.getAbsolutePath());
        } catch (Exception e) {
            isZip = false;
            LogFacade.error("OSSManager", "zip AgoraLog failed -> " + e.getMessage());
        }

        // type 40 = log, sub type 42 = agora log
        uploadFile(null, 40, 42, isZip ? targetFile.getPath() : agoraLogFile.getPath(),
                AccountManager.getInstance().isLoggedIn() ? AccountManager.getInstance().getUserId() : DeviceUtil.getUuid(),
                null, null);
    }

    /**
     * Starts the app log upload and, when asked, the agora log upload. Only the app log path
     * reports to the callback and clears the uploading flag.
     */
    public void uploadLogs(BaseActivity activity, boolean uploadAgora, DefaultCallback callback) {
        // A call made while an upload is running gets onBusy, and nothing is started.
        if (uploading) {
            LogFacade.error("OSSManager", "log is uploading...");
            if (callback != null) {
                callback.onBusy();
            }
            return;
        }

        LogFacade.info("OSSManager", "uploadAgoraLog(" + uploadAgora + ")");
        // Set before any work starts; the app log path resets it when it ends or finds no app
        // log.
        uploading = true;
        uploadAppLog(activity, callback);
        // The second upload starts at once and is not tracked by uploading, so it can still be
        // running after the flag clears.
        if (uploadAgora) {
            uploadAgoraLog2();
        }
    }

    /**
     * Zips the current app log in a background task. onPostExecute then uploads the archive, or
     * the raw log if zipping failed, as type 40, subtype 41. The key uses the user id or, when
     * logged out, the cached gaid value, with the current time as the fallback.
     */
    private void uploadAppLog(BaseActivity activity, final DefaultCallback callback) {
        File logFile = Logger.getInstance().getLogFile();
        // Clears uploading and reports an error to the caller before returning.
        if (logFile == null || !logFile.exists()) {
            LogFacade.error("OSSManager", "uploadAppLog failed -> logFile is not exist");
            uploading = false;
            if (callback != null) {
                callback.onUploadError("logFile is not exist");
            }
            return;
        }

        ThreadExecutor.getInstance().execute(new ThreadExecutor.Task<String>() {
            @Override
            protected String doInBackground() {
                boolean isZip = true;
                File zipFile = null;
                try {
                    // The archive is placed beside the log file and named from the current time
                    // plus _app.zip.
                    zipFile = new File(logFile.getParentFile().getPath() + File.separator + System.currentTimeMillis() + "_" + "app" + ".zip");
                    FileUtil.zipFile(zipFile.getAbsolutePath(), logFile);
                    LogFacade.info("OSSManager", "zip AppLog success -> " + zipFile.getAbsolutePath());
                } catch (Exception e) {
                    isZip = false;
                    LogFacade.error("OSSManager", "zip AppLog failed -> " + e.getMessage());
                }
                // When zipping fails, the plain log path is returned so the upload still happens.
                return isZip ? zipFile.getPath() : logFile.getPath();
            }

            @Override
            protected void onPostExecute(String zipPath) {
                // type 40 = log, sub type 41 = app log
                uploadFile(activity, 40, 41, zipPath,
                        AccountManager.getInstance().isLoggedIn() ? AccountManager.getInstance().getUserId() : MemoryDataCache.getInstance().getString("gaid",
                                String.valueOf(System.currentTimeMillis())),
                        null, new OssUploadManager.DefaultCallback() {
                            // This wrapper clears the uploading flag on every outcome before the
                            // caller hears of it. STS fetch errors also arrive here through
                            // UploadStsCallback.onStsError.
                            @Override
                            public void onUploadError(String error) {
                                uploading = false;
                                if (callback != null) {
                                    callback.onUploadError(error);
                                }
                            }

                            @Override
                            public void onUploadSuccess(String url) {
                                // zipPath is whichever file was uploaded, so when zipping had
                                // failed this deletes the log file itself before Logger.clear
                                // runs.
                                File file = new File(zipPath);
                                if (file.exists()) {
                                    boolean isDeleted = file.delete();
                                    LogFacade.info("OSSManager", "delete zipFile" + (isDeleted ? "success" : "failed") + "-> " + zipPath);
                                }

                                Logger.getInstance().clear();
                                uploading = false;
                                if (callback != null) {
                                    callback.onUploadSuccess(url);
                                }
                            }
                        });
            }
        });
    }

    // type: 10 audio, 20 picture, 30 video, 40 log, 50 chat backup
    public void uploadFile(BaseActivity activity, int type, int subType, String filePath, String userId,
                           String roomId, final DefaultCallback callback) {
        // Maps type and subType to an object key. A combination with no key makes the method
        // return without a dialog or any callback.
        String ossPath = null;
        // pictureType stays -1 except for type 20, where it becomes the category later passed to
        // checkPicture. Subtype 21 gives 10, 22 gives 20, and 23 or 24 give 50.
        int pictureType = -1;
        switch (type) {
            case 10:
                // Audio keys are grouped by user and room. For example, userId u1 and roomId r9
                // give data/static/audio/u1/r9/<millis>.amr.
                ossPath = "data/static/audio/" + userId + File.separator + roomId + File.separator +
                        System.currentTimeMillis() + ".amr";
                break;
            case 20:
                pictureType = -1;
                switch (subType) {
                    case 21:
                        pictureType = 10;
                        break;
                    case 22:
                        pictureType = 20;
                        break;
                    case 23:
                    case 24:
                        pictureType = 50;
                        break;
                }

                if (pictureType != -1) {
                    // Picture keys use a day folder from DateFormatter and a random UUID with its
                    // dashes removed, so uploads on the same day get distinct names.
                    ossPath = "data/static/upload/" + pictureType + File.separator +
                            DateFormatter.format2(System.currentTimeMillis(), DateFormatter.Template.STRING_DAY_MONTH_YEAR2) +
                            File.separator + UUID.randomUUID().toString().replaceAll("-", "") + ".jpg";
                }
                break;
            case 30:
                switch (subType) {
                    case 31:
                    case 32:
                    case 33:
                        // Video keys use the logged-in account's id, not the userId argument, so
                        // this path needs an account to be present.
                        ossPath = "data/static/video/" +
                                AccountManager.getInstance().getAccount().getId() + File.separator +
                                UUID.randomUUID().toString().replaceAll("-", "") + ".mp4";
                        break;
                }

                break;
            case 40:
                if (subType == 41) {
                    ossPath = "data/static/logs/" + userId + File.separator +
                            System.currentTimeMillis() + "_app.zip";
                } else if (subType == 42) {
                    ossPath = "data/static/logs/" + userId + File.separator +
                            System.currentTimeMillis() + "_agora.zip";
                }
                break;
            case 50:
                // Chat backups use one fixed key per user, so each upload overwrites the previous
                // backup object.
                ossPath = "data/static/backup/" + userId + "/chat_user.zip";
                break;
        }

        if (TextUtils.isEmpty(ossPath)) {
            return;
        }

        LogFacade.info("OSSManager", "ossPath -> " + ossPath);
        // The request names the local file; the SDK reads it only when the put runs, after the
        // credentials arrive.
        PutObjectRequest put = new PutObjectRequest("hinow-app", ossPath, filePath);
        // The dialog is shown on the UI thread only for an activity that reports itself available.
        // PutObjectCallback dismisses it when the put finishes.
        if (activity != null && activity.isAvailable()) {
            activity.runOnUiThread(() -> showUploadDialog(activity));
        }

        fetchOssSts(activity, new UploadStsCallback(this, type, subType, activity, put, ossPath, pictureType, callback));
    }

    public void downloadFile(String downloadPath, String savePath, final DefaultCallback callback) {
        LogFacade.info("OSSManager", "downloadFile -> downloadPath("
                + downloadPath + ") savePath(" + savePath + ")");
        // A null context is passed to the fetch; DownloadStsCallback takes over once credentials
        // arrive.
        fetchOssSts(null, new DownloadStsCallback(this, callback, downloadPath, savePath));
    }

    /**
     * Asks the backend to check an uploaded picture by its key. Category 20 answers with an album
     * through onAlbum, any other category with the server's URL through onUploadSuccess, and a
     * failure reaches onUploadError.
     */
    void checkPicture(int pictureType, String url, final DefaultCallback callback) {
        ApiClient.apiService.checkPicture(pictureType, true, url)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<PictureCheckResult>() {
                    @Override
                    protected void onSuccess(PictureCheckResult pictureCheckResult) {
                        if (callback != null) {
                            if (pictureType == 20) {
                                callback.onAlbum(pictureCheckResult.getAlbum());
                            } else {
                                callback.onUploadSuccess(pictureCheckResult.getUrl());
                            }
                        }
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException responseThrowable) {
                        super.showErrorToast(responseThrowable);
                        if (callback != null) {
                            callback.onUploadError(responseThrowable.getMessage());
                        }
                    }
                });
    }

    /**
     * The check is asynchronous; the answer arrives through onExistResult or onError.
     */
    public void checkFileExist(String path, final DefaultCallback callback) {
        LogFacade.info("OSSManager", "checkFileExist path " + path);
        fetchOssSts(null, new ExistStsCallback(this, path, callback));
    }

    public void fetchOssSts(Context context, OssUploadManager.DefaultCallback callback) {
        // Cached credentials are reused within 10 * 60 * 1000 ms of their update time. Credentials
        // fetched at time t are reused at t plus 9 minutes and fetched again at t plus 11.
        if (ossSts != null && System.currentTimeMillis() - ossSts.getUpdateTime() < 10 * 60 * 1000) {
            if (callback != null) {
                callback.onSts(ossSts);
            }
            return;
        }

        // The cache is cleared before the request so that a failed fetch leaves no stale
        // credentials behind.
        ossSts = null;
        ApiClient.apiService.getOss()
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<OSS>(context) {
                    @Override
                    protected void onSuccess(OSS oss) {
                        // When the body is null, neither the cache nor the callback is touched.
                        if (oss != null) {
                            ossSts = oss.getOssSts();
                            // The update time is stamped at receipt, and the ten-minute reuse
                            // window is measured from this moment.
                            ossSts.setUpdateTime(System.currentTimeMillis());
                            if (callback != null) {
                                callback.onSts(oss.getOssSts());
                            }
                        }
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException responseThrowable) {
                        super.showErrorToast(responseThrowable);
                        if (callback != null) {
                            callback.onStsError(responseThrowable.getMessage());
                        }
                    }
                });
    }

    /**
     * Each call builds a new non-cancellable dialog that runs from 0 to 100; updateProgress writes
     * into whichever instance is current.
     */
    final void showProgressDialog(BaseActivity activity) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle(activity.getString(R.string.common_uploading));
        progressDialog.setMax(100);
        progressDialog.show();
    }

    private void showUploadDialog(BaseActivity activity) {
        uploadDialog = new LoadingDialog(activity);
        uploadDialog.setMessage(activity.getString(R.string.common_uploading));
        uploadDialog.setCancelable(false);
        uploadDialog.show();
    }

    /**
     * Repeated calls do nothing once the dialog is gone.
     */
    final void dismissUploadDialog() {
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
            uploadDialog = null;
        }
    }

    final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    final void updateProgress(int progress) {
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    /**
     * Closes both dialogs, whichever upload opened them.
     */
    public void dismissAll() {
        dismissUploadDialog();
        dismissProgressDialog();
    }

    public interface Callback {
    }

    /**
     * Every event has an empty default, so callers override only the events they use. The STS
     * bridge classes override onSts and onStsError, and callers override the result events.
     */
    public static class DefaultCallback implements Callback {

        public void onSts(OSS.OssSts ossSts) {

        }

        public void onUploadSuccess(String url) {

        }

        public void onBusy() {

        }

        public void onUploadError(String error) {

        }

        public void onDownloadSuccess(String filePath) {

        }

        public void onDownloadError(String error) {

        }

        public void onAlbum(AlbumList.Album album) {

        }

        public void onEmpty() {

        }

        public void onExistResult(boolean exist) {

        }

        public void onStsError(String error) {

        }

        public void onError(String error) {

        }
    }

}

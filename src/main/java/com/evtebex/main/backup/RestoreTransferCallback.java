/*
 * Receives the backup download outcome: success hands the local path and the original listener to
 * BackupManager.restoreData, while onEmpty and onDownloadError end the restore by clearing the
 * restoring flag, dismissing the dialog and reporting onFailed.
 */
package com.evtebex.main.backup;

class RestoreTransferCallback extends OssUploadManager.DefaultCallback {

  final RestoreDownloadListener downloadListener;

  RestoreTransferCallback(RestoreDownloadListener downloadListener) {
    this.downloadListener = downloadListener;
  }

  @Override
  public void onEmpty() {
    downloadListener.backupManager.restoring = false;
    downloadListener.backupManager.dismissRestoreDialog();
    if (downloadListener.listener != null) {
      downloadListener.listener.onFailed("Unknown Exception");
    }
  }

  @Override
  public void onDownloadSuccess(String localPath) {
    downloadListener.backupManager.restoreData(localPath, downloadListener.listener);
  }

  @Override
  public void onDownloadError(String error) {
    downloadListener.backupManager.restoring = false;
    downloadListener.backupManager.dismissRestoreDialog();
    if (downloadListener.listener != null) {
      downloadListener.listener.onFailed(error);
    }
  }
}

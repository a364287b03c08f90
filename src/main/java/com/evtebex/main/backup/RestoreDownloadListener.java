/*
 * Handles the result of the remote backup existence check. A missing backup ends the restore with
 * onCanceled; an existing one gets a fresh local chat_user.zip and a download into it, whose
 * outcome goes to a RestoreTransferCallback. That callback reads this object's fields to reach the
 * same BackupManager and listener.
 */
package com.evtebex.main.backup;

import com.evtebex.base.log.LogFacade;

import java.io.File;

class RestoreDownloadListener extends OssUploadManager.DefaultCallback {

  /**
   * Package-private so RestoreTransferCallback can reach the manager and listener through this
   * object.
   */
  final BackupManager.RestoreListener listener;
  final BackupManager backupManager;
  final String remotePath;

  RestoreDownloadListener(BackupManager backupManager, BackupManager.RestoreListener listener, String remotePath) {
    this.backupManager = backupManager;
    this.listener = listener;
    this.remotePath = remotePath;
  }

  @Override
  public void onExistResult(boolean exist) {
    if (!exist) {
      backupManager.restoring = false;
      backupManager.dismissRestoreDialog();
      if (listener != null) {
        listener.onCanceled();
      }
      return;
    }

    try {
      File file = new File(StorageUtil.getChatUserDir() + "/chat_user.zip");
      // Removed first because createNewFile returns false for an existing file, which would end
      // the restore as a failure.
      if (file.exists()) {
        boolean deleteResult = file.delete();
        LogFacade.info("BackupManager", "delete old chat_user.zip " + (deleteResult ? "success" : "failed"));
      }

      boolean result = file.createNewFile();
      if (result) {
        if (listener != null) {
          listener.onStart();
        }

        OssUploadManager.getInstance().downloadFile(remotePath, file.getAbsolutePath(),
            new RestoreTransferCallback(this));
      } else {
        LogFacade.error("BackupManager", "create chat_user.zip failed");
        backupManager.restoring = false;
        backupManager.dismissRestoreDialog();
        if (listener != null) {
          listener.onFailed("Unknown Exception");
        }
      }
    } catch (Exception e) {
      LogFacade.error("BackupManager", "onFileExist -> " + e.getMessage());
      backupManager.restoring = false;
      backupManager.dismissRestoreDialog();
      if (listener != null) {
        listener.onFailed(e.getMessage());
      }
    }
  }

  /**
   * The check's own error text is dropped and the listener gets the generic message.
   */
  @Override
  public void onError(String error) {
    backupManager.restoring = false;
    backupManager.dismissRestoreDialog();
    if (listener != null) {
      listener.onFailed("Unknown Exception");
    }
  }
}

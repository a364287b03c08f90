/*
 * Backs up the local chat-user and message tables to remote storage and restores them for the
 * current account. backup reads both tables on a ThreadExecutor task, writes each list as
 * encrypted JSON to a text file, zips the files, deletes the text files, and in onPostExecute
 * uploads the zip through OssUploadManager. restore asks OssUploadManager whether the user's
 * remote zip exists; RestoreDownloadListener and RestoreTransferCallback then download it and hand
 * the local path to restoreData, which unzips, decrypts and saves messages first and chat users
 * second. The backingUp and restoring flags reject a second call while one is running, and the
 * completion and failure paths clear the flag, dismiss the matching dialog and notify the
 * listener.
 */
package com.evtebex.main.backup;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.thread.ThreadExecutor;
import com.evtebex.base.ui.activity.BaseActivity;
import com.evtebex.base.util.FileUtil;
import com.evtebex.base.util.GsonUtil;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.db.model.HiNowDbChatUser;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.db.repository.ChatUserRepository;
import com.evtebex.main.db.repository.MessageRepository;
import com.evtebex.main.image.cipher.CipherUtil;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.dialog.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tv.hinow.mobile.lite.R;

public class BackupManager {

  /**
   * instance() builds the object that getInstance hands out, so callers share one manager and
   * therefore the same busy flags and dialog fields.
   */
  private static Singleton<BackupManager> singleton = new Singleton<BackupManager>() {
    @Override
    public BackupManager instance() {
      return new BackupManager();
    }
  };

  /**
   * Holds the backup progress dialog while it is showing; reset to null once dismissed.
   */
  private LoadingDialog backupDialog;

  private LoadingDialog restoreDialog;

  private boolean backingUp;
  /**
   * Package-private so RestoreDownloadListener and RestoreTransferCallback can clear it when the
   * restore ends inside their callbacks.
   */
  boolean restoring;

  public static BackupManager getInstance() {
    return singleton.getInstance();
  }

  /**
   * A call made while a backup is running gets only onBusy. A null activity means no dialog is
   * shown, and a null listener is allowed on every path.
   */
  public void backup(final BaseActivity activity, final BackupListener listener) {
    if (backingUp) {
      LogFacade.error("BackupManager", "data is backing up...");
      if (listener != null) {
        listener.onBusy();
      }
      return;
    }

    LogFacade.info("BackupManager", "start backup");

    // Set before the task is queued, so a call arriving while the task is pending already gets
    // onBusy.
    backingUp = true;
    if (activity != null) {
      showBackupDialog(activity);
    }

    ThreadExecutor.getInstance().execute(new ThreadExecutor.Task<String>() {
      @Override
      protected String doInBackground() {
        String chatUserFile = null;
        String messageFile = null;

        List<HiNowDbChatUser> chatUserList = ChatUserRepository.getInstance()
            .getChatUserDao().getAll();

        // A null or empty table writes no chat_user.txt, and the zip then holds only the message
        // file.
        if (chatUserList != null && !chatUserList.isEmpty()) {
          // The whole list becomes one JSON string, which is encrypted as a unit, so restoreData
          // must decrypt before it can parse.
          String chatUserString = CipherUtil.encrypt(
              GsonUtil.getInstance().getGson().toJson(chatUserList), "");

          File file = new File(StorageUtil.getChatUserDir() + "/chat_user.txt");
          // An old file must go first because createNewFile returns false when the file exists,
          // and a false result skips writing and leaves this table out of the zip.
          if (file.exists()) {
            boolean result = file.delete();
            LogFacade.info("BackupManager", "delete old chat_user.txt " + (result ? "success" : "failed"));
          }

          try {
            boolean result = file.createNewFile();
            LogFacade.info("BackupManager", "create new chat_user.txt " + (result ? "success" : "failed"));
            if (result) {
              FileUtil.saveString(file, chatUserString);
              chatUserFile = file.getAbsolutePath();
            }
          } catch (Exception e) {
            LogFacade.error("BackupManager", "save chatUserList failed -> " + e.getMessage());
          }
        }

        List<HiNowDbMessage> messageList = MessageRepository.getInstance()
            .getMessageDao().getAll();

        if (messageList != null && !messageList.isEmpty()) {
          String messageString = CipherUtil.encrypt(
              GsonUtil.getInstance().getGson().toJson(messageList), "");

          File file = new File(StorageUtil.getChatUserDir() + "/message.txt");
          if (file.exists()) {
            boolean result = file.delete();
            LogFacade.info("BackupManager", "delete old message.txt " + (result ? "success" : "failed"));
          }

          try {
            boolean result = file.createNewFile();
            LogFacade.info("BackupManager", "create new message.txt " + (result ? "success" : "failed"));
            if (result) {
              FileUtil.saveString(file, messageString);
              messageFile = file.getAbsolutePath();
            }
          } catch (Exception e) {
            LogFacade.error("BackupManager", "save messageList failed -> " + e.getMessage());
          }
        }

        // Both paths empty means nothing was written; returning null makes onPostExecute report
        // onFailed("Unknown Exception"), e.g. for an account with no chats and no messages.
        if (TextUtils.isEmpty(chatUserFile) && TextUtils.isEmpty(messageFile)) {
          return null;
        }

        String zipFilePath = null;

        List<String> fileList = new ArrayList<>();
        if (!TextUtils.isEmpty(chatUserFile)) {
          fileList.add(chatUserFile);
        }
        if (!TextUtils.isEmpty(messageFile)) {
          fileList.add(messageFile);
        }

        if (!fileList.isEmpty()) {
          try {
            String zipPath = StorageUtil.getChatUserDir() + "/chat_user.zip";
            boolean zipResult = FileUtil.compressMultipleFiles(fileList, zipPath, false);
            LogFacade.info("BackupManager", "zip chat_user.zip success -> " + zipPath);

            // The text files are deleted whether or not zipping succeeded, but zipFilePath is set
            // only when zipResult is true, so a failed zip also ends as a failure.
            if (!TextUtils.isEmpty(chatUserFile)) {
              boolean result = new File(chatUserFile).delete();
              LogFacade.info("BackupManager", "delete chat_user.txt " + (result ? "success" : "failed"));
            }
            if (!TextUtils.isEmpty(messageFile)) {
              boolean result = new File(messageFile).delete();
              LogFacade.info("BackupManager", "delete message.txt " + (result ? "success" : "failed"));
            }

            if (zipResult) {
              zipFilePath = zipPath;
            }
          } catch (Exception e) {
            LogFacade.error("BackupManager", "zip chat_user.zip failed -> " + e.getMessage());
          }
        }

        return zipFilePath;
      }

      @Override
      protected void onPostExecute(String result) {
        // A null or empty result covers both an empty database and a failed write or zip.
        if (TextUtils.isEmpty(result)) {
          backingUp = false;
          dismissBackupDialog();
          if (listener != null) {
            listener.onFailed("Unknown Exception");
          }
        } else {
          // The upload is tagged with the current user id. The local zip is deleted only on
          // success, so after an upload error it stays on disk.
          OssUploadManager.getInstance().uploadFile(null, 50, -1, result,
              AccountManager.getInstance().getUserId(), "",
              new OssUploadManager.DefaultCallback() {
                @Override
                public void onUploadSuccess(String path) {
                  File file = new File(result);
                  boolean deleteResult = file.delete();
                  // Stored as a string of System.currentTimeMillis().
                  MmkvDataPref.getInstance().put("last_backup_data_time",
                      String.valueOf(System.currentTimeMillis()));
                  LogFacade.info("BackupManager", "delete chat_user.zip " + (deleteResult ? "success" : "failed"));
                  LogFacade.info("BackupManager", "backup success");
                  backingUp = false;
                  dismissBackupDialog();
                  if (listener != null) {
                    listener.onSuccess();
                  }
                }

                @Override
                public void onUploadError(String error) {
                  backingUp = false;
                  dismissBackupDialog();
                  if (listener != null) {
                    listener.onFailed(error);
                  }
                }
              });
        }
      }
    });
  }

  /**
   * A call made while a restore is running gets only onBusy. The remote path is built from the
   * current user id, and the existence check's outcome continues in RestoreDownloadListener.
   */
  public void restore(final BaseActivity activity, final RestoreListener listener) {
    if (restoring) {
      LogFacade.error("BackupManager", "data is restoring...");
      if (listener != null) {
        listener.onBusy();
      }
      return;
    }

    LogFacade.info("BackupManager", "start restore");

    // Set before the asynchronous existence check, so a repeat call during the check or the
    // download is rejected.
    restoring = true;
    if (activity != null) {
      showRestoreDialog(activity);
    }

    String userId = AccountManager.getInstance().getUserId();
    String fileRemotePath = "data/static/backup/" + userId + "/chat_user.zip";

    OssUploadManager.getInstance().checkFileExist(fileRemotePath,
        new RestoreDownloadListener(this, listener, fileRemotePath));
  }

  /**
   * Reached from RestoreTransferCallback once the download succeeds. It unzips into the chat-user
   * directory, deletes the zip, and restores messages before chat users. The restoring flag stays
   * set until ChatUserRepository reports the saved users loaded, or until a failure path clears
   * it.
   */
  void restoreData(String localPath, RestoreListener listener) {
    try {
      File zipFile = new File(localPath);
      FileUtil.unzipFile(zipFile, StorageUtil.getChatUserDir());
      boolean deleteResult = zipFile.delete();
      LogFacade.info("BackupManager", "delete message.zip " + (deleteResult ? "success" : "failed"));

      String messageFile = StorageUtil.getChatUserDir() + "/message.txt";
      String messageString = FileUtil.readFileToString(messageFile, "utf-8");
      deleteResult = new File(messageFile).delete();
      LogFacade.info("BackupManager", "delete message.txt " + (deleteResult ? "success" : "failed"));

      // Empty message data is skipped. A decrypt, parse or save failure here is only logged and
      // does not stop the chat-user step.
      if (!TextUtils.isEmpty(messageString)) {
        try {
          messageString = CipherUtil.decrypt(messageString, "");
          List<HiNowDbMessage> messageList = GsonUtil.getInstance()
              .getGson().fromJson(messageString, new TypeToken<List<HiNowDbMessage>>(){}.getType());
          LogFacade.info("BackupManager", "decrypt message.txt success");
          if (messageList != null && !messageList.isEmpty()) {
            MessageRepository.getInstance().saveMessageList(messageList);
          }
        } catch (Exception e) {
          LogFacade.error("BackupManager", "decrypt message.txt failed -> " + e.getMessage());
        }
      }

      String chatUserFile = StorageUtil.getChatUserDir() + "/chat_user.txt";
      String chatUserString = FileUtil.readFileToString(chatUserFile, "utf-8");
      deleteResult = new File(chatUserFile).delete();
      LogFacade.info("BackupManager", "delete chat_user.txt " + (deleteResult ? "success" : "failed"));

      // No chat-user data still counts as success, e.g. for a backup taken when only the message
      // table had rows.
      if (TextUtils.isEmpty(chatUserString)) {
        LogFacade.info("BackupManager", "restore success");
        MmkvDataPref.getInstance().put("last_restore_data_time",
            String.valueOf(System.currentTimeMillis()));
        restoring = false;
        dismissRestoreDialog();
        if (listener != null) {
          listener.onSuccess();
        }
        return;
      }

      List<HiNowDbChatUser> chatUserList;
      // Unlike the message step, a chat-user decrypt or parse failure ends the whole restore with
      // onFailed.
      try {
        chatUserString = CipherUtil.decrypt(chatUserString, "");
        chatUserList = GsonUtil.getInstance()
            .getGson().fromJson(chatUserString, new TypeToken<List<HiNowDbChatUser>>(){}.getType());
      } catch (Exception e) {
        LogFacade.error("BackupManager", "decrypt chat_user.txt failed -> " + e.getMessage());
        restoring = false;
        dismissRestoreDialog();
        if (listener != null) {
          listener.onFailed("Unknown Exception");
        }
        return;
      }

      // An empty parsed list is treated as a successful restore, not as an error.
      if (chatUserList == null || chatUserList.isEmpty()) {
        LogFacade.info("BackupManager", "restore success");
        MmkvDataPref.getInstance().put("last_restore_data_time",
            String.valueOf(System.currentTimeMillis()));
        restoring = false;
        dismissRestoreDialog();
        if (listener != null) {
          listener.onSuccess();
        }
        return;
      }

      LogFacade.info("BackupManager", "decrypt chat_user.txt success");

      // Tag each restored last message with the chat list category of its user
      for (HiNowDbChatUser chatUser : chatUserList) {
        // Checks run in order, so a user flagged both notification and customer service gets 1.
        // Example: an ordinary user whose last message isStranger and not isMySend gets 2; the
        // same user with isMySend true gets 3. Users without a last message get no tag.
        int type;
        if (chatUser.isNotification()) {
          type = 1;
        } else if (chatUser.isCustomerService()) {
          type = 5;
        } else if (chatUser.getLastMessage() != null &&
            chatUser.getLastMessage().isStranger() && !chatUser.getLastMessage().isMySend()) {
          type = 2;
        } else {
          type = 3;
        }

        if (chatUser.getLastMessage() != null) {
          chatUser.getLastMessage().setChatUserType(type);
        }
      }

      // Success is reported only after the save callback sets need_load_chat_user to false and the
      // follow-up loadChatUsers call reaches onLoaded.
      ChatUserRepository.getInstance().saveChatUserList(
          chatUserList, new ChatUserRepository.ChatUserCallback() {
            @Override
            public void onSaved() {
              MmkvDataPref.getInstance().put("need_load_chat_user", false);
              ChatUserRepository.getInstance().loadChatUsers(
                  new ChatUserRepository.ChatUserCallback() {
                    @Override
                    public void onLoaded() {
                      LogFacade.info("BackupManager", "restore success");
                      MmkvDataPref.getInstance().put("last_restore_data_time",
                          String.valueOf(System.currentTimeMillis()));
                      restoring = false;
                      dismissRestoreDialog();
                      if (listener != null) {
                        listener.onSuccess();
                      }
                    }
                  }, false);
            }
          });
    } catch (IOException e) {
      LogFacade.error("BackupManager", "decrypt failed -> " + e.getMessage());
      restoring = false;
      dismissRestoreDialog();
      if (listener != null) {
        listener.onFailed(e.getMessage());
      }
    }
  }

  /**
   * A new non-cancelable dialog is created on each call and replaces the field, so the user cannot
   * close it while the backup runs.
   */
  private void showBackupDialog(BaseActivity activity) {
    backupDialog = new LoadingDialog(activity);
    backupDialog.setMessage(activity.getString(R.string.settings_backup_in_progress));
    backupDialog.setCancelable(false);
    backupDialog.show();
  }

  private void dismissBackupDialog() {
    // The field is cleared only when the dialog is still showing; a dialog already closed another
    // way keeps its reference.
    if (backupDialog != null && backupDialog.isShowing()) {
      backupDialog.dismiss();
      backupDialog = null;
    }
  }

  private void showRestoreDialog(BaseActivity activity) {
    restoreDialog = new LoadingDialog(activity);
    restoreDialog.setMessage(activity.getString(R.string.settings_restore_in_progress));
    restoreDialog.setCancelable(false);
    restoreDialog.show();
  }

  /**
   * Package-private and final so the restore callback classes can close the dialog when they end a
   * restore.
   */
  final void dismissRestoreDialog() {
    if (restoreDialog != null && restoreDialog.isShowing()) {
      restoreDialog.dismiss();
      restoreDialog = null;
    }
  }

  /**
   * A busy call gets onBusy at once; otherwise the result arrives later as onSuccess after upload
   * or onFailed with the reason.
   */
  public interface BackupListener {
    void onSuccess();
    void onFailed(String error);
    void onBusy();
  }

  /**
   * onStart fires only when a download actually begins, and onCanceled when no remote backup
   * exists for the user.
   */
  public interface RestoreListener {
    void onStart();
    void onSuccess();
    void onFailed(String error);
    void onCanceled();
    void onBusy();
  }

  /**
   * Supplies empty onBusy and onStart, leaving onSuccess, onFailed and onCanceled to subclasses.
   */
  public static abstract class EmptyRestoreListener implements RestoreListener {

    @Override
    public void onBusy() {}

    @Override
    public void onStart() {}
  }
}

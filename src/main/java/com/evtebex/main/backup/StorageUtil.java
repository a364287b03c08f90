/*
 * Resolves the app's storage directories and creates each one on first use. Each subfolder getter
 * calls getRootDir, which tries a folder named tv.hinow.mobile.lite at the root of external
 * storage. If that folder cannot be created, getRootDir falls back to the app's external cache
 * directory and then its internal cache directory. The fixed subfolders are made under whichever
 * root was chosen; getLogDir alone bypasses this and uses the external files directory.
 */
package com.evtebex.main.backup;

import android.content.Context;
import android.os.Environment;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.ContextToast;

import java.io.File;

public class StorageUtil {

    /**
     * SvgaDownloader saves aiya_config.zip here, and UnzipTask unpacks it into the same folder.
     */
    public static String getAiyaDir() {
        File rootDirectory = getRootDir();
        File file = new File(rootDirectory, "aiya");
        // mkdirs runs only when the folder is missing; its result is logged but not acted on, so
        // the path is returned either way.
        if (!file.exists()) {
            boolean success = file.mkdirs();
            LogFacade.info("FileManager", "create File(aiya) result(" + success + ")");
        }
        return file.getAbsolutePath();
    }

    public static String getAudioDir() {
        File rootDirectory = getRootDir();
        File file = new File(rootDirectory, "audio");
        if (!file.exists()) {
            boolean success = file.mkdirs();
            LogFacade.info("FileManager", "create File(audio) result(" + success + ")");
        }
        return file.getAbsolutePath();
    }

    public static String getChatUserDir() {
        File rootDirectory = getRootDir();
        File file = new File(rootDirectory, "chat_user");
        if (!file.exists()) {
            boolean success = file.mkdirs();
            LogFacade.info("FileManager", "create File(chat_user) result(" + success + ")");
        }
        return file.getAbsolutePath();
    }

    public static File getRootDir() {
        File file = new File(Environment.getExternalStorageDirectory(), "tv.hinow.mobile.lite");
        // The root is checked on every call, so a deleted folder is recreated the next time any
        // getter runs.
        if (!file.exists()) {
            boolean success = file.mkdirs();
            LogFacade.info("FileManager", "create Directory(tv.hinow.mobile.lite) result(" + success + ")");
            // Fall back to the app's cache directories when external storage cannot be used
            if (!success) {
                Context applicationContext = ContextToast.getInstance().getContext();
                // With no context, the uncreated external path is returned as is.
                if (applicationContext != null) {
                    file = applicationContext.getExternalCacheDir();
                    // getExternalCacheDir returns null when shared storage is unavailable, hence
                    // the internal cache as the last resort.
                    if (file == null) {
                        file = applicationContext.getCacheDir();
                    }
                }
            }
        }
        return file;
    }

    /**
     * Unlike most getters here, image and picture return the File rather than its absolute path.
     */
    public static File getImageDir() {
        File rootDirectory = getRootDir();
        File file = new File(rootDirectory, "image");
        if (!file.exists()) {
            boolean success = file.mkdirs();
            LogFacade.info("FileManager", "create File(image) result(" + success + ")");
        }
        return file;
    }

    public static String getNsfwDir() {
        File rootDirectory = getRootDir();
        File file = new File(rootDirectory, "nsfw");
        if (!file.exists()) {
            boolean success = file.mkdirs();
            LogFacade.info("FileManager", "create File(nsfw) result(" + success + ")");
        }
        return file.getAbsolutePath();
    }

    public static File getPictureDir() {
        File rootDirectory = getRootDir();
        File file = new File(rootDirectory, "picture");
        if (!file.exists()) {
            boolean success = file.mkdirs();
            LogFacade.info("FileManager", "create File(picture) result(" + success + ")");
        }
        return file;
    }

    public static String createPictureFilePath() {
        File directory = getPictureDir();
        if (directory != null) {
            // Names the file by the current millisecond, e.g. <picture dir>/picture_<millis>.jpg;
            // the file itself is not created here.
            return directory.getAbsolutePath() + "/picture_" + System.currentTimeMillis() + ".jpg";
        }
        return null;
    }

    /**
     * svga.zip is downloaded into this folder and unpacked inside it by SvgaDownloader.
     */
    public static String getSvgaDir() {
        File rootDirectory = getRootDir();
        File file = new File(rootDirectory, "svga");
        if (!file.exists()) {
            boolean success = file.mkdirs();
            LogFacade.info("FileManager", "create File(svga) result(" + success + ")");
        }
        return file.getAbsolutePath();
    }

    /**
     * The app's external files directory, where the call SDK writes agorasdk.log. Null when there
     * is no context or no external storage.
     */
    public static File getLogDir() {
        Context applicationContext = ContextToast.getInstance().getContext();
        return applicationContext == null ? null : applicationContext.getExternalFilesDir(null);
    }

    public static String getVideoDir() {
        File rootDirectory = getRootDir();
        File file = new File(rootDirectory, "video");
        if (!file.exists()) {
            boolean success = file.mkdirs();
            LogFacade.info("FileManager", "create File(video) result(" + success + ")");
        }
        return file.getAbsolutePath();
    }
}

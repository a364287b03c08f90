/*
 * Launches the system camera for video or photo capture, and the uCrop editor for image cropping,
 * from either an Activity or a Fragment. Each method is generic over the caller and checks it with
 * instanceof, starting the Intent through whichever startActivityForResult applies, so results
 * arrive in that caller's onActivityResult. takePhoto creates the output location first and
 * returns its Uri; that Uri can later go to startCrop, which writes the cropped JPEG to another
 * new path from StorageUtil.createPictureFilePath(). Failures are logged, and startCrop also shows
 * a generic error toast.
 */
package com.evtebex.main.image;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.ContextToast;
import com.evtebex.main.backup.StorageUtil;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.IOException;

import tv.hinow.mobile.lite.R;

public class CameraUtil {

    /**
     * Only an Activity or a Fragment starts the capture; any other object makes the call do
     * nothing.
     */
    public static <A> void recordVideo(A activity, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 asks the camera for high quality, and the duration limit is in seconds, so
        // clips stop at 15 seconds.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);

        if (activity instanceof Activity) {
            ((Activity) activity).startActivityForResult(intent, requestCode);
        } else if (activity instanceof Fragment) {
            ((Fragment) activity).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Returns the Uri handed to the camera as EXTRA_OUTPUT, or null when no output location could
     * be made; the Uri can be non-null even when the caller was neither an Activity nor a Fragment
     * and nothing was started.
     */
    public static <A> Uri takePhoto(Context context, A activity, int requestCode) {
        Uri returnUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
                contentValues.put(MediaStore.Images.Media.DATA, StorageUtil.createPictureFilePath());
                // insert can return null, in which case no Intent is started and null is returned;
                // an exception thrown after a successful insert is logged and the inserted Uri is
                // still returned.
                returnUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                if (returnUri != null) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, returnUri);
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    if (activity instanceof Activity) {
                        ((Activity) activity).startActivityForResult(intent, requestCode);
                    } else if (activity instanceof Fragment) {
                        ((Fragment) activity).startActivityForResult(intent, requestCode);
                    }
                }
            } catch (Exception ex) {
                LogFacade.error("CameraUtil", "takePhoto -> " + ex.getMessage());
            }
        } else {
            // Older versions write straight to a file Uri; the camera starts only if the path is
            // non-empty, the file did not already exist and createNewFile succeeds, otherwise null
            // is returned.
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            String outputImagePath = StorageUtil.createPictureFilePath();
            if (!TextUtils.isEmpty(outputImagePath)) {
                File imageFile = new File(outputImagePath);
                if (!imageFile.exists()) {
                    try {
                        if (imageFile.createNewFile()) {
                            returnUri = Uri.fromFile(imageFile);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, returnUri);
                            if (activity instanceof Activity) {
                                ((Activity) activity).startActivityForResult(intent, requestCode);
                            } else if (activity instanceof Fragment) {
                                ((Fragment) activity).startActivityForResult(intent, requestCode);
                            }
                        }
                    } catch (IOException ex) {
                        LogFacade.error("CameraUtil", "startActivityForResult -> " + ex.getMessage());
                    }
                }
            }
        }

        return returnUri;
    }

    /**
     * Only toasts and logs when sourceUri is null, its scheme is not http, https, file or content,
     * or no destination path can be made.
     */
    public static <A> void startCrop(Context context, A activity, Uri sourceUri) {
        if (sourceUri != null) {
            LogFacade.info("CameraUtil", "startCrop -> sourceUri(" + sourceUri.toString() + ")");
            String scheme = sourceUri.getScheme();
            // A Uri without a scheme gives null from getScheme and is rejected here as well.
            if (!"http".equals(scheme) && !"https".equals(scheme) && !"file".equals(scheme) && !"content".equals(scheme)) {
                ContextToast.getInstance().showToastRes(R.string.common_unknown_exception);
                return;
            }

            UCrop.Options options = new UCrop.Options();
            // The 1:1 ratio sets the starting frame, but free-style cropping is enabled below so
            // the user can still resize it; output is capped at 1024 by 1024 pixels and saved as
            // JPEG at quality 100.
            options.withAspectRatio(1, 1);
            options.withMaxResultSize(1024, 1024);
            // Sets the gestures allowed on uCrop's scale, rotate and aspect-ratio tabs
            // respectively.
            options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
            options.setToolbarColor(ContextCompat.getColor(context, R.color.color_white));
            options.setStatusBarColor(ContextCompat.getColor(context, R.color.color_white));
            options.setToolbarWidgetColor(ContextCompat.getColor(context, R.color.color_black));
            options.setFreeStyleCropEnabled(true);
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            options.setCompressionQuality(100);

            String destPath = StorageUtil.createPictureFilePath();
            Uri destUri = destPath != null ? Uri.fromFile(new File(destPath)) : null;
            if (destUri != null) {
                LogFacade.info("CameraUtil", "startCrop -> destUri(" + destUri.toString() + ")");
                // The Activity must be an AppCompatActivity, since the cast throws
                // ClassCastException for a plain Activity; the Fragment path passes context so
                // uCrop can build its Intent while the result still goes to the Fragment.
                if (activity instanceof Activity) {
                    UCrop.of(sourceUri, destUri)
                            .withOptions(options)
                            .start((AppCompatActivity) activity);
                } else if (activity instanceof Fragment) {
                    UCrop.of(sourceUri, destUri)
                            .withOptions(options)
                            .start(context, (Fragment) activity);
                }
            } else {
                ContextToast.getInstance().showToastRes(R.string.common_unknown_exception);
                LogFacade.error("CameraUtil", "startCrop -> destUri is null");
            }
        } else {
            ContextToast.getInstance().showToastRes(R.string.common_unknown_exception);
            LogFacade.error("CameraUtil", "startCrop -> sourceUri is null");
        }
    }
}

/*
 * Lets the user pick or capture an image or a video and delivers the resulting Uri to two
 * overridable hooks. The pick dialogs ask for a source, and checkAndRequestPermissions either
 * launches the picker or camera at once or first requests permission, in which case
 * onPermissionsGranted relaunches it by request code. onActivityResult then routes the returned
 * result: images are sent through UCrop cropping on Lollipop and above before reaching
 * handleCropResult4, and videos go straight to handleVideo. The cameraUri field carries a photo's
 * output Uri from the camera launch to its result.
 */
package com.evtebex.main.ui.fragment.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.evtebex.main.listener.Tag;
import com.evtebex.main.constant.PermissionGroup;
import com.evtebex.main.image.CameraUtil;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.util.EnumSet;
import java.util.List;

import tv.hinow.mobile.lite.R;

public class RefreshMediaFragment<D> extends RefreshPermissionFragment<D> implements Tag {

    /**
     * The RC_ codes tag permission requests and the REQUEST_CODE_ codes tag launched activities,
     * so each value must stay distinct within its group and from UCrop.REQUEST_CROP, which arrives
     * through the same onActivityResult.
     */
    private static final int RC_CHOOSE_PHOTO = 2003;
    private static final int RC_CHOOSE_VIDEO = 2004;
    private static final int REQUEST_CODE_SELECT_FROM_GALLERY = 2005;
    private static final int REQUEST_CODE_SELECT_VIDEO_FROM_GALLERY = 2006;
    private static final int RC_CAMERA_AND_LOCATION = 2007;
    private static final int REQUEST_CODE_TAKE_PHOTO = 2008;
    private static final int RC_CAMERA_AND_RECORD = 2009;
    private static final int REQUEST_CODE_SHOOT_VIDEO = 2010;

    /**
     * Set only when CameraUtil.takePhoto returns a non-null Uri, and read and cleared when a
     * REQUEST_CODE_TAKE_PHOTO result comes back OK.
     */
    private Uri cameraUri;

    /**
     * Branches on resultCode first and then on requestCode. For example, a gallery image arrives
     * as REQUEST_CODE_SELECT_FROM_GALLERY with RESULT_OK and is sent to UCrop, and the crop comes
     * back as UCrop.REQUEST_CROP with RESULT_OK and reaches handleCropResult4 with the cropped
     * Uri.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> urls;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    // A missing crop output is reported with a toast and a log entry instead of
                    // calling the hook with null.
                    Uri uri = UCrop.getOutput(data);
                    if (null != uri) {
                        handleCropResult4(uri);
                    } else {
                        toast(R.string.common_unknown_exception);
                        logError("UCrop.getOutput(data) is null");
                    }
                    break;
                case REQUEST_CODE_SHOOT_VIDEO:
                    // For a shot video the Uri comes from the returned Intent, unlike a camera
                    // photo, whose Uri is kept in cameraUri.
                    if (data == null || data.getData() == null) {
                        toast(R.string.common_unknown_exception);
                        logError("The result of Shoot Video is null");
                    } else {
                        handleVideo(true, data.getData());
                    }
                    break;
                case REQUEST_CODE_SELECT_FROM_GALLERY:
                    // Only the first Uri is used, and maxSelectable(1) on the picker limits the
                    // selection to one.
                    urls = Matisse.obtainResult(data);

                    if (!urls.isEmpty()) {
                        // Below Lollipop no crop is started, so the hook receives the uncropped
                        // gallery Uri directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            CameraUtil.startCrop(getContext(), this, urls.get(0));
                        } else {
                            handleCropResult4(urls.get(0));
                        }
                    } else {
                        toast(R.string.common_unknown_exception);
                        logError("REQUEST_CODE_SELECT_FROM_GALLERY failed -> pictureUrlList is empty");
                    }
                    break;
                case REQUEST_CODE_TAKE_PHOTO:
                    // The camera result is matched to the Uri stored at launch. When cameraUri is
                    // null the result is dropped without any message.
                    if (cameraUri != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            CameraUtil.startCrop(getContext(), this, cameraUri);
                        } else {
                            handleCropResult4(cameraUri);
                        }
                        // Cleared so that a later camera result cannot reuse this photo's Uri.
                        cameraUri = null;
                    }
                    break;
                case REQUEST_CODE_SELECT_VIDEO_FROM_GALLERY:
                    urls = Matisse.obtainResult(data);
                    if (!urls.isEmpty()) {
                        handleVideo(false, urls.get(0));
                    } else {
                        toast(R.string.common_unknown_exception);
                        logError("chooseVideoFromGallery failed -> videoUrlList is empty");
                    }
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            if (data != null) {
                Throwable throwable = UCrop.getError(data);
                if (null != throwable) {
                    toast(throwable.getMessage());
                    logError("UCropError -> " + throwable.getMessage());
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PHOTO:
                    toast(R.string.common_user_canceled);
                    logError("REQUEST_CODE_TAKE_PHOTO canceled");
                    break;
                case REQUEST_CODE_SHOOT_VIDEO:
                    toast(R.string.common_user_canceled);
                    logError("REQUEST_CODE_SHOOT_VIDEO canceled");
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PHOTO:
                    toast(R.string.common_unknown_exception);
                    logError("REQUEST_CODE_TAKE_PHOTO failed");
                    break;
                case REQUEST_CODE_SHOOT_VIDEO:
                    toast(R.string.common_unknown_exception);
                    logError("REQUEST_CODE_SHOOT_VIDEO failed");
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Runs after a requested permission is granted and repeats the launch that would have run
     * right away had the permission already been held. Each case mirrors an action lambda in
     * showPhotoPickDialog or showVideoPickDialog.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case RC_CHOOSE_PHOTO:
                // Same picker settings as the gallery lambda in showPhotoPickDialog, but the
                // picker here is built from the host activity rather than this fragment.
                SelectionCreator matisseSpec = Matisse.from(getActivity()).choose(EnumSet.of(MimeType.JPEG, MimeType.PNG));
                matisseSpec.showSingleMediaType(true);
                matisseSpec.countable(true);
                matisseSpec.maxSelectable(1);
                matisseSpec.restrictOrientation(1);
                matisseSpec.thumbnailScale(0.85f);
                matisseSpec.forResult(REQUEST_CODE_SELECT_FROM_GALLERY);
                break;
            case RC_CHOOSE_VIDEO:
                SelectionCreator matisse1 = Matisse.from(getActivity()).choose(EnumSet.of(MimeType.MP4));
                matisse1.showSingleMediaType(true);
                matisse1.maxSelectable(1);
                matisse1.restrictOrientation(1);
                matisse1.thumbnailScale(0.85f);
                matisse1.forResult(REQUEST_CODE_SELECT_VIDEO_FROM_GALLERY);
                break;
            case RC_CAMERA_AND_LOCATION:
                // Stores the output Uri so the REQUEST_CODE_TAKE_PHOTO result can find it, as the
                // camera lambda in showPhotoPickDialog does.
                Uri photoUri = CameraUtil.takePhoto(getContext(), this, REQUEST_CODE_TAKE_PHOTO);
                if (photoUri != null) {
                    cameraUri = photoUri;
                } else {
                    toast(R.string.common_unknown_exception);
                    logError("The result of CameraUtil.takePhoto is null");
                }
                break;
            // Reached after the camera or the record permission is granted for video; the record
            // permission is checked again before recording starts.
            case RC_CAMERA_AND_RECORD:
                // If the record permission is still missing, it is requested under this same code,
                // so its grant lands here again. On that second pass both permissions are held and
                // recording starts.
                checkAndRequestPermissions(PermissionGroup.RECORD_VIDEO, RC_CAMERA_AND_RECORD, () -> CameraUtil.recordVideo(this, REQUEST_CODE_SHOOT_VIDEO));
                break;
            default:
                break;
        }
    }

    /**
     * Show a dialog to get image from gallery or take a photo.
     */
    public void showPhotoPickDialog() {
        // Item 0 is the gallery and item 1 the camera, and the which check below depends on this
        // order.
        String[] items = {getString(R.string.common_select_from_gallery), getString(R.string.common_take_photo)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.common_tips);
        builder.setItems(items, (dialog, which) -> {
            if (which == 0) {
                // When storage permission is held, the picker opens at once. Otherwise the grant
                // arrives as RC_CHOOSE_PHOTO and the picker is opened from onPermissionsGranted.
                checkAndRequestPermissions(PermissionGroup.STORAGE, RC_CHOOSE_PHOTO, () -> {
                    SelectionCreator matisseSpec1 = Matisse.from(this).choose(EnumSet.of(MimeType.JPEG, MimeType.PNG));
                    matisseSpec1.showSingleMediaType(true);
                    matisseSpec1.countable(true);
                    matisseSpec1.maxSelectable(1);
                    matisseSpec1.restrictOrientation(1);
                    matisseSpec1.thumbnailScale(0.85f);
                    matisseSpec1.forResult(REQUEST_CODE_SELECT_FROM_GALLERY);
                });
            } else {
                // Photo capture uses RC_CAMERA_AND_LOCATION, whose grant branch in
                // onPermissionsGranted repeats this lambda.
                checkAndRequestPermissions(PermissionGroup.CAMERA, RC_CAMERA_AND_LOCATION, () -> {
                    Uri uri = CameraUtil.takePhoto(getContext(), this, REQUEST_CODE_TAKE_PHOTO);
                    if (uri != null) {
                        cameraUri = uri;
                    } else {
                        toast(R.string.common_unknown_exception);
                        logError("The result of CameraUtil.takePhoto is null");
                    }
                });
            }
        });
        builder.show();
    }

    /**
     * Show a dialog to get video from gallery or shoot a video.
     */
    public void showVideoPickDialog() {
        // Same item order as the photo dialog: 0 for the gallery and 1 for shooting.
        String[] items = {getString(R.string.common_select_from_gallery), getString(R.string.common_shoot_video)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.common_tips);
        builder.setItems(items, (dialog, which) -> {
            if (which == 0) {
                // The grant of a requested storage permission arrives as RC_CHOOSE_VIDEO and
                // reopens the MP4 picker from onPermissionsGranted.
                checkAndRequestPermissions(PermissionGroup.STORAGE, RC_CHOOSE_VIDEO, () -> {
                    SelectionCreator matisseSpec = Matisse.from(this).choose(EnumSet.of(MimeType.MP4));
                    matisseSpec.showSingleMediaType(true);
                    matisseSpec.maxSelectable(1);
                    matisseSpec.restrictOrientation(1);
                    matisseSpec.thumbnailScale(0.85f);
                    matisseSpec.forResult(REQUEST_CODE_SELECT_VIDEO_FROM_GALLERY);
                });
            } else {
                // Camera permission is requested first, then the record permission. When camera
                // permission has to be requested, the grant arrives under RC_CAMERA_AND_RECORD,
                // whose branch in onPermissionsGranted continues to the record request.
                checkAndRequestPermissions(PermissionGroup.CAMERA, RC_CAMERA_AND_RECORD, () -> checkAndRequestPermissions(PermissionGroup.RECORD_VIDEO, RC_CAMERA_AND_RECORD, () -> CameraUtil.recordVideo(this, REQUEST_CODE_SHOOT_VIDEO)));
            }
        });
        builder.show();
    }

    /**
     * Hook for the final image. On Lollipop and above it receives the cropped Uri; below that it
     * receives the gallery or camera Uri as picked. Every caller shown passes a non-null Uri. The
     * default only logs.
     */
    public void handleCropResult4(Uri uri) {
        logInfo("handleCropResult(" + uri.toString() + ")");
    }

    /**
     * isShootVideo is true for a camera recording and false for a gallery pick. The default only
     * logs.
     */
    public void handleVideo(boolean isShootVideo, Uri uri) {
        logInfo("handleVideo shootVideo(" + isShootVideo + ") uri(" + uri.toString() + ")");
    }
}

/*
 * Lets a fragment pick or capture media. A dialog offers gallery or camera, each gated by a
 * runtime permission, and results come back through onActivityResult keyed by request code.
 * Gallery images (2005) and camera photos (2008) go to uCrop on Lollipop and above; the cropped
 * output, or the raw image on older versions, reaches handleCropResult3. Gallery videos (2006) and
 * recorded videos (2010) reach handleVideoResult. When a prompt is needed, the flow resumes in
 * onPermissionsGranted, which also handles the video codes 2004 and 2009.
 */
package com.evtebex.main.ui.fragment.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.evtebex.main.listener.Tag;
import com.evtebex.main.image.CameraUtil;
import com.evtebex.main.permission.PermissionGroup;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.util.EnumSet;
import java.util.List;

import tv.hinow.mobile.lite.R;

public class MediaFragment extends PermissionFragment implements Tag {
    /**
     * Holds the camera's output URI between launching the camera and its 2008 result, where it is
     * read and then cleared.
     */
    private Uri photoUri;

    public void showMediaChooser() {
        String[] items = {getString(R.string.common_select_from_gallery), getString(R.string.common_take_photo)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.common_tips);
        builder.setItems(items, (dialog, which) -> {
            // Index 0 is the gallery entry and any other index is the camera, matching the order
            // of items.
            if (which == 0) {
                // If storage permission is already held, the picker opens at once. Otherwise only
                // a prompt is shown, and onPermissionsGranted with 2003 repeats the same picker
                // setup.
                requestPermissions3(PermissionGroup.STORAGE, 2003, () -> {
                    SelectionCreator imageCreator = Matisse.from(this).choose(EnumSet.of(MimeType.JPEG, MimeType.PNG));
                    imageCreator.showSingleMediaType(true);
                    imageCreator.countable(true);
                    // Limits the picker to a single JPEG or PNG image.
                    imageCreator.maxSelectable(1);
                    imageCreator.restrictOrientation(1);
                    imageCreator.thumbnailScale(0.85f);
                    imageCreator.forResult(2005);
                });
            } else {
                requestPermissions3(PermissionGroup.CAMERA, 2007, () -> {
                    Uri uri = CameraUtil.takePhoto(getContext(), MediaFragment.this, 2008);
                    // A null URI means the camera could not be set up; it is reported as an
                    // unknown error and photoUri is left unchanged.
                    if (uri != null) {
                        photoUri = uri;
                    } else {
                        toast(R.string.common_unknown_exception);
                        logError("The result of CameraUtil.takePhoto is null");
                    }
                });
            }
        });
        builder.show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Covers 2003 for a gallery image, 2007 for a camera photo, 2009 for video recording and
        // 2004 for a gallery video; other codes are ignored.
        switch (requestCode) {
            case 2003:
                SelectionCreator imageCreator = Matisse.from(getActivity()).choose(EnumSet.of(MimeType.JPEG, MimeType.PNG));
                imageCreator.showSingleMediaType(true);
                imageCreator.countable(true);
                imageCreator.maxSelectable(1);
                imageCreator.restrictOrientation(1);
                imageCreator.thumbnailScale(0.85f);
                imageCreator.forResult(2005);
                break;
            case 2009:
                // No URI is kept for video; the recording is read from the result intent under
                // 2010.
                CameraUtil.recordVideo(this, 2010);
                break;
            case 2007:
                Uri uri = CameraUtil.takePhoto(getContext(), this, 2008);
                if (uri != null) {
                    photoUri = uri;
                } else {
                    toast(R.string.common_unknown_exception);
                    logError("The result of CameraUtil.takePhoto is null");
                }
                break;
            case 2004:
                SelectionCreator videoCreator = Matisse.from(getActivity()).choose(EnumSet.of(MimeType.MP4));
                videoCreator.showSingleMediaType(true);
                videoCreator.maxSelectable(1);
                videoCreator.restrictOrientation(1);
                videoCreator.thumbnailScale(0.85f);
                videoCreator.forResult(2006);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode first (OK, uCrop error, canceled, anything else), then on
        // requestCode within each branch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Result of the crop started from the 2005 or 2008 branch; the cropped image URI
                // is read from the intent.
                case UCrop.REQUEST_CROP:
                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        handleCropResult3(resultUri);
                    } else {
                        toast(R.string.common_unknown_exception);
                        logError("UCrop.getOutput(data) is null");
                    }
                    break;
                case 2005:
                    List<Uri> pictureUrlList = Matisse.obtainResult(data);
                    // Only the first selected URI is used, since the picker allows one item.
                    if (!pictureUrlList.isEmpty()) {
                        //5.0及以上先裁剪，5.0以下直接处理
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            CameraUtil.startCrop(getContext(), this, pictureUrlList.get(0));
                        } else {
                            handleCropResult3(pictureUrlList.get(0));
                        }
                    } else {
                        toast(R.string.common_unknown_exception);
                        logError("REQUEST_CODE_SELECT_FROM_GALLERY failed -> pictureUrlList is empty");
                    }
                    break;
                case 2006:
                    List<Uri> videoUrlList = Matisse.obtainResult(data);
                    if (!videoUrlList.isEmpty()) {
                        //选择视频
                        handleVideoResult(false, videoUrlList.get(0));
                    } else {
                        toast(R.string.common_unknown_exception);
                        logError("chooseVideoFromGallery failed -> videoUrlList is empty");
                    }
                    break;
                case 2008:
                    // If photoUri is null, a successful camera result does nothing.
                    if (photoUri != null) {
                        //5.0及以上裁剪
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            CameraUtil.startCrop(getContext(), this, photoUri);
                        } else {
                            //5.0以下直接处理
                            handleCropResult3(photoUri);
                        }
                        // Cleared after use so a later 2008 result cannot reuse an old photo.
                        photoUri = null;
                    }
                    break;
                case 2010:
                    // The recording app may return a null intent; that is treated as a failure.
                    if (data != null && data.getData() != null) {
                        //录制视频
                        handleVideoResult(true, data.getData());
                    } else {
                        toast(R.string.common_unknown_exception);
                        logError("The result of Shoot Video is null");
                    }
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // A uCrop error is toasted only when the intent carries a throwable; otherwise it
            // passes silently.
            if (data != null) {
                Throwable throwable = UCrop.getError(data);
                if (throwable != null) {
                    toast(throwable.getMessage());
                    logError("UCropError -> " + throwable.getMessage());
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Only camera photo and video recording cancels are reported to the user; gallery and
            // crop cancels go to super.
            switch (requestCode) {
                case 2008:
                    toast(R.string.common_user_canceled);
                    logError("REQUEST_CODE_TAKE_PHOTO canceled");
                    break;
                case 2010:
                    toast(R.string.common_user_canceled);
                    logError("REQUEST_CODE_SHOOT_VIDEO canceled");
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            // Any other result code counts as a failure for camera photo and video recording.
            switch (requestCode) {
                case 2008:
                    toast(R.string.common_unknown_exception);
                    logError("REQUEST_CODE_TAKE_PHOTO failed");
                    break;
                case 2010:
                    toast(R.string.common_unknown_exception);
                    logError("REQUEST_CODE_SHOOT_VIDEO failed");
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }

    }

    //选择视频，拍摄视频
    public void handleVideoResult(boolean isShootVideo, Uri resultUri) {
        // Only logs here and is meant to be overridden. isShootVideo is true for a recording and
        // false for a gallery pick. The URI must be non-null because toString is called on it.
        logInfo("handleVideo shootVideo(" + isShootVideo + ") uri(" + resultUri.toString() + ")");
    }

    //处理裁剪结果
    public void handleCropResult3(Uri resultUri) {
        // Receives the cropped image, or the raw image below Lollipop, and only logs unless
        // overridden; the URI must be non-null.
        logInfo("handleCropResult(" + resultUri.toString() + ")");
    }
}

/*
 * Drives the edit-profile album end to end. It starts an OssServer, points the app at it through
 * system properties, signs up a user, and registers a gallery activity with the shadow package
 * manager so the picker intent resolves. It then walks album > upload > gallery and hands the
 * picker and crop screens their results by hand through ShadowActivity. It checks that the grid,
 * the API's album and the stored object agree. Last, it long-presses into edit mode, ticks the one
 * picture and confirms the delete, expecting both grid and server album to empty.
 */
package com.evtebex.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.main.PageHost;
import com.evtebex.main.Servers;
import com.evtebex.main.databinding.FragmentAlbumBinding;
import com.evtebex.main.databinding.FragmentEditProfileBinding;
import com.evtebex.main.ui.activity.base.FragmentContainer2;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import replacement.OssServer;
import tv.hinow.mobile.lite.R;

/**
 * A picture picked in the gallery (the test answers for the system picker) and cropped is uploaded
 * to the object store, added to the album, and can be deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    /**
     * Writes an 8x8 blank ARGB bitmap as a JPEG at quality 90 and returns a file: Uri to it.
     * Parent directories are created first, so a new cache subfolder works. This is the picture
     * the gallery answers with.
     */
    private static Uri writeJpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void pickedPictureIsAddedAndDeleted() throws Exception {
        // Port 0 lets the server take any free port. Its URL and the files URL for the hinow-app
        // bucket are published as system properties, and Servers.api is handed the same server.
        OssServer oss = new OssServer().start(0);
        System.setProperty(OssServer.ENDPOINT_PROPERTY, oss.url());
        System.setProperty(OssServer.FILES_PROPERTY, oss.filesUrl("hinow-app"));
        String userId = PageHost.signUp("+910000012501", "Asha").getUserId();
        Servers.api.ossServer(oss);

        // a gallery app is installed and storage may be read
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_OPENABLE);
        filter.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(gallery, filter);
        // Both storage permissions are granted up front on the shadow application, so the app's
        // permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        FragmentContainer2 profile = PageHost.openPage("edit_profile");
        ((FragmentEditProfileBinding) profile.getBaseFragment().getViewDataBinding()).albumLayout.performClick();
        // The album page is the activity that the album row's click starts.
        FragmentContainer2 page = PageHost.startNext(FragmentContainer2.class);
        FragmentAlbumBinding binding = (FragmentAlbumBinding) page.getBaseFragment().getViewDataBinding();
        RecyclerView grid = page.findViewById(R.id.common_rv);

        // upload > gallery: the picker answers with a picture
        binding.uploadButton.performClick();
        // Item 0 of the upload dialog is taken as the gallery choice. The picker intent is then
        // pulled from the page's queue of started activities.
        shadowOf(PageHost.latestDialog()).clickOnItem(0);
        ShadowActivity shadow = shadowOf(page);
        Intent pick = shadow.getNextStartedActivity();
        assertNotNull("no picker started", pick);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The answer is a real, decodable JPEG in the page's cache directory, so the crop screen
        // that follows has a file to open. receiveResult delivers it to the page as RESULT_OK.
        Uri picked = writeJpeg(new File(page.getCacheDir(), "gallery/beach.jpg"));
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        // the crop screen crops it and answers with the cropped picture
        Intent crop = shadow.getNextStartedActivity();
        assertNotNull("no crop screen started", crop);
        // The crop intent is run in a real UCropActivity. Its recorded result code and intent go
        // back to the page unchanged, so whatever the crop screen set decides what the page sees.
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop).create().get();
        shadow.receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        // The cropped file's path is read from the output URI extra that the page put in the crop
        // intent.
        File cropped = new File(((Uri) crop.getParcelableExtra("com.yalantis.ucrop.OutputUri")).getPath());

        // The upload finishes after the result is handled, so the grid count is awaited rather
        // than read at once.
        assertTrue(Servers.await(() -> grid.getAdapter().getItemCount() == 1));
        assertEquals(1, Servers.api.album(userId).size());
        String url = Servers.api.album(userId).get(0).url;
        // There must be exactly one object in the bucket, and its key must appear in the album
        // entry's URL. Its bytes must equal the cropped file byte for byte, so the cropped output,
        // not the picked picture, is what was uploaded.
        assertEquals(1, oss.keys("hinow-app").size());
        assertTrue(url, url.contains(oss.keys("hinow-app").get(0)));
        assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(cropped.toPath()),
                oss.object("hinow-app", oss.keys("hinow-app").get(0)).data));

        // long press: edit mode; tick the picture, delete, confirm
        PageHost.rows(grid);
        // The long press on the first row switches the grid to edit mode. The rows are read again
        // before that row's check box is found and ticked.
        grid.getChildAt(0).performLongClick();
        PageHost.rows(grid);
        PageHost.find(grid.getChildAt(0), CheckBox.class).setChecked(true);
        // menu_iv is the delete action in edit mode and asks for confirmation. After the positive
        // button is clicked, both the grid and the server album must reach zero.
        page.findViewById(R.id.menu_iv).performClick();
        PageHost.latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Servers.await(() -> grid.getAdapter().getItemCount() == 0));
        assertTrue(Servers.api.album(userId).isEmpty());
    }
}

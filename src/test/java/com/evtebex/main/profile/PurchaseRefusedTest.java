/*
 * Checks that purchases the viewer's diamonds cannot cover are refused with the server's message
 * and change nothing. The album privilege is tried from the blurred picture viewer, and the
 * guardian place from the profile's favourite icon and its confirmation dialog. The guardian
 * purchase is then repeated with enough diamonds to show that the same path succeeds.
 */
package com.evtebex.main.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evtebex.main.Servers;
import com.evtebex.main.ui.activity.UserProfileActivity;
import com.evtebex.main.ui.activity.photo.BlurPictureViewerActivity;
import com.evtebex.main.ui.fragment.profile.ProfileAlbumFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.ApiServer;
import tv.hinow.mobile.lite.R;

@RunWith(RobolectricTestRunner.class)
public class PurchaseRefusedTest {

    /**
     * With 50 diamonds the album privilege (100) and the guardian place (500) are refused: the
     * server's message is shown and nothing is bought or spent.
     */
    @Test
    public void tooFewDiamondsIsRefused() throws Exception {
        ProfileScenario scenario = ProfileScenario.start("Diya");
        scenario.postAsOwner("/user/upload", "target", "20", "isOssUpload", "true", "filePath", "http://127.0.0.1/d1.jpg");
        // 50 diamonds is below both the album's 100 and the guardian place's 500.
        Servers.api.setDiamonds(scenario.viewerId, 50);
        UserProfileActivity activity = scenario.openProfile();

        // a locked picture of the album opens the blurred viewer, whose unlock button buys
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertTrue(Servers.await(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ProfileAlbumFragment && f.getView() != null)));
        RecyclerView album = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProfileAlbumFragment).findFirst().get().requireView().findViewById(R.id.common_rv);
        assertTrue(Servers.await(() -> album.getAdapter() != null && album.getAdapter().getItemCount() == 1));
        // Measuring and laying out the list makes it create its view holders. Without this,
        // findViewHolderForAdapterPosition returns null because Robolectric performs no layout
        // pass of its own.
        album.measure(0, 0);
        album.layout(0, 0, 1080, 1920);
        album.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Tapping the locked picture starts the blurred viewer, which is built from the intent the
        // profile started.
        BlurPictureViewerActivity viewer = ProfileScenario.next(activity, BlurPictureViewerActivity.class);
        assertTrue(Servers.await(() -> viewer.findViewById(R.id.unlock_tv) != null));
        viewer.findViewById(R.id.unlock_tv).performClick();
        assertTrue(Servers.await(() -> "Insufficient diamonds, please recharge".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(Servers.api.hasBoughtAlbum(scenario.viewerId, scenario.ownerId));
        // The tip layout is still visible, so the picture stays locked.
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.tip_layout).getVisibility());
        viewer.finish();

        // the guardian place: the dialog's buy button
        ShadowToast.reset();
        activity.findViewById(R.id.favorite_icon).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Servers.await(() -> "Insufficient diamonds, please recharge".equals(ShadowToast.getTextOfLatestToast())));
        // The refused purchase leaves the icon unselected and the balance at 50.
        assertFalse(activity.findViewById(R.id.favorite_icon).isSelected());
        assertEquals(50, Servers.api.diamonds(scenario.viewerId));

        // with enough diamonds the same button makes the viewer the guardian
        Servers.api.setDiamonds(scenario.viewerId, 600);
        // Waits out the click guard before tapping the favourite icon again.
        Thread.sleep(700);
        activity.findViewById(R.id.favorite_icon).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Servers.await(() -> activity.findViewById(R.id.favorite_icon).isSelected()));
        // 600 - 500 = 100 diamonds remain after becoming the guardian.
        assertEquals(100, Servers.api.diamonds(scenario.viewerId));
    }
}

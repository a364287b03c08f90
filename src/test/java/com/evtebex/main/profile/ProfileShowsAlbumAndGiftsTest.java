/*
 * Checks what a profile shows once its owner has content. The owner has uploaded two album
 * pictures through postAsOwner, and the viewer has sent gifts through the app's API client,
 * blocking on each call. The server has also tagged the owner. The test then reads the name, the
 * tags on the detail tab, the album tab's picture count and the gift tab's total and list.
 */
package com.evtebex.main.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evtebex.main.Servers;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.ui.activity.UserProfileActivity;
import com.evtebex.main.PageHost;
import com.evtebex.main.ui.fragment.profile.ProfileAlbumFragment;
import com.evtebex.main.ui.fragment.profile.ProfileDetailFragment;
import com.evtebex.main.ui.fragment.profile.ProfileGiftFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.hinow.mobile.lite.R;

@RunWith(RobolectricTestRunner.class)
public class ProfileShowsAlbumAndGiftsTest {

    /** The user's name, impressions, the two pictures they put in their album and the gifts they were given. */
    @Test
    public void nameAlbumAndGifts() throws Exception {
        ProfileScenario scenario = ProfileScenario.start("Kavya");
        scenario.postAsOwner("/user/upload", "target", "20", "isOssUpload", "true", "filePath", "http://127.0.0.1/a1.jpg");
        scenario.postAsOwner("/user/upload", "target", "20", "isOssUpload", "true", "filePath", "http://127.0.0.1/a2.jpg");
        // the viewer gives three roses (10 diamonds each) and one heart (50)
        Servers.api.setDiamonds(scenario.viewerId, 100);
        // Three gifts of id 1 at 10 diamonds each, then one of id 2 at 50: 100 - 30 - 50 = 20
        // left, as the next assertion checks.
        ApiClient.apiService.sendGift("im", "", scenario.ownerId, "1", 3).compose(ResultTransformer.transformResult()).toBlocking().first();
        ApiClient.apiService.sendGift("im", "", scenario.ownerId, "2", 1).compose(ResultTransformer.transformResult()).toBlocking().first();
        assertEquals(20, Servers.api.diamonds(scenario.viewerId));
        Servers.api.tagUser(scenario.ownerId, "Cheerful");

        UserProfileActivity activity = scenario.openProfile();
        assertEquals("Kavya", ((TextView) activity.findViewById(R.id.nickname_text)).getText().toString());
        // her impressions: the tags she carries
        View details = fragment(activity, ProfileDetailFragment.class).requireView();
        // The tags load after the fragment, so the tag text is waited for.
        assertTrue(Servers.await(() -> PageHost.texts(details.findViewById(R.id.tags_layout)).contains("Cheerful")));

        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Moving the pager to a tab is what creates that tab's fragment, so each tab is selected
        // before it is looked up.
        pager.setCurrentItem(1);
        RecyclerView album = recyclerOf(activity, ProfileAlbumFragment.class);
        // Both uploaded pictures appear.
        assertTrue(Servers.await(() -> album.getAdapter() != null && album.getAdapter().getItemCount() == 2));

        pager.setCurrentItem(2);
        Fragment gifts = fragment(activity, ProfileGiftFragment.class);
        // The total counts every gift, 3 + 1 = 4.
        assertTrue(Servers.await(() -> "4".equals(((TextView) gifts.requireView().findViewById(R.id.gift_num_tv)).getText().toString())));
        RecyclerView giftList = gifts.requireView().findViewById(R.id.common_rv);
        // The list shows one row per gift kind, so the two kinds make two rows even though four
        // gifts were sent.
        assertEquals(2, giftList.getAdapter().getItemCount());
    }

    /**
     * The result of the wait is ignored. If the fragment never appears, the loop finds nothing and
     * the AssertionError names the missing type.
     */
    private static Fragment fragment(UserProfileActivity activity, Class<? extends Fragment> type) throws Exception {
        Servers.await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Both the album and gift tabs keep their list under common_rv.
     */
    private static RecyclerView recyclerOf(UserProfileActivity activity, Class<? extends Fragment> type) throws Exception {
        View view = fragment(activity, type).requireView();
        return view.findViewById(R.id.common_rv);
    }
}

package com.evtebex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.evtebex.main.bean.user.HomeAnchor;
import com.evtebex.main.ui.activity.MainActivity;
import com.evtebex.main.ui.fragment.anchor.AnchorPrimaryTabFragment;
import com.evtebex.main.ui.fragment.anchor.SuperStarFragment;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;


/** The home screen's "star" tab is the super-star list, filled from the server's super stars. */
@RunWith(RobolectricTestRunner.class)
public class SuperStarTest {

    @Before
    public void setUp() throws Exception {
        Servers.start();
        Servers.networkUp();
    }

    @Test
    public void starTabListsTheServersSuperStars() throws Exception {
        Servers.api.addIndexType("star", "Super stars");
        String zara = Servers.api.addAnchor("Zara", "English", "star").userId;
        Servers.api.addAnchor("Noor", "English", "hot");
        String meera = Servers.api.addAnchor("Meera", "Hindi", "star").userId;
        PageHost.signUp("+910000000744", "Asha");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Servers.await(() -> superStars(main) != null && superStars(main).getItemCount() == 2));
        List<String> shown = new ArrayList<>();
        for (HomeAnchor anchor : superStars(main).getItems()) {
            shown.add(anchor.getUserId());
        }
        assertEquals(List.of(zara, meera), shown);
        assertTrue(Servers.await(() -> PageHost.texts(superStars(main).getView()).containsAll(List.of("Zara", "Meera"))));
    }

    private static SuperStarFragment superStars(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof AnchorPrimaryTabFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page instanceof SuperStarFragment) {
                        return (SuperStarFragment) page;
                    }
                }
            }
        }
        return null;
    }
}

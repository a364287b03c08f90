/*
 * Runs the report-user flow end to end under Robolectric against the test server. It opens another
 * user's profile, chooses Report from the More popup, waits for the server's reason list, picks
 * the second reason, types a padded description and submits. It then checks the stored report and
 * that the submit screen closes. Each screen is reached from the one before it, so the steps must
 * run in this order.
 */
package com.evtebex.main.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.main.Servers;
import com.evtebex.main.ui.activity.UserProfileActivity;
import com.evtebex.main.ui.activity.base.FragmentContainer2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import replacement.ApiServer;
import tv.hinow.mobile.lite.R;

@RunWith(RobolectricTestRunner.class)
public class ReportUserTest {

    /** More, Report: a reason from the server's list and a description; the server keeps the report. */
    @Test
    public void reportIsStored() throws Exception {
        ProfileScenario scenario = ProfileScenario.start("Rohan");
        UserProfileActivity activity = scenario.openProfile();

        activity.findViewById(R.id.more_icon).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Menu item id 1 is the Report entry.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));

        FragmentContainer2 reasons = ProfileScenario.next(activity, FragmentContainer2.class);
        RecyclerView list = reasons.findViewById(R.id.common_rv);
        // Position 1 is clicked below, so the list must hold at least two reasons.
        assertTrue(Servers.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1));
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would give null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 1 is the second reason, which the stored report gives as index "2".
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        FragmentContainer2 submit = ProfileScenario.next(reasons, FragmentContainer2.class);
        ((EditText) submit.findViewById(R.id.content_edt)).setText("  asks for money  ");
        submit.findViewById(R.id.submit_tv).performClick();
        assertTrue(Servers.await(() -> !Servers.api.reports().isEmpty()));

        ApiServer.Report report = Servers.api.reports().get(0);
        assertEquals(scenario.viewerId, report.userId);
        assertEquals(scenario.ownerId, report.targetUserId);
        assertEquals(40, report.type);
        assertEquals("2", report.index);
        // The spaces typed around the text are expected to be trimmed before the report is sent.
        assertEquals("asks for money", report.content);
        // Closing can lag the request, so it is awaited like the server calls above.
        assertTrue(Servers.await(submit::isFinishing));
    }
}

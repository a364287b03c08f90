/*
 * Covers points: the start's daily check-in awarding 10, then the home's treasure box awarding 20,
 * then swapping points for diamonds on the points page. Each step is checked against the server,
 * the on-screen reward dialogs and the cached account. Midway, the locally stored check-in date is
 * cleared and the main screen restarted. That checks the server, not the device, blocks a second
 * check-in and keeps the box closed. The helpers confirm a swap row's dialog, read a reward
 * dialog's binding and search the window's view tree for the treasure box.
 */
package com.evtebex.main.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.main.PageHost;
import com.evtebex.main.Servers;
import com.evtebex.main.databinding.ActivityPointsBinding;
import com.evtebex.main.databinding.DialogCheckInBinding;
import com.evtebex.main.databinding.DialogPointRewardBinding;
import com.evtebex.main.dialog.CheckInDialog;
import com.evtebex.main.dialog.PointRewardDialog;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.MainActivity;
import com.evtebex.main.ui.activity.money.PointsActivity;
import com.evtebex.main.ui.fragment.me.record.PointRecordsFragment;
import com.evtebex.main.ui.view.TreasureBoxLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import tv.hinow.mobile.lite.R;

/**
 * Points: the start's daily check-in (once a day, a second one refused), the home's treasure box,
 * swapping points for diamonds on the points page (refused when points are short), and the point
 * records of all three.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsAndCheckInTest {

    @Test
    public void pointsAreEarnedOnceADayAndSwappedOnlyWhenTheyCoverTheReward() throws Exception {
        String userId = PageHost.signUp("+910000110002", "Meera").getUserId();
        Servers.api.addIndexType("hot", "Hot", "English");

        // the start offers today's check-in: day 1 of 7
        MainActivity main = PageHost.startMain();
        // The check-in dialog opens on its own after start and is polled for.
        assertTrue(Servers.await(() -> ShadowDialog.getLatestDialog() instanceof CheckInDialog));
        CheckInDialog checkIn = (CheckInDialog) ShadowDialog.getLatestDialog();
        DialogCheckInBinding checkInBinding = (DialogCheckInBinding) checkIn.getViewDataBinding();
        // Seven day slots, one per day of the week-long cycle.
        assertEquals(7, checkInBinding.signRecyclerView.getAdapter().getItemCount());
        checkInBinding.checkInBtn.performClick();
        assertTrue(Servers.await(() -> ShadowDialog.getLatestDialog() instanceof PointRewardDialog));
        assertEquals("+10", rewardOf(ShadowDialog.getLatestDialog()).pointNumTv.getText().toString());
        // Checking in replaces the check-in dialog with the reward dialog.
        assertFalse(checkIn.isShowing());
        // The server records exactly one check-in day, today, worth 10 points.
        assertEquals(List.of(LocalDate.now()), Servers.api.checkInDays(userId));
        assertEquals(10, Servers.api.points(userId));

        // the home's treasure box opens once
        TreasureBoxLayout box = awaitTreasureBox(main);
        assertTrue(box.isClickable());
        // The check-in reward dialog is dismissed before the box is tapped.
        ShadowDialog.getLatestDialog().dismiss();
        box.performClick();
        // 10 from the check-in plus 20 from the box makes 30.
        assertTrue(Servers.await(() -> Servers.api.points(userId) == 30));
        assertTrue(Servers.await(() -> "+20".equals(rewardOf(ShadowDialog.getLatestDialog()).pointNumTv.getText().toString())));
        // Once opened, the box hides itself.
        assertEquals(View.GONE, box.getVisibility());
        // The account keeps points as a string under getUnconvertiblePoint.
        assertEquals("30", AccountManager.getInstance().getAccount().getUnconvertiblePoint());
        ShadowDialog.getLatestDialog().dismiss();

        // the app on another phone: no check-in stored there, and the server refuses a second one
        MmkvDataPref.getInstance().put("check_in_date", "");
        Dialog last = ShadowDialog.getLatestDialog();
        MainActivity again = PageHost.startMain();
        // the box is closed there, counting down
        TreasureBoxLayout closedBox = awaitTreasureBox(again);
        assertFalse(closedBox.isClickable());
        // A closed box shows its countdown and does not take taps.
        assertEquals(View.VISIBLE, closedBox.findViewById(R.id.count_down_tv).getVisibility());
        // The cleared date is filled in again from what the server reports about today.
        assertFalse(MmkvDataPref.getInstance().getString("check_in_date", "").isEmpty());
        assertTrue(ShadowDialog.getLatestDialog() == last);
        // Still one check-in day and 30 points: the second start added nothing.
        assertEquals(1, Servers.api.checkInDays(userId).size());
        assertEquals(30, Servers.api.points(userId));

        // Me tab → points: 30 points do not cover the 100-point reward
        PageHost.openMeTab(again).bottomLayout.performClick();
        PointsActivity points = PageHost.startNext(PointsActivity.class);
        ActivityPointsBinding binding = (ActivityPointsBinding) points.getViewDataBinding();
        RecyclerView skus = binding.pointsSkuRv;
        assertTrue(Servers.await(() -> PageHost.rows(skus).size() == 3));
        // The ticker shows the server's 30 points.
        assertEquals("30", binding.pointsTicker.getText());
        ((CheckBox) binding.protocolView.findViewById(R.id.check_box)).setChecked(true);
        swap(skus, "100 points");
        assertTrue(Servers.await(() -> "Not enough points".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(30, Servers.api.points(userId));
        // The refused swap moves nothing: 30 points and no diamonds.
        assertEquals(0, Servers.api.diamonds(userId));

        // with 130 points (earned elsewhere) the swap goes through: 100 points for 10 diamonds
        Servers.api.setPoints(userId, 130);
        // Waits out the click guard before the second tap on the same row.
        Thread.sleep(700);
        swap(skus, "100 points");
        assertTrue(Servers.await(() -> "10".equals(binding.diamondsSticker.getText())));
        // 130 - 100 = 30 points remain, and the 100 points buy 10 diamonds.
        assertEquals("30", binding.pointsTicker.getText());
        assertEquals(30, Servers.api.points(userId));
        assertEquals(10, Servers.api.diamonds(userId));
        assertEquals("10", AccountManager.getInstance().getAccount().getDiamond());

        // the point records: the swap, the treasure box and the check-in, newest first
        binding.recordIv.performClick();
        PointRecordsFragment records = PageHost.openStartedPage(PointRecordsFragment.class);
        RecyclerView list = records.getRecyclerView();
        assertTrue(Servers.await(() -> PageHost.rows(list).size() == 3));
        List<String> rows = PageHost.rows(list);
        // Newest first: the swap's -100, the box's +20, the check-in's +10.
        assertTrue(rows.toString(), rows.get(0).contains("-100"));
        assertTrue(rows.toString(), rows.get(1).contains("+20"));
        assertTrue(rows.toString(), rows.get(2).contains("+10"));
    }

    /**
     * Finds the row whose text contains the given points, failing with the list of all rows if
     * none matches. It then taps the row and confirms its dialog, idling the main looper on each
     * side of the click as the money tests' confirm helper does.
     */
    private static void swap(RecyclerView skus, String points) throws InterruptedException {
        View sku = PageHost.row(skus, points);
        assertNotNull(PageHost.rows(skus).toString(), sku);
        sku.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Casts without checks, so it throws if the latest dialog is not a PointRewardDialog.
     */
    private static DialogPointRewardBinding rewardOf(Dialog dialog) {
        return (DialogPointRewardBinding) ((PointRewardDialog) dialog).getViewDataBinding();
    }

    /**
     * Polls until the search finds a TreasureBoxLayout in the activity's window. The assignment
     * inside the lambda stores the match as the condition is tested.
     */
    private static TreasureBoxLayout awaitTreasureBox(MainActivity main) throws InterruptedException {
        TreasureBoxLayout[] box = new TreasureBoxLayout[1];
        assertTrue(Servers.await(() -> (box[0] = find(main.getWindow().getDecorView())) != null));
        return box[0];
    }

    /**
     * Depth-first search of the view tree, returning the first TreasureBoxLayout in child order,
     * or null if the tree holds none.
     */
    private static TreasureBoxLayout find(View view) {
        if (view instanceof TreasureBoxLayout) {
            return (TreasureBoxLayout) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TreasureBoxLayout found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

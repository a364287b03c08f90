/*
 * One end-to-end flow through the app under Robolectric spends diamonds and checks each step
 * twice: once in the views and once in the state held by Servers.api. The steps must run in order,
 * because the balance carries through them: 1000, then 950 after the card, 930 after the pack, and
 * 630 after VIP. The record list at the end expects those three spends. The helpers wait for a
 * mall fragment to have its view, reopen the check-in dialog past the click guard, and tap the
 * positive button of the confirmation dialog a purchase raises. Waits go through Servers.await and
 * main-looper idling rather than fixed delays, except where a 700 ms sleep clears a single-click
 * guard.
 */
package com.evtebex.main.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.main.PageHost;
import com.evtebex.main.Servers;
import com.evtebex.main.databinding.ActivityBuyVipBinding;
import com.evtebex.main.databinding.DialogCheckInBinding;
import com.evtebex.main.dialog.CheckInDialog;
import com.evtebex.main.dialog.PointRewardDialog;
import com.evtebex.main.databinding.FragmentBuyCheckInCardBinding;
import com.evtebex.main.databinding.FragmentBuyMessageBinding;
import com.evtebex.main.databinding.FragmentMeBinding;
import com.evtebex.main.databinding.FragmentVipCenterBinding;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.MainActivity;
import com.evtebex.main.ui.activity.money.BuyVipActivity;
import com.evtebex.main.ui.activity.money.MallActivity;
import com.evtebex.main.ui.activity.money.VipDescActivity;
import com.evtebex.main.databinding.ActivityVipDescBinding;
import com.evtebex.main.ui.fragment.me.money.BuyCheckInCardFragment;
import com.evtebex.main.ui.fragment.me.money.BuyMessageFragment;
import com.evtebex.main.ui.fragment.me.money.VipCenterFragment;
import com.evtebex.main.ui.fragment.me.record.DiamondRecordsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import tv.hinow.mobile.lite.R;

/**
 * Spending diamonds: a check-in card from the start's check-in dialog, a message
 * pack from the mall, and VIP bought in the VIP centre, which then shows it; a package the diamonds
 * can't pay for is not bought; the diamond records list each spend.
 */
@RunWith(RobolectricTestRunner.class)
public class MallAndVipTest {

    @Test
    public void diamondsBuyMessagePacksCheckInCardsAndVip() throws Exception {
        // The user id is kept to read balances, free messages and the profile straight from
        // Servers.api.
        String userId = PageHost.signUp("+910000110003", "Kiran").getUserId();
        // what an earlier purchase in the diamond shop left
        Servers.api.setDiamonds(userId, 1000);
        MainActivity main = PageHost.startMain();

        // the start's check-in leads to the mall's check-in cards: a x2 card for 7 days, 50 diamonds
        assertTrue(Servers.await(() -> ShadowDialog.getLatestDialog() instanceof CheckInDialog));
        CheckInDialog checkIn = (CheckInDialog) ShadowDialog.getLatestDialog();
        DialogCheckInBinding checkInBinding = (DialogCheckInBinding) checkIn.getViewDataBinding();
        checkInBinding.mallTv.performClick();
        MallActivity cardMall = PageHost.startNext(MallActivity.class);
        // Reached from the check-in dialog, the mall opens on its second tab (index 1), the
        // check-in cards.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) cardMall.findViewById(R.id.view_pager)).getCurrentItem());
        BuyCheckInCardFragment cards = (BuyCheckInCardFragment) fragmentOf(cardMall, BuyCheckInCardFragment.class);
        RecyclerView cardList = cards.getRecyclerView();
        // Waits for both cards to load. Buying the first one takes 1000 to 950.
        assertTrue(Servers.await(() -> PageHost.rows(cardList).size() == 2));
        confirm(cardList.getChildAt(0));
        FragmentBuyCheckInCardBinding cardsBinding = (FragmentBuyCheckInCardBinding) cards.getViewDataBinding();
        // The card's 7 days show up as the available check-in count.
        assertTrue(Servers.await(() -> "7".equals(cardsBinding.availableCheckInTv.getText().toString())));
        assertTrue(cardsBinding.checkInRatioTv.getText().toString(), cardsBinding.checkInRatioTv.getText().toString().contains("x2"));
        assertEquals(950, Servers.api.diamonds(userId));

        // the cards' question opens the check-in there: closed once and opened again, one check-in
        // shows one reward
        CheckInDialog first = openCheckIn(cardsBinding, checkIn);
        ((DialogCheckInBinding) first.getViewDataBinding()).closeIv.performClick();
        // The first dialog is passed so the helper waits for a fresh dialog instead of returning
        // the closed one.
        CheckInDialog second = openCheckIn(cardsBinding, first);
        ((DialogCheckInBinding) second.getViewDataBinding()).checkInBtn.performClick();
        assertTrue(Servers.await(() -> ShadowDialog.getLatestDialog() instanceof PointRewardDialog));
        // Settling lets any further dialog appear, so a duplicate reward would be caught by the
        // count below.
        PageHost.settle();
        // Counts over every dialog shown so far, not just the latest one.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PointRewardDialog).count());
        cardMall.finish();

        FragmentMeBinding me = PageHost.openMeTab(main);
        // The account caches the balance as text, so the comparison is against the string "950".
        assertTrue(Servers.await(() -> "950".equals(AccountManager.getInstance().getAccount().getDiamond())));

        // Me tab → mall: a 10-message pack for 20 diamonds
        me.vipItem.performClick();
        // In this flow vipItem leads to the mall, and shopItem further down leads to the VIP
        // centre.
        MallActivity mall = PageHost.startNext(MallActivity.class);
        BuyMessageFragment packs = (BuyMessageFragment) fragmentOf(mall, BuyMessageFragment.class);
        FragmentBuyMessageBinding packsBinding = (FragmentBuyMessageBinding) packs.getViewDataBinding();
        RecyclerView packList = packs.getRecyclerView();
        assertTrue(Servers.await(() -> PageHost.rows(packList).size() == 2));
        assertEquals("0", packsBinding.availableMessageTv.getText().toString());
        // The pack row is located by its text; confirm fails on null if no row matches.
        confirm(PageHost.row(packList, "10 messages"));
        assertTrue(Servers.await(() -> "10".equals(packsBinding.availableMessageTv.getText().toString())));
        assertEquals(10, Servers.api.freeMessages(userId));
        // 950 - 20 = 930.
        assertEquals(930, Servers.api.diamonds(userId));
        assertEquals("930", AccountManager.getInstance().getAccount().getDiamond());
        mall.finish();

        // Me tab → VIP centre: not VIP yet
        me.shopItem.performClick();
        VipCenterFragment vip = PageHost.openStartedPage(VipCenterFragment.class);
        FragmentVipCenterBinding vipBinding = (FragmentVipCenterBinding) vip.getViewDataBinding();
        // A user who is not VIP sees the buy label.
        assertEquals(vip.getString(R.string.vip_buy), vipBinding.vipActionView.getText().toString());

        // a privilege's details, whose button leads to buying VIP
        PageHost.row(vipBinding.privilegeRvFirst, vip.getString(R.string.vip_exclusive_vip_flag)).performClick();
        VipDescActivity desc = PageHost.startNext(VipDescActivity.class);
        ActivityVipDescBinding descBinding = (ActivityVipDescBinding) desc.getViewDataBinding();
        assertEquals(vip.getString(R.string.vip_exclusive_vip_flag_desc), descBinding.descTv.getText().toString());
        assertTrue(PageHost.texts(descBinding.getRoot()).contains(vip.getString(R.string.vip_exclusive_vip_flag)));

        // the 1-month package (300 diamonds) is bought
        descBinding.buyTv.performClick();
        BuyVipActivity buy = PageHost.startNext(BuyVipActivity.class);
        ActivityBuyVipBinding buyBinding = (ActivityBuyVipBinding) buy.getViewDataBinding();
        // The buy button is enabled only once the packages have loaded.
        assertTrue(Servers.await(() -> buyBinding.buyTv.isEnabled()));
        assertEquals(3, PageHost.rows(buyBinding.skuRv).size());
        // No package is tapped, so the preselected one is bought. The 630 below (930 - 300) shows
        // it is the 300-diamond month.
        buyBinding.buyTv.performClick();
        positive();
        // A successful purchase closes the activity.
        assertTrue(Servers.await(buy::isFinishing));
        assertEquals(630, Servers.api.diamonds(userId));
        assertTrue(Servers.api.user(userId).profile.get("newVip").getAsBoolean());
        long expiry = Servers.api.user(userId).profile.get("newVipExpiryTime").getAsLong();
        // The expiry must be more than 29 days ahead, 29 × 86,400,000 = 2,505,600,000 ms, which a
        // one-month term clears.
        assertTrue(expiry > System.currentTimeMillis() + 29L * 24 * 60 * 60 * 1000);

        // the VIP centre shows it: VIP status, and renewal offered
        assertEquals(vip.getString(R.string.vip_renew), vipBinding.vipActionView.getText().toString());
        // The texts are given as the message so a failure lists what the page did show.
        assertTrue(PageHost.texts(vipBinding.getRoot()).toString(),
                PageHost.texts(vipBinding.getRoot()).stream().anyMatch(t -> t.startsWith("Expires on")));
        assertTrue(AccountManager.getInstance().getAccount().isNewVip());

        // lifetime VIP costs 5000 diamonds: with 630 the diamond page is offered instead
        Thread.sleep(700);  // the button's single-click guard
        // Now that the user is VIP, the action button opens BuyVipActivity in renewal mode.
        vipBinding.vipActionView.performClick();
        BuyVipActivity renew = PageHost.startNext(BuyVipActivity.class);
        ActivityBuyVipBinding renewBinding = (ActivityBuyVipBinding) renew.getViewDataBinding();
        assertTrue(Servers.await(() -> renewBinding.buyTv.isEnabled()));
        assertEquals(renew.getString(R.string.vip_renew), renewBinding.buyTv.getText().toString());
        PageHost.rows(renewBinding.skuRv);
        // The third row is the lifetime package. Idling the looper applies the selection before
        // buy is tapped.
        renewBinding.skuRv.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        renewBinding.buyTv.performClick();
        // With too few diamonds an alert appears, with no confirmation step; its message is the
        // insufficient tip.
        AlertDialog insufficient = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(renew.getString(R.string.diamonds_insufficient_tip), org.robolectric.Shadows.shadowOf(insufficient).getMessage().toString());
        // Neither the balance nor the expiry changes on the refused purchase.
        assertEquals(630, Servers.api.diamonds(userId));
        assertEquals(expiry, Servers.api.user(userId).profile.get("newVipExpiryTime").getAsLong());

        // the diamond records list the three spends, newest first
        renew.finish();
        // The user info area opens the diamond page, and its ticker opens the records.
        me.userInfoLayout.performClick();
        com.evtebex.main.ui.fragment.me.money.DiamondFragment diamonds =
                PageHost.openStartedPage(com.evtebex.main.ui.fragment.me.money.DiamondFragment.class);
        ((com.evtebex.main.databinding.FragmentDiamondBinding) diamonds.getViewDataBinding()).diamondsTicker.performClick();
        DiamondRecordsFragment records = PageHost.openStartedPage(DiamondRecordsFragment.class);
        RecyclerView list = records.getRecyclerView();
        assertTrue(Servers.await(() -> PageHost.rows(list).size() == 3));
        List<String> rows = PageHost.rows(list);
        // Newest first: the VIP (-300), then the pack (-20), then the card (-50).
        assertTrue(rows.toString(), rows.get(0).contains("-300"));
        assertTrue(rows.toString(), rows.get(1).contains("-20"));
        assertTrue(rows.toString(), rows.get(2).contains("-50"));
    }

    /**
     * Sleeps 700 ms so the single-click guard accepts the tap. It then waits for a check-in dialog
     * other than before, because the previous one can still be the latest when the wait starts.
     */
    private static CheckInDialog openCheckIn(FragmentBuyCheckInCardBinding cards, CheckInDialog before) throws InterruptedException {
        Thread.sleep(700);
        cards.questionLayout.performClick();
        assertTrue(Servers.await(() -> ShadowDialog.getLatestDialog() instanceof CheckInDialog && ShadowDialog.getLatestDialog() != before));
        return (CheckInDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Polls the mall's fragments until one of the requested type has a view, so its bindings and
     * list exist. The one-element array carries the match out of the lambda.
     */
    private static androidx.fragment.app.Fragment fragmentOf(MallActivity mall, Class<?> type) throws InterruptedException {
        androidx.fragment.app.Fragment[] found = new androidx.fragment.app.Fragment[1];
        assertTrue(Servers.await(() -> {
            for (androidx.fragment.app.Fragment f : mall.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        }));
        return found[0];
    }

    /** Taps the item and confirms the dialog it asks. */
    private static void confirm(View item) {
        assertNotNull(item);
        item.performClick();
        positive();
    }

    /**
     * The first idle lets the posted dialog show. The second runs the work the positive tap starts
     * before the caller checks results.
     */
    private static void positive() {
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}

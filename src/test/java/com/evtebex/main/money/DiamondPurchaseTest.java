/*
 * Drives a full diamond purchase against the test server and a simulated Play Store. The Me tab
 * opens the diamond page in its own container activity, whose SKU list, policy checkbox and
 * channel dialog are exercised in a fixed order. The policy must be accepted before any channel is
 * offered, a Play attempt must leave the balance at zero, and a web order must credit the account
 * only once the server marks it paid. Play purchases are injected as billing broadcasts through
 * playStoreDelivers, while chooseChannel, fetch and the view-search helpers are shared across
 * steps. All steps share one user, so every balance asserted builds on the ones before it.
 */
package com.evtebex.main.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.main.PageHost;
import com.evtebex.main.Servers;
import com.evtebex.main.databinding.DialogPaymentChannelBinding;
import com.evtebex.main.databinding.FragmentDiamondBinding;
import com.evtebex.main.databinding.FragmentMeBinding;
import com.evtebex.main.dialog.PaymentChannelDialog;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.MainActivity;
import com.evtebex.main.ui.activity.base.FragmentContainer2;
import com.evtebex.main.ui.fragment.me.money.DiamondFragment;
import com.evtebex.main.ui.fragment.me.record.DiamondRecordsFragment;
import com.evtebex.main.ui.fragment.me.record.RecordDetailFragment;
import com.evtebex.main.ui.fragment.webview.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import tv.hinow.mobile.lite.R;

/**
 * Me tab → diamonds: the server's SKUs are listed; Google Play answers unpaid (no Play service
 * here), the web channel asks for a PAN and then shows the order, unpaid until the payment
 * provider reports it paid; a purchase that Play completes
 * (the test plays the Play Store's broadcast) raises the balance through pay/diamondBuy once;
 * the diamond records list what came in.
 */
@RunWith(RobolectricTestRunner.class)
public class DiamondPurchaseTest {

    @Test
    public void diamondsAreBoughtOnlyWhenAPurchaseIsPaid() throws Exception {
        String userId = PageHost.signUp("+910000110001", "Ravi").getUserId();
        MainActivity main = PageHost.startMain();
        FragmentMeBinding me = PageHost.openMeTab(main);
        // Earlier launches are discarded so that the next started intent read below is the one the
        // diamond count's click produces.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // the diamond count on the Me tab opens the diamond page
        me.userInfoLayout.performClick();
        Intent intent = PageHost.nextStarted();
        ActivityController<FragmentContainer2> page = Robolectric.buildActivity(FragmentContainer2.class, intent).setup();
        Servers.networkUp();
        // The fragment is attached asynchronously, so the test polls until the container holds it
        // before casting.
        assertTrue(Servers.await(() -> page.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null));
        DiamondFragment diamonds = (DiamondFragment) page.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        FragmentDiamondBinding binding = (FragmentDiamondBinding) diamonds.getViewDataBinding();

        // the server's SKUs with the web channel's prices (Play has no prices to give here)
        RecyclerView skus = binding.diamondSkuRecyclerView;
        // Waiting for one known SKU row proves the list has loaded before its size and prices are
        // checked.
        assertTrue(Servers.await(() -> PageHost.row(skus, "320") != null));
        List<String> rows = PageHost.rows(skus);
        assertEquals(rows.toString(), 3, rows.size());
        assertTrue(rows.toString(), rows.get(1).contains("US$4.99"));
        assertEquals("0", binding.diamondsTicker.getText());

        // a SKU is not bought before the payment policy is accepted
        PageHost.row(skus, "320").performClick();
        // Runs the click's posted work so that its toast exists before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(diamonds.getString(R.string.diamonds_agree_with_payment_policy_tip), ShadowToast.getTextOfLatestToast());
        ((CheckBox) binding.protocolView.findViewById(R.id.check_box)).setChecked(true);

        // Google Play: the channel is offered, and Play answers that it can't take the payment
        PaymentChannelDialog channels = chooseChannel(skus, "320", "Google Play");
        // chooseChannel has returned, so the newest dialog is the one shown after the Play channel
        // was confirmed.
        AlertDialog unsupported = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(unsupported.isShowing());
        assertEquals(diamonds.getString(R.string.diamonds_billing_not_supported_tip),
                shadowOf(unsupported).getMessage().toString());
        unsupported.dismiss();
        // Nothing was charged, so the server balance must still be the zero shown on the ticker
        // earlier.
        assertEquals(0, Servers.api.diamonds(userId));

        // the web channel wants a PAN first: one is asked for, then the order's page opens
        Thread.sleep(700);  // the list's single-click guard
        chooseChannel(skus, "320", "Web payment");
        // The PAN prompt appears only after asynchronous work, so the test waits for an
        // AlertDialog to become the latest dialog.
        assertTrue(Servers.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog panDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(panDialog.isShowing());
        EditText pan = findEditText(panDialog);
        pan.setText("ABCDE1234F");
        panDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The intent is only peeked here, leaving it in the queue for startNext to consume.
        assertTrue(Servers.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        FragmentContainer2 web = PageHost.startNext(FragmentContainer2.class);
        WebViewFragment webPage = (WebViewFragment) web.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertNotNull(webPage);
        String orderUrl = shadowOf(findWebView(web.getWindow().getDecorView())).getLastLoadedUrl();
        // The loaded URL must point at the test server's checkout path with an order number
        // attached.
        assertTrue(orderUrl, orderUrl.startsWith(Servers.api.url() + "/pay/webCheckout?orderNo="));
        assertEquals(0, Servers.api.diamonds(userId));
        // the page shows the order unpaid until the payment provider reports it paid
        assertTrue(fetch(orderUrl).contains("<p class=\"unpaid\">Unpaid</p>"));
        // Takes everything after "orderNo=" as the order number, which relies on it being the last
        // parameter in the URL.
        Servers.api.payWebOrder(orderUrl.substring(orderUrl.indexOf("orderNo=") + "orderNo=".length()));
        assertTrue(fetch(orderUrl).contains("<p class=\"paid\">Paid</p>"));
        // Paying the 320 SKU raises the balance by 352, and the records later show that same +352
        // for this purchase.
        assertEquals(320 + 32, Servers.api.diamonds(userId));
        // back to the diamond page
        page.pause().resume();
        assertTrue(Servers.await(() -> "352".equals(binding.diamondsTicker.getText())));

        // a purchase that Google Play completes: Play's broadcast carries the signed purchase data
        String purchase = "{\"orderId\":\"GPA.3301-0001\",\"packageName\":\"tv.hinow.mobile.lite\","
                + "\"productId\":\"hinow_diamonds_700\",\"purchaseTime\":" + System.currentTimeMillis()
                + ",\"purchaseState\":0,\"purchaseToken\":\"play-token-1\",\"acknowledged\":false}";
        // The signature is produced by the test server over this exact JSON text, so any change to
        // the text must invalidate it.
        playStoreDelivers(purchase, Servers.api.playSignature(purchase));
        // 352 from the web order plus the 700 in the Play purchase data gives 1052.
        assertTrue(Servers.await(() -> Servers.api.diamonds(userId) == 352 + 700));
        // The ticker may or may not group thousands at this point, so both renderings are
        // accepted.
        assertTrue(Servers.await(() -> "1,052".equals(binding.diamondsTicker.getText())
                || "1052".equals(binding.diamondsTicker.getText())));
        // The cached account keeps the plain number, whatever formatting the ticker applies.
        assertEquals("1052", AccountManager.getInstance().getAccount().getDiamond());
        // the app told the server what it got from Play
        assertTrue(Servers.await(() -> Servers.api.orderInfos().stream().anyMatch(o -> o.contains("play-token-1"))));

        // the same purchase again counts once; purchase data Play did not sign counts not at all
        playStoreDelivers(purchase, Servers.api.playSignature(purchase));
        String forged = purchase.replace("play-token-1", "play-token-2");
        // The token is altered but the signature is still the one made over the original text, so
        // verification must reject it.
        playStoreDelivers(forged, Servers.api.playSignature(purchase));
        assertTrue(Servers.await(() -> "The purchase could not be verified".equals(ShadowToast.getTextOfLatestToast())));
        // The sleep and the idle give any late processing of either delivery a chance to run, so
        // the balance check below proves that nothing more was credited.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(1052, Servers.api.diamonds(userId));

        // back on the diamond page later: the server's notice and the buyers' ticker (newest buy first)
        page.pause().stop().destroy();
        Thread.sleep(700);
        me.userInfoLayout.performClick();
        DiamondFragment again = PageHost.openStartedPage(DiamondFragment.class);
        FragmentDiamondBinding againBinding = (FragmentDiamondBinding) again.getViewDataBinding();
        assertTrue(Servers.await(() -> againBinding.historyLayout.getChildCount() > 0));
        // The history must hold exactly these two texts, naming the user and only the Play
        // purchase.
        assertEquals(List.of("Ravi", "recharged 700 diamonds"), PageHost.texts(againBinding.historyLayout));
        assertTrue(againBinding.infoTv.getText().toString(), againBinding.infoTv.getText().toString().contains("Web payment"));
        assertEquals("1,052", againBinding.diamondsTicker.getText());

        // the ticker opens the diamond records: both purchases are listed, newest first
        againBinding.diamondsTicker.performClick();
        DiamondRecordsFragment records = PageHost.openStartedPage(DiamondRecordsFragment.class);
        RecyclerView list = records.getRecyclerView();
        // The list must settle at exactly two rows, one for each credited purchase.
        assertTrue(Servers.await(() -> PageHost.rows(list).size() == 2));
        List<String> logged = PageHost.rows(list);
        // Newest first: the Play credit of 700 comes before the web credit of 352.
        assertTrue(logged.toString(), logged.get(0).contains("+700"));
        assertTrue(logged.toString(), logged.get(1).contains("+352"));
        // a record opens its details
        list.getChildAt(1).performClick();
        RecordDetailFragment detail = PageHost.openStartedPage(RecordDetailFragment.class);
        List<String> shown = PageHost.texts(detail.getView());
        assertTrue(shown.toString(), shown.contains("+352"));
        assertTrue(shown.toString(), shown.contains("Web payment: 320 diamonds"));
        assertTrue(shown.toString(), shown.contains("Balance: 352"));
    }

    /** Taps the SKU and picks the channel in the dialog the page shows. */
    private static PaymentChannelDialog chooseChannel(RecyclerView skus, String sku, String channel) throws Exception {
        // Captured first so that a dialog left over from an earlier step cannot satisfy the wait
        // below.
        Dialog before = ShadowDialog.getLatestDialog();
        PageHost.row(skus, sku).performClick();
        assertTrue(Servers.await(() -> ShadowDialog.getLatestDialog() instanceof PaymentChannelDialog
                && ShadowDialog.getLatestDialog() != before));
        PaymentChannelDialog dialog = (PaymentChannelDialog) ShadowDialog.getLatestDialog();
        DialogPaymentChannelBinding binding = (DialogPaymentChannelBinding) dialog.getViewDataBinding();
        List<String> offered = PageHost.rows(binding.channelRecyclerView);
        // Exactly two channels are expected, matching the Play and web choices this test makes.
        assertEquals(offered.toString(), 2, offered.size());
        PageHost.row(binding.channelRecyclerView, channel).performClick();
        binding.confirmBtn.performClick();
        // Returns once the channel dialog has closed or been replaced, so callers can read the
        // dialog that follows.
        assertTrue(Servers.await(() -> ShadowDialog.getLatestDialog() != dialog || !dialog.isShowing()));
        return dialog;
    }

    /** What the Play Store sends the app when a purchase changes (BillingClient's own receiver gets it). */
    private static void playStoreDelivers(String purchaseData, String signature) {
        // The broadcast carries one purchase: the data list and the signature list each hold a
        // single entry, paired by position, and response code 0 is the billing library's OK code.
        Intent update = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
        update.putExtra("RESPONSE_CODE", 0);
        update.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(List.of(purchaseData)));
        update.putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(List.of(signature)));
        RuntimeEnvironment.getApplication().sendBroadcast(update);
        // The broadcast is delivered on the main looper, so idling it lets the receiver run before
        // the caller goes on.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads the whole response body as UTF-8 in a single call; any network failure surfaces as an
     * IOException and fails the test.
     */
    private static String fetch(String url) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /**
     * Fails the test when the dialog holds no text field; otherwise returns the first one in tree
     * order.
     */
    private static EditText findEditText(Dialog dialog) {
        List<android.view.View> found = new ArrayList<>();
        find(dialog.getWindow().getDecorView(), EditText.class, found);
        assertFalse(found.isEmpty());
        return (EditText) found.get(0);
    }

    /**
     * Fails the test when no WebView is found under the root; otherwise returns the first one in
     * tree order.
     */
    private static android.webkit.WebView findWebView(android.view.View root) {
        List<android.view.View> found = new ArrayList<>();
        find(root, android.webkit.WebView.class, found);
        assertFalse(found.isEmpty());
        return (android.webkit.WebView) found.get(0);
    }

    /**
     * Walks the tree depth-first, checking each view before its children, so views are collected
     * in layout order.
     */
    private static void find(android.view.View view, Class<?> type, List<android.view.View> into) {
        if (type.isInstance(view)) {
            into.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                find(((android.view.ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }
}

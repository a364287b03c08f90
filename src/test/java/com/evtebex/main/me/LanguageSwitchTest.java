/*
 * Checks the Me tab in English, opens walletItem's web page, and fetches its URL directly to find
 * the check-in question link. It then goes to settings > general > language, where English is
 * shown and item 1 is Hindi. Picking Hindi and confirming restarts MainActivity, whose Me tab
 * labels and DeviceUtil's app language are now Hindi. Finally it sets the qualifiers back to
 * en-US, confirms raw resources are English, and runs LanguageInit to see the saved choice applied
 * to a new Me tab.
 */
package com.evtebex.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.evtebex.main.PageHost;
import com.evtebex.main.Servers;
import com.evtebex.main.application.LanguageInit;
import com.evtebex.main.databinding.FragmentGeneralBinding;
import com.evtebex.main.databinding.FragmentMeBinding;
import com.evtebex.main.databinding.FragmentSettingsBinding;
import com.evtebex.main.databinding.FragmentWebViewBinding;
import com.evtebex.main.ui.activity.MainActivity;
import com.evtebex.main.ui.activity.base.FragmentContainer2;
import com.evtebex.main.ui.view.ItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;

import tv.hinow.mobile.lite.R;

/**
 * The Me tab's help centre; Settings > General > Language: picking Hindi restarts the main screen
 * in Hindi, and the app after a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageSwitchTest {

    /**
     * An ItemView's label is the text of its key_tv child.
     */
    private static String keyOf(ItemView item) {
        return ((TextView) item.findViewById(R.id.key_tv)).getText().toString();
    }

    @Test
    public void switchingTheLanguageChangesTheShownStrings() throws Exception {
        PageHost.signUp("+910000012401", "Asha").getUserId();
        FragmentMeBinding me = PageHost.openMeTab();
        assertEquals("Settings", keyOf(me.settingsItem));

        // the help centre lists every question, from the API host
        me.walletItem.performClick();
        WebView help = ((FragmentWebViewBinding) PageHost.startNext(FragmentContainer2.class).getBaseFragment()
                .getViewDataBinding()).webView;
        assertTrue(Servers.await(() -> shadowOf(help).getLastLoadedUrl() != null));
        // The shadow WebView only records the URL and renders nothing. So the page is fetched with
        // java.net and its whole body read as UTF-8.
        String questions = new String(new URL(shadowOf(help).getLastLoadedUrl()).openStream().readAllBytes(), "UTF-8");
        assertTrue(questions, questions.contains("<a href=\"faq.html?id=check_in\">Check in?</a>"));

        me.settingsItem.performClick();
        FragmentContainer2 settings = PageHost.startNext(FragmentContainer2.class);
        ((FragmentSettingsBinding) settings.getBaseFragment().getViewDataBinding()).generalLayout.performClick();
        FragmentContainer2 general = PageHost.startNext(FragmentContainer2.class);
        FragmentGeneralBinding binding = (FragmentGeneralBinding) general.getBaseFragment().getViewDataBinding();
        assertEquals("Language", keyOf(binding.languageLayout));
        // The current language is filled in after the page opens, so its value is awaited.
        assertTrue(Servers.await(() -> "English".equals(binding.languageLayout.getValue())));

        binding.languageLayout.performClick();
        assertTrue(Servers.await(() -> ShadowDialog.getLatestDialog() != null));
        AlertDialog languages = PageHost.latestDialog();
        assertEquals("हिन्दी", shadowOf(languages).getItems()[1].toString());
        shadowOf(languages).clickOnItem(1);
        PageHost.latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // the app restarts its main screen in the new language
        PageHost.startNext(MainActivity.class);
        FragmentMeBinding hindi = PageHost.openMeTab();
        assertEquals("सेटिंग्स", keyOf(hindi.settingsItem));
        assertEquals("सहायता केंद्र", keyOf(hindi.walletItem));
        assertEquals("hi", com.evtebex.main.image.DeviceUtil.getAppLanguage());

        // a restart: the process comes up in the device language, and the start applies the saved one
        RuntimeEnvironment.setQualifiers("en-rUS");
        assertEquals("Settings", RuntimeEnvironment.getApplication().getString(R.string.me_settings));
        // LanguageInit is run on the application as at start-up, applying the saved language
        // again.
        new LanguageInit().initialize(RuntimeEnvironment.getApplication());
        assertEquals("सेटिंग्स", keyOf(PageHost.openMeTab().settingsItem));
    }
}

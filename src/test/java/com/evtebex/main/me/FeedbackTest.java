/*
 * Goes Me tab > settings > feedback, picks the suggestion option, and checks that submit enables
 * only once both content and contact are filled. Submitting must close the page, add one API
 * feedback entry of user id, contact and content joined by ": ", and show the success toast. It
 * then starts an OssServer and reopens feedback from the same settings page, where the problem
 * option is checked at first. It submits and waits until the bucket holds an object.
 */
package com.evtebex.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtebex.main.PageHost;
import com.evtebex.main.Servers;
import com.evtebex.main.databinding.FragmentFeedbackBinding;
import com.evtebex.main.databinding.FragmentSettingsBinding;
import com.evtebex.main.ui.activity.base.FragmentContainer2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import replacement.OssServer;

import tv.hinow.mobile.lite.R;

/** Settings > Feedback: a suggestion with a contact reaches the server and the page closes; a problem report uploads the logs. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackIsSent() throws Exception {
        String userId = PageHost.signUp("+910000012601", "Asha").getUserId();
        PageHost.openMeTab().settingsItem.performClick();
        FragmentContainer2 settings = PageHost.startNext(FragmentContainer2.class);
        ((FragmentSettingsBinding) settings.getBaseFragment().getViewDataBinding()).feedbackLayout.performClick();
        FragmentContainer2 page = PageHost.startNext(FragmentContainer2.class);
        FragmentFeedbackBinding binding = (FragmentFeedbackBinding) page.getBaseFragment().getViewDataBinding();

        binding.suggestionOption.setChecked(true);
        binding.contentInput.setText("Please add a dark theme");
        // With content filled but the contact still empty, the button stays disabled.
        assertFalse(binding.submitButton.isEnabled());
        binding.contactInput.setText("asha@example.com");
        assertTrue(binding.submitButton.isEnabled());
        binding.submitButton.performClick();

        // isFinishing turning true is the sign that the send succeeded and the page closed.
        assertTrue(Servers.await(page::isFinishing));
        assertEquals(Collections.singletonList(userId + ": asha@example.com: Please add a dark theme"), Servers.api.feedbacks());
        assertEquals(page.getString(R.string.settings_feedback_submit_success), ShadowToast.getTextOfLatestToast());

        // a problem (the option checked at first) sends the app's logs along
        OssServer oss = new OssServer().start(0);
        System.setProperty(OssServer.ENDPOINT_PROPERTY, oss.url());
        Servers.api.ossServer(oss);
        // Without this wait, the second tap would fall inside that window and not open the page.
        Thread.sleep(600); // the settings rows take one tap in 600 ms
        ((FragmentSettingsBinding) settings.getBaseFragment().getViewDataBinding()).feedbackLayout.performClick();
        FragmentFeedbackBinding problem = (FragmentFeedbackBinding) PageHost.startNext(FragmentContainer2.class).getBaseFragment().getViewDataBinding();
        problem.contentInput.setText("Calls drop after a minute");
        problem.contactInput.setText("asha@example.com");
        problem.submitButton.performClick();
        // Any object in the bucket counts; its key and content are not checked.
        assertTrue(Servers.await(() -> !oss.keys("hinow-app").isEmpty()));
    }
}

/*
 * Checks that profile edits go through the server and come back when the profile is shown again. A
 * nickname and a bio are each typed into a dialog on the edit page, and the test waits for the
 * page to show them before it reads them from the server's stored profile. A video URL is then set
 * straight through the API client, and the video page must show that URL with a verified status.
 * Finally the Me tab and a new edit page must show the saved nickname and bio.
 */
package com.evtebex.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.evtebex.main.PageHost;
import com.evtebex.main.Servers;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.bean.video.VideoStatus;
import com.evtebex.main.databinding.FragmentVideoBinding;
import com.evtebex.main.databinding.FragmentEditProfileBinding;
import com.evtebex.main.ui.activity.base.FragmentContainer2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A changed nickname and bio are saved on the server and shown on the Me tab and when edited again; the video page shows the video. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @Test
    public void nicknameAndBioAreSavedAndShownAgain() throws Exception {
        // Only the user id is kept; the sign-up leaves this user signed in for the pages opened
        // below.
        String userId = PageHost.signUp("+910000012001", "Asha").getUserId();

        FragmentContainer2 page = PageHost.openPage("edit_profile");
        FragmentEditProfileBinding binding = (FragmentEditProfileBinding) page.getBaseFragment().getViewDataBinding();
        // The nickname given at sign-up is what the edit page shows first.
        assertEquals("Asha", binding.nicknameLayout.getValue());

        binding.nicknameLayout.performClick();
        AlertDialog dialog = PageHost.latestDialog();
        PageHost.editTextOf(dialog).setText("Asha Rani");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The row changes only after the save round trip completes, so the check waits for it
        // instead of reading it straight after the click.
        assertTrue(Servers.await(() -> "Asha Rani".equals(binding.nicknameLayout.getValue())));

        binding.bioLayout.performClick();
        dialog = PageHost.latestDialog();
        PageHost.editTextOf(dialog).setText("Cricket and chai");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Servers.await(() -> "Cricket and chai".equals(binding.bioLayout.getValue())));

        // The server stores the nickname as "username" and the bio as "biography".
        assertEquals("Asha Rani", Servers.api.user(userId).profile.get("username").getAsString());
        assertEquals("Cricket and chai", Servers.api.user(userId).profile.get("biography").getAsString());

        // Videos: the page shows the profile's video (as an upload leaves it) and its review status
        ApiClient.apiService.updateVideoUrl("http://127.0.0.1/intro.mp4").compose(ResultTransformer.transformResult()).toBlocking().first();
        binding.videoLayout.performClick();
        // Tapping the row starts a new FragmentContainer2; startNext builds that started activity
        // so its binding can be read.
        FragmentVideoBinding video = (FragmentVideoBinding) PageHost.startNext(FragmentContainer2.class).getBaseFragment().getViewDataBinding();
        // The status is loaded in the background, so the test waits until the binding holds one
        // before reading the URL and status from it.
        assertTrue(Servers.await(() -> video.getVideoStatus() != null));
        assertEquals("http://127.0.0.1/intro.mp4", video.getVideoStatus().getVideo().getVideoUrl());
        assertEquals(VideoStatus.VIDEO_VERIFIED, video.getVideoStatus().getVideo().getStatus());

        // the Me tab and the edit page, opened again, show them
        TextView nickname = PageHost.openMeTab().countText;
        assertTrue(Servers.await(() -> "Asha Rani".equals(nickname.getText().toString())));

        // A fresh page has to load the profile again, so these asserts show what was saved, not
        // what the first page still held.
        FragmentContainer2 again = PageHost.openPage("edit_profile");
        FragmentEditProfileBinding edit = (FragmentEditProfileBinding) again.getBaseFragment().getViewDataBinding();
        assertEquals("Asha Rani", edit.nicknameLayout.getValue());
        assertEquals("Cricket and chai", edit.bioLayout.getValue());
    }
}

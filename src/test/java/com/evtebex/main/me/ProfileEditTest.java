package com.evtebex.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;


import com.evtebex.main.Servers;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.bean.video.VideoStatus;
import com.evtebex.main.databinding.FragmentVideoBinding;
import com.evtebex.main.application.DbInit;
import com.evtebex.main.databinding.FragmentEditProfileBinding;
import com.evtebex.main.db.HiNowDbManager;
import com.evtebex.main.db.repository.AccountRepository;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.base.FragmentContainer2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** A changed nickname and bio are saved on the server and shown after a restart; the video page shows the video. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @Test
    public void nicknameAndBioAreSavedAndShownAfterRestart() throws Exception {
        String userId = MeScreens.signUp("+910000012001", "Asha");

        FragmentContainer2 page = MeScreens.openPage("edit_profile");
        FragmentEditProfileBinding binding = (FragmentEditProfileBinding) page.getBaseFragment().getViewDataBinding();
        assertEquals("Asha", binding.nicknameLayout.getValue());

        binding.nicknameLayout.performClick();
        AlertDialog dialog = MeScreens.latestDialog();
        MeScreens.editTextOf(dialog).setText("Asha Rani");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Servers.await(() -> "Asha Rani".equals(binding.nicknameLayout.getValue())));

        binding.bioLayout.performClick();
        dialog = MeScreens.latestDialog();
        MeScreens.editTextOf(dialog).setText("Cricket and chai");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Servers.await(() -> "Cricket and chai".equals(binding.bioLayout.getValue())));

        assertEquals("Asha Rani", Servers.api.user(userId).profile.get("username").getAsString());
        assertEquals("Cricket and chai", Servers.api.user(userId).profile.get("biography").getAsString());

        // Videos: the page shows the profile's video (as an upload leaves it) and its review status
        ApiClient.apiService.updateVideoUrl("http://127.0.0.1/intro.mp4").compose(ResultTransformer.transformResult()).toBlocking().first();
        binding.videoLayout.performClick();
        FragmentVideoBinding video = (FragmentVideoBinding) MeScreens.startNext(FragmentContainer2.class).getBaseFragment().getViewDataBinding();
        assertTrue(Servers.await(() -> video.getVideoStatus() != null));
        assertEquals("http://127.0.0.1/intro.mp4", video.getVideoStatus().getVideo().getVideoUrl());
        assertEquals(VideoStatus.VIDEO_VERIFIED, video.getVideoStatus().getVideo().getStatus());

        // a restart: the account is read back from the database
        Servers.forgetInstances(AccountManager.class, HiNowDbManager.class, AccountRepository.class);
        new DbInit().initialize(RuntimeEnvironment.getApplication());
        assertTrue(Servers.await(() -> AccountManager.getInstance().isLoggedIn()));

        TextView nickname = MeScreens.openMeTab().countText;
        assertTrue(Servers.await(() -> "Asha Rani".equals(nickname.getText().toString())));

        FragmentContainer2 again = MeScreens.openPage("edit_profile");
        FragmentEditProfileBinding edit = (FragmentEditProfileBinding) again.getBaseFragment().getViewDataBinding();
        assertEquals("Asha Rani", edit.nicknameLayout.getValue());
        assertEquals("Cricket and chai", edit.bioLayout.getValue());
    }
}

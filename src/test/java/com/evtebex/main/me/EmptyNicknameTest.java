/*
 * Opens edit profile, types a nickname of three spaces into the nickname dialog and confirms it.
 * It waits for a toast and expects the nickname length error. It then finds the old name unchanged
 * in the row, in AccountManager's stored account and in the server's profile, so whitespace counts
 * as empty and nothing reached the server.
 */
package com.evtebex.main.me;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import com.evtebex.main.PageHost;
import com.evtebex.main.Servers;
import com.evtebex.main.databinding.FragmentEditProfileBinding;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.base.FragmentContainer2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tv.hinow.mobile.lite.R;

/** An empty nickname is refused on the device: nothing is sent, the old name stays. */
@RunWith(RobolectricTestRunner.class)
public class EmptyNicknameTest {

    @Test
    public void emptyNicknameIsRefused() throws Exception {
        String userId = PageHost.signUp("+910000012201", "Asha Devi").getUserId();
        FragmentContainer2 page = PageHost.openPage("edit_profile");
        FragmentEditProfileBinding binding = (FragmentEditProfileBinding) page.getBaseFragment().getViewDataBinding();

        binding.nicknameLayout.performClick();
        AlertDialog dialog = PageHost.latestDialog();
        // Spaces, not an empty string, so the refusal must cover whitespace-only input too.
        PageHost.editTextOf(dialog).setText("   ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The toast can appear after the click returns, so it is awaited. The result is not
        // asserted; the equality below fails if no toast came.
        Servers.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(page.getString(R.string.edit_profile_nickname_length_error), ShadowToast.getTextOfLatestToast());
        assertEquals("Asha Devi", binding.nicknameLayout.getValue());
        assertEquals("Asha Devi", AccountManager.getInstance().getAccount().getUsername());
        assertEquals("Asha Devi", Servers.api.user(userId).profile.get("username").getAsString());
    }
}

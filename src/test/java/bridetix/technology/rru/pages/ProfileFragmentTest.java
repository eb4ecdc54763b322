/*
 * Tests the driver's profile tab in MainActivity through the DriverTest helpers openTab, fragment,
 * text, waitFor and started. The first test saves a changed name into the stored profile before
 * opening the tab. The header therefore shows the stored copy first, and the server's copy only
 * after a refresh, before the test logs out through the confirmation dialog. The second test opens
 * the FAQ page, updates the password and checks that a refresh still succeeds with the new one.
 */
package bridetix.technology.rru.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import bridetix.technology.rru.DriverTest;
import bridetix.technology.rru.R;
import bridetix.technology.rru.base.api.bean.ProfileBean;
import bridetix.technology.rru.base.utils.ProfileUtils;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** U9: the driver's profile shows and refreshes, opens its pages, updates the password and logs out. */
public class ProfileFragmentTest extends DriverTest {
    @Test
    public void showsRefreshesAndLogsOut() {
        // Changing the stored name before openTab makes the header prove it reads the saved
        // profile; the later server name proves the refresh replaced it.
        ProfileBean stale = ProfileUtils.getProfile();
        stale.v_smartdriver_name = "Old name";
        ProfileUtils.saveProfile(stale);
        MainActivity main = openTab(3);
        View profile = fragment(main, ProfileFragment.class).getView();
        assertEquals("DA1001", text(profile, R.id.tvRRUOfficerID));

        assertTrue(titled(profile, "Old name"));
        profile.findViewById(R.id.flRefresh).performClick();
        // The refresh reply is asynchronous, so the test polls until the header shows the server's
        // name.
        waitFor(() -> titled(profile, "Ali bin Ahmad"));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.llMain).getVisibility());

        // Logout asks first; only the dialog's positive button starts LoginActivity, finishes the
        // main screen and marks the profile as logged out.
        profile.findViewById(R.id.llLogOut).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(ProfileUtils.isLogout());
    }

    /**
     * Searches only the header subtree, so a matching text elsewhere in the profile does not
     * count.
     */
    private static boolean titled(View profile, String title) {
        ArrayList<View> found = new ArrayList<>();
        profile.findViewById(R.id.header).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void opensFaqAndUpdatesPassword() {
        MainActivity main = openTab(3);
        View profile = fragment(main, ProfileFragment.class).getView();

        profile.findViewById(R.id.wbFAQ).performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The FAQ address is built from the running server's port plus the driver-specific path.
        assertEquals("http://127.0.0.1:" + server.port() + "/RECDTS/faq_DA", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        profile.findViewById(R.id.llUpdatePassword).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        UpdatePasswordActivity update = Robolectric.buildActivity(UpdatePasswordActivity.class, next).setup().get();
        ((EditText) update.findViewById(R.id.etNewPassword)).setText("secret99");
        ((EditText) update.findViewById(R.id.etConfirmNewPassword)).setText("secret99");
        update.findViewById(R.id.btnSubmit).performClick();
        waitFor(update::isFinishing);
        // A successful update also saves the new password locally.
        assertEquals("secret99", ProfileUtils.getOfficerPassword());
        // The stand-in now takes the new password.
        profile.findViewById(R.id.flRefresh).performClick();
        waitFor(() -> profile.findViewById(R.id.llMain).getVisibility() == View.VISIBLE);
    }
}

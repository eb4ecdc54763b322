/*
 * Runs the officer's profile tab with the officer signed in by OfficerTest. It checks the unit
 * text, opens the FAQ page and reads that page's content over the network. It then confirms logout
 * and expects LoginActivity to start, the main screen to finish and the profile to be marked
 * logged out.
 */
package bridetix.technology.rru.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.utils.ProfileUtils;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** U14: the officer's profile shows, a web page opens, and logout returns to login. */
public class RectsProfileFragmentTest extends OfficerTest {
    @Test
    public void showsProfileOpensPageAndLogsOut() throws Exception {
        MainActivity main = openTab(3);
        View view = fragment(main, RectsProfileFragment.class).getView();
        assertEquals("Port Health Authority", ((TextView) view.findViewById(R.id.tvRRUUnit)).getText().toString());

        view.findViewById(R.id.wbFAQ).performClick();
        Intent web = started(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The page is fetched directly from the URL extra rather than rendered in a WebView, so
        // the check covers what the server serves.
        try (InputStream page = new URL(web.getStringExtra(WebViewActivity.URL)).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("health officers"));
        }

        view.findViewById(R.id.llLogOut).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(ProfileUtils.isLogout());
    }
}

/*
 * Checks the login flow under Robolectric against a RecdtsServer that setUp starts and tearDown
 * stops around each test. Logins go through the StandIn helpers: submitLogin, logIn, await and
 * lastToast. After each login the tests read the globally stored client type and profile from
 * Const and ProfileUtils. A successful logIn yields the intent that opens MainActivity, which the
 * tab test then rotates. The reset test changes DA1001's password on the server, then checks that
 * only the new password works.
 */
package bridetix.technology.rru.pages;

import static bridetix.technology.rru.StandIn.await;
import static bridetix.technology.rru.StandIn.lastToast;
import static bridetix.technology.rru.StandIn.logIn;
import static bridetix.technology.rru.StandIn.started;
import static bridetix.technology.rru.StandIn.submitLogin;
import static bridetix.technology.rru.StandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import bridetix.technology.rru.R;
import bridetix.technology.rru.StandIn;
import bridetix.technology.rru.base.ClientType;
import bridetix.technology.rru.base.Const;
import bridetix.technology.rru.base.utils.ProfileUtils;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.RecdtsServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private RecdtsServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** U1: empty and wrong passwords are refused with a message; the driver's own opens the main screen. */
    @Test
    public void driverLogsIn() {
        // The empty-password refusal is asserted at once, without await, so its message must
        // appear synchronously, while the wrong-password message below only arrives once await has
        // polled for it.
        LoginActivity login = submitLogin("DA1001", "");
        assertEquals("Password must not be empty", lastToast());

        login = submitLogin("DA1001", "wrong");
        await(() -> "Wrong ID or password".equals(lastToast()));
        // A refused login must leave the client type unset; this relies on it being null before
        // the test runs.
        assertNull(Const.clientType);

        // logIn returns the intent the login started, and the last line sets up MainActivity from
        // it with the driver's state already saved.
        Intent main = logIn("DA1001", "driver123");
        assertEquals(ClientType.DA, Const.clientType);
        assertEquals("R1001", ProfileUtils.getProfile().c_people_rid);
        Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    /** U1: an officer's account sets its own type and keeps the officer's login. */
    @Test
    public void officerLogsIn() {
        // An officer's details come from the stored login bean (getRectLoginBean), not from the
        // driver profile used above.
        logIn("HA2001", "officer123");
        assertEquals(ClientType.HA, Const.clientType);
        assertEquals("Officer Tan", ProfileUtils.getRectLoginBean().v_user_login_name);
    }

    /** U1: without the server the login is refused with a readable message. */
    @Test
    public void refusedWhenTheServerIsDown() {
        // The server is stopped before submitting, so the login fails on the network and shows the
        // network message rather than the wrong-password one.
        server.stop();
        submitLogin("DA1001", "driver123");
        await(() -> "Network error, please check the connection".equals(lastToast()));
    }

    /** U2: the main screen shows the driver's tabs, the first one open; a rotation keeps one screen a tab. */
    @Test
    public void mainScreenShowsTheDriversTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, logIn("DA1001", "driver123")).setup();
        MainActivity main = controller.get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        List<CharSequence> titles = new ArrayList<>();
        // Titles are collected in tab order, so the assertion checks both the names and their
        // positions.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText());
        }
        assertEquals(Arrays.asList("New Job", "My Jobs", "Map", "Profile"), titles);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof bridetix.technology.rru.cases.NewCaseFragment);

        // Tab 3 is selected before recreate(), which destroys and rebuilds the activity as a
        // rotation would.
        tabs.getTabAt(3).select();
        main = controller.recreate().get();
        List<Fragment> shown = new ArrayList<>();
        int screens = 0;
        // Only fragments in the container count, giving two: the first tab's and the profile's. A
        // higher count would mean recreation added new fragments beside the restored ones, and
        // more than one shown would mean hidden tabs became visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.container) {
                screens++;
                if (!f.isHidden()) shown.add(f);
            }
        }
        assertEquals(2, screens);
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof ProfileFragment);
        // The rebuilt activity must also restore the selected tab, position 3.
        assertEquals(3, ((TabLayout) main.findViewById(R.id.tabLayout)).getSelectedTabPosition());
    }

    /** U3: "forgot" opens the reset; after it the old password is refused and the new one logs in. */
    @Test
    public void resetPasswordThenLogIn() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.tvForget).performClick();
        // The click only records the started intent; started(login, ResetPasswordActivity.class)
        // returns it so the reset screen can be built from that intent.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, started(login, ResetPasswordActivity.class)).setup().get();
        type(reset, R.id.etUsername, "DA1001");
        type(reset, R.id.etNewPassword, "newpass1");
        type(reset, R.id.etConfirmNewPassword, "newpass1");
        reset.findViewById(R.id.btnSubmit).performClick();
        // The reset screen finishes only after the server accepts the change, so the logins below
        // see the new password.
        await(reset::isFinishing);

        submitLogin("DA1001", "driver123");
        await(() -> "Wrong ID or password".equals(lastToast()));
        logIn("DA1001", "newpass1");
    }
}

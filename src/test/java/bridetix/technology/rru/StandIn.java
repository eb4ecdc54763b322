package bridetix.technology.rru;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import bridetix.technology.rru.base.Const;
import bridetix.technology.rru.base.api.RECDTSApi;
import bridetix.technology.rru.pages.LoginActivity;
import bridetix.technology.rru.pages.MainActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.RecdtsServer;

/**
 * Test helper: starts the RECDTS stand-in with its data file and points the app at it, waits for
 * replies, and signs in through LoginActivity.
 */
public final class StandIn {
    /** Each test starts signed out, against a stand-in of its own. */
    public static RecdtsServer start() throws IOException {
        Const.clientType = null;
        RecdtsServer server = RecdtsServer.start(0, "../stubs/standin/recdts.json");
        System.setProperty(RECDTSApi.URL_SETTING, "http://127.0.0.1:" + server.port());
        return server;
    }

    /**
     * Runs the main looper, where replies are delivered, 50 ms of its clock at a time while the io
     * threads answer, until done holds (10 s at most).
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out " + ShadowToast.getTextOfLatestToast());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Fills in the login form and taps "Log in". */
    public static LoginActivity submitLogin(String id, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.etUsername, id);
        type(login, R.id.etPassword, password);
        type(login, R.id.etPhoneNumber, "123456789");
        type(login, R.id.etPhoneNumber2, "123456789");
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /** Signs in and returns the intent that opens the main screen. */
    public static Intent logIn(String id, String password) {
        return started(submitLogin(id, password), MainActivity.class);
    }

    /** Waits for the activity to start the given one, and returns the intent that does. */
    public static Intent started(Activity activity, Class<?> type) {
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    public static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}

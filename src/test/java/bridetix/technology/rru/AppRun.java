package bridetix.technology.rru;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import bridetix.technology.rru.pages.MainActivity;

import com.bridetix.a1000.A1000Host;
import com.bridetix.a1000.services.AppLauncher;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: app/run-app.sh runs it (-Dtest=AppRun) to run the app against the stand-in named by
 * -Drecdts.url and the gateway stand-in on 127.0.0.1:-Dbgate.port. App starts, the user allows the
 * A1000 permissions, LoginActivity signs in -Dapp.user/-Dapp.password and starts the device
 * services, the main screen opens, and its picture is written to -Dapp.picture (PNG). Then the
 * power-saving wake-up comes and one GPS fix is fed, which the services report to the gateway.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {
    @Test
    public void run() throws Exception {
        A1000Host.configure(Integer.getInteger("bgate.port"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppLauncher.REQUEST_A1000_PERMISSIONS);
        Intent signedIn = StandIn.logIn(System.getProperty("app.user", "DA1001"), System.getProperty("app.password", "driver123"));
        A1000Host.hostStartedServices();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signedIn).setup().visible().get();
        long settle = System.currentTimeMillis() + 3000;
        StandIn.await(() -> System.currentTimeMillis() > settle);
        View screen = main.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream(System.getProperty("app.picture", "screen.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        A1000Host.wakeUp();
        A1000Host.feedFix(3.0738, 101.5183, 0);
        A1000Host.await(() -> !A1000Host.history().isEmpty(), 15000);
        System.out.println("Position event " + A1000Host.history().get(0).getEventId() + ": " + A1000Host.history().get(0).getStatus());
    }
}

package bridetix.technology.rru;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import bridetix.technology.rru.pages.MainActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: app/run-app.sh runs it (-Dtest=AppRun) to run the app against the stand-in named by
 * -Drecdts.url. App starts, LoginActivity signs in -Dapp.user/-Dapp.password, the main screen opens,
 * and its picture is written to -Dapp.picture (PNG).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {
    @Test
    public void run() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                StandIn.logIn(System.getProperty("app.user", "DA1001"), System.getProperty("app.password", "driver123")))
                .setup().visible().get();
        long settle = System.currentTimeMillis() + 3000;
        StandIn.await(() -> System.currentTimeMillis() > settle);
        View screen = main.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream(System.getProperty("app.picture", "screen.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

package bridetix.technology.rru.pages;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import bridetix.technology.rru.DriverTest;
import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.ClientType;
import bridetix.technology.rru.base.Const;
import bridetix.technology.rru.base.EncodingUtils;
import bridetix.technology.rru.base.api.RECDTSApi;
import bridetix.technology.rru.base.api.bean.LoginBean;
import bridetix.technology.rru.base.utils.HealthUtil;
import bridetix.technology.rru.base.utils.ProfileUtils;

import com.example.xch.scanzxing.zxing.android.CaptureActivity;
import com.example.xch.scanzxing.zxing.camera.CameraManager;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the officer's screens as officer HA2001 signed in. The driver's code is that of DA1001
 * (R1001, profile id 7) on job 100.
 */
public abstract class OfficerTest extends DriverTest {
    @Before
    public void signInOfficer() {
        Map<String, Object> p = new HashMap<>();
        p.put("officer_id", "HA2001");
        p.put("officer_password", "officer123");
        JsonObject reply = RECDTSApi.getAppDAService().login(p).toBlocking().first();
        ProfileUtils.saveOfficer("HA2001", "officer123");
        ProfileUtils.saveRectLoginBean(App.gson.fromJson(reply.get("data"), LoginBean.class));
        Const.clientType = ClientType.HA;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
    }

    /** The driver's code as the driver's card holds it, with the stand-in's declaration. */
    protected static String driverCode() {
        Map<String, Object> p = new HashMap<>();
        p.put("c_people_rid", "R1001");
        p.put("incident_id", "100");
        JsonObject reply = RECDTSApi.getAppDAService().HealthDetail(p).toBlocking().first();
        return ">>>;100||R1001|7;Import;Ali bin Ahmad;900101-14-5678;"
                + HealthUtil.getHealthData(reply.getAsJsonObject("data").getAsJsonObject("health"));
    }

    /** Puts image in front of the camera stand-in, as a PNG file. */
    protected static void showCamera(Bitmap image) throws Exception {
        int w = image.getWidth(), h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        BufferedImage frame = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        frame.setRGB(0, 0, w, h, pixels, 0, w);
        File file = File.createTempFile("frame", ".png");
        file.deleteOnExit();
        ImageIO.write(frame, "png", file);
        System.setProperty(CameraManager.FRAME_SETTING, file.getPath());
    }

    /**
     * Taps the scan button of the tab's fragment with a QR code of content (null: a blank frame) in
     * front of the camera, and hands the scanner's result back to the main screen. Returns the
     * scanner, finished when it read a code.
     */
    protected static CaptureActivity scan(MainActivity main, Fragment tab, String content) throws Exception {
        showCamera(content == null ? Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
                : EncodingUtils.createQRCode(content, 400, 400, 0xff294fe9));
        tab.getView().findViewById(R.id.flRefresh).performClick();
        Intent request = started(main);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, request).setup().get();
        if (content != null) waitFor(capture::isFinishing);
        idle();
        if (capture.isFinishing()) {
            shadowOf(main).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        }
        return capture;
    }
}

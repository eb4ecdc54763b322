package bridetix.technology.rru;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.ClientType;
import bridetix.technology.rru.base.Const;
import bridetix.technology.rru.base.api.RECDTSApi;
import bridetix.technology.rru.base.api.bean.LoginBean;
import bridetix.technology.rru.base.utils.ProfileUtils;
import bridetix.technology.rru.cases.CaseDetailActivity;
import bridetix.technology.rru.cases.MyCaseFragment;
import bridetix.technology.rru.cases.MyCurrentCaseFragment;
import bridetix.technology.rru.pages.MainActivity;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.RecdtsServer;

/**
 * Runs the driver's screens against the RECDTS stand-in, started in-process, as driver DA1001
 * signed in (what LoginActivity stores), from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DriverTest {
    protected RecdtsServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        Map<String, Object> p = new HashMap<>();
        p.put("officer_id", "DA1001");
        p.put("officer_password", "driver123");
        JsonObject reply = RECDTSApi.getAppDAService().login(p).toBlocking().first();
        ProfileUtils.saveOfficer("DA1001", "driver123");
        ProfileUtils.saveProfile(App.gson.fromJson(reply.get("data"), LoginBean.class).profile);
        Const.clientType = ClientType.DA;
    }

    @After
    public void stopServer() {
        App.stopThread();
        server.stop();
    }

    /** Moves a job on the stand-in as the signed-in driver: accepts it, or sets its next status. */
    protected static void moveJob(String bookingId, String nextStatus) {
        Map<String, Object> p = App.getMetaRequestData();
        p.put("booking_id", bookingId);
        p.put("booking_status", nextStatus);
        RECDTSApi.AppDAService api = RECDTSApi.getAppDAService();
        (nextStatus.equals("1") ? api.acceptCase(p) : api.updateCaseStatus(p)).toBlocking().first();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Job 101, accepted, opened from the main screen's current jobs. */
    protected CaseDetailActivity openCurrentJob() {
        moveJob("101", "1");
        MainActivity main = openTab(1);
        RecyclerView current = fragment(fragment(main, MyCaseFragment.class), MyCurrentCaseFragment.class).getView().findViewById(R.id.rvList);
        waitFor(() -> current.getAdapter().getItemCount() == 1);
        row(current, 0).performClick();
        return Robolectric.buildActivity(CaseDetailActivity.class, started(main)).setup().get();
    }

    /** The text of the driver's QR card on the current-jobs tab, split into its fields. */
    protected static String[] cardFields(MyCurrentCaseFragment tab) throws Exception {
        Bitmap qr = ((BitmapDrawable) ((ImageView) tab.getView().findViewById(R.id.barCode)).getDrawable()).getBitmap();
        int w = qr.getWidth(), h = qr.getHeight();
        int[] pixels = new int[w * h];
        qr.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText().split(";");
    }

    /** The main screen with the tab at index shown. */
    protected MainActivity openTab(int index) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(index).select();
        // The first frame lays the tab out (a view pager creates its pages) before replies arrive.
        layout(main.getWindow().getDecorView());
        idle();
        return main;
    }

    protected static <T extends Fragment> T fragment(Fragment host, Class<T> type) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lets the main looper run, while the io threads answer, until condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        StandIn.await(condition);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The row at position, laid out. */
    protected static View row(RecyclerView list, int position) {
        layout(list.getRootView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /** Waits for the next activity this one starts. */
    protected static Intent started(android.app.Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}

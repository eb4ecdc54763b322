package bridetix.technology.rru.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import bridetix.technology.rru.DriverTest;
import bridetix.technology.rru.R;
import bridetix.technology.rru.pages.MainActivity;

import org.junit.Test;

/** U5: the current and history tabs list the driver's jobs, refresh, and the QR card shows. */
public class MyCaseFragmentTest extends DriverTest {
    @Test
    public void listsJobsRefreshesAndShowsQrCard() throws Exception {
        moveJob("101", "1");
        MainActivity main = openTab(1);
        MyCaseFragment cases = fragment(main, MyCaseFragment.class);
        MyCurrentCaseFragment currentTab = fragment(cases, MyCurrentCaseFragment.class);
        RecyclerView current = currentTab.getView().findViewById(R.id.rvList);
        RecyclerView history = fragment(cases, MyHistoryCaseFragment.class).getView().findViewById(R.id.rvList);
        waitFor(() -> current.getAdapter().getItemCount() == 1 && history.getAdapter().getItemCount() == 1);
        assertTrue(text(row(current, 0), R.id.tvCaseNo).endsWith("J0101"));
        assertTrue(text(row(history, 0), R.id.tvCaseNo).endsWith("J0100"));

        // The card: a blue code (valid test) whose health fields sit where the officer's scan reads them.
        View certificate = currentTab.getView().findViewById(R.id.goCertificate);
        waitFor(() -> certificate.getVisibility() == View.VISIBLE);
        Bitmap qr = ((BitmapDrawable) ((ImageView) currentTab.getView().findViewById(R.id.barCode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertTrue(java.util.Arrays.stream(pixels).anyMatch(p -> p == 0xff294fe9));
        // The card is for the first job, the one its info zone shows.
        waitFor(() -> {
            try {
                return cardFields(currentTab)[1].startsWith("101|");
            } catch (Exception e) {
                return false;
            }
        });
        String[] fields = cardFields(currentTab);
        assertEquals("Transit", fields[2]);
        assertEquals(24, fields.length);
        assertEquals("R1001", fields[1].split("\\|")[2]);
        assertEquals("36.6", fields[5]);
        assertEquals("REG-0001", fields[23]);

        // Refresh: once the job is completed, it moves to the history tab.
        moveJob("101", "2");
        cases.getView().findViewById(R.id.flRefresh).performClick();
        waitFor(() -> current.getAdapter().getItemCount() == 0 && history.getAdapter().getItemCount() == 2);

        // A timed refresh that comes once the screen is gone does nothing.
        main.getSupportFragmentManager().beginTransaction().remove(cases).commitNow();
        cases.mHandler.sendEmptyMessage(0);
        idle();
    }
}

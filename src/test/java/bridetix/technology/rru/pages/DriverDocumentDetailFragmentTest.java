/*
 * On the officer's scan tab, a capture frame without a code leaves CaptureActivity open with its
 * not-found message and, once finished, returns RESULT_CANCELED with the job area still hidden. A
 * driver's code then loads the entry number and destination with no failure shown, and the
 * certificate button starts CheckCertificateActivity with the driver's name and a "valid" flag.
 */
package bridetix.technology.rru.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import bridetix.technology.rru.R;

import com.example.xch.scanzxing.zxing.android.CaptureActivity;

import org.junit.Test;

/** U11: an officer scans a driver's code; the job shows and the certificate opens. */
public class DriverDocumentDetailFragmentTest extends OfficerTest {
    @Test
    public void scansDriverCodeShowsJobAndOpensCertificate() throws Exception {
        MainActivity main = openTab(0);
        DriverDocumentDetailFragment tab = fragment(main, DriverDocumentDetailFragment.class);
        View view = tab.getView();

        // A frame without a code returns nothing: the scanner keeps looking, the screen stays.
        CaptureActivity capture = scan(main, tab, null);
        assertFalse(capture.isFinishing());
        assertEquals(capture.getString(R.string.scan_not_found), ((TextView) capture.findViewById(R.id.tvScanStatus)).getText().toString());
        capture.finish();
        // Finishing without setting a result reports RESULT_CANCELED, so the tab receives no
        // content.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
        assertEquals(View.GONE, view.findViewById(R.id.entryInfo).getVisibility());

        scan(main, tab, driverCode());
        // The entry area shows only once the job's reply has arrived.
        waitFor(() -> view.findViewById(R.id.entryInfo).getVisibility() == View.VISIBLE);
        assertEquals("4999/E-70", ((TextView) view.findViewById(R.id.tvEntryNumber)).getText().toString());
        assertEquals("Shah Alam", ((TextView) view.findViewById(R.id.tvToPlace)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.tvFailed).getVisibility());

        view.findViewById(R.id.tvCertificateBtn).performClick();
        Intent certificate = started(main);
        assertEquals(CheckCertificateActivity.class.getName(), certificate.getComponent().getClassName());
        assertEquals("Ali bin Ahmad", certificate.getStringExtra("fullName"));
        assertEquals("valid", certificate.getStringExtra("flag"));
    }
}

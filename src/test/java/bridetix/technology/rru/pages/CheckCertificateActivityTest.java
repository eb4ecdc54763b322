package bridetix.technology.rru.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import bridetix.technology.rru.DriverTest;
import bridetix.technology.rru.R;
import bridetix.technology.rru.cases.MyCaseFragment;
import bridetix.technology.rru.cases.MyCurrentCaseFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** U8: the driver's certificate button opens the health certificate. */
public class CheckCertificateActivityTest extends DriverTest {
    @Test
    public void showsCertificate() {
        MainActivity main = openTab(1);
        View card = fragment(fragment(main, MyCaseFragment.class), MyCurrentCaseFragment.class).getView();
        View button = card.findViewById(R.id.goCertificate);
        // The button becomes visible only once the card's data has loaded, so the tap waits for
        // it.
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();

        // Robolectric records started activities without launching them, so the test builds one
        // from the captured intent to see what it shows.
        CheckCertificateActivity certificate = Robolectric.buildActivity(CheckCertificateActivity.class, started(main)).setup().get();
        View root = certificate.getWindow().getDecorView();
        assertEquals("Certificate valid", text(root, R.id.certificate));
        assertEquals("Hospital Kuala Lumpur", text(root, R.id.localTitle));
        assertTrue(text(root, R.id.content1).contains("Ali bin Ahmad"));
        assertTrue(text(root, R.id.stampDate).contains("15/12/2026 09:30"));
    }
}

package bridetix.technology.rru.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import bridetix.technology.rru.R;

import org.junit.Test;

/** U13: a scanned driver's declaration and job show, with the certificate. */
public class CheckResultFragmentTest extends OfficerTest {
    @Test
    public void showsScannedDeclarationAndJob() throws Exception {
        MainActivity main = openTab(2);
        CheckResultFragment tab = fragment(main, CheckResultFragment.class);
        View view = tab.getView();
        scan(main, tab, driverCode());
        waitFor(() -> view.findViewById(R.id.resultLayout).getVisibility() == View.VISIBLE
                && view.findViewById(R.id.driverJobInfo).getVisibility() == View.VISIBLE);
        assertEquals("Ali bin Ahmad", text(view, R.id.fullName));
        assertEquals("36.6", text(view, R.id.temperture));
        assertEquals("1. No", text(view, R.id.test1Result));
        assertEquals("Transit", text(view, R.id.spinner1));
        assertTrue(((CheckBox) view.findViewById(R.id.healthDec)).isChecked());
        assertEquals("J0100", text(view, R.id.tvJobNo));
        assertEquals("TGHU 7654321", text(view, R.id.tvContainerNumber));
        assertEquals(View.GONE, view.findViewById(R.id.tvFailed).getVisibility());

        view.findViewById(R.id.tvCertificateBtn).performClick();
        Intent certificate = started(main);
        assertEquals(CheckCertificateActivity.class.getName(), certificate.getComponent().getClassName());
        assertEquals("R1001", certificate.getStringExtra("c_people_rid"));
        assertEquals("Driver", certificate.getStringExtra("people_type"));
    }
}

/*
 * On the officer's result tab, a scanned driver's code shows the declaration stored for that rid
 * and the driver's job, and offers the certificate only when the declaration passes. New
 * declarations are then written straight through the API and the code rescanned: q1 Yes with 38.9
 * fails though the test is valid, and all No at 36.5 passes for a second driver whose code carries
 * booking 0.
 */
package bridetix.technology.rru.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.api.RECDTSApi;

import java.util.Map;

import org.junit.Test;

/** U13: a scanned driver's declaration and job show, with the certificate when the declaration passes. */
public class CheckResultFragmentTest extends OfficerTest {
    @Test
    public void showsScannedDeclarationAndJob() throws Exception {
        MainActivity main = openTab(2);
        CheckResultFragment tab = fragment(main, CheckResultFragment.class);
        View view = tab.getView();
        scan(main, tab, driverCode());
        // The declaration and the job arrive in separate replies, so the wait covers both areas.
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
        // The certificate intent names the driver by rid and people type.
        assertEquals("R1001", certificate.getStringExtra("c_people_rid"));
        assertEquals("Driver", certificate.getStringExtra("people_type"));

        // Judged by the declaration, as the Scan tab judges it: a fever fails though the test is valid,
        declare("R1001", "1", "38.9");
        scan(main, tab, driverCode());
        // Waiting for the new temperature makes sure the fresh declaration, not the earlier
        // screen, is what gets judged.
        waitFor(() -> "38.9".equals(text(view, R.id.temperture)));
        assertEquals(View.VISIBLE, view.findViewById(R.id.tvFailed).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tvCertificateBtn).getVisibility());
        // and every answer No passes without a test.
        declare("R1002", "0", "36.5");
        // A code for R1002 with booking 0 and an empty second pipe field, so the pass rests on the
        // declaration alone.
        scan(main, tab, ">>>;0||R1002|8;Import;Somchai Dee;3100400123456;");
        waitFor(() -> "36.5".equals(text(view, R.id.temperture)));
        assertEquals(View.VISIBLE, view.findViewById(R.id.tvCertificateBtn).getVisibility());
    }

    /** The officer's declaration for rid: answer q1, every other answer No. */
    private static void declare(String rid, String q1, String temperature) {
        Map<String, Object> p = App.getMetaRequestData();
        p.put("c_people_rid", rid);
        p.put("temperature", temperature);
        // Fourteen keys, q2..q8 and p1..p7, all set to "0"; q1 is set after them from the
        // argument.
        for (String key : new String[]{"q2", "q3", "q4", "q5", "q6", "q7", "q8", "p1", "p2", "p3", "p4", "p5", "p6", "p7"}) {
            p.put(key, "0");
        }
        p.put("q1", q1);
        // toBlocking().first() waits on the test thread for the reply, so the declaration is
        // stored before the next scan reads it.
        RECDTSApi.getAppHAHVDVService().healthDeclaration(p).toBlocking().first();
    }
}
